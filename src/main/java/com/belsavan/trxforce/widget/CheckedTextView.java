/*
 * Checked text view that starts in the main typeface from either constructor; setFont later swaps
 * in any typeface the cache returns for a given name.
 */
package com.belsavan.trxforce.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.belsavan.trxforce.b.TypefaceCache;

public class CheckedTextView extends android.widget.CheckedTextView {

    public CheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public CheckedTextView(Context context) {
        super(context);
        applyFont();
    }

    private void applyFont() {
        setTypeface(TypefaceCache.getInstance().getTypeface(TypefaceCache.MAIN));
    }

    /**
     * Replaces the constructor's MAIN typeface; the name goes straight to TypefaceCache, so it
     * must be one the cache knows.
     */
    public void setFont(String fontName) {
        setTypeface(TypefaceCache.getInstance().getTypeface(fontName));
    }
}
