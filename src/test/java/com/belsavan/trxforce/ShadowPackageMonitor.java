/*
 * Robolectric shadow for the hidden PackageMonitor class, so that its register call does nothing
 * under tests.
 */
package com.belsavan.trxforce;

import android.content.Context;
import android.os.Handler;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part (robolectric.properties applies it to every test): Robolectric's package manager
 * can't watch packages, which the workout screen's share menu (ShareActionProvider) asks for.
 */
@Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
public class ShadowPackageMonitor {
    /**
     * Empty body: registering is skipped, so no package change ever reaches the monitor.
     */
    @Implementation
    protected void register(Context context, UserHandle user, Handler handler) {
    }
}
