/*
 * RelativeLayout subclass with only the inflation constructor, adding no behaviour of its own.
 */
package com.belsavan.trxforce.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TimerView extends RelativeLayout {

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
