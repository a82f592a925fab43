/*
 * Displays one stored workout as a single list assembled from section headers, plain cells and
 * per-set exercise adapters, all handed in order to one composite adapter. loadWorkout must run
 * after the fragment is attached: it loads the workout, derives programType from its repetition
 * scheme, builds the list, sets the activity title and logs a view event. The program type decides
 * which sections appear. Clicks are routed through row tags: a row whose tag is a RowClickListener
 * runs it, opening an exercise, an agility conditioning detail or a web page.
 */
package com.belsavan.trxforce;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.localytics.android.Localytics;
import com.belsavan.trxforce.util.ProgramType;
import com.belsavan.trxforce.b.RepeatMode;
import com.belsavan.trxforce.b.SetType;
import com.belsavan.trxforce.widget.SectionHeader;
import com.belsavan.trxforce.widget.WorkoutSummaryView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkoutFragment extends ListFragment {

    /**
     * Null until loadWorkout runs; the list builders, title and tracking methods all read it.
     */
    Workout workout;

    /**
     * Cached by getTimer after its first database lookup.
     */
    private Timer timer;
    private ProgramType programType;
    /**
     * Kept so getSummaryView can hand out the header cell built by createSummaryCell.
     */
    private WorkoutSummaryView summaryView;

	class ExerciseClickListener implements RowClickListener {
		
		private Long exerciseId;
		
		public ExerciseClickListener(Long exerciseId) {
			this.exerciseId = exerciseId;
		}
		
		@Override
		public void onRowClick(ListView listView, View view, int position, long id) {
			openExercise(exerciseId);
		}
		
	}

    private class AgilityConditioningClickListener implements RowClickListener {

        private Long agilityId;

        public AgilityConditioningClickListener(Long agilityId) {
            this.agilityId = agilityId;
        }

        @Override
        public void onRowClick(ListView listView, View view, int position, long id) {
            Intent details = new Intent(getActivity(), AgilityConditioningDetailActivity.class);
            details.putExtra("AGILITY_CONDITIONING_ID_EXTRA", agilityId);
            startActivity(details);
        }
    }

    private class WebLinkClickListener implements RowClickListener {

        private String url;
        private String title;

        public WebLinkClickListener(String url, String title) {
            this.url = url;
            this.title = title;
        }

        @Override
        public void onRowClick(ListView listView, View view, int position, long id) {
            WebActivity.launch(getActivity(), url, title);
        }
    }

    /**
     * Shared by every row action; a row opts into click handling by setting one of these as its
     * view tag.
     */
    private interface RowClickListener {
		public void onRowClick(ListView listView, View view, int position, long id);
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// ListFragment expects this layout to contain a ListView with id android:id/list.
		return inflater.inflate(R.layout.list_fragment, container, false);
	}
	
	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		
		super.onListItemClick(listView, view, position, id);
		
		// Rows without a RowClickListener tag, such as headers, rest cells or an agility cell with
		// no activity, ignore the click.
		Object tag = view.getTag();
		if (tag instanceof RowClickListener) {
			
			RowClickListener rowListener = (RowClickListener) tag;
			rowListener.onRowClick(listView, view, position, id);
			
		}
		
	}
	
	private View createSetCell(SetType setType) {
		return new SectionHeader(getActivity(), setType.getTitle(), setType.getHeaderColorRes());
	}

	private View createSimpleCell(String text) {
		
		LayoutInflater inf = getActivity().getLayoutInflater();
		View rowView = inf.inflate(R.layout.workout_simple_cell, null, false);
		
		TextView mainLabel = (TextView) rowView.findViewById(R.id.main_label);
		mainLabel.setText(text);
		
		return rowView;
	}

	private View createIndentedCell(String text) {
		
		LayoutInflater inf = getActivity().getLayoutInflater();
		View rowView = inf.inflate(R.layout.workout_simple_indented_cell, null, false);
		
		TextView mainLabel = (TextView) rowView.findViewById(R.id.cell_label);
		mainLabel.setText(text);
		
		return rowView;
		
	}
	
	private View createCompletedCell(boolean completed) {
		
		LayoutInflater inf = getActivity().getLayoutInflater();
		View view = inf.inflate(R.layout.completed_workout_cell, null, false);
		
		Switch compSwitch = (Switch) view.findViewById(R.id.workout_completed_switch);
		compSwitch.setChecked(completed);
        // The listener is attached after setChecked, so applying the stored state does not fire
        // it.
        compSwitch.setOnCheckedChangeListener(new WorkoutCheckListener(this));

		return view;
		
	}

    private String buildTitle() {

        // Week 0 marks a bonus workout; otherwise week and day fill the title, e.g. week 2 day 3.
        if (workout.getWeek() == 0) {
            return getString(R.string.bonus_workout_title);
        } else {
            return String.format(getString(R.string.workout_activity_title), workout.getWeek(), workout.getDayOfWeek());
        }

    }

	private void populateList() {
		
		// Views and adapters are added in display order, so the order of the calls below is the
		// on-screen order.
		com.a.a.a.a_2 adapter = new com.a.a.a.a_2();

        adapter.a(createSummaryCell());
		adapter.a(createSetCell(SetType.MOBILITY_SET));
		adapter.a(createWorkoutAdapter(workout.getMobilitySet().getEntries(), SetType.MOBILITY_SET, false));

		// Example trace for MR123: summary, mobility, retest header and benchmark cell, three
		// rounds each followed by a rest cell, the agility section when isAcSet holds, then footer
		// and completion switch. MR shows only mobility, retest and benchmark between summary and
		// footer.
		if (programType != ProgramType.MR) {

			if (programType == ProgramType.MR123AC_DAY_ONE) {
				adapter.a(createSetCell(SetType.BENCHMARK_SET), false);
				adapter.a(createBenchmarkCell(), true);
            } else if (programType == ProgramType.MR123) {
                adapter.a(createSetCell(SetType.RETEST_SET));
                adapter.a(createBenchmarkCell(), true);
            }

            // MP replaces the three rounds with a single plus-one section built from set 1
            // entries.
            if (programType == ProgramType.MP) {

                adapter.a(createSetCell(SetType.PLUS_ONE_SET));
                adapter.a(createPlusOneCell(), true);
                adapter.a(createWorkoutAdapter(workout.getSet1().getEntries(), SetType.PLUS_ONE_SET, true));

            } else {

                adapter.a(createSetCell(SetType.ROUND_1_SET));
                adapter.a(createWorkoutAdapter(workout.getSet1().getEntries(), SetType.ROUND_1_SET, true));

                adapter.a(createRestCell(SetType.ROUND_1_SET));
                adapter.a(createSetCell(SetType.ROUND_2_SET));
                adapter.a(createWorkoutAdapter(workout.getSet2().getEntries(), SetType.ROUND_2_SET, true));

                adapter.a(createRestCell(SetType.ROUND_2_SET));
                adapter.a(createSetCell(SetType.ROUND_3_SET));
                adapter.a(createWorkoutAdapter(workout.getSet3().getEntries(), SetType.ROUND_3_SET, true));

                adapter.a(createRestCell(SetType.ROUND_3_SET));
            }
			
			if (programType.isAcSet()) {
				
				adapter.a(createSetCell(SetType.AC_SET), false);
				adapter.a(createAcCell(), true);
				
			}

		} else {
			
			adapter.a(createSetCell(SetType.RETEST_SET));
			adapter.a(createBenchmarkCell(), true);
			
		}

		adapter.a(createFooterCell());

		// The completion switch is always the last row.
		View completedCell = createCompletedCell(workout.isCompleted());
		adapter.a(completedCell);

		setListAdapter(adapter);
		
	}

	private View createAcCell() {

        boolean agilityConditioningAvailable = workout.getAgilityConditioning() != null;

		// Without an agility conditioning the cell shows an empty label and gets no tag, so
		// clicking it does nothing.
		View acCell = createSimpleCell(agilityConditioningAvailable ? workout.getAgilityConditioning().getName() : "");
        if (agilityConditioningAvailable) {
            acCell.setTag(new AgilityConditioningClickListener(workout.getAgilityConditioning().getId()));
        }

		return acCell;
	}

	private void trackViewedWorkout() {

		Map<String, String> events = new HashMap<String, String>();
		// Produces a value such as "Week 2 Day 3"; trackWorkoutCompleted sends the same format
		// under a different event name.
		events.put("week_day", String.format("Week %d Day %d", workout.getWeek(), workout.getDayOfWeek()));
		Localytics.tagEvent("Viewed Workout", events);

	}

    final void trackWorkoutCompleted() {
        Map<String, String> events = new HashMap<String, String>();
        events.put("week_day", String.format("Week %d Day %d", workout.getWeek(), workout.getDayOfWeek()));
        Localytics.tagEvent("Workout Completed", events);
    }

    private View createBenchmarkCell() {

		View benchmarkCell = createSimpleCell(getString(R.string.benchmark_set_text));
		// The page is referenced by file name only; WebActivity.launch receives it together with
		// the localized title.
		benchmarkCell.setTag(new WebLinkClickListener("fitness_tests.html", getString(R.string.fitness_tests_title)));

		return benchmarkCell;
		
	}
	
	private View createPlusOneCell() {
	
		View plusOneCell = createIndentedCell(getString(R.string.plus_one_instructions_title));
		// Shares the plus-one header color, so the instruction cell reads as part of that section.
		plusOneCell.setBackgroundColor(getResources().getColor(SetType.PLUS_ONE_SET.getHeaderColorRes()));
		plusOneCell.setTag(new WebLinkClickListener("plus_one.html", getString(R.string.plus_one_challenge_title)));
		
		return plusOneCell;
		
	}

    private View createSummaryCell() {

        summaryView = (WorkoutSummaryView) getActivity().getLayoutInflater().inflate(R.layout.workout_cell, null);
        summaryView.bindWorkout(workout);
        // The open workout's own summary is always reset and shown unlocked.
        summaryView.reset();
        summaryView.setLocked(false);
        return summaryView;
    }
	
	private View createFooterCell() {
		return new SectionHeader(getActivity(), "");
	}
	
	private ListAdapter createWorkoutAdapter(List setExercises, SetType setType, boolean showExerciseTimerButtons) {
		// Each set's entries go into their own ExerciseEntryAdapter along with that section's set
		// type.
		return new ExerciseEntryAdapter(this, getActivity(), android.R.id.text1, setExercises, setType);
	}
	
	final Timer getTimer() {
		
		// Lazy lookup: the first call queries timers of 120 seconds and keeps the first match; at
		// least one such timer must be stored, or get(0) throws.
		if (timer == null) {
			
			ForceApplication app = (ForceApplication) getActivity().getApplication();
			ForceDaoSession daoSession = app.getDaoSession();
			TimerDao timerDao = daoSession.getTimerDao();
			de.greenrobot.dao.query.QueryBuilder queryBuilder = timerDao.queryBuilder();

            // the 120 second timer
            List timers = queryBuilder.where(TimerDao.Properties.TimerSeconds.eq(120)).list();
			
			timer = (Timer) timers.get(0);
			
		}
		
		return timer;
		
	}
	
	private View createRestCell(SetType setType) {
		
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View rowView = inflater.inflate(R.layout.workout_rest_cell, null, false);
		
		TextView repeatLabel = (TextView) rowView.findViewById(R.id.repeat_label);

		// REPEAT_EACH labels every rest cell with its own round number; REPEAT_ALL labels only the
		// cell after the round with id 3, and every other case leaves the label as laid out. For
		// example, REPEAT_ALL with round 1 leaves it unchanged.
		if (programType.getRepeatMode() == RepeatMode.REPEAT_EACH) {
            repeatLabel.setText(String.format(getString(R.string.workout_repeat_round), setType.getId()));
        } else if (programType.getRepeatMode() == RepeatMode.REPEAT_ALL
            && setType.getId() == 3) {
            repeatLabel.setText(getString(R.string.workout_repeat_all_rounds));
        }
		
		ImageButton timerButton = (ImageButton) rowView.findViewById(R.id.rest_timer_button);
		timerButton.setOnClickListener(new RestClickListener(this));
		
		return rowView;
	}
	
	public Workout getWorkout() {
		return workout;
	}
	
	public void loadWorkout(long workoutId) {

		ForceDaoSession daoSession = ((ForceApplication) getActivity().getApplication()).getDaoSession();
		WorkoutDao workoutDao = daoSession.getWorkoutDao();

		// The id must match a stored workout, or the next line has no workout to read.
		workout = workoutDao.load(workoutId);

        // The repetition scheme id selects programType, which must be set before populateList and
        // createRestCell read it.
        programType = ProgramType.fromId(workout.getRepetitionScheme().getId().intValue());
		
		populateList();
		
		getActivity().setTitle(buildTitle());

        trackViewedWorkout();
	}
	
	public void openExercise(Long exerciseId) {
		
		Intent exIntent = new Intent(getActivity(), ExerciseActivity.class);
		exIntent.putExtra("EXERCISE_ID", exerciseId);
		startActivity(exIntent);

	}
	
	public void setListEnabled(boolean enabled) {
		// Enables or disables the whole list view, and with it row clicks.
		getListView().setEnabled(enabled);
	}

    public View getSummaryView() {
        return summaryView;
    }
}
