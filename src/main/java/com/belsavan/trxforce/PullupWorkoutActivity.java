/*
 * Hosts the pull-up workout list and shows a timer over it. onCreate reads the WORKOUT_WEEK and
 * WORKOUT_DAY extras, each defaulting to 1, and has the layout's fragment load that workout.
 * startExerciseTimer adds one tagged TimerFragment to the back stack and disables the list.
 * onWorkoutDismissed removes the timer and enables the list again, so the list takes clicks only
 * while no timer is shown.
 */
package com.belsavan.trxforce;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;

import com.localytics.android.Localytics;

import java.util.HashMap;
import java.util.Map;

public class PullupWorkoutActivity extends Activity implements WorkoutFragmentContainer {

	private PullupWorkoutFragment workoutFragment;

	private void loadWorkout(long week, long day) {
		// The fragment comes from the inflated layout, so setContentView must run before this
		// lookup.
		workoutFragment = (PullupWorkoutFragment) getFragmentManager().findFragmentById(R.id.workout_list);
		workoutFragment.loadWorkout(week, day);
	}

	private void trackTimerDisplayed(String timerName) {
		Map<String,String> attributes = new HashMap<String, String>();
		attributes.put("name", timerName);
		Localytics.tagEvent("Timer Displayed", attributes);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pullup_workout_activity);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		loadWorkout(getIntent().getIntExtra("WORKOUT_WEEK", 1), 
				getIntent().getIntExtra("WORKOUT_DAY", 1));
	}
	
	@Override
	public void onWorkoutDismissed() {
		FragmentManager fm = getFragmentManager();
		TimerFragment timerFragment = (TimerFragment) fm.findFragmentByTag("timer_fragment");
		
		// Does nothing unless a timer is showing, so popBackStack never pops some unrelated
		// back-stack entry.
		if (timerFragment != null && timerFragment.isVisible()) {
			// Once state has been saved, a normal commit throws IllegalStateException, so the
			// timer is removed with a commit that allows state loss.
			if (fm.isStateSaved()) {
				FragmentTransaction ft = fm.beginTransaction();
				ft.remove(timerFragment);
				ft.commitAllowingStateLoss();
			} else {
				// Pops the timer with its back-stack entry, as Back does.
				fm.popBackStack();
			}
			workoutFragment.setListEnabled(true);
		}
	}
	
	@Override
	public void startExerciseTimer(Timer timer, String timerName) {
		
		trackTimerDisplayed(timerName);
	
		FragmentManager fm = getFragmentManager();
		TimerFragment timerFragment = (TimerFragment) fm
				.findFragmentByTag("timer_fragment");

		// Reuses the tagged timer if one already exists, so no second timer is added under that
		// tag.
		if (timerFragment == null) {
			timerFragment = (TimerFragment) TimerFragment.instantiate(
					this, TimerFragment.class.getName());
		}
		
		if (!timerFragment.isVisible()) {
			FragmentTransaction ft = fm.beginTransaction();
			int timerViewId = R.id.workout_activity_container;
			ft.add(timerViewId, timerFragment, "timer_fragment").addToBackStack(null);
			ft.commit();
	
			// Called right after commit, which only schedules the transaction, so the timer
			// already has its data when the fragment is added.
			timerFragment.attachTimer(this, timer);
			workoutFragment.setListEnabled(false);
		}
		
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean eventHandled = true;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			eventHandled = super.onOptionsItemSelected(item);
		}

		return eventHandled;
	}
	
}
