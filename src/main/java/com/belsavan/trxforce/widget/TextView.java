/*
 * Text view whose typeface comes from a custom font attribute in XML or a style, falling back to
 * the main font, and can be changed later with setFont. Each of the three constructors runs the
 * same lookup, passing its style so themed values count.
 */
package com.belsavan.trxforce.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.belsavan.trxforce.R;
import com.belsavan.trxforce.b.TypefaceCache;

public class TextView extends android.widget.TextView {

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontFromAttributes(context, attrs, 0);
    }

    public TextView(Context context) {
        super(context);
        applyFontFromAttributes(context, null, 0);
    }

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFontFromAttributes(context, attrs, defStyle);
    }

    /**
     * Font name comes from the TextView styleable's font attribute; without attrs or that attribute
     * it is MAIN.
     */
    private void applyFontFromAttributes(Context context, AttributeSet attrs, int defaultStyle) {
        String fontName = TypefaceCache.MAIN;
        if (context != null && attrs != null) {
            // defaultStyle is used as the default style attribute, so a font set through that
            // theme attribute applies when the XML gives none; the trailing 0 adds no fallback
            // style resource.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextView, defaultStyle, 0);
            fontName = a.getString(R.styleable.TextView_font);
            if (fontName == null) {
                fontName = TypefaceCache.MAIN;
            }
            // TypedArray instances are pooled and must be recycled once reading is done; nothing
            // may read from it afterwards.
            a.recycle();
        }
        // Runs after the super constructor, so this typeface replaces any set there from textStyle
        // or typeface attributes.
        setTypeface(TypefaceCache.getInstance().getTypeface(fontName));
    }

    public void setFont(String fontName) {
        setTypeface(TypefaceCache.getInstance().getTypeface(fontName));
    }
}
