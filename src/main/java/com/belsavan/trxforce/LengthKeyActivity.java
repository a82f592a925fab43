/*
 * Shows the strap-length key screen and closes it when the action bar's Up arrow is tapped.
 */
package com.belsavan.trxforce;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

public class LengthKeyActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.length_key_activity);
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Up calls finish, which returns to whatever screen lies underneath rather than to a declared
     * parent activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
