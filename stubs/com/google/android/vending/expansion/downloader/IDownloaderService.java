package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

/**
 * Stand-in for the Play downloader library's requests to the download service (outside code that
 * can't be had here), under the shortened names the callers use.
 */
public interface IDownloaderService {
    /** setDownloadFlags: 1 lets the download go over a cellular network. */
    void a(int flags);

    /** requestPauseDownload. */
    void b();

    /** requestContinueDownload. */
    void c();

    /** The client to tell download states to; it is told the current state at once. */
    void onClientUpdated(Messenger clientMessenger);
}
