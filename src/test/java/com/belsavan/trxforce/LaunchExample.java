/*
 * Starts the app at SplashActivity under Robolectric and follows every activity it starts by
 * itself, printing each screen's class and title. Two static helpers, also used by the other
 * tests, prepare what a device would hold: a main expansion file of a given length, and a binding
 * of the billing intent to a local service. The loop takes the next started intent, builds that
 * activity from it and drains the main looper. It stops when no activity was started.
 */
package com.belsavan.trxforce;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.BillingServiceStandIn;
import com.google.android.vending.expansion.downloader.Helpers;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): does the host's part under Robolectric and no more, then starts
 * SplashActivity and prints each screen the app reaches on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    /** Places the main expansion file where the downloader looks for it (sparse, of the checked size). */
    static void placeMainExpansionFile(Application app) throws Exception {
        File dir = new File(Helpers.getSaveFilePath(app));
        dir.mkdirs();
        // setLength extends the file without writing data. try-with-resources closes it even if
        // setLength throws.
        try (RandomAccessFile file = new RandomAccessFile(new File(dir, Helpers.getExpansionAPKFileName(app, true, 8)), "rw")) {
            file.setLength(218299498L);
        }
    }

    /** Binds the billing stand-in for the Play Store's billing intent. */
    static void bindBillingStandIn(Application app) {
        // Robolectric answers a bindService call that matches this intent, so the app must bind
        // with the same action and package.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        bind.setPackage("com.android.vending");
        // The binder returned by onBind of a created service is what the app's ServiceConnection
        // receives.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", BillingServiceStandIn.class.getName()),
                Robolectric.buildService(BillingServiceStandIn.class).create().get().onBind(bind));
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        placeMainExpansionFile(app);
        bindBillingStandIn(app);

        // setup() takes the activity through create, start and resume.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        // Runs work the splash screen posted to the main looper, such as starting the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // getNextStartedActivity removes the intent it returns, so each screen is followed once.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // asSubclass throws ClassCastException if the component is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + type.getSimpleName() + " \"" + screen.getTitle() + "\"");
        }
    }
}
