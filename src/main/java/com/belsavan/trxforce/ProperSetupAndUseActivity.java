/*
 * Shows the proper_setup_and_use_activity layout with an Up button in the action bar; pressing Up
 * finishes this activity.
 */
package com.belsavan.trxforce;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

public class ProperSetupAndUseActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);		
		setContentView(R.layout.proper_setup_and_use_activity);		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean eventHandled = true;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			eventHandled = super.onOptionsItemSelected(item);
		}

		return eventHandled;
	}
	
}
