/*
 * Content provider that exposes files from the app's packaged assets through content URIs, so
 * other components can open them as file descriptors. onCreate caches the AssetManager that
 * openAssetFile later reads from. The delete, getType, insert, query and update methods do nothing
 * and return zero or null.
 */
package com.belsavan.trxforce.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public class AssetContentProvider extends ContentProvider {
    private AssetManager assetManager;

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode)
            throws FileNotFoundException {
        String path = uri.getPath().substring(1);
        try {
            // openFd only succeeds for assets stored uncompressed in the package; any IOException
            // is reported as FileNotFoundException, the only checked exception this override may
            // throw.
            return assetManager.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException("No asset found: " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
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
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

}
