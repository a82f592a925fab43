package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Stand-in for the Play downloader library's helpers (outside code that can't be had here), under
 * the names the callers use: expansion file names (main.<versionCode>.<package>.obb) and their
 * folder (<external storage>/Android/obb/<package>), whether such a file is there with a given
 * size, and the strings the download screen shows.
 */
public class Helpers {
    private static final float MEGABYTE = 1024f * 1024f;

    private Helpers() {
    }

    public static String getExpansionAPKFileName(Context c, boolean mainFile, int versionCode) {
        return (mainFile ? "main." : "patch.") + versionCode + "." + c.getPackageName() + ".obb";
    }

    /** The folder the expansion files are kept in. */
    public static String getSaveFilePath(Context c) {
        return Environment.getExternalStorageDirectory() + File.separator + "Android"
                + File.separator + "obb" + File.separator + c.getPackageName();
    }

    public static boolean doesFileExist(Context c, String fileName, long fileSize,
            boolean deleteFileOnMismatch) {
        File file = new File(getSaveFilePath(c), fileName);
        if (file.exists()) {
            if (file.length() == fileSize) {
                return true;
            }
            if (deleteFileOnMismatch) {
                file.delete();
            }
        }
        return false;
    }

    /** getDownloadProgressString: "12.50 MB / 208.19 MB". */
    public static String a(long overallProgress, long overallTotal) {
        return String.format(Locale.getDefault(), "%.2f MB / %.2f MB",
                overallProgress / MEGABYTE, overallTotal / MEGABYTE);
    }

    /** Kilobytes per second, from bytes per millisecond. */
    public static String getSpeedString(float bytesPerMillisecond) {
        return String.format(Locale.getDefault(), "%.2f", bytesPerMillisecond * 1000 / 1024);
    }

    /** "h:mm:ss" from an hour on, "m:ss" below. */
    public static String getTimeRemaining(long durationInMilliseconds) {
        long seconds = durationInMilliseconds / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%d:%02d", minutes, seconds % 60);
    }

    /** The text for a download state, from this library's own strings. */
    public static int getDownloaderStringResourceIDFromState(int state) {
        // Only these two states have their own text; every other state, including completed and
        // downloading, gives the unknown-state string, unlike the library, which has a text for
        // each state.
        switch (state) {
            case IDownloaderClient.STATE_PAUSED_BY_REQUEST:
                return R.string.state_paused_by_request;
            case IDownloaderClient.STATE_FAILED_UNLICENSED:
                return R.string.state_failed_unlicensed;
            default:
                return R.string.state_unknown;
        }
    }
}
