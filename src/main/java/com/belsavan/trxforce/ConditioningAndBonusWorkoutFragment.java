/*
 * Lists the conditioning and bonus workout sections from a string array resource and routes a tap
 * by its row position. A position maps to a WorkoutSection by declaration order, which then opens
 * the agility conditioning list activity, one of two asset web pages titled with the tapped row's
 * text, or the workout intent built by the application.
 */
package com.belsavan.trxforce;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * This fragment presents a list view of agility conditioning, +1 challenge, fitness tests
 * and bonus workout. Listeners open web pages or start additional activities.
 *
 */
public class ConditioningAndBonusWorkoutFragment extends ListFragment {

	/** Ordinal position of the list items. */
	private static enum WorkoutSection {
		/**
		 * fromIndex uses declaration order, not the position field, so these constants must stay
		 * in the same order as the items of the reference_conditioning_bonus array.
		 */
		AGILITY_AND_CONDITIONING(0),
		PLUS_1_CHALLENGE(1),
		FITNESS_TESTS(2),
		BONUS_WORKOUT(3);
		
		private final int position;
		WorkoutSection(final int newPosition) {
			position = newPosition;
		}
		
		private static WorkoutSection[] cachedValues;
		
		public static WorkoutSection fromIndex(final int index) {
			// values() returns a new array on each call, so it is cached once; an index past the
			// last constant throws ArrayIndexOutOfBoundsException.
			if (cachedValues == null) {
				cachedValues = WorkoutSection.values();
			}
			return cachedValues[index];
		}
	}
	
	private void populateList() {		
		this.setListAdapter(new ConditioningListAdapter(this, this.getActivity(), 
				R.layout.simple_list_item, this.getResources().getStringArray(R.array.reference_conditioning_bonus)));
	}
	
	private void openActivity(Class activityToOpen) {
        Intent intent = new Intent(this.getActivity(), activityToOpen);
        
        // open the new activity
        startActivity(intent);
	}
	
	private void openWebPage(String page, String webTitle) {
    	WebActivity.launch(this.getActivity(), page, webTitle);
    }
	
	private void openBonusWorkout() {
        // User clicked Bonus Workout.
        Intent intent = ForceApplication.getInstance().createWorkoutIntent(getActivity());
        
        // open the new activity
        startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.populateList();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    return inflater.inflate(R.layout.list_fragment, container, false);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Example: tapping the third row gives position 2, which maps to FITNESS_TESTS and opens
		// fitness_tests.html with that row's string as the page title.
		WorkoutSection section = WorkoutSection.fromIndex(position);

		if (section == WorkoutSection.AGILITY_AND_CONDITIONING) {
			this.openActivity(AgilityConditioningActivity.class);
		} else if (section == WorkoutSection.PLUS_1_CHALLENGE) {
			this.openWebPage("plus_one.html", (String) this.getListView().getItemAtPosition(position));
		} else if (section == WorkoutSection.FITNESS_TESTS) {
			this.openWebPage("fitness_tests.html", (String) this.getListView().getItemAtPosition(position));
		} else if (section == WorkoutSection.BONUS_WORKOUT) {
			this.openBonusWorkout();
		}
	}
}
