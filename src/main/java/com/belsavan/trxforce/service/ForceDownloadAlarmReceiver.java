/*
 * Handles the downloader's alarm broadcast by asking the downloader library to restart
 * ForceDownloadService if the expansion file download still needs it.
 */
package com.belsavan.trxforce.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class ForceDownloadAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The library decides from the intent and its own download state whether to start the
            // service; a NameNotFoundException is only printed, so the broadcast then ends without
            // a download.
            DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent, ForceDownloadService.class);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
