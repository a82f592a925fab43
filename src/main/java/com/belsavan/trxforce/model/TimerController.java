/*
 * Counts a timer down through its phases by posting one Runnable to a Handler on the main looper
 * once a second. Each tick lowers secondsRemaining. It then either reports onTick and posts again,
 * or calls advance to move on. advance and enterPhase call each other, so a phase of zero seconds
 * passes straight through, with its onPhaseChanged and onTick still reported. The flags started,
 * paused and done describe the run. pause and finish remove the pending tick, and start after done
 * resets first.
 */
package com.belsavan.trxforce.model;

import android.content.Context;
import android.os.Handler;

import com.belsavan.trxforce.Timer;
import com.belsavan.trxforce.b.TimerListener;

/**
 * Runs a Timer: a lead-in, then numberOfSets times an on phase and a rest phase, counting down
 * once a second on the main thread. A phase of zero seconds is left out. It starts paused and ends
 * in the done phase.
 */
public class TimerController {

    public enum TimerPhase {
        TIMER_PHASE_LEAD_IN,
        TIMER_PHASE_ON,
        TIMER_PHASE_REST,
        TIMER_PHASE_DONE
    }

    private static final long TICK_MILLIS = 1000L;

    private final Timer timer;
    private final TimerListener listener;
    private final Handler handler;
    /**
     * The same Runnable instance is always posted, so removeCallbacks(tick) removes exactly the
     * pending tick and no other work.
     */
    private final Runnable tick;

    private TimerPhase phase;
    private int secondsRemaining;
    private int setsDone;
    private boolean started;
    /**
     * Starts true because nothing counts until start is called.
     */
    private boolean paused = true;
    private boolean done;

    /**
     * A static class with an explicit controller field; each run forwards to tick on the main
     * looper.
     */
    private static class TickRunnable implements Runnable {
        final TimerController controller;

        TickRunnable(TimerController controller) {
            this.controller = controller;
        }

        @Override
        public void run() {
            controller.tick();
        }
    }

    public TimerController(Context context, Timer timer, TimerListener listener) {
        this.timer = timer;
        this.listener = listener;
        this.handler = new Handler(context.getMainLooper());
        this.tick = new TickRunnable(this);

        // Sets up the first phase without telling the listener; start reports it.
        reset();
    }

    /**
     * A null field counts as zero seconds, which makes that phase be skipped.
     */
    private static int seconds(Integer value) {
        return value == null ? 0 : value.intValue();
    }

    /**
     * Back to the first phase, not started.
     */
    private void reset() {
        setsDone = 0;
        started = false;
        done = false;

        // For example, a lead-in of 10 gives LEAD_IN with 10 seconds. A lead-in of null or 0
        // starts directly in ON with the timer seconds.
        int leadIn = seconds(timer.getLeadInSeconds());
        if (leadIn > 0) {
            phase = TimerPhase.TIMER_PHASE_LEAD_IN;
            secondsRemaining = leadIn;
        } else {
            phase = TimerPhase.TIMER_PHASE_ON;
            secondsRemaining = seconds(timer.getTimerSeconds());
        }
    }

    /**
     * Starts or resumes the countdown; a done timer starts again from the lead-in.
     */
    public void start() {
        if (done) {
            reset();
        }
        // Removing first keeps repeated start calls from queueing two ticks, which would make the
        // count run twice as fast.
        handler.removeCallbacks(tick);
        paused = false;

        if (!started) {
            started = true;
            // The first phase begins now.
            listener.onPhaseChanged(this);
            // When lead-in and timer seconds are both zero, the run moves on at once instead of
            // showing 0 for a second.
            if (secondsRemaining <= 0) {
                advance();
                return;
            }
        }
        // A resume waits a full second again; the part of a second that passed before pause is not
        // counted.
        handler.postDelayed(tick, TICK_MILLIS);
    }

    public void pause() {
        handler.removeCallbacks(tick);
        paused = true;
    }

    /**
     * Stops the countdown for good. It tells the listener nothing, so the listener may call it
     * while it is being torn down.
     */
    public void finish() {
        // Phase and secondsRemaining are left as they were; the next start calls reset.
        handler.removeCallbacks(tick);
        done = true;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isPaused() {
        return paused;
    }

    public int getSecondsRemaining() {
        return secondsRemaining;
    }

    public TimerPhase getPhase() {
        return phase;
    }

    final void tick() {
        // For a 3-second phase the ticks report 2 and then 1. The third tick reaches 0 and
        // advances, and the new phase gives the next onTick.
        secondsRemaining--;
        if (secondsRemaining > 0) {
            listener.onTick(this);
            handler.postDelayed(tick, TICK_MILLIS);
        } else {
            advance();
        }
    }

    /**
     * The current phase has run out: lead-in goes on to the first set, on goes to rest, and rest
     * ends the set. After the last set the timer is done, which is a phase change too.
     */
    private void advance() {
        if (phase == TimerPhase.TIMER_PHASE_LEAD_IN) {
            enterPhase(TimerPhase.TIMER_PHASE_ON, seconds(timer.getTimerSeconds()));
        } else if (phase == TimerPhase.TIMER_PHASE_ON && seconds(timer.getRestSeconds()) > 0) {
            enterPhase(TimerPhase.TIMER_PHASE_REST, seconds(timer.getRestSeconds()));
        } else {
            // With 3 sets and no rest, setsDone goes 1 and 2, each starting a new ON, and 3 ends
            // the timer. With numberOfSets null or 0, one set still runs before done.
            setsDone++;
            if (setsDone < seconds(timer.getNumberOfSets())) {
                enterPhase(TimerPhase.TIMER_PHASE_ON, seconds(timer.getTimerSeconds()));
            } else {
                // The done phase reports, in this order, a phase change, a tick showing 0 and
                // onFinished. No further tick is posted.
                phase = TimerPhase.TIMER_PHASE_DONE;
                secondsRemaining = 0;
                done = true;
                listener.onPhaseChanged(this);
                listener.onTick(this);
                listener.onFinished(this);
            }
        }
    }

    private void enterPhase(TimerPhase next, int phaseSeconds) {
        phase = next;
        secondsRemaining = phaseSeconds;
        listener.onPhaseChanged(this);
        listener.onTick(this);

        if (secondsRemaining > 0) {
            handler.postDelayed(tick, TICK_MILLIS);
        } else {
            // A zero-second phase is announced and then left at once through advance, without
            // waiting a second.
            advance();
        }
    }
}
