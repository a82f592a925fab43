package com.belsavan.trxforce;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Simple container activity for the contact us and legal list.
 *
 */
public class ContactUsAndLegalActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The home item is handled below by finishing this activity, not by parent navigation.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.contact_legal_activity);
	}
	
	/** 
     * On selecting action bar home button, close this activity.      
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        boolean result = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Back button from ActionBar clicked.
                this.finish();
                // Home is reported as handled, so the superclass never sees it.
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
