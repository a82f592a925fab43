/*
 * Shows the six-feet diagram layout, and its action bar Up button closes the screen.
 */
package com.belsavan.trxforce;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

public class SixFeetDiagramActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.six_feet_diagram_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

	// Only Home is handled here, by finishing the activity; every other item, or an unhandled one,
	// goes to the superclass.
	switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            handled = true;
            break;
        }

	if (!handled)
	    handled = super.onOptionsItemSelected(item);

	return handled;
    }
}
