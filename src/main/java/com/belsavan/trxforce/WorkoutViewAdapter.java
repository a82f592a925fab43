/*
 * Shows one workout as a flat list of a summary, section headers, exercises, rest rows, a
 * benchmark/retest or plus-one row, an agility conditioning row, an empty end header and a
 * completed switch. Positions come from arithmetic on the sizes of the mobility and round sets and
 * on the WorkoutType. getItemCount, getSectionTitles, getRestPositions, getExerciseSetEntry and
 * the position tests each rebuild this layout from the workout on every call, so a new row kind
 * must be added to all of them in step. Exercise rows are whatever no other test claims. Taps,
 * timers and the completed toggle go to one ItemClickListener.
 */
package com.belsavan.trxforce;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import com.belsavan.trxforce.model.RepeatMode;
import com.belsavan.trxforce.model.WorkoutType;
import com.belsavan.trxforce.widget.WorkoutSummaryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkoutViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private Workout workout = null;
	private LayoutInflater inflater = null;
	private ItemClickListener listener = null;
	private Context context = null;

    public enum WorkoutViewType
    {
        SUMMARY (1),
        SECTION (2),
        EXERCISE (3),
        BENCHMARK (4),
        PLUS_ONE (5),
        AC (6),
        RETEST (7),
        REST (8),
        COMPLETED(9)
        ;

        public final int value;

        WorkoutViewType(int value)
        {
            this.value = value;
        }

        public static WorkoutViewType fromValue(int value)
        {
            // Values with no matching constant fall back to EXERCISE, which is also the default
            // holder in onCreateViewHolder.
            WorkoutViewType result = EXERCISE;

            for (WorkoutViewType type : WorkoutViewType.values())
            {
                if (type.value == value)
                {
                    result = type;

                    break;
                }
            }

            return result;
        }
    }

	WorkoutViewAdapter(Context context, Workout workout)
	{
		inflater = LayoutInflater.from(context);
		this.workout = workout;
		this.context = context;
	}

    /**
     * Each of the three rounds adds a header, its entries and a rest row, so the total is 6 plus
     * the three entry counts. Rounds of 4, 4 and 4 give 18. Benchmark, retest and AC rows are
     * added by getItemCount.
     */
    private int countExerciseRows()
    {
        int rows = 0;
        rows += 1; // section
        rows += workout.getRound1Set().getEntries().size(); // round 1
        rows += 1; // rest

        rows += 0;

        rows += 1; // section
        rows += workout.getRound2Set().getEntries().size(); // round 2
        rows += 1; // rest

        rows += 1; // section
        rows += workout.getRound3Set().getEntries().size(); // round 3
        rows += 1; // rest

        return rows;
    }

    /**
     * Defined negatively: any position no other test claims, which includes every mobility and
     * round entry. This is why getExerciseSetEntry can return null for a position that falls past
     * every set.
     */
    private boolean isExercisePosition(int position)
    {
        return !isSummaryPosition(position)
                && !isSectionPosition(position)
                && !isAcPosition(position)
                && !isBenchmarkPosition(position)
                && !isRestPosition(position)
                && !isCompletedPosition(position)
				&& !isPlusOnePosition(position);
    }

    /**
     * Maps positions to header titles. Key 1 is the mobility header, and the next header is at
     * mobility size + 2. Each round header is the previous one plus that round's entry count plus
     * 2, for its rest row and the next header. The empty title marks the end header. For example,
     * BENCHMARK_ROUNDS with 3 mobility entries and rounds of 4 gives benchmark 5, round 1 at 7,
     * round 2 at 13, round 3 at 19, AC at 25 and end at 27.
     */
    private HashMap<Integer, String> getSectionTitles()
    {
        WorkoutType type = WorkoutType.fromValue(workout.getType().getValue());

        HashMap<Integer, String> sectionTitles = new HashMap<>();

        sectionTitles.put(1, context.getString(R.string.mobility_set_title));

        // skip the mobility section
        int section = workout.getMobilitySet().getEntries().size() + 1 + 1;

        // BENCHMARK_ROUNDS and the AC types break out and continue below to add rounds and an AC
        // header. MR123 falls through, so its round headers start two rows after the retest
        // header. Unlisted types get only the mobility title.
        switch (type)
        {
            case BENCHMARK_ROUNDS: // benchmark + 3 rounds + AC
                sectionTitles.put(section, context.getString(R.string.benchmark_set_title));
                // Skips the header and its single benchmark row.
                section += 2;

                break;
            case MR123: // Retest + 3 rounds
                sectionTitles.put(section, context.getString(R.string.retest_set_title));
                section += 2;
                // fall through
            case THREE_ROUNDS:
            case M123123: // 3 rounds
            case THREE_ROUNDS_ALTERNATE:
                // round 1
                sectionTitles.put(section, context.getString(R.string.round_1_set_title));

                // round 2
                section += workout.getRound1Set().getEntries().size() + 1 + 1;
                sectionTitles.put(section, context.getString(R.string.round_2_set_title));

                // round 3
                section += workout.getRound2Set().getEntries().size() + 1 + 1;
                sectionTitles.put(section, context.getString(R.string.round_3_set_title));

                // end
                section += workout.getRound3Set().getEntries().size() + 1 + 1;
                sectionTitles.put(section, "");

                return sectionTitles;
            case M123AC: // 3 rounds + AC
            case THREE_ROUNDS_AC:
            case THREE_ROUNDS_AC_ALTERNATE:
                break;
            // The header is followed by the plus-one instruction row and then the round 1 entries,
            // so the end header is entries + 2 further on.
            case PLUS_ONE_ROUND: // + 1
                // plus 1 instructions
                sectionTitles.put(section, context.getString(R.string.plus_one_set_title));

                // end
                section += workout.getRound1Set().getEntries().size() + 1 + 1;
                sectionTitles.put(section, "");

                return sectionTitles;
            case RETEST_ONLY:
                // retest instructions
                sectionTitles.put(section, context.getString(R.string.retest_set_title));

                // end
                section += 2;
                sectionTitles.put(section, "");

                return sectionTitles;
            default:
                return sectionTitles;
        }

        // round 1
        sectionTitles.put(section, context.getString(R.string.round_1_set_title));

        // round 2
        section += workout.getRound1Set().getEntries().size() + 1 + 1;
        sectionTitles.put(section, context.getString(R.string.round_2_set_title));

        // round 3
        section += workout.getRound2Set().getEntries().size() + 1 + 1;
        sectionTitles.put(section, context.getString(R.string.round_3_set_title));

        // AC
        section += workout.getRound3Set().getEntries().size() + 1 + 1;
        sectionTitles.put(section, context.getString(R.string.ac_set_title));

        // end
        section += 2;
        sectionTitles.put(section, "");

        return sectionTitles;
    }

    private boolean isSummaryPosition(int position)
    {
        return position == 0;
    }

    /**
     * Finds the rest row after each round by walking the same layout as getSectionTitles. Types
     * without rounds get an empty list. For example, THREE_ROUNDS with 3 mobility entries and
     * rounds of 4 gives 10, 16 and 22.
     */
    private List<Integer> getRestPositions()
    {
        WorkoutType type = WorkoutType.fromValue(workout.getType().getValue());

        List<Integer> positions = new ArrayList<>();

        int rest = 1;

        // reset round
        rest += 1; // section
        rest += workout.getMobilitySet().getEntries().size();

        switch (type)
        {
            // For these two types, rest first steps over the extra header and its single row, then
            // falls through into the round walk.
            case BENCHMARK_ROUNDS:
            case MR123: // Retest + 3 rounds
                // benchmark
                rest += 2;
            case THREE_ROUNDS:
            case M123123: // 3 rounds
            case THREE_ROUNDS_ALTERNATE:
            case M123AC: // 3 rounds + AC
            case THREE_ROUNDS_AC:
			case THREE_ROUNDS_AC_ALTERNATE:
                // round 1
                rest += 1; // section
                rest += workout.getRound1Set().getEntries().size();
                // After adding the header and the entries, rest points one past the round's last
                // entry, which is its rest row.
                positions.add(rest);
                // Steps over the rest row, so the next += 1 lands on the following round's first
                // entry.
                rest += 1;

                // round 2
                rest += 1; // section
                rest += workout.getRound2Set().getEntries().size();
                positions.add(rest);
                rest += 1;

                // round 3
                rest += 1; // section
                rest += workout.getRound3Set().getEntries().size();
                positions.add(rest);
                rest += 1;

                break;
        }

        return positions;
    }

    private boolean isSectionPosition(int position)
    {
        return getSectionTitles().containsKey(position);
    }

    private boolean isAcPosition(int position)
    {
        WorkoutType type = WorkoutType.fromValue(workout.getType().getValue());

        // The AC row is third from the end, ahead of the end header and the completed row. Whether
        // a type has one is decided by WorkoutType.
        return type.hasAgilityConditioning() && position == getItemCount() - 3;
    }

	private boolean isPlusOnePosition(int position)
	{
		WorkoutType type = WorkoutType.fromValue(workout.getType().getValue());

    	if (type == WorkoutType.PLUS_ONE_ROUND)
		{
			// first row after the section header that follows the mobility set
			return position == 2 + 1 + workout.getMobilitySet().getEntries().size();
		}
		else
		{
			return false;
		}
	}

    private boolean isBenchmarkPosition(int position)
    {
        WorkoutType type = WorkoutType.fromValue(workout.getType().getValue());

        if (type == WorkoutType.BENCHMARK_ROUNDS || type == WorkoutType.MR123 || type == WorkoutType.RETEST_ONLY)
        {
            // first row after the section header that follows the mobility set
            return position == 2 + 1 + workout.getMobilitySet().getEntries().size();
        }
        else
        {
            return false;
        }
    }

    private boolean isRestPosition(int position)
    {
        WorkoutType type = WorkoutType.fromValue(workout.getType().getValue());

        // Only round-based types have rest rows, and their positions are rebuilt on every call.
        switch (type)
        {
            case M123123:
			case THREE_ROUNDS_ALTERNATE:
            case BENCHMARK_ROUNDS:
            case MR123:
            case M123AC:
            case THREE_ROUNDS_AC:
			case THREE_ROUNDS_AC_ALTERNATE:
			case THREE_ROUNDS:
                return getRestPositions().contains(position);
            default:
                return false;
        }
    }

    private boolean isCompletedPosition(int position)
    {
        // The completed switch is always the last row.
        return position == getItemCount() - 1;
    }

    /**
     * index drops the summary and mobility header rows. Each branch then subtracts the rows before
     * a set: mobility size + 1 before round 1 for three-round types, then each round's size + 2
     * before the next. With 3 mobility entries and rounds of 4, position 12 gives index 10. Since
     * 10-4 = 6 is not below 4 and 6-6 = 0, the result is round 2 entry 0. The method returns null
     * past every set.
     */
    private ExerciseSetEntry getExerciseSetEntry(int position)
    {
        WorkoutType type = WorkoutType.fromValue(workout.getType().getValue());

        int index = position - 1 - 1;

        ExerciseSetEntry exerciseSetEntry = null;

        List<ExerciseSetEntry> reset = workout.getMobilitySet().getEntries();

        List<ExerciseSetEntry> set2 = null;
        List<ExerciseSetEntry> set3 = null;
        List<ExerciseSetEntry> set4 = null;

        // Plus-one needs only round 1. Retest-only needs no rounds, because its rows after
        // mobility are all claimed by other tests.
        switch (type)
        {
            case PLUS_ONE_ROUND: // + 1
                set2 = workout.getRound1Set().getEntries();
                break;
			case RETEST_ONLY: // retest
				break;
            default:
                set2 = workout.getRound1Set().getEntries();
                set3 = workout.getRound2Set().getEntries();
                set4 = workout.getRound3Set().getEntries();
        }

    	switch (type)
		{
			case M123123:
			case THREE_ROUNDS_ALTERNATE:
			case THREE_ROUNDS_AC:
			case THREE_ROUNDS:
			case THREE_ROUNDS_AC_ALTERNATE:
			case M123AC:
				if (index < reset.size())
				{
					exerciseSetEntry = reset.get(index);
				}
				else if ((index - (reset.size() + 1)) < set2.size())
				{
					exerciseSetEntry = set2.get(index - (reset.size() + 1));
				}
				else if ((index - (reset.size() + 1) - (set2.size() + 2)) < set3.size())
				{
					exerciseSetEntry = set3.get(index - (reset.size() + 1) - (set2.size() + 2));
				}
                else if ((index - (reset.size() + 1) - (set2.size() + 2) - (set3.size() + 2)) < set4.size())
                {
                    exerciseSetEntry = set4.get(index - (reset.size() + 1) - (set2.size() + 2) - (set3.size() + 2));
                }
				break;
			// Plus-one has a header and the instruction row before its entries, hence + 2.
			case PLUS_ONE_ROUND: // + 1
				if (index < reset.size())
				{
					exerciseSetEntry = reset.get(index);
				}
				else if ((index - (reset.size() + 2)) < set2.size())
				{
					exerciseSetEntry = set2.get(index - (reset.size() + 2));
				}
				break;
			// These types have a header, the benchmark row and the round 1 header before round 1,
			// hence + 3.
			case BENCHMARK_ROUNDS:
			case MR123:
				if (index < reset.size())
				{
					exerciseSetEntry = reset.get(index);
				}
				else if ((index - (reset.size() + 3)) < set2.size())
				{
					exerciseSetEntry = set2.get(index - (reset.size() + 3));
				}
				else if ((index - (reset.size() + 3) - (set2.size() + 2)) < set3.size())
				{
					exerciseSetEntry = set3.get(index - (reset.size() + 3) - (set2.size() + 2));
				}
				else if ((index - (reset.size() + 3) - (set2.size() + 2) - (set3.size() + 2)) < set4.size())
				{
					exerciseSetEntry = set4.get(index - (reset.size() + 3) - (set2.size() + 2) - (set3.size() + 2));
				}
				break;
			case RETEST_ONLY:
				if (index < reset.size())
				{
					exerciseSetEntry = reset.get(index);
				}
				else if ((index - (reset.size() + 1)) < set2.size())
				{
					exerciseSetEntry = set2.get(index - (reset.size() + 1));
				}
				break;
		}

        return exerciseSetEntry;
    }

    /**
     * Positions without a title give an empty string.
     */
    private String getSectionTitle(int position)
    {
        String title = getSectionTitles().get((position));

        if (title == null)
        {
            title = "";
        }

        return title;
    }

	/**
	 * For example, THREE_ROUNDS with 3 mobility entries and rounds of 4 gives 1 + 4 + 1 + 1 + 18 =
	 * 25 rows: 0 summary, 1 mobility header, 2-4 mobility, 5 header, 6-9, 10 rest, 11 header,
	 * 12-15, 16 rest, 17 header, 18-21, 22 rest, 23 end header, 24 completed.
	 */
	@Override
	public int getItemCount()
	{
		int base = 1; // workout summary

        base += 1 + workout.getMobilitySet().getEntries().size(); // mobility section
        base += 1; // end section
        base += 1; // completed

        WorkoutType type = WorkoutType.fromValue(workout.getType().getValue());

        // Types not listed add no rows beyond the fixed ones.
        switch(type)
        {
            case BENCHMARK_ROUNDS:
                base += 2; // benchmark section
                base += countExerciseRows();
                base += 2; // AC section
                break;
            case THREE_ROUNDS:
            case M123123: // 3 rounds
			case THREE_ROUNDS_ALTERNATE:
                base += countExerciseRows();
                break;
            case M123AC: // 3 rounds + AC
            case THREE_ROUNDS_AC:
			case THREE_ROUNDS_AC_ALTERNATE:
                base += countExerciseRows();
                base += 2; // AC section
                break;
            case MR123: // Retest + 3 rounds
                base += countExerciseRows() + 2; // retest section
                break;
            case PLUS_ONE_ROUND: // + 1
                base += workout.getRound1Set().getEntries().size() + 2; // 2 for instructions
                break;
            case RETEST_ONLY:
                base += 2; // Retest instructions + repeat
                break;
        }

		return base;
	}

	@Override
	public int getItemViewType(int position)
	{
        WorkoutViewType type = WorkoutViewType.EXERCISE;

        // isExercisePosition already runs every other test, so each later branch is reached only
        // for a position that some test claims.
        if (isExercisePosition(position))
        {
            type = WorkoutViewType.EXERCISE;
        }
        else if (isSectionPosition(position))
        {
            type = WorkoutViewType.SECTION;
        }
        else if (isRestPosition(position))
        {
            type = WorkoutViewType.REST;
        }
        else if (isSummaryPosition(position))
        {
            type = WorkoutViewType.SUMMARY;
        }
        else if (isCompletedPosition(position))
        {
            type = WorkoutViewType.COMPLETED;
        }
        else if (isAcPosition(position))
        {
            type = WorkoutViewType.AC;
        }
        else if (isBenchmarkPosition(position))
        {
            type = WorkoutViewType.BENCHMARK;
        }
        else if (isPlusOnePosition(position))
        {
        	type = WorkoutViewType.PLUS_ONE;
		}

		return type.value;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder viewHolder;

		WorkoutViewType viewTypeEnum = WorkoutViewType.fromValue(viewType);

		switch (viewTypeEnum)
		{
			case SUMMARY:
				// The summary reuses the workout cell layout, shown through a WorkoutSummaryView.
				viewHolder = new SummaryViewHolder(inflater.inflate(R.layout.workout_cell, parent, false));
				break;
			case SECTION:
				viewHolder = new SectionViewHolder(inflater.inflate(R.layout.section_header, parent, false));
				break;
            case BENCHMARK:
                viewHolder = new SimpleViewHolder(inflater.inflate(R.layout.workout_simple_cell, parent, false), WorkoutViewType.BENCHMARK);
                break;
            case REST:
                viewHolder = new RestViewHolder(inflater.inflate(R.layout.workout_rest_cell, parent, false));
                break;
            case AC:
                // AC rows share the simple cell layout with benchmark rows but use their own
                // holder.
                viewHolder  = new AgilityConditioningViewHolder(inflater.inflate(R.layout.workout_simple_cell, parent, false));
                break;
            case COMPLETED:
                viewHolder = new CompletedViewHolder(inflater.inflate(R.layout.completed_workout_cell, parent, false));
                break;
			case PLUS_ONE:
				viewHolder = new SimpleIndentedViewHolder(inflater.inflate(R.layout.workout_simple_indented_cell, parent, false), WorkoutViewType.PLUS_ONE);
				break;
			default:
                viewHolder = new ExerciseViewHolder(inflater.inflate(R.layout.exercise_entry_cell, parent, false));
		}

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		String label = "";

        if (isExercisePosition(position))
        {
            ExerciseViewHolder exerciseViewHolder = (ExerciseViewHolder) holder;
            // This may be null, and bind then blanks the row.
            ExerciseSetEntry exerciseSetEntry = getExerciseSetEntry(position);
            exerciseViewHolder.bind(exerciseSetEntry);
        }
        else if (isSummaryPosition(position))
        {
            SummaryViewHolder summaryViewHolder = (SummaryViewHolder)holder;
            summaryViewHolder.summary.setWorkout(workout);
			summaryViewHolder.summary.showDetails();
            // The summary here always shows details and is never locked.
            summaryViewHolder.summary.setLocked(false);
        }
        else if (isSectionPosition(position))
        {
            SectionViewHolder sectionViewHolder = (SectionViewHolder)holder;

            label = getSectionTitle(position);
            sectionViewHolder.label.setText(label);
        }
        else if (isBenchmarkPosition(position))
        {
            SimpleViewHolder simpleViewHolder = (SimpleViewHolder)holder;
            label = context.getString(R.string.benchmark_set_text);
            simpleViewHolder.label.setText(label);
        }
        else if (isRestPosition(position))
        {
            RestViewHolder restViewHolder = (RestViewHolder)holder;

            WorkoutType workoutType = WorkoutType.fromValue(workout.getType().getValue());

            // REPEAT_EACH labels every rest row. REPEAT_ALL labels only the last rest row and
            // clears the others, because holders keep text from earlier rows.
            if (workoutType.getRepeatMode() == RepeatMode.REPEAT_EACH)
            {
                label = "REPEAT ROUND";

                restViewHolder.repeatLabel.setText(label);
            }
            else if (workoutType.getRepeatMode() == RepeatMode.REPEAT_ALL)
            {
                // Compares with the last of the rest positions; the list is rebuilt for each
                // lookup.
                if (position != getRestPositions().get(getRestPositions().size() - 1))
				{
					restViewHolder.repeatLabel.setText("");
				}
				else
				{
					label = context.getString(R.string.workout_repeat_all_rounds);

					restViewHolder.repeatLabel.setText(label);
				}
            }
        }
        else if (isAcPosition(position))
        {
            AgilityConditioningViewHolder acViewHolder = (AgilityConditioningViewHolder)holder;
			acViewHolder.bind(workout.getAgilityConditioning());
        }
        else if (isCompletedPosition(position))
        {
            // the completed switch is set up when its holder is created
        }
        else if (isPlusOnePosition(position))
		{
			SimpleIndentedViewHolder viewHolder = (SimpleIndentedViewHolder)holder;

			label = context.getString(R.string.plus_one_instructions_title);
			viewHolder.label.setText(label);
		}
	}

    public class SummaryViewHolder extends RecyclerView.ViewHolder
    {
        WorkoutSummaryView summary;

        SummaryViewHolder(View itemView)
        {
            super(itemView);

            summary = (WorkoutSummaryView)itemView;
        }
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder
    {
        TextView label;

        SectionViewHolder(View itemView)
        {
            super(itemView);

            this.label = (TextView)itemView;
        }
    }

    public class ExerciseViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener
    {
        TextView nameLabel;
        TextView directionsLabel;
        ImageButton timerButton;
        Exercise exercise;

        ExerciseViewHolder(View itemView)
        {
            super(itemView);

            nameLabel = (TextView)itemView.findViewById(R.id.exercise_name_label);
            directionsLabel = (TextView)itemView.findViewById(R.id.exercise_directions_label);
            timerButton = (ImageButton)itemView.findViewById(R.id.exercise_timer_button);

            itemView.setOnClickListener(this);
        }

        /**
         * Sets every field, including the timer listener and the stored exercise, because a holder
         * is reused for other entries.
         */
        public void bind(final ExerciseSetEntry exerciseSetEntry)
        {
            if (exerciseSetEntry != null)
            {
                nameLabel.setText(exerciseSetEntry.getExercise().getName());
                directionsLabel.setText(exerciseSetEntry.getDirections());

                if (exerciseSetEntry.getTimer() != null)
                {
                    timerButton.setVisibility(View.VISIBLE);
                    timerButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (listener != null)
                            {
                                listener.onTimerClick(exerciseSetEntry.getTimer(), exerciseSetEntry.getExercise().getName());
                            }
                        }
                    });
                    timerButton.setFocusable(false);
                }
                else
                {
                    // Uses INVISIBLE rather than GONE, so the button still takes up its space.
                    timerButton.setVisibility(View.INVISIBLE);
                }
                this.exercise = exerciseSetEntry.getExercise();
            }
            else
            {
                // A null entry clears the row so no text from an earlier entry remains.
                nameLabel.setText("");
                directionsLabel.setText("");
                timerButton.setVisibility(View.INVISIBLE);
                this.exercise = null;
            }
        }

        @Override
        public void onClick(View v)
        {
            if (listener != null)
            {
                // Passes null when the row had no entry.
                listener.onExerciseClick(this.exercise);
            }
        }
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener
    {
        WorkoutViewType viewType;
        TextView label;

        SimpleViewHolder(View itemView, WorkoutViewType viewType)
        {
            super(itemView);

            this.viewType = viewType;
            this.label = (TextView)itemView.findViewById(R.id.main_label);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            if (listener != null)
            {
                // The type is fixed at creation. Only BENCHMARK triggers a callback here.
                switch (this.viewType)
                {
                    case BENCHMARK:
                        listener.onBenchmarkClick();
                        break;
                }
            }
        }
    }

	public class SimpleIndentedViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener
	{
		WorkoutViewType viewType;
		TextView label;

		SimpleIndentedViewHolder(View itemView, WorkoutViewType viewType)
		{
			super(itemView);

			this.viewType = viewType;
			this.label = (TextView)itemView.findViewById(R.id.cell_label);

			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v)
		{
			if (listener != null)
			{
				// Only PLUS_ONE triggers a callback here.
				switch (this.viewType)
				{
					case PLUS_ONE:
						listener.onPlusOneClick();
						break;
				}
			}
		}
	}

    public class AgilityConditioningViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener
    {
        TextView label;
        AgilityConditioning agilityConditioning;

        AgilityConditioningViewHolder(View itemView)
        {
            super(itemView);

            this.label = (TextView)itemView.findViewById(R.id.main_label);

            itemView.setOnClickListener(this);
        }

        void bind (AgilityConditioning agilityConditioning)
        {
            // The stored object is what a tap later passes to onAgilityConditioningClick.
            this.agilityConditioning = agilityConditioning;
            this.label.setText(workout.getAgilityConditioning().getName());
        }

        @Override
        public void onClick(View v)
        {
            if (listener != null)
            {
                listener.onAgilityConditioningClick(this.agilityConditioning);
            }
        }
    }

    public class RestViewHolder extends RecyclerView.ViewHolder
    {
        TextView repeatLabel;

        RestViewHolder(View itemView)
        {
            super(itemView);

            this.repeatLabel = (TextView) itemView.findViewById(R.id.repeat_label);

            ImageButton timerButton = (ImageButton)itemView.findViewById(R.id.rest_timer_button);
            timerButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null)
                    {
                        // This callback carries no data, so rest rows need no per-position state
                        // for it.
                        listener.onRestTimerClick();
                    }
                }
            });
        }
    }

    public class CompletedViewHolder extends RecyclerView.ViewHolder
    {
        Switch completedSwitch;

        CompletedViewHolder(View itemView)
        {
            super(itemView);

            this.completedSwitch = (Switch)itemView.findViewById(R.id.workout_completed_switch);
            // The state is read once when the holder is created and set before the listener is
            // attached, so it does not fire onCompletedChanged. onBindViewHolder leaves this row
            // untouched.
            this.completedSwitch.setChecked(workout.isCompleted());
            this.completedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if (listener != null)
                    {
                        listener.onCompletedChanged(isChecked);
                    }
                }
            });
        }
    }

	public void setItemClickListener(ItemClickListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Nothing is reported until setItemClickListener is called. Holders read the listener at tap
	 * time, so replacing it takes effect without rebinding.
	 */
	public interface ItemClickListener
	{
		void onExerciseClick(Exercise exercise);
		void onTimerClick(Timer timer, String exerciseName);
		void onPlusOneClick();
        void onAgilityConditioningClick(AgilityConditioning agilityConditioning);
        void onRestTimerClick();
        void onBenchmarkClick();
        void onCompletedChanged(boolean isChecked);
	}
}
