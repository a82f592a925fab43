/*
 * Chooses the first screen. onCreate posts a SplashRunnable to the main looper once, and the
 * runnable calls showTutorial or showHome. showHome starts home or the terms screen and finishes
 * the splash. After the tutorial returns, onActivityResult goes home if the tutorial was marked
 * seen, and otherwise closes.
 */
package com.belsavan.trxforce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher. SplashRunnable picks the tutorial on first launch and home after that; home goes
 * through the terms screen until the terms are accepted.
 */
public class SplashActivity extends Activity {

    /**
     * Any value works, as long as onActivityResult compares against this same constant.
     */
    private static final int TUTORIAL_REQUEST = 1;

    final void showTutorial() {
        // The tutorial's Done only finishes it, so the way on continues in onActivityResult.
        startActivityForResult(new Intent(this, TutorialActivity.class), TUTORIAL_REQUEST);
    }

    final void showHome() {
        ForceApplication app = (ForceApplication) getApplication();

        // The flag is read at each call, so terms accepted during one run skip the terms screen
        // from the next launch onward.
        Class next = app.hasAcceptedTerms() ? HomeActivity.class : TermsAndConditionsActivity.class;
        startActivity(new Intent(this, next));

        // Finishing removes the splash from the back stack, so Back from home or terms does not
        // return to it.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Posted once; a recreated splash is already on its way.
        if (savedInstanceState == null) {
            new Handler(getMainLooper()).post(new SplashRunnable(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TUTORIAL_REQUEST) {
            // Done marks the tutorial seen; Back leaves it unseen and leaves the app.
            if (((ForceApplication) getApplication()).hasSeenTutorial()) {
                showHome();
            } else {
                finish();
            }
        }
    }
}
