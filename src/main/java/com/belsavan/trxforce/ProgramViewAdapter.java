/*
 * Lays out a training program as one flat list that mixes phase headers, week headers and workout
 * rows, and maps each position back to a phase, week or workout by fixed arithmetic rather than
 * stored indexes. Phase headers sit at positions 0, 21 and 43. Within each phase, rows come in
 * blocks of five: a week header followed by four workouts. The exception is position 42, an extra
 * workout added to the last week of the second phase. getItemViewType, onBindViewHolder and
 * getWorkout all use the same position helpers, so those helpers must change together. Workout
 * rows forward clicks only when unlocked.
 */
package com.belsavan.trxforce;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsavan.trxforce.widget.WorkoutSummaryView;

import java.util.List;

public class ProgramViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * getWorkoutIndex turns list positions into indexes of this list, so the workouts must be in
	 * program order.
	 */
	private List<Workout> workouts = null;
	private LayoutInflater inflater;
	private ItemClickListener listener;
	private Context context;

    public enum ProgramViewType
    {
        PHASE (1),
        WEEK (2),
        WORKOUT (3)
        ;

        public final int value;

        ProgramViewType(int value)
        {
            this.value = value;
        }

        /**
         * Any value other than 1 or 2 becomes WORKOUT, which matches the default branch of
         * onCreateViewHolder.
         */
        public static ProgramViewType fromValue(int value)
        {
            ProgramViewType result;

            switch (value)
            {
                case 1:
                    result = PHASE;
                    break;
                case 2:
                    result = WEEK;
                    break;
                default:
                    result = WORKOUT;
            }

            return result;
        }
    }

	ProgramViewAdapter(Context context, List<Workout> workouts)
	{
		this.inflater = LayoutInflater.from(context);
		this.workouts = workouts;
		this.context = context;
	}

	/**
	 * A workout is open when it is in phase 1 with week at most 2, or when the application reports
	 * that workout or the whole program as unlocked.
	 */
	private boolean isLocked(Workout workout)
	{
		return !(workout.getPhase() == 1 && workout.getWeek() <= 2)
				&& !ForceApplication.getInstance().isWorkoutUnlocked(workout.getId()) && !ForceApplication.getInstance().isProgramUnlocked();
	}

	/**
	 * Returns the zero-based week. Position 7 gives (7-1)/5 = 1 and position 38 gives (38-22)/5+4
	 * = 7. Position 42 is forced to 7 so it joins the week whose header is at 37. Position 45
	 * gives (45-44)/5+8 = 8.
	 */
	private int getWeekIndex(int position)
	{
		int result;

		if (position < 21)
		{
			result = (position - 1) / 5;
		}
		else if (position == 42)
		{
			result = 7;
		}
		else if (position < 42)
		{
			result = ((position - 22) / 5) + 4;
		}
		else
		{
			result = ((position - 44) / 5) + 8;
		}

		return result;
	}

	/**
	 * Counts four workouts per earlier week, then adds the row's offset in its five-row block,
	 * minus one for the header. Position 2 gives 0+1-1 = 0 and position 23 gives 16+1-1 = 16. In
	 * week 7 the offset is taken from 37, so positions 38 to 42 give 28 to 32, a fifth workout.
	 * The later +5 carries that extra row, so position 45 gives 5+28+1-1 = 33.
	 */
	private int getWorkoutIndex(int position)
	{
		int result;

		int week = getWeekIndex(position);

		if (position < 21)
		{
			result = (week * 4) + ((position - 1) % 5) - 1;
		}
		else if (position < 43)
		{
			if (week == 7)
			{
				result = (week * 4) + (position - 2 - 35) - 1;
			}
			else
			{
				result = (week * 4) + ((position - 2) % 5) - 1;
			}
		}
		else
		{
			result = 5 + ((week - 1) * 4) + ((position - 43 - 1) % 5) - 1;
		}

		return result;
	}

	private boolean isPhasePosition(int position)
	{
		return position == 0 || position == 21 || position == 43;
	}

	/**
	 * Returns a one-based phase number, which is used to pick from the phase title array.
	 */
	private int getPhaseIndex(int position)
	{
		int result;

		if (position < 21)
		{
			result = 1;
		}
		else if (position < 43)
		{
			result = 2;
		}
		else
		{
			result = 3;
		}

		return result;
	}

	/**
	 * A row is a week header when it is the first row of its five-row block: 1, 6, 11 and 16, then
	 * 22 to 37, then 44, 49 and onward. Position 42 is excluded because (42-22)%5 is 0.
	 */
	private boolean isWeekPosition(int position)
	{
		boolean result;

		if (position < 21)
		{
			result = ((position - 1) % 5) == 0;
		}
		else if (position == 42)
		{
			result = false;
		}
		else if (position < 42)
		{
		    result = ((position - 22) % 5) == 0;
		}
		else
		{
			result = ((position - 44) % 5) == 0;
		}

		return result;
	}

	@Override
	public int getItemCount()
	{
		// The 15 extra rows are the phase and week headers that the position arithmetic places
		// among the workouts.
		return workouts.size() + 15;
	}

	@Override
	public int getItemViewType(int position)
	{
        ProgramViewType result;

        // The phase test must run first, because position 21 also passes the week test ((21-1)%5
        // == 0).
        if (isPhasePosition(position))
        {
            result = ProgramViewType.PHASE;
        }
        else if (isWeekPosition(position))
        {
            result = ProgramViewType.WEEK;
        }
        else
        {
            result = ProgramViewType.WORKOUT;
        }

		return result.value;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
        ProgramViewType viewTypeEnum = ProgramViewType.fromValue(viewType);
        RecyclerView.ViewHolder viewHolder;

        switch (viewTypeEnum)
        {
            case PHASE:
                viewHolder = new PhaseViewHolder(inflater.inflate(R.layout.phase_cell, parent, false));
                break;
            case WEEK:
                viewHolder = new WeekViewHolder(inflater.inflate(R.layout.week_cell, parent, false));
                break;
            default:
                viewHolder = new WorkoutViewHolder(inflater.inflate(R.layout.workout_cell, parent, false));
        }

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		String label = "";

		if (isPhasePosition(position))
		{
			PhaseViewHolder phaseViewHolder = (PhaseViewHolder)holder;

			// The titles are indexed by phase minus one, so the array needs an entry for each of
			// the three phases.
			String[] phases = context.getResources().getStringArray(R.array.phase_titles);

			label = phases[getPhaseIndex(position) - 1];
			phaseViewHolder.label.setText(label);
		}
		else if (isWeekPosition(position))
		{
			WeekViewHolder weekViewHolder = (WeekViewHolder)holder;
			// The week header shows the one-based week number.
			label = context.getString(R.string.program_week_header, getWeekIndex(position) + 1);
			weekViewHolder.label.setText(label);
		}
		else
		{
			WorkoutViewHolder workoutViewHolder = (WorkoutViewHolder)holder;

			Workout workout = workouts.get(getWorkoutIndex(position));

			workoutViewHolder.summary.setWorkout(workout);
			workoutViewHolder.summary.setLocked(isLocked(workout));
			// The lock state is also stored on the holder, because its click handler reads it
			// instead of recomputing it.
			workoutViewHolder.locked = isLocked(workout);

            // Both branches set the color, because holders are reused between completed and open
            // workouts.
            if (workout.isCompleted())
            {
                workoutViewHolder.summary.setBackgroundColor(context.getResources().getColor(R.color.workout_completed_cell_background));
            }
            else
            {
                workoutViewHolder.summary.setBackgroundColor(context.getResources().getColor(R.color.workout_cell_background));
            }
		}
	}

    public class PhaseViewHolder extends RecyclerView.ViewHolder
    {
        TextView label;

        PhaseViewHolder(View itemView)
        {
            super(itemView);

            label = (TextView)itemView;
        }
    }

    public class WeekViewHolder extends RecyclerView.ViewHolder
	{
		TextView label;

		WeekViewHolder(View itemView)
		{
			super(itemView);

			label = (TextView)itemView;
		}
	}

    public class WorkoutViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener
    {
        /**
         * Starts locked, so clicks are ignored until onBindViewHolder sets the real state.
         */
        boolean locked = true;
		WorkoutSummaryView summary;

        WorkoutViewHolder(View itemView)
        {
            super(itemView);

			summary = (WorkoutSummaryView)itemView;

			itemView.setOnClickListener(this);
        }

		@Override
		public void onClick(View v)
		{
			if (listener != null && !locked)
			{
				// Reports the adapter position, which the receiver can pass to getWorkout.
				listener.onItemClick(v, getAdapterPosition());
			}
		}
    }

	/**
	 * Holders read the listener at tap time, so it can be set or replaced after rows exist.
	 */
	public void setItemClickListener(ItemClickListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Expects a workout-row position, such as the one passed to onItemClick.
	 */
	public Workout getWorkout(int position)
	{
		return workouts.get(getWorkoutIndex(position));
	}

	public interface ItemClickListener
	{
		void onItemClick(View view, int position);
	}
}
