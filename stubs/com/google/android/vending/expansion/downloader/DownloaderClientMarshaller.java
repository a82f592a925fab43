package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * Stand-in for the Play downloader library's client-side messaging (outside code that can't be had
 * here): starting the download service, and CreateStub, the client's connection to it. The stub
 * binds the service, hands its messenger to IDownloaderClient.onServiceConnected, and turns the
 * state messages the service sends to getMessenger() into onDownloadStateChanged calls.
 */
public class DownloaderClientMarshaller {
    public static final int MSG_ONDOWNLOADSTATE_CHANGED = 10;
    public static final String PARAM_NEW_STATE = "newState";

    private DownloaderClientMarshaller() {
    }

    /** Starts the download service unless the files are there; 0 when nothing is to be done. */
    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
            Class<?> serviceClass) throws PackageManager.NameNotFoundException {
        return DownloaderService.startDownloadServiceIfRequired(context, notificationClient, serviceClass);
    }

    /** The same, from an intent that carries the PendingIntent (as an alarm's does). */
    public static int startDownloadServiceIfRequired(Context context, Intent notificationClient,
            Class<?> serviceClass) throws PackageManager.NameNotFoundException {
        return DownloaderService.startDownloadServiceIfRequired(context, notificationClient, serviceClass);
    }

    public static IStub CreateStub(IDownloaderClient itf, Class<?> downloaderService) {
        return new Stub(itf, downloaderService);
    }

    private static class Stub implements IStub {
        private final IDownloaderClient client;
        private final Class<?> serviceClass;
        private boolean bound;

        private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only state changes reach the client: a progress message or any other message is
                // dropped, where the library's stub also passes progress on to onDownloadProgress.
                if (msg.what == MSG_ONDOWNLOADSTATE_CHANGED) {
                    client.onDownloadStateChanged(msg.getData().getInt(PARAM_NEW_STATE));
                }
            }
        });

        private final ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                client.onServiceConnected(new Messenger(service));
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                // Nothing is kept of the service; a new connection brings a new messenger.
            }
        };

        Stub(IDownloaderClient client, Class<?> serviceClass) {
            this.client = client;
            this.serviceClass = serviceClass;
        }

        @Override
        public Messenger getMessenger() {
            return messenger;
        }

        /** connect */
        @Override
        public void a(Context c) {
            bound = c.bindService(new Intent(c, serviceClass), connection, Context.BIND_AUTO_CREATE);
        }

        /** disconnect */
        @Override
        public void b(Context c) {
            if (bound) {
                c.unbindService(connection);
                bound = false;
            }
        }
    }
}
