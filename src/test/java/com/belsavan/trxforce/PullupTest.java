/*
 * Robolectric tests of the pull-up program's day grid and of PullupWorkoutActivity, which shows
 * one day's workout. The grid is reached through HomeActivity's tab or as a fragment hosted in a
 * bare activity. Grid tests unlock the program through ForceApplication and mark workouts done.
 * They then read each button's cross by counting lines drawn on a fake canvas, and read a click's
 * week and day from the next started intent. Workout tests open the activity with week and day
 * extras and check its rows, the exercise link and the completion switch, which writes back to
 * ForceApplication. Completion state lives in the shared application, so it carries from one
 * screen to the next within a test.
 */
package com.belsavan.trxforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import com.belsavan.trxforce.b.SetType;
import com.belsavan.trxforce.widget.PullupDayButton;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PullupTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the tasks posted to the paused main looper, such as fragment transactions and list
     * updates, so views are current before any assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The program table alternates a header row and a row of day buttons for each week. Week w's
     * buttons are therefore child 2w-1, and day d is that row's child d-1; for week 2 day 3 that
     * is row 3, button 2.
     */
    private static View dayButton(View grid, int week, int day) {
        TableLayout table = (TableLayout) grid.findViewById(R.id.pullup_program_table);
        return ((ViewGroup) table.getChildAt(2 * week - 1)).getChildAt(day - 1);
    }

    /** Whether the button draws its completion cross (two lines over its text). */
    private static boolean crossed(View button) {
        // An array, so the anonymous canvas can increase the count.
        final int[] lines = {0};
        // Only drawLine is overridden: each line is counted instead of drawn, while other drawing
        // still reaches the 100 by 80 bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines[0]++;
            }
        };
        ((PullupDayButton) button).onDraw(canvas);
        // Exactly two lines count as the cross; zero, one or more than two are read as not
        // crossed.
        return lines[0] == 2;
    }

    private Workout workout(long id) {
        // Loads straight from the application's DAO session, so each call reads what is stored at
        // that moment.
        return ForceApplication.getInstance().getDaoSession().getWorkoutDao().load(id);
    }

    private PullupWorkoutActivity openWorkout(Intent intent) {
        // setup() takes the activity through create, start and resume; idle() then runs what those
        // steps posted.
        PullupWorkoutActivity activity = Robolectric.buildActivity(PullupWorkoutActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static ListView list(PullupWorkoutActivity activity) {
        // The workout list is the fragment placed under R.id.workout_list in the activity's
        // layout.
        return ((PullupWorkoutFragment) activity.getFragmentManager().findFragmentById(R.id.workout_list)).getListView();
    }

    private View hostGrid() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Fragment fragment = new PullupProgramFragment();
        // commitNow attaches the fragment before returning, so its view exists without idling.
        // Each call builds a fresh host, which reads the unlock state current at that time.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void pullupTabShowsLockedLayoutThenGridCrossingCompletedDaysOnReturn() throws Exception {
        // Both run before HomeActivity is built, as in ReferenceTest's setup.
        LaunchExample.placeMainExpansionFile(app);
        LaunchExample.bindBillingStandIn(app);
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        ActionBar bar = homeController.get().getActionBar();
        // Tab 1 is the one found below under the "pullup" tag; its view is built while the program
        // is still locked, so it has no table.
        bar.selectTab(bar.getTabAt(1));
        idle();
        Fragment tab = homeController.get().getFragmentManager().findFragmentByTag("pullup");
        assertNull(tab.getView().findViewById(R.id.pullup_program_table));

        ForceApplication.getInstance().unlockPullupProgram();
        // Access bought elsewhere: the tab resumes with its locked layout, the grid comes when it is shown again.
        homeController.pause().resume();
        bar.selectTab(bar.getTabAt(0));
        idle();
        bar.selectTab(bar.getTabAt(1));
        idle();
        View grid = tab.getView();
        TableLayout table = (TableLayout) grid.findViewById(R.id.pullup_program_table);
        // Four weeks give eight rows, a header row and a button row for each.
        assertEquals(8, table.getChildCount());
        for (int week = 1; week <= 4; week++) {
            assertEquals("Week " + week, ((TextView) table.getChildAt(2 * week - 2).findViewById(R.id.pullup_header_text)).getText().toString());
            assertEquals(5, ((ViewGroup) table.getChildAt(2 * week - 1)).getChildCount());
        }
        assertFalse(crossed(dayButton(grid, 2, 3)));

        dayButton(grid, 2, 3).performClick();
        // getNextStartedActivity takes the intent off the queue, so later checks see only later
        // starts.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PullupWorkoutActivity.class.getName(), opened.getComponent().getClassName());
        // The home screen is stopped as it would be under the workout screen, so the later restart
        // runs its return path.
        homeController.pause().stop();
        ActivityController<PullupWorkoutActivity> workoutController = Robolectric.buildActivity(PullupWorkoutActivity.class, opened).setup();
        idle();
        assertEquals("Week 2, Day 3", workoutController.get().getTitle().toString());
        ListView list = list(workoutController.get());
        ((Switch) list.getAdapter().getView(5, null, list).findViewById(R.id.workout_completed_switch)).performClick();
        workoutController.pause().stop().destroy();
        homeController.restart().start().resume();
        idle();

        // The grid captured before leaving is read again, so the existing buttons must pick up the
        // completion on return, while the neighbouring day stays plain.
        assertTrue(crossed(dayButton(grid, 2, 3)));
        assertFalse(crossed(dayButton(grid, 2, 2)));
    }

    @Test
    public void pullupWorkoutShowsDayAndRoundOneAndOpensExercise() {
        // Set before the activity opens, so the switch must start checked.
        ForceApplication.getInstance().setWorkoutCompleted(workout(57), true);
        Intent intent = new Intent(app, PullupWorkoutActivity.class).putExtra("WORKOUT_WEEK", 2).putExtra("WORKOUT_DAY", 2);
        PullupWorkoutActivity activity = openWorkout(intent);

        assertEquals("Week 2, Day 2", activity.getTitle().toString());
        ListView list = list(activity);
        // Six rows: the day header at 0, the two exercises at 2 and 3, and the completion switch
        // at 5.
        assertEquals(6, list.getCount());
        View header = list.getChildAt(0);
        assertEquals("Day 2", ((TextView) header.findViewById(R.id.pullup_header_day)).getText().toString());
        assertEquals(workout(57).getWorkoutType().getDirections(), ((TextView) header.findViewById(R.id.pullup_header_directions)).getText().toString());
        String[][] rows = {{"Pull-Up", "4 x 20 sec"}, {"Chest Press", "12 reps"}};
        for (int i = 0; i < rows.length; i++) {
            TextView name = (TextView) list.getChildAt(2 + i).findViewById(R.id.exercise_name_label);
            TextView directions = (TextView) list.getChildAt(2 + i).findViewById(R.id.exercise_directions_label);
            assertEquals(rows[i][0], name.getText().toString());
            assertEquals(rows[i][1], directions.getText().toString());
            // Both exercise rows carry SetType's round-one colours.
            assertEquals(SetType.ROUND_1_SET.getNameColor(), name.getCurrentTextColor());
            assertEquals(SetType.ROUND_1_SET.getDirectionsColor(), directions.getCurrentTextColor());
        }
        // The reps row, row 3, hides its timer button.
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.exercise_timer_button).getVisibility());

        // Clicking the first exercise row opens ExerciseActivity for exercise 7.
        shadowOf(list).performItemClick(2);
        Intent exercise = shadowOf(app).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals(7L, exercise.getLongExtra("EXERCISE_ID", 0L));

        Switch completed = (Switch) list.getAdapter().getView(5, null, list).findViewById(R.id.workout_completed_switch);
        assertTrue(completed.isChecked());
        completed.performClick();
        // Unchecking the switch clears the stored completion.
        assertFalse(ForceApplication.getInstance().isWorkoutCompleted(workout(57)));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gridCrossesAndOpensEachWeekAndDayOfThePullupProgram() {
        ForceApplication.getInstance().unlockPullupProgram();
        // The test takes workout ids as 50 + (week-1)*5 + day, so these three are week 1 day 1,
        // week 3 day 4 and week 4 day 5. The same formula gives 57 for week 2 day 2 and 66 for
        // week 4 day 1, the ids used in the other tests.
        List<Long> done = Arrays.asList(51L, 64L, 70L);
        for (long id : done) {
            ForceApplication.getInstance().setWorkoutCompleted(workout(id), true);
        }
        View grid = hostGrid();
        for (int week = 1; week <= 4; week++) {
            for (int day = 1; day <= 5; day++) {
                View button = dayButton(grid, week, day);
                // The message names the button, such as "3/4", so a failure shows which day drew
                // wrongly.
                assertEquals(week + "/" + day, done.contains(50L + (week - 1) * 5 + day), crossed(button));
                button.performClick();
                Intent opened = shadowOf(app).getNextStartedActivity();
                // Each click's intent is taken off the queue and must carry the clicked week and
                // day as int extras.
                assertEquals(week, opened.getIntExtra("WORKOUT_WEEK", 0));
                assertEquals(day, opened.getIntExtra("WORKOUT_DAY", 0));
            }
        }
    }

    @Test
    public void pullupAccessComesOnlyFromThePullupProgramOrABundle() {
        ForceApplication force = ForceApplication.getInstance();
        force.unlockAllContentWithIab();
        force.unlockExerciseLibrary();
        // Unlocking all in-app content and the exercise library still leaves the locked layout.
        assertNull(hostGrid().findViewById(R.id.pullup_program_table));

        force.unlockTcpPullupBundleFromTrx();
        // A new host reads the state again, and the bundle unlock alone is enough for the table.
        assertNotNull(hostGrid().findViewById(R.id.pullup_program_table));
    }

    @Test
    public void workoutOpensWeekOneDayOneByDefaultAndOnlyPullupWorkouts() {
        // With no extras the activity must fall back to week 1 day 1.
        ListView list = list(openWorkout(new Intent(app, PullupWorkoutActivity.class)));
        assertEquals("Week 1, Day 1", ((Activity) list.getContext()).getTitle().toString());
        assertEquals("1-2-3-2-1 reps", ((TextView) list.getChildAt(2).findViewById(R.id.exercise_directions_label)).getText().toString());
        assertEquals("10 reps", ((TextView) list.getChildAt(3).findViewById(R.id.exercise_directions_label)).getText().toString());

        // Week 4 day 1 exists in the 12-week program too.
        PullupWorkoutActivity activity = openWorkout(new Intent(app, PullupWorkoutActivity.class).putExtra("WORKOUT_WEEK", 4).putExtra("WORKOUT_DAY", 1));
        // Reads the fragment's workout field directly; week 4 day 1 maps to workout 66.
        assertEquals(Long.valueOf(66), ((PullupWorkoutFragment) activity.getFragmentManager().findFragmentById(R.id.workout_list)).workout.getWorkoutId());
    }
}
