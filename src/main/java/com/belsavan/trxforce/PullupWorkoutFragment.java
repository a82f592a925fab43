/*
 * Shows one pull-up workout chosen by week and day: a header with the day and directions, a
 * spacer, the round-1 exercise set, another spacer and a completion switch. The hosting activity
 * calls loadWorkout, which queries the workout, builds the list and sets the title. A tapped row
 * runs the RowClickListener stored in its view's tag, and the activity turns clicks off and on
 * with setListEnabled while its timer is shown.
 */
package com.belsavan.trxforce;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.localytics.android.Localytics;
import com.belsavan.trxforce.b.SetType;
import com.belsavan.trxforce.widget.SectionHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PullupWorkoutFragment extends ListFragment {

	/**
	 * Set by loadWorkout. Every builder and tracking method here reads it, so loadWorkout must run
	 * before any of them.
	 */
	Workout workout;

	/**
	 * A row view can carry an implementation of this in its tag, and onListItemClick calls it for
	 * the tapped row.
	 */
	private interface RowClickListener {
		void onItemClick(ListView l, View v, int position, long id);
	}
	
	private ListAdapter createSetAdapter(List exercises, SetType setType, boolean allCompleted) {
		return new ExerciseSetAdapter(this, getActivity(), android.R.id.text1, exercises, setType);
	}

	/**
	 * Passes the header, a spacer, the round-1 set, a spacer and the completion cell to
	 * sectionAdapter in that order, then makes sectionAdapter the list adapter.
	 */
	private void buildAdapter() {
		com.a.a.a.a_2 sectionAdapter = new com.a.a.a.a_2();
		
		sectionAdapter.a(createHeaderView());
		sectionAdapter.a(createSpacerView());
			
		// round 1
		ListAdapter listAdapter = createSetAdapter(workout.getSet1().getEntries(), SetType.ROUND_1_SET, false);
		sectionAdapter.a(listAdapter);
		sectionAdapter.a(createSpacerView());
		
		// completed cell
		sectionAdapter.a(createCompletedCell(workout.isCompleted()));
		
		setListAdapter(sectionAdapter);
	}

	private View createHeaderView() {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.pullup_workout_header_cell, null);
		((TextView)view.findViewById(R.id.pullup_header_day)).setText(getString(R.string.day_label, workout.getDayOfWeek()));
		((TextView)view.findViewById(R.id.pullup_header_directions)).setText(workout.getWorkoutType().getDirections());
		return view;
	}
	
	private View createCompletedCell(boolean completed) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.completed_workout_cell, null, false);
		Switch completedSwitch = (Switch)view.findViewById(R.id.workout_completed_switch);
		// Starts on when buildAdapter passes the workout's isCompleted() value as true.
		completedSwitch.setChecked(completed);
		// PullupCheckListener is given this fragment and handles toggles of the switch.
		completedSwitch.setOnCheckedChangeListener(new PullupCheckListener(this));	
		return view;
	}

	private View createSpacerView() {
		// A section header with an empty title, used as a gap between parts of the list.
		View spacerView = new SectionHeader(getActivity(), "");
		return spacerView;
	}

	private String buildTitle() {
	    String workoutTitleFormat = getString(R.string.workout_activity_title);
		return String.format(workoutTitleFormat, workout.getWeek(), workout.getDayOfWeek());
	}
	
	private void trackViewed() {
		Map<String,String> attributes = new HashMap<String, String>();
		// Formats the attribute as, for example, "Week 2 Day 3", the same format trackCompleted
		// uses.
		attributes.put("week_day", String.format("Week %d Day %d", workout.getWeek(), workout.getDayOfWeek()));
		Localytics.tagEvent("Viewed Workout", attributes);	
	}

	final void trackCompleted() {
		Map<String,String> attributes = new HashMap<String, String>();
		attributes.put("week_day", String.format("Week %d Day %d", workout.getWeek(), workout.getDayOfWeek()));
		Localytics.tagEvent("Workout Completed", attributes);	
	}

	public void loadWorkout(long week, long day) {
		ForceApplication trx = (ForceApplication) getActivity().getApplication();
		ForceDaoSession daoSession = trx.getDaoSession();
		WorkoutDao workoutDao = daoSession.getWorkoutDao();
		de.greenrobot.dao.query.QueryBuilder<Workout> query = workoutDao.queryBuilder();
		// Matches the week, the day and Workout.pullupWhereClause(); unique() returns the single
		// matching row.
		query.where(query.and(WorkoutDao.Properties.Week.eq(week),
				WorkoutDao.Properties.DayOfWeek.eq(day),
				new de.greenrobot.dao.query.WhereCondition.StringCondition(Workout.pullupWhereClause())));
		
		workout = query.unique();
		buildAdapter();
		// The title fills workout_activity_title with the week first and then the day.
		getActivity().setTitle(buildTitle());

		trackViewed();
	}

	public void openExercise(Long exerciseId) {
		Intent intent = new Intent(getActivity(), ExerciseActivity.class);
		intent.putExtra("EXERCISE_ID", exerciseId);
		startActivity(intent);
	}

	/**
	 * The activity disables the list while its timer is shown, so rows under the timer cannot be
	 * tapped.
	 */
	public void setListEnabled(boolean listEnabled) {
		getListView().setEnabled(listEnabled);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.list_fragment, container, false);
	}
	
	class ExerciseClickListener implements RowClickListener {

		/**
		 * Boxed id passed to ExerciseActivity as the EXERCISE_ID extra.
		 */
		private Long exerciseId;

		public ExerciseClickListener(Long exerciseId) {
			this.exerciseId = exerciseId;
		}

		@Override
		public void onItemClick(ListView l, View v, int position, long id) {
			openExercise(exerciseId);
		}
		
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// Any row whose tag is not a RowClickListener is ignored.
		Object rowClickListener = v.getTag();
		if(rowClickListener instanceof RowClickListener)
		{
			((RowClickListener)rowClickListener).onItemClick(l, v, position, id);
		}
	
	}
}
