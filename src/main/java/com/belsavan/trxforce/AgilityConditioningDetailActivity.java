/*
 * Shows one agility conditioning entry on its own: on each start it reads an id from the launching
 * intent, loads that entity through the application's DAO session and gives it to a detail
 * fragment, reused by tag, in the content container.
 */
package com.belsavan.trxforce;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

/**
 * Loads only the detail view for the agility conditioning whose id is passed in the intent.
 *
 */
public class AgilityConditioningDetailActivity extends Activity {

	private void loadDetail() {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		AgilityConditioningDetailFragment detailFragment = (AgilityConditioningDetailFragment) fragmentManager.findFragmentByTag("agility_conditioning_detail");
		
		if (detailFragment == null) {
			detailFragment = (AgilityConditioningDetailFragment) Fragment.instantiate(this, AgilityConditioningDetailFragment.class.getName());
		}
		
		Intent launchingIntent = this.getIntent();
		// A missing extra falls back to id 0, which is still passed to load.
		long conditioningId = launchingIntent.getLongExtra("AGILITY_CONDITIONING_ID_EXTRA", 0);
		AgilityConditioning conditioning = ((ForceApplication) this.getApplication()).getDaoSession().getAgilityConditioningDao().load(Long.valueOf(conditioningId));
		
		// Set before the commit, while the fragment may have no views yet; it keeps the entity and
		// fills its views once onCreateView runs.
		detailFragment.setConditioning(conditioning);
		fragmentTransaction.replace(android.R.id.content, detailFragment, "agility_conditioning_detail");
		fragmentTransaction.commit();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agility_conditioning_detail_activity);
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.loadDetail();
	}
	
	
}
