/*
 * Shows the twelve-week training program as a list and opens WorkoutActivity for a chosen workout
 * or a random one. onCreate builds the list once from the database, onCreateOptionsMenu shows or
 * hides the random-workout item according to content access, and onResume redraws the visible
 * rows. Both a tapped row and the random pick pass the workout's getWorkoutId() to WorkoutActivity
 * under WORKOUT_ID_EXTRA.
 */
package com.belsavan.trxforce;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.localytics.android.Localytics;
import com.belsavan.trxforce.widget.SectionHeader;
import com.belsavan.trxforce.widget.SectionHeaderWithSubtitle;

import java.util.List;

public class ProgramFragment extends ListFragment {

	/**
	 * Set in onCreateOptionsMenu. updateRandomMenuVisibility needs it to be non-null, so it may
	 * only run after the menu has been inflated.
	 */
	private MenuItem randomMenuItem;

	/**
	 * Fills the program_week_header format string with the week number; for example, week 6 puts 6
	 * into the header.
	 */
	private View createWeekHeader(int week) {
		String weekHeader = getString(R.string.program_week_header);
		View sectionHeader = new SectionHeader(getActivity(), 
				String.format(weekHeader, week), R.color.workout_section_header_background);
		
		return sectionHeader;
	}
	
	// The first two days of week 1 are always free; other workouts need their phase unlocked or full access.
	boolean isWorkoutLocked(Workout workout) {
		if (workout.getWeek() == 1 && workout.getDayOfWeek() <= 2) {
			return false;
		}
		
		int phase = workout.getPhase();
		ForceApplication force = ForceApplication.getInstance();
		return !force.isPhaseUnlocked(phase) && !force.hasAllContentAccess();
	}

	private View createPhaseHeader(int phase) {
		String[] phaseTitles = getResources().getStringArray(R.array.phase_titles);
		String weekHeader = getString(R.string.program_week_header);
		// Each phase spans four weeks, so phase 2 starts at week (2-1)*4+1 = 5 and phase 3 at week
		// 9. Phase is 1-based, which is why the title comes from index phase-1 of phase_titles.
		int displayWeek = ((phase - 1) * 4) + 1; 
		SectionHeaderWithSubtitle sectionHeader = new SectionHeaderWithSubtitle(
				getActivity(), phaseTitles[phase - 1], String.format(weekHeader, displayWeek));
		
		return sectionHeader;
	}
	
	private void updateRandomMenuVisibility() {
		boolean canAccessWorkouts = ForceApplication.getInstance().canAccessWorkouts();
		randomMenuItem.setVisible(canAccessWorkouts);
		randomMenuItem.setEnabled(canAccessWorkouts);
	}

	private void populateList() {
		ForceApplication trx = (ForceApplication) getActivity().getApplication();
		ForceDaoSession daoSession = trx.getDaoSession();
		WorkoutDao workoutDao = daoSession.getWorkoutDao();
		
		com.a.a.a.a_2 rootAdapter = new com.a.a.a.a_2();
		

		// Weeks 1, 5 and 9 satisfy week % 4 == 1 and get a phase header for phase (week / 4) + 1;
		// for example, week 5 gives 5/4 = 1 plus 1, so phase 2. Every other week gets a plain week
		// header. Each header is passed to rootAdapter just before that week's workout adapter.
		for (int week = 1; week <= 12; ++week) {
			if (week % 4 == 1)
				rootAdapter.a(createPhaseHeader((week / 4) + 1));
			else
				rootAdapter.a(createWeekHeader(week));

			de.greenrobot.dao.query.QueryBuilder query = workoutDao.queryBuilder();
			// Keeps only this week's rows that also match Workout.tcpWhereClause(), sorted by day
			// of week.
			query.where(query.and(WorkoutDao.Properties.Week.eq(week),
					new de.greenrobot.dao.query.WhereCondition.StringCondition(Workout.tcpWhereClause())));
			query.orderAsc(WorkoutDao.Properties.DayOfWeek);
			List<Workout> items = query.list();

			ProgramWorkoutAdapter listAdapter = new ProgramWorkoutAdapter(this,
					getActivity(), android.R.id.text1, items);
			rootAdapter.a(listAdapter);
		}

		setListAdapter(rootAdapter);
	}

	private void refreshVisibleItems() {
		// Rebuilds the on-screen rows from the adapter, so a workout completed meanwhile shows its
		// new colour.
		getListView().invalidateViews();
	}


	private void trackRandomWorkout() {
		Localytics.tagEvent("Random Workout");
	}

	public void startRandomWorkout() {
		
		ForceApplication trx = ForceApplication.getInstance();
		WorkoutDao workoutDao = trx.getDaoSession().getWorkoutDao();
		de.greenrobot.dao.query.QueryBuilder query = workoutDao.queryBuilder();
		
		// With all-content access, any workout with a nonzero phase can be picked; otherwise the
		// pick is limited to the phases the user has unlocked.
		if (trx.hasAllContentAccess()) {
			query.where(new de.greenrobot.dao.query.WhereCondition.StringCondition("ZPHASE != 0"),
					new de.greenrobot.dao.query.WhereCondition[]{new de.greenrobot.dao.query.WhereCondition.StringCondition(Workout.tcpWhereClause())});
		}
		else {
			StringBuilder phasesBuilder = new StringBuilder("(");
			boolean firstPhase = true;
			// Phases 1 to 3 are checked. With 1 and 2 unlocked the clause is "( ZPHASE == 1  OR
			// ZPHASE == 2 )"; with only phase 3 it is "( ZPHASE == 3 )".
			for (int i = 1; i <= 3; ++i) {
				if (!trx.isPhaseUnlocked(i)) 
					continue;
				phasesBuilder.append(String.format(firstPhase ? " ZPHASE == %d " : " OR ZPHASE == %d ", i));	
				firstPhase = false;
			}
			phasesBuilder.append(')');
			
			query.where(new de.greenrobot.dao.query.WhereCondition.StringCondition(phasesBuilder.toString()), 
					new de.greenrobot.dao.query.WhereCondition[]{new de.greenrobot.dao.query.WhereCondition.StringCondition(Workout.tcpWhereClause())});
		}
		
		// Ordering by SQLite's RANDOM() and then limiting to one row picks a single matching
		// workout at random.
		query.orderRaw("RANDOM()");
		query.limit(1);
		List<Workout> items = query.list();
		
		Workout randomWorkout = items.get(0);
		
		Intent intent = new Intent(getActivity(), WorkoutActivity.class);
		intent.putExtra(WorkoutActivity.WORKOUT_ID_EXTRA, randomWorkout.getWorkoutId());
		startActivity(intent);
		
		trackRandomWorkout();
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		populateList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.list_fragment, container, false);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.tcp_program_menu, menu);
		randomMenuItem = menu.findItem(R.id.menu_item_random);
		updateRandomMenuVisibility();

		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		refreshVisibleItems();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// The position also counts header rows, and getItemAtPosition resolves it through the list
		// adapter to the Workout shown in that row.
		Workout workout = (Workout) getListView().getItemAtPosition(position);
		Intent intent = new Intent(getActivity(), WorkoutActivity.class);
		intent.putExtra(WorkoutActivity.WORKOUT_ID_EXTRA, workout.getWorkoutId());
		startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean eventHandled = true;

		switch (item.getItemId()) {
		case R.id.menu_item_random:
			startRandomWorkout();
			break;
		default:
			eventHandled = super.onOptionsItemSelected(item);
			break;
		}

		return eventHandled;
	}

}
