/*
 * Click handler that opens the system Wi-Fi settings screen through the platform's settings intent
 * action, launched from the home activity.
 */
package com.belsavan.trxforce;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class WifiSettingsClickListener implements View.OnClickListener {

    final HomeActivity home;

    WifiSettingsClickListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

}
