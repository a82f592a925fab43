/*
 * Robolectric tests of the Program tab and the workout screen on the seed data: locking by phase,
 * the completed flag, random picks and the rows each repetition scheme produces. setUp prepares
 * the expansion file and the billing binding before any activity is built. The helpers read rows
 * by calling the adapter's getView directly and flatten a row's texts depth-first, joined by " |
 * ". layout reduces a workout to its non-exercise rows joined by "/", so a scheme can be checked
 * as one string. tap clicks only an enabled row and returns the intent that click started.
 */
package com.belsavan.trxforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActivityChooserModel;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ShareActionProvider;
import android.widget.Switch;
import android.widget.TextView;

import com.belsavan.trxforce.b.SetType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Program tab and the workout screen, on the seed data. */
@RunWith(RobolectricTestRunner.class)
public class ProgramWorkoutTest {

    private static final String BENCH = "Record your results for the fitness tests.";
    private static final String PLUS_ONE = "Plus One: add one repetition to your last result";
    /**
     * The rows that three rounds with a rest after each give in layout(), placed inside expected
     * strings.
     */
    private static final String ROUNDS = "/Round 1/Rest/Round 2/Rest/Round 3/Rest";
    private Application app;
    /**
     * The unlock calls change state on this shared application object, which the activities read.
     */
    private ForceApplication force;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        force = ForceApplication.getInstance();
        LaunchExample.placeMainExpansionFile(app);
        LaunchExample.bindBillingStandIn(app);
    }

    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static ListView programList(Activity home) {
        return ((ProgramFragment) home.getFragmentManager().findFragmentByTag("program")).getListView();
    }

    private WorkoutActivity openWorkout(Intent intent) {
        WorkoutActivity activity = Robolectric.buildActivity(WorkoutActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ListView workoutList(long id) {
        return workoutList(openWorkout(new Intent(app, WorkoutActivity.class).putExtra("WORKOUT_ID", id)));
    }

    private static ListView workoutList(Activity activity) {
        return ((WorkoutFragment) activity.getFragmentManager().findFragmentById(R.id.workout_list)).getListView();
    }

    /**
     * A TextView gives its own text, and a ViewGroup gives its children's non-empty texts joined
     * by " | ". For example, a row with "Day 1" and "40 min" labels gives "Day 1 | 40 min". Any
     * other view gives "".
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        List<String> parts = new ArrayList<String>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String part = text(((ViewGroup) view).getChildAt(i));
            if (part.length() > 0) parts.add(part);
        }
        return String.join(" | ", parts);
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static int icon(View row, int id) {
        // The drawable is identified by the resource id it was created from.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int lock(ListView list, int position) {
        return row(list, position).findViewById(R.id.locked_image).getVisibility();
    }

    /** The rows that are no exercise rows, as the user reads them, summary left out. */
    private static String layout(ListView list) {
        List<String> rows = new ArrayList<String>();
        // Starts at 1 to skip the summary row. Exercise rows are recognised by their
        // ExerciseClickListener tag. An empty row still adds "", which is why expected strings end
        // with "//Completed".
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            View view = row(list, i);
            if (!(view.getTag() instanceof WorkoutFragment.ExerciseClickListener)) rows.add(text(view));
        }
        return String.join("/", rows);
    }

    /** A tap: the list hands it on only to enabled rows. */
    private Intent tap(ListView list, int position) {
        // performItemClick does not check isEnabled itself, so this assert keeps a test from
        // tapping a row that a user could not.
        assertTrue("row " + position + " can be tapped", list.getAdapter().isEnabled(position));
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        // Returns null when the tap started no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    private static int nameColor(ListView rows, int position) {
        return ((TextView) row(rows, position).findViewById(R.id.exercise_name_label)).getCurrentTextColor();
    }

    private static Switch completedSwitch(ListView rows) {
        // The completed switch sits in the last row of the list.
        return (Switch) row(rows, rows.getAdapter().getCount() - 1).findViewById(R.id.workout_completed_switch);
    }

    private static Intent shared(Activity activity) {
        // ShareActionProvider keeps its intent in the ActivityChooserModel for the default history
        // file, so reading the model gives the share intent that was set.
        return ActivityChooserModel.get(activity, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private long randomPick(HomeActivity home) {
        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_item_random));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkoutActivity.class.getName(), open.getComponent().getClassName());
        // Returns 0 if the intent carries no WORKOUT_ID.
        return open.getLongExtra("WORKOUT_ID", 0);
    }

    @Test
    public void programTabListsTwelveWeeksWithFreeFirstDays() {
        ListView list = programList(home());
        // 12 week headers and 48 days. Week w's header is at position 5(w−1), and its day d at
        // 5(w−1)+d, which opens workout 4(w−1)+d. For example, position 2 is workout 2.
        assertEquals(12 + 48, list.getAdapter().getCount());
        assertEquals("Phase 1: Foundation\nWeek 1", text(row(list, 0)));
        assertEquals("Week 2", text(row(list, 5)));
        assertEquals("Phase 2: Strength\nWeek 5", text(row(list, 20)));
        assertEquals("Phase 3: Power\nWeek 9", text(row(list, 40)));

        View day1 = row(list, 1);
        assertEquals("Day 1 | 40 min", text(day1));
        assertEquals(R.drawable.m123ac, icon(day1, R.id.repetition_scheme_image));
        assertEquals(R.drawable.level_1, icon(day1, R.id.intensity_level_image));
        assertEquals(View.INVISIBLE, lock(list, 1));
        assertEquals(View.INVISIBLE, lock(list, 2));
        // Day 3 of week 1 is the first locked day.
        assertEquals(View.VISIBLE, lock(list, 3));
        assertFalse(list.getAdapter().isEnabled(3));
        assertEquals(2L, tap(list, 2).getLongExtra("WORKOUT_ID", 0));
    }

    @Test
    public void lockingFollowsPhaseOrWholeProgram() {
        // Phase 2 covers weeks 5 to 8. Position 39 is week 8, day 4, workout 32; position 41 is
        // week 9, day 1, workout 33.
        force.unlockPhase(2);
        ListView list = programList(home());
        assertFalse(list.getAdapter().isEnabled(19));   // week 4, phase 1
        assertTrue(list.getAdapter().isEnabled(39));    // week 8, phase 2
        assertEquals(View.INVISIBLE, lock(list, 39));
        assertFalse(list.getAdapter().isEnabled(41));   // week 9, phase 3
        assertEquals(View.VISIBLE, lock(list, 41));

        // The same adapter is asked again without rebuilding the list, so it reads the unlock
        // state on each call. Position 59 is week 12, day 4, workout 48.
        force.unlockTcpPullupBundleFromTrx();
        assertTrue(list.getAdapter().isEnabled(19));
        assertTrue(list.getAdapter().isEnabled(59));
        assertEquals(View.INVISIBLE, lock(list, 59));
    }

    @Test
    public void completedWorkoutShowsCompletedColourOnReturn() {
        int plain = app.getResources().getColor(R.color.workout_cell_background);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ListView list = programList(home.get());
        // Child 1 is the laid-out view of week 1, day 1, because the list is scrolled to the top.
        assertEquals(plain, background(list.getChildAt(1)));

        completedSwitch(workoutList(openWorkout(tap(list, 1)))).performClick();
        // Takes home through pause, stop and restart, as returning from the workout screen would,
        // so it shows the stored flag.
        home.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getResources().getColor(R.color.workout_completed_cell_background), background(list.getChildAt(1)));
        assertEquals(plain, background(list.getChildAt(2)));
    }

    @Test
    public void completionIsKeptPerWorkoutAndCanBeTakenBack() {
        Switch done = completedSwitch(workoutList(2));
        assertFalse(done.isChecked());
        done.performClick();
        WorkoutDao workouts = force.getDaoSession().getWorkoutDao();
        assertTrue(workouts.load(2L).isCompleted());
        assertFalse(workouts.load(1L).isCompleted());

        // Opening the workout again reads the flag that the first click stored.
        done = completedSwitch(workoutList(2));
        assertTrue(done.isChecked());
        done.performClick();
        assertFalse(workouts.load(2L).isCompleted());
    }

    @Test
    public void randomWorkoutMenuNeedsAccessAndReachesPhaseThree() {
        assertFalse(shadowOf(home()).getOptionsMenu().findItem(R.id.menu_item_random).isVisible());

        force.unlockPhase(3);
        HomeActivity home = home();
        assertTrue(shadowOf(home).getOptionsMenu().findItem(R.id.menu_item_random).isVisible());
        long id = randomPick(home);
        // Phase 3 is weeks 9 to 12, which are workouts 33 to 48.
        assertTrue("phase 3 workout " + id, id >= 33 && id <= 48);
    }

    @Test
    public void randomWorkoutKeepsToUnlockedPhasesOfTheProgram() {
        force.unlockPhase(1);
        force.unlockPhase(3);
        HomeActivity home = home();
        for (int i = 0; i < 20; i++) {
            long id = randomPick(home);
            // Phase 1 is workouts 1 to 16 and phase 3 is workouts 33 to 48. With everything
            // unlocked, no pick is ever above 48.
            assertTrue("phase 1 or 3: " + id, id <= 16 || id >= 33 && id <= 48);
        }
        force.unlockAllContentWithIab();
        for (int i = 0; i < 100; i++) {
            assertTrue("no bonus", randomPick(home) <= 48);
        }
    }

    @Test
    public void dayOneWorkoutShowsItsSetsAndOpensWhatTheyName() {
        WorkoutActivity workout = openWorkout(tap(programList(home()), 1));
        assertEquals("Week 1, Day 1", workout.getTitle().toString());
        ListView rows = workoutList(workout);
        assertEquals("Day 1 | 40 min", text(row(rows, 0)));
        // Positions: 0 summary; 1 Mobility and its entries at 2 and 3; 4 Benchmark; 5 the
        // fitness-test cell; 6 Round 1. Position 22 is the Cone Sprint drill.
        assertEquals("Mobility/Benchmark/" + BENCH + ROUNDS + "/Agility and Conditioning/Cone Sprint//Completed", layout(rows));

        assertEquals("file:///android_asset/html/fitness_tests.html", tap(rows, 5).getStringExtra("URL"));
        Intent drill = tap(rows, 22);
        assertEquals(AgilityConditioningDetailActivity.class.getName(), drill.getComponent().getClassName());
        assertEquals(2L, drill.getLongExtra("AGILITY_CONDITIONING_ID_EXTRA", 0));

        int round1 = 7;   // summary, mobility header and 2 entries, benchmark header and cell, round 1 header
        assertEquals(SetType.ROUND_1_SET.getNameColor(), nameColor(rows, round1));
        assertEquals(SetType.MOBILITY_SET.getNameColor(), nameColor(rows, 2));
        Intent open = tap(rows, round1);
        assertEquals(ExerciseActivity.class.getName(), open.getComponent().getClassName());
        // The id arrives as a serialized Long, so it is compared with Long.valueOf.
        assertEquals(Long.valueOf(5), open.getSerializableExtra("EXERCISE_ID"));   // Row, first of set 1

        Intent share = shared(workout);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("I just finished week 1, day 1 of the 12-week program. http://www.workout-app.example/app/share",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/png", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Up from a program workout starts HomeActivity without finishing this screen; that new
        // home shows the program list.
        assertTrue(shadowOf(workout).clickMenuItem(android.R.id.home));
        Intent up = shadowOf(app).getNextStartedActivity();
        assertFalse(workout.isFinishing());
        assertTrue(programList(Robolectric.buildActivity(HomeActivity.class, up).setup().get()).isShown());
    }

    @Test
    public void bonusWorkoutHasItsTitleAndMessageAndUpFinishes() {
        // createWorkoutIntent opens the bonus workout, whose Up finishes the screen instead of
        // starting home.
        WorkoutActivity workout = openWorkout(force.createWorkoutIntent(app));
        assertEquals("Bonus Workout", workout.getTitle().toString());
        assertEquals("Bonus | 40 min", text(row(workoutList(workout), 0)));
        assertEquals("I just finished the bonus workout. http://www.workout-app.example/app/share",
                shared(workout).getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(workout).clickMenuItem(android.R.id.home);
        assertTrue(workout.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void setsFollowTheRepetitionScheme() {
        // Workout 17 is week 5, day 1. Each round is repeated before the next, and the workout
        // ends with agility and conditioning.
        assertEquals("Mobility/Round 1/Repeat round 1/Round 2/Repeat round 2/Round 3/Repeat round 3"
                + "/Agility and Conditioning/Box Hop//Completed", layout(workoutList(17)));   // scheme 1: each round in turn
        // Workout 33 is week 9, day 1. All three rounds are done again after round 3.
        assertEquals("Mobility/Round 1/Rest/Round 2/Rest/Round 3/Repeat all rounds"
                + "/Agility and Conditioning/Ladder Shuffle//Completed", layout(workoutList(33)));   // scheme 2: all again
        assertEquals("Mobility" + ROUNDS + "//Completed", layout(workoutList(2)));   // scheme 3
        ListView retest = workoutList(16);   // MR123
        assertEquals("Mobility/Retest/" + BENCH + ROUNDS + "//Completed", layout(retest));
        // The retest cell at position 5 opens the same fitness-test page as the benchmark cell.
        assertEquals("file:///android_asset/html/fitness_tests.html", tap(retest, 5).getStringExtra("URL"));
        assertEquals("Mobility/Retest/" + BENCH + "//Completed", layout(workoutList(48)));   // MR

        ListView plusOne = workoutList(3);   // MP
        assertEquals("Mobility/+1 Challenge/" + PLUS_ONE + "//Completed", layout(plusOne));
        // The +1 cell at position 5 takes the PLUS_ONE_SET header colour as its background.
        assertEquals(app.getResources().getColor(SetType.PLUS_ONE_SET.getHeaderColorRes()), background(row(plusOne, 5)));
        Intent page = tap(plusOne, 5);
        assertEquals("file:///android_asset/html/plus_one.html", page.getStringExtra("URL"));
        assertEquals("Plus One Challenge", page.getStringExtra("TITLE"));
    }
}
