package com.belsavan.trxforce;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Hosts the {@link ConditioningListFragment} & {@link AgilityConditioningDetailFragment}.
 * Implements the {@link AgilityConditioningCallback} callback interface & coordinates 
 * between the list & detail views.
 *
 */
public class AgilityConditioningActivity extends Activity implements AgilityConditioningCallback {

	/**
	 * Reuses the list fragment already registered under its tag, so going back to the list keeps
	 * that instance. The flag decides whether Back can undo this replace.
	 */
	private void showListFragment(boolean addToBackstack) {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		ConditioningListFragment listFragment = (ConditioningListFragment) fragmentManager.findFragmentByTag("agility_conditioning_list");
		
		if (listFragment == null) {
			listFragment = (ConditioningListFragment) Fragment.instantiate(this, ConditioningListFragment.class.getName());
		}
		
		if (addToBackstack) {
			fragmentTransaction.replace(android.R.id.content, listFragment, "agility_conditioning_list").addToBackStack(null);	
		} else {
			fragmentTransaction.replace(android.R.id.content, listFragment, "agility_conditioning_list");	
		}
		  
		fragmentTransaction.commit();
	}
	
	@Override
	public void onAgilityConditioningSelected(AgilityConditioning conditioning) {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		AgilityConditioningDetailFragment detailFragment = (AgilityConditioningDetailFragment) fragmentManager.findFragmentByTag("agility_conditioning_detail");
		
		if (detailFragment == null) {
			detailFragment = (AgilityConditioningDetailFragment) Fragment.instantiate(this, AgilityConditioningDetailFragment.class.getName());
		}
		
		// The detail fragment is found by its tag and reused, so each selection swaps in the same
		// instance with a new entity. The backstack entry lets Back return to the list.
		fragmentTransaction.replace(android.R.id.content, detailFragment, "agility_conditioning_detail").addToBackStack(null);
		fragmentTransaction.commit();
		// This runs after commit, which is applied later, so the fragment's views may not exist
		// yet. The fragment keeps the entity and fills its views in onCreateView.
		detailFragment.setConditioning(conditioning);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agility_conditioning_activity);
		// The first list is shown without a backstack entry, so Back from it leaves the activity
		// instead of showing an empty container. A recreated activity keeps its restored fragment.
		if (savedInstanceState == null) { showListFragment(false); }
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	/** 
     * On selecting action bar home button, navigate to parent activity.
     * If already on the list view close the activity, otherwise load the list view.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        boolean result = false;
        Fragment currentFragment = null;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Back button from ActionBar clicked.
                
                currentFragment = getFragmentManager().findFragmentById(android.R.id.content);
                if (currentFragment != null && !"agility_conditioning_list".equals(currentFragment.getTag())) {
                	this.showListFragment(true);
                } else {
                	this.finish();
                }
                result = true;
                break;
            default:
                // Just pass to the super class.
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
}
