package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Messenger;

/**
 * Stand-in for the Play downloader library's client connection (outside code that can't be had
 * here), under the shortened names the callers use: a(Context) connects to the download service,
 * b(Context) disconnects.
 */
public interface IStub {
    Messenger getMessenger();

    void a(Context c);

    void b(Context c);
}
