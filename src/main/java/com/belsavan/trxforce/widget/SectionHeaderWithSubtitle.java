/*
 * Section header that shows a title over a subtitle in one white, centred text view, always on the
 * default workout section header background.
 */
package com.belsavan.trxforce.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;

import com.belsavan.trxforce.R;

public class SectionHeaderWithSubtitle extends android.widget.TextView {
    private String title;
    private String subtitle;

    public SectionHeaderWithSubtitle(Context context, String title, String subtitle){
        super(context);

        this.title = title;
        this.subtitle = subtitle;
        setupView();
    }

    private void setupView(){
        // For title Week 1 and subtitle Phase 2 the view shows two centred lines, Week 1 then
        // Phase 2.
        setText(title + "\n" + subtitle);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setTextSize(18);
        setPadding(10, 10, 10, 10);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        setTextColor(Color.WHITE);
        setBackgroundResource(R.color.workout_section_header_background);
    }
}
