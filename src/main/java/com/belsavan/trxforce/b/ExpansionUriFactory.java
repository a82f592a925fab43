/*
 * Builds content URIs from media names. Image names are joined to a fixed asset-provider path, and
 * video names are handed to ExpansionContentProvider.videoUri. One lazily made instance serves
 * every caller and holds no state.
 */
package com.belsavan.trxforce.b;

import android.net.Uri;

import com.belsavan.trxforce.provider.ExpansionContentProvider;

/**
 * Content URIs for media: bundled images through AssetContentProvider, videos from the expansion
 * file through ExpansionContentProvider.
 */
public class ExpansionUriFactory {
    /**
     * The provider authority and the images/ path are fixed here, so every asset image URI starts
     * with this prefix.
     */
    private static final String ASSET_IMAGES = "content://com.belsavan.trxforce.provider.AssetContentProvider/images/";

    private static ExpansionUriFactory instance;

    private ExpansionUriFactory() {
    }

    public static synchronized ExpansionUriFactory getInstance() {
        if (instance == null) {
            instance = new ExpansionUriFactory();
        }
        return instance;
    }

    /**
     * An image in assets/images.
     */
    public Uri getAssetUri(String name) {
        // The name is appended as given. Example: squat.png gives the prefix followed by
        // squat.png.
        return Uri.parse(ASSET_IMAGES + name);
    }

    /**
     * A video in the expansion file.
     */
    public Uri getPatchUri(String name) {
        return ExpansionContentProvider.videoUri(name);
    }
}
