package com.belsavan.trxforce;

import android.widget.RadioGroup;

/**
 * Radio group listener that passes the checked button id to the fragment as the level.
 */
class ExerciseRadioListener implements RadioGroup.OnCheckedChangeListener {

    final ExerciseFragment fragment;

    ExerciseRadioListener(ExerciseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * checkedId is the checked button's view id, not an index, and -1 when the group is cleared.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        fragment.setLevel(checkedId);
    }

}
