/*
 * Tests the workout timer: the TimerFragment overlay opened from timer buttons in workout lists,
 * and TimerController running a lead-in, on and rest phases through a TimerListener. Time is fake:
 * idleFor advances the paused main looper, so each tick the controller posts runs once the clock
 * passes it. beeps counts MediaPlayer instances created after playableBeep registers the beep
 * resource. Rows are reached by scrolling with rowButton, the overlay by its tag "timer_fragment",
 * and the timer shown is read from the Localytics log lines.
 */
package com.belsavan.trxforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belsavan.trxforce.b.TimerListener;
import com.belsavan.trxforce.model.TimerController;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {

    /**
     * A new test instance starts this at 0; each created player adds one.
     */
    private int beeps;

    /** The host's part: the media player can play the beep; each beep is counted. */
    @Before
    public void playableBeep() {
        // Gives the big_beep resource URI media info so the shadow player accepts it as a data
        // source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.belsavan.trxforce/" + R.raw.big_beep),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        // Every created player counts as one beep, so a count of 2 means two players were made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> beeps++);
    }

    private static void idle(int seconds) {
        // idle(0) still runs every task already due at the current time.
        idleMillis(seconds * 1000L);
    }

    /** Each tick is posted a second after the last ran, so over the list the ticks drift a little. */
    private static void idleMillis(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Scrolls the list until a row shows a visible button with this id. */
    private static View rowButton(ListView list, int id) {
        // Robolectric lays out only the rows in view, so the list is scrolled one position at a
        // time, with 50 ms idled to lay out, before its children are checked; it throws
        // AssertionError once every position has been tried.
        for (int pos = 0; pos < list.getCount(); pos++) {
            list.setSelection(pos);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < list.getChildCount(); i++) {
                View button = list.getChildAt(i).findViewById(id);
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    return button;
                }
            }
        }
        throw new AssertionError("no row with a visible button " + id);
    }

    /** What Back does on a device (Robolectric's onBackPressed only finishes). */
    private static void pressBack(android.app.Activity activity) {
        // popBackStackImmediate returns false when there is nothing to pop, and only then does
        // Back finish the activity.
        if (!activity.getFragmentManager().popBackStackImmediate()) {
            activity.finish();
        }
    }

    private static TimerFragment timer(android.app.Activity activity) {
        return (TimerFragment) activity.getFragmentManager().findFragmentByTag("timer_fragment");
    }

    private static String label(TimerFragment timer) {
        return ((TextView) timer.getView().findViewById(R.id.timer_label)).getText().toString();
    }

    private static String lastTimerEvent() {
        // Keeps the latest matching Localytics line, or null if no timer was displayed.
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Localytics")) {
            if (item.msg.startsWith("event: Timer Displayed")) {
                last = item.msg;
            }
        }
        return last;
    }

    private static String exerciseName(View timerButton) {
        // The name label is a sibling of the timer button in the same row.
        return ((TextView) ((View) timerButton.getParent()).findViewById(R.id.exercise_name_label)).getText().toString();
    }

    @Test
    public void timerButtonsOpenTimerOverList() {
        ActivityController<WorkoutActivity> controller = Robolectric.buildActivity(WorkoutActivity.class,
                new Intent().putExtra("WORKOUT_ID", 1L)).setup();
        WorkoutActivity activity = controller.get();
        ListView list = ((WorkoutFragment) activity.getFragmentManager().findFragmentById(R.id.workout_list)).getListView();

        // The first row with a visible exercise timer button; its timer starts at the 0:05
        // lead-in.
        View entryButton = rowButton(list, R.id.exercise_timer_button);
        entryButton.performClick();
        idle(0);
        assertTrue(timer(activity).isVisible());
        assertEquals("0:05", label(timer(activity)));
        assertEquals("event: Timer Displayed {name=" + exerciseName(entryButton) + "}", lastTimerEvent());
        // The list is disabled while the overlay is shown, and enabled again when it closes.
        assertFalse(list.isEnabled());

        timer(activity).getView().findViewById(R.id.close_button).performClick();
        idle(0);
        assertNull(timer(activity));
        assertTrue(list.isEnabled());

        rowButton(list, R.id.rest_timer_button).performClick();
        idle(0);
        assertTrue(timer(activity).isVisible());
        // The rest timer logs the name Rest, not an exercise name.
        assertEquals("event: Timer Displayed {name=Rest}", lastTimerEvent());
        assertFalse(list.isEnabled());

        // A timer may end while the screen is in the background, after its state was saved.
        timer(activity).getView().findViewById(R.id.start_stop_button).performClick();
        // The screen goes to the background after the timer was started and its state saved; 130 s
        // later the finished timer is no longer added and the list is enabled again.
        controller.pause().stop().saveInstanceState(new Bundle());
        idle(130);
        assertFalse(timer(activity).isAdded());
        assertTrue(list.isEnabled());

        // Pull-up workout week 1 day 2: its own activity and row listener.
        PullupWorkoutActivity pullup = Robolectric.buildActivity(PullupWorkoutActivity.class,
                new Intent().putExtra("WORKOUT_WEEK", 1).putExtra("WORKOUT_DAY", 2)).setup().get();
        ListView pullupList = ((PullupWorkoutFragment) pullup.getFragmentManager().findFragmentById(R.id.workout_list)).getListView();
        // The pull-up list has its own row listener, which must open the same overlay and log the
        // row's exercise name.
        View pullupButton = rowButton(pullupList, R.id.exercise_timer_button);
        pullupButton.performClick();
        idle(0);
        assertTrue(timer(pullup).isVisible());
        assertEquals("event: Timer Displayed {name=" + exerciseName(pullupButton) + "}", lastTimerEvent());
        assertFalse(pullupList.isEnabled());
        timer(pullup).getView().findViewById(R.id.close_button).performClick();
        idle(0);
        assertNull(timer(pullup));
        assertTrue(pullupList.isEnabled());
        // With no timer on the back stack, Back finishes the pull-up activity.
        pressBack(pullup);
        assertTrue(pullup.isFinishing());
    }

    @Test
    public void timerCountsPhasesAndGoesAway() {
        ActivityController<WorkoutActivity> controller = Robolectric.buildActivity(WorkoutActivity.class,
                new Intent().putExtra("WORKOUT_ID", 2L)).setup();
        WorkoutActivity activity = controller.get();
        ListView list = ((WorkoutFragment) activity.getFragmentManager().findFragmentById(R.id.workout_list)).getListView();
        // The background colour the overlay uses while a timer is running.
        int running = RuntimeEnvironment.getApplication().getResources().getColor(R.color.timer_running_background);

        rowButton(list, R.id.exercise_timer_button).performClick();   // the 45-second timer
        idle(0);
        TimerFragment timer = timer(activity);
        ImageButton startStop = (ImageButton) timer.getView().findViewById(R.id.start_stop_button);
        // Nothing counts until Start: after 3 s the label still shows 0:05.
        idle(3);
        assertEquals("0:05", label(timer));   // not started yet

        startStop.performClick();
        assertEquals(R.drawable.circle_pause, shadowOf(startStop.getDrawable()).getCreatedFromResId());
        // Two ticks after Start take 0:05 down to 0:03; the lead-in makes no beep.
        idleMillis(2500);
        assertEquals("0:03", label(timer));
        assertEquals(0, beeps);   // the lead-in makes none
        // At 5.5 s the lead-in is over: the on phase shows 0:45 on the running background, with
        // one beep.
        idleMillis(3000);
        assertEquals("0:45", label(timer));
        assertEquals(running, ((ColorDrawable) timer.getView().getBackground()).getColor());
        assertEquals(1, beeps);

        startStop.performClick();
        assertEquals(R.drawable.circle_play, shadowOf(startStop.getDrawable()).getCreatedFromResId());
        // Paused for 30 s, the label keeps 0:45.
        idle(30);
        assertEquals("0:45", label(timer));
        startStop.performClick();
        // Resumed for 47 s, longer than the 45-second phase: the overlay goes, the list enables,
        // and the end makes the second beep.
        idle(47);
        assertFalse(timer.isVisible());
        assertTrue(list.isEnabled());
        assertEquals(2, beeps);   // its end beeps too

        // Back takes a started rest timer away and stops it; one more Back leaves the screen.
        rowButton(list, R.id.rest_timer_button).performClick();
        idle(0);
        assertEquals("0:05", label(timer(activity)));
        timer(activity).getView().findViewById(R.id.start_stop_button).performClick();
        // Back pops the started rest timer; 200 s later there is still no new beep, so it stopped
        // rather than ran on unseen.
        pressBack(activity);
        assertNull(timer(activity));
        assertTrue(list.isEnabled());
        idle(200);
        assertEquals(2, beeps);
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    /** Records what the controller tells its listener. */
    private static class Recorder implements TimerListener {
        final StringBuilder calls = new StringBuilder();

        @Override
        public void onTick(TimerController controller) {
        }

        @Override
        public void onPhaseChanged(TimerController controller) {
            // substring(12) drops the TIMER_PHASE_ prefix, so TIMER_PHASE_LEAD_IN is written as
            // LEAD_IN, followed by the seconds left when the phase began.
            calls.append(controller.getPhase().name().substring(12)).append(controller.getSecondsRemaining()).append(' ');
        }

        @Override
        public void onFinished(TimerController controller) {
            // Writes finished with the seconds left, 0 after a full run.
            calls.append("finished").append(controller.getSecondsRemaining()).append(' ');
        }

        @Override
        public void onStopped(TimerController controller) {
            calls.append("stopped ");
        }
    }

    @Test
    public void controllerRunsLeadInThenSetsOfOnAndRest() {
        Recorder recorder = new Recorder();
        // A new controller is paused at its 5-second lead-in and reports nothing over 10 s until
        // start.
        TimerController timer = new TimerController(RuntimeEnvironment.getApplication(), new Timer(2L, 5, 3, 15, 30, 2), recorder);
        assertTrue(timer.isPaused());
        assertEquals(5, timer.getSecondsRemaining());
        idle(10);
        assertEquals("", recorder.calls.toString());

        timer.start();
        // The recorded calls show a 5 s lead-in and three on periods of 30 s, each followed by 15
        // s of rest; 139 s stops one second before the last rest ends, leaving 1.
        idle(5 + 30 + 15 + 30 + 15 + 30 + 14);
        assertEquals("LEAD_IN5 ON30 REST15 ON30 REST15 ON30 REST15 ", recorder.calls.toString());
        assertEquals(1, timer.getSecondsRemaining());
        assertFalse(timer.isDone());
        idle(1);
        // The last second gives DONE0 and then finished0; a done timer stays at 0 however long it
        // idles.
        assertEquals("LEAD_IN5 ON30 REST15 ON30 REST15 ON30 REST15 DONE0 finished0 ", recorder.calls.toString());
        assertTrue(timer.isDone());
        idle(60);
        assertEquals(0, timer.getSecondsRemaining());

        // A done timer starts again from its lead-in; without a lead-in or rest it goes straight to on.
        timer.start();
        assertEquals(TimerController.TimerPhase.TIMER_PHASE_LEAD_IN, timer.getPhase());
        assertEquals(5, timer.getSecondsRemaining());
        Recorder single = new Recorder();
        // With no lead-in and no rest the first phase is on: 120 s of on, then done and finished.
        TimerController rest = new TimerController(RuntimeEnvironment.getApplication(), new Timer(1L, 0, 1, 0, 120, 1), single);
        rest.start();
        idle(120);
        assertEquals("ON120 DONE0 finished0 ", single.calls.toString());
    }

    @Test
    public void pauseHoldsAndFinishStopsSilently() {
        Recorder recorder = new Recorder();
        TimerController timer = new TimerController(RuntimeEnvironment.getApplication(), new Timer(4L, 5, 4, 10, 20, 4), recorder);
        // 8 s after start: the 5 s lead-in, then 3 s into the 20 s on phase, leaving 17.
        timer.start();
        idle(8);
        timer.pause();
        assertTrue(timer.isPaused());
        // While paused, 60 s pass with no change of phase or seconds.
        idle(60);
        assertEquals(TimerController.TimerPhase.TIMER_PHASE_ON, timer.getPhase());
        assertEquals(17, timer.getSecondsRemaining());
        timer.start();
        assertFalse(timer.isPaused());
        // Resuming runs the last 17 s of on and enters the 10 s rest.
        idle(17);
        assertEquals(TimerController.TimerPhase.TIMER_PHASE_REST, timer.getPhase());
        assertEquals(10, timer.getSecondsRemaining());

        // finish marks the timer done and stops its ticks: the seconds stay at 10 and no DONE,
        // finished or stopped is recorded.
        timer.finish();
        idle(300);
        assertTrue(timer.isDone());
        assertEquals(10, timer.getSecondsRemaining());
        assertEquals("LEAD_IN5 ON20 REST10 ", recorder.calls.toString());
    }
}
