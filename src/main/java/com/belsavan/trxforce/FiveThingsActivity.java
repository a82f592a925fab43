/*
 * Plain screen showing the five-things layout with an Up button in the action bar.
 */
package com.belsavan.trxforce;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

public class FiveThingsActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.five_things_activity);

        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up finishes this activity and returns to whatever screen started it, instead of
                // launching a fixed home screen.
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
