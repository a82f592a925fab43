/*
 * Displays the tutorial layout and does nothing else.
 */
package com.belsavan.trxforce;

import android.app.Activity;
import android.os.Bundle;

public class TutorialActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tutorial_activity);
    }

}
