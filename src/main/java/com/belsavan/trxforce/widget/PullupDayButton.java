/*
 * Text view used as a day cell that can draw a green cross over its text. setCompleted stores the
 * flag and invalidates, which schedules onDraw; onDraw draws the normal text first and the cross
 * on top only while the flag is set.
 */
package com.belsavan.trxforce.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.belsavan.trxforce.R;

public class PullupDayButton extends android.widget.TextView {
    /**
     * False by default, so a new cell shows no cross until setCompleted(true).
     */
    private boolean completed = false;

    public PullupDayButton(Context context) {
        super(context);
    }

    public PullupDayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullupDayButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void drawCross(Canvas canvas) {
        // Measured size is used, so the cross only fits once layout has measured the view.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float lineWidth = getResources().getDimension(R.dimen.pullup_day_cell_line_width);
        float lineMargin = getResources().getDimension(R.dimen.pullup_day_cell_line_margin);
        Paint p = new Paint();
        p.setColor(getResources().getColor(R.color.trx_force_green));
        p.setStrokeWidth(lineWidth);
        // Both diagonals are inset by lineMargin on every side; for a 100 by 80 cell with margin 8
        // the first runs from (8,8) to (92,72) and the second from (92,8) to (8,72).
        canvas.drawLine(lineMargin, lineMargin, width - lineMargin, height - lineMargin, p);
        canvas.drawLine(width - lineMargin, lineMargin, lineMargin, height - lineMargin, p);

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Calling super first keeps the text beneath the cross.
        super.onDraw(canvas);
        if (completed) {
            drawCross(canvas);
        }
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
        invalidate();
    }
}
