/*
 * Serves media from the app's expansion zip through the APEZProvider base class, and builds the
 * content URIs callers use for diagrams, videos and thumbnails. The three URI helpers and
 * getAuthority repeat the same authority string, so they must change together, and that string has
 * to match the provider's manifest entry.
 */
package com.belsavan.trxforce.provider;

import android.net.Uri;

import com.android.vending.expansion.zipfile.APEZProvider;

import java.io.File;

public class ExpansionContentProvider extends APEZProvider {
    public static Uri diagramUri(String file) {
        return Uri.parse("content://com.belsavan.trxforce.provider.ExpansionContentProvider" + File.separator + "media/diagrams" + File.separator + file);
    }

    public static Uri videoUri(String file) {
        return Uri.parse("content://com.belsavan.trxforce.provider.ExpansionContentProvider" + File.separator + "media/videos" + File.separator + file);
    }

    public static Uri thumbnailUri(String file) {
        return Uri.parse("content://com.belsavan.trxforce.provider.ExpansionContentProvider" + File.separator + "media/thumbnails" + File.separator + file);
    }

    @Override
    public String getAuthority() {
        return "com.belsavan.trxforce.provider.ExpansionContentProvider";
    }
}
