/*
 * Layout that fills its child views from a Workout: a day or bonus label, a duration label, and
 * two images chosen by drawable name. Its children must already be inflated before bindWorkout or
 * setLocked run, because both look them up by id.
 */
package com.belsavan.trxforce.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belsavan.trxforce.R;
import com.belsavan.trxforce.Workout;

public class WorkoutSummaryView extends LinearLayout {

    public WorkoutSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset(){
    }

    public void bindWorkout(Workout workout) {
        android.widget.TextView dayLabel = (android.widget.TextView) findViewById(R.id.day_label);
        // Phase 0 marks a bonus workout, which shows the bonus text instead of a day label.
        if (workout.getPhase().intValue() == 0) {
            dayLabel.setText(getContext().getString(R.string.bonus));
        } else {
            dayLabel.setText(String.format(getContext().getString(R.string.day_label), workout.getDayOfWeek()));
        }
        // Images below are resolved by drawable name at run time; for intensity 3 the name is
        // level_3, and a name with no matching drawable gives id 0.
        android.widget.TextView durationLabel = (android.widget.TextView) findViewById(R.id.duration_label);
        durationLabel.setText(String.format(getContext().getString(R.string.duration_label), workout.getDuration()));
        ((ImageView) findViewById(R.id.repetition_scheme_image)).setImageResource(getResources().getIdentifier(workout.getMovementCode(), "drawable", getContext().getPackageName()));
        ((ImageView) findViewById(R.id.intensity_level_image)).setImageResource(getResources().getIdentifier(String.format("level_%d", workout.getIntensity()), "drawable", getContext().getPackageName()));
    }

    public void setLocked(boolean locked) {
        // INVISIBLE rather than GONE keeps the lock image's space, so the layout does not shift
        // when the locked state changes.
        findViewById(R.id.locked_image).setVisibility(locked ? View.VISIBLE : View.INVISIBLE);
    }
}
