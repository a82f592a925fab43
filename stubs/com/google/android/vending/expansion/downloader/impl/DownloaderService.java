package com.google.android.vending.expansion.downloader.impl;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

/**
 * Stand-in for the Play downloader library's download service (outside code that can't be had
 * here), the base class of the app's download service. A download first asks Play's licence server
 * for the files' addresses; that server refuses this app, so a started download ends at once in
 * IDownloaderClient.STATE_FAILED_UNLICENSED and nothing is fetched. The client bound to the service
 * is told the state when it changes and when the client registers (onClientUpdated). Pause and
 * continue requests work as in the library: a paused download does not start; continuing starts it
 * again.
 */
public abstract class DownloaderService extends Service {
    private static final String TAG = "DownloaderService";

    public static final int LVL_CHECK_REQUIRED = 1;

    public static final String EXTRA_PENDING_INTENT = "EPI";

    /** The last download state of this process, -1 before any; kept as the library keeps it. */
    private static int downloadState = -1;
    /** Set by a pause request, cleared by a continue request. */
    private static boolean pausedByRequest;

    /** The client to tell states to, from its last onClientUpdated. */
    private Messenger clientMessenger;

    private final Messenger serviceMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DownloaderServiceMarshaller.MSG_REQUEST_CLIENT_UPDATE:
                    clientMessenger = msg.getData().getParcelable(DownloaderServiceMarshaller.PARAM_MESSENGER);
                    if (downloadState != -1) {
                        tellClient();
                    }
                    break;
                case DownloaderServiceMarshaller.MSG_SET_DOWNLOAD_FLAGS:
                    // The flags choose the networks a transfer may use; no transfer gets that far.
                    break;
                case DownloaderServiceMarshaller.MSG_REQUEST_PAUSE_DOWNLOAD:
                    pausedByRequest = true;
                    break;
                case DownloaderServiceMarshaller.MSG_REQUEST_CONTINUE_DOWNLOAD:
                    pausedByRequest = false;
                    startDownload();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    });

    /**
     * The library uses these three for its licence check and its retry alarms; this stub never
     * calls them.
     */
    public abstract String getPublicKey();

    public abstract byte[] getSALT();

    public abstract String getAlarmReceiverClassName();

    /**
     * Nothing is ever downloaded here, so the download, with its licence check, is always still
     * to do: starts the service and returns LVL_CHECK_REQUIRED.
     */
    public static int startDownloadServiceIfRequired(Context context, PendingIntent pendingIntent,
            Class<?> serviceClass) {
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra(EXTRA_PENDING_INTENT, pendingIntent);
        context.startService(intent);
        return LVL_CHECK_REQUIRED;
    }

    public static int startDownloadServiceIfRequired(Context context, Intent intent,
            Class<?> serviceClass) {
        PendingIntent pendingIntent = intent.getParcelableExtra(EXTRA_PENDING_INTENT);
        return startDownloadServiceIfRequired(context, pendingIntent, serviceClass);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The library keeps the EXTRA_PENDING_INTENT to open from its download notification; this
        // stub never reads it and posts no notification.
        startDownload();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return serviceMessenger.getBinder();
    }

    private void startDownload() {
        if (pausedByRequest) {
            setState(IDownloaderClient.STATE_PAUSED_BY_REQUEST);
            return;
        }
        Log.w(TAG, "Play's licence server refused the licence check; no expansion file is fetched");
        setState(IDownloaderClient.STATE_FAILED_UNLICENSED);
    }

    private void setState(int state) {
        downloadState = state;
        if (clientMessenger != null) {
            tellClient();
        }
    }

    /**
     * The library also sends onDownloadProgress while fetching; this stub only ever sends state
     * changes.
     */
    private void tellClient() {
        Message message = Message.obtain(null, DownloaderClientMarshaller.MSG_ONDOWNLOADSTATE_CHANGED);
        Bundle data = new Bundle();
        data.putInt(DownloaderClientMarshaller.PARAM_NEW_STATE, downloadState);
        message.setData(data);
        try {
            clientMessenger.send(message);
        } catch (RemoteException e) {
            // The client is gone; the next one asks again through onClientUpdated.
            clientMessenger = null;
        }
    }
}
