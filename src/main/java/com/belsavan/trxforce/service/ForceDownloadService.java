/*
 * Configures the expansion file downloader service with the license public key, a salt and the
 * receiver its alarms should target. The base DownloaderService calls these three overrides
 * itself; getAlarmReceiverClassName links it to ForceDownloadAlarmReceiver, which restarts this
 * service when an alarm fires.
 */
package com.belsavan.trxforce.service;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;
import com.belsavan.trxforce.b.LicenseConfig;

public class ForceDownloadService extends DownloaderService {

    /**
     * Read once when the class loads, so each getPublicKey call returns the same string.
     */
    public static final String publicKey = LicenseConfig.getPublicKey();
    // Salt passed to the downloader service
    public static final byte[] encodedKey = new byte[]{
            1, 2, 3, 4, 5, 6, 7,
            8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20
    };

    @Override
    public String getPublicKey() {
        return publicKey;
    }

    @Override
    public byte[] getSALT() {
        return encodedKey;
    }

    @Override
    public String getAlarmReceiverClassName() {
        return ForceDownloadAlarmReceiver.class.getName();
    }

}
