/*
 * Button that renders its label in the bold main typeface with the button_text_colors state list,
 * applied from both constructors so XML-inflated and code-created buttons look the same.
 */
package com.belsavan.trxforce.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.belsavan.trxforce.R;
import com.belsavan.trxforce.b.TypefaceCache;

public class Button extends android.widget.Button {

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public Button(Context context) {
        super(context);
        applyStyle();
    }

    private void applyStyle(){
        setTypeface(TypefaceCache.getInstance().getTypeface(TypefaceCache.MAIN_BOLD));
        // A ColorStateList rather than one color lets the text color follow the view's state as
        // that resource defines it.
        setTextColor(getResources().getColorStateList(R.color.button_text_colors));
    }
}
