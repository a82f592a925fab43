/*
 * Only two of the library's download states are declared here; the real interface defines more,
 * such as STATE_COMPLETED.
 */
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

/**
 * Stand-in for the Play downloader library's client callbacks (outside code that can't be had
 * here): what the download service tells the activity that shows the download.
 */
public interface IDownloaderClient {
    /** A start came while the download was paused by request, so nothing was fetched. */
    int STATE_PAUSED_BY_REQUEST = 7;
    /** Play's licence server refused the licence check, so no file can be fetched. */
    int STATE_FAILED_UNLICENSED = 15;

    /** Connected to the download service; m is its messenger (DownloaderServiceMarshaller.CreateProxy). */
    void onServiceConnected(Messenger m);

    void onDownloadStateChanged(int newState);

    void onDownloadProgress(DownloadProgressInfo progress);
}
