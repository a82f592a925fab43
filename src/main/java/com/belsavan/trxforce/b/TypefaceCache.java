/*
 * Loads a font from assets/fonts on its first request and keeps it in a map keyed by file name.
 * Later calls for the same name return the same Typeface object.
 */
package com.belsavan.trxforce.b;

import android.graphics.Typeface;

import com.belsavan.trxforce.ForceApplication;

import java.util.HashMap;

/**
 * Fonts from the app's assets/fonts, each loaded once and shared by every view.
 */
public class TypefaceCache {
    public static final String MAIN = "DejaVuSans.ttf";
    public static final String MAIN_BOLD = "DejaVuSans-Bold.ttf";

    private static TypefaceCache instance;

    private final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

    private TypefaceCache() {
    }

    public static synchronized TypefaceCache getInstance() {
        if (instance == null) {
            instance = new TypefaceCache();
        }
        return instance;
    }

    /**
     * Synchronized, so two threads asking for the same new font load it only once.
     */
    public synchronized Typeface getTypeface(String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            // Needs ForceApplication.onCreate to have run, since its instance supplies the asset
            // manager. The name is resolved under fonts/, e.g. MAIN becomes fonts/DejaVuSans.ttf.
            typeface = Typeface.createFromAsset(ForceApplication.getInstance().getAssets(), "fonts/" + name);
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
