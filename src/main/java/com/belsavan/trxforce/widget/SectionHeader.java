/*
 * List section header built in code: a centred white label on a background resource, spanning the
 * row width. Both constructors store text and background and then run the same setup, the shorter
 * one using the default workout section header color.
 */
package com.belsavan.trxforce.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;

import com.belsavan.trxforce.R;

public class SectionHeader extends android.widget.TextView {
    private String text;
    private int backgroundRes;

    public SectionHeader(Context context, String text){
        super(context);

        this.text = text;
        this.backgroundRes = R.color.workout_section_header_background;
        setupView();
    }

    public SectionHeader(Context context, String text, int backgroundRes){
        super(context);

        this.text = text;
        this.backgroundRes = backgroundRes;
        setupView();
    }

    private void setupView(){
        setText(text);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The size 18 is in scaled pixels, while the padding of 10 is in raw pixels and does not
        // scale with density.
        setTextSize(18);
        setPadding(10, 10, 10, 10);
        // AbsListView.LayoutParams is the type a ListView uses for its children, which suits
        // adding this view as a list row or header.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        setTextColor(Color.WHITE);
        setBackgroundResource(backgroundRes);
    }
}
