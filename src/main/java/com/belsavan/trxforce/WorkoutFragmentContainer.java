/*
 * Contract for activities hosting workout screens: start exercise timers, handle dismissal.
 */
package com.belsavan.trxforce;

public interface WorkoutFragmentContainer {

	public void startExerciseTimer(Timer timer, String title);
	public void onWorkoutDismissed();

}
