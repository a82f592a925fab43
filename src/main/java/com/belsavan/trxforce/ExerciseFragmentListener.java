package com.belsavan.trxforce;

/**
 * Callback that receives an exercise fragment.
 */
public interface ExerciseFragmentListener {

    void onExerciseFragmentAvailable(ExerciseFragment fragment);

}
