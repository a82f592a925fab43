/*
 * Shows a four-week, five-day grid of pullup workout buttons when pullup access is present, or a
 * not-available layout otherwise. onCreateView builds the grid and stores each week's button row
 * in weekRows; onResume then queries each week's workouts from the database and marks every day
 * button completed or not. Clicking a day button opens the pullup workout screen with its week and
 * day as extras.
 */
package com.belsavan.trxforce;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belsavan.trxforce.widget.PullupDayButton;

import java.util.List;

public class PullupProgramFragment extends Fragment {

    /**
     * Remembers the week and day of the button it is attached to, both counted from 1.
     */
    private class PullupDayClickListener implements View.OnClickListener {

        int week;
        int day;

        public PullupDayClickListener(int week, int day) {
            this.week = week;
            this.day = day;
        }

        @Override
        public void onClick(View view) {
            openPullupWorkout(this.week, this.day);
        }
    }

    /**
     * Index week minus one holds that week's button row; entries stay null until buildWeekTable
     * runs, which onResume checks.
     */
    TableRow[] weekRows =  new TableRow[4];

    /**
     * Resolves the view id by resource name at run time, e.g. day 3 looks up pullup_day_3;
     * getIdentifier returns 0 when no such id exists, so the row layout must declare pullup_day_1
     * to pullup_day_5.
     */
    private int getPullupDayId(int day) {
        return getResources().getIdentifier(String.format("pullup_day_%d", day), "id", getActivity().getPackageName());
    }

	private TableRow createWeekHeader(LayoutInflater inflater, int week, TableLayout parent) {
		
		TableRow row = (TableRow) inflater.inflate(R.layout.pullup_week_header, parent, false);
		TextView headerText = (TextView) row.findViewById(R.id.pullup_header_text);
		headerText.setText(getString(R.string.program_week_header, week));

		return row;
	}

    private void refreshCompletion() {

        for (int week = 1; week <= 4; week++) {

            ForceApplication app = (ForceApplication) getActivity().getApplication();
            de.greenrobot.dao.query.QueryBuilder queryBuilder = app.getDaoSession().getWorkoutDao().queryBuilder();
            // Restricts to the week's pullup workouts and sorts by day, so list position day minus
            // one is that day's workout.
            queryBuilder.where(queryBuilder.and(WorkoutDao.Properties.Week.eq(week),
                    new de.greenrobot.dao.query.WhereCondition.StringCondition(Workout.pullupWhereClause())));
            queryBuilder.orderAsc(WorkoutDao.Properties.DayOfWeek);
            List<Workout> workouts = queryBuilder.list();

            for (int day = 1; day <= 5; day++) {
                // Assumes each week has at least five matching workouts; with fewer, get throws
                // IndexOutOfBoundsException. For week 2 day 3 this reads workouts.get(2) and the
                // button inside weekRows[1].
                Workout w = workouts.get(day - 1);
                PullupDayButton dayButton = (PullupDayButton) weekRows[week - 1].findViewById(getPullupDayId(day));
                dayButton.setCompleted(w.isCompleted());
            }
        }

    }

    private void openPullupWorkout(int week, int day) {

        Intent pullupIntent = new Intent(getActivity(), PullupWorkoutActivity.class);
        pullupIntent.putExtra("WORKOUT_WEEK", week);
        pullupIntent.putExtra("WORKOUT_DAY", day);
        startActivity(pullupIntent);

    }

	private void buildWeekTable(LayoutInflater inflater, View view) {

		TableLayout programTable = (TableLayout) view.findViewById(R.id.pullup_program_table);
		
		for (int weekNum = 1; weekNum <= 4; weekNum++) {
			
			// Each week adds its header row and then its button row, so the table alternates
			// header and buttons for weeks 1 to 4.
			programTable.addView(createWeekHeader(inflater, weekNum, programTable),
					new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
			weekRows[weekNum - 1] = createWeekRow(inflater, weekNum, programTable);
			programTable.addView(weekRows[weekNum - 1], new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
			
		}
		
	}
	
	private TableRow createWeekRow(LayoutInflater inflater, int week, TableLayout programTable) {
		
		TableRow row = (TableRow) inflater.inflate(R.layout.pullup_week_row, programTable, false);

        for (int day = 1; day <= 5; day++) {
            PullupDayButton button = (PullupDayButton) row.findViewById(this.getPullupDayId(day));
            // Each button gets its own listener holding this loop's week and day.
            button.setOnClickListener(new PullupDayClickListener(week, day));
        }

		return row;
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view;

        // Without pullup access no table is built and weekRows stays all null.
        if (ForceApplication.getInstance().hasPullupAccess()) {
            
            view = inflater.inflate(R.layout.pullup_program_fragment, container, false);
            buildWeekTable(inflater, view);

        } else {
            
            view = inflater.inflate(R.layout.pullup_program_not_available, container, false);

        }

		return view;
		
	}

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when onCreateView filled weekRows; access bought since then shows once the view
        // is built again.
        if (weekRows[0] != null) { refreshCompletion(); }
    }
}
