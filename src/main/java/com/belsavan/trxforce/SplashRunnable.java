/*
 * Chooses where the app goes after the splash screen: the tutorial until the application records
 * that the tutorial was seen, and the home screen after that.
 */
package com.belsavan.trxforce;

class SplashRunnable implements Runnable {
    final SplashActivity activity;

    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean tutorialSeen =
                ((ForceApplication) activity.getApplication()).hasSeenTutorial();

        if (!tutorialSeen) {
            activity.showTutorial();
        }
        else {
            activity.showHome();
        }
    }
}
