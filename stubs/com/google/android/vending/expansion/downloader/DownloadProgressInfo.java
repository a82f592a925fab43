package com.google.android.vending.expansion.downloader;

/**
 * Stand-in for the Play downloader library's progress report (outside code that can't be had
 * here), with the shortened field names the callers read. The stand-in download never gets past
 * the licence check, so no progress is reported.
 */
public class DownloadProgressInfo {
    /** Bytes to download in all. */
    public long a;
    /** Bytes downloaded so far. */
    public long b;
    /** Estimated time left, in milliseconds. */
    public long c;
    /** Current speed, in bytes per millisecond. */
    public float d;
}
