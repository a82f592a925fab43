package com.android.vending.expansion.zipfile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.google.android.vending.expansion.downloader.Helpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the Play expansion zip library's content provider (outside code that can't be had
 * here). It serves the zip entry named by the URI path (without the leading "/") from the
 * expansion files in the app's OBB folder: the patch file first, then the main file, named as
 * the downloader's Helpers names them. Their versions come from the provider's meta-data
 * "mainVersion" and "patchVersion", else the app's version code. A zip entry has no file
 * descriptor of its own, so the entry is copied to the cache folder and that copy is opened
 * (openAssetFile reaches openFile). FileNotFoundException when neither file holds the entry.
 */
public abstract class APEZProvider extends ContentProvider {

    public abstract String getAuthority();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Context context = getContext();
        String entryName = uri.getPath().substring(1);
        int versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new FileNotFoundException("No package info for " + context.getPackageName());
        }
        ProviderInfo info = context.getPackageManager().resolveContentProvider(getAuthority(),
                PackageManager.GET_META_DATA);
        Bundle metaData = info != null ? info.metaData : null;
        int mainVersion = metaData != null ? metaData.getInt("mainVersion", versionCode) : versionCode;
        int patchVersion = metaData != null ? metaData.getInt("patchVersion", versionCode) : versionCode;

        // An entry in the patch file takes the place of the main file's entry of the same name.
        File[] zips = {
                new File(Helpers.getSaveFilePath(context), Helpers.getExpansionAPKFileName(context, false, patchVersion)),
                new File(Helpers.getSaveFilePath(context), Helpers.getExpansionAPKFileName(context, true, mainVersion))
        };
        for (File zip : zips) {
            if (!zip.isFile()) {
                continue;
            }
            try {
                ZipFile zipFile = new ZipFile(zip);
                try {
                    ZipEntry entry = zipFile.getEntry(entryName);
                    if (entry == null || entry.isDirectory()) {
                        continue;
                    }
                    File copy = new File(new File(context.getCacheDir(), "expansion"),
                            entryName.replace('/', '_'));
                    copy.getParentFile().mkdirs();
                    copyEntry(zipFile.getInputStream(entry), copy);
                    // The Play library hands out a descriptor pointing into the zip file at the
                    // entry's offset; here the entry is copied to the cache folder first. Each
                    // open rewrites that copy, and entries whose names differ only in "/" versus
                    // "_" share one copy.
                    return ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY);
                } finally {
                    zipFile.close();
                }
            } catch (IOException e) {
                FileNotFoundException notFound = new FileNotFoundException("Cannot read " + entryName + " from " + zip);
                notFound.initCause(e);
                throw notFound;
            }
        }
        throw new FileNotFoundException("No expansion file holds " + entryName);
    }

    private static void copyEntry(InputStream in, File copy) throws IOException {
        OutputStream out = new FileOutputStream(copy);
        try {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
            in.close();
        }
    }

    // Read-only: the provider only serves files.

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // The library's provider answers a query with a cursor that lists the zip entries; here a
        // query always gives null.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
