package com.belsavan.trxforce.b;

import com.belsavan.trxforce.model.TimerController;

/**
 * Told by TimerController about its progress, on the main thread.
 */
public interface TimerListener {
    /**
     * The seconds remaining changed.
     */
    void onTick(TimerController controller);

    /**
     * A new phase began: lead-in, on or rest.
     */
    void onPhaseChanged(TimerController controller);

    /**
     * The last phase ran out.
     */
    void onFinished(TimerController controller);

    /**
     * The timer was stopped before it ran out. TimerController's finish() stops it silently and
     * does not send this.
     */
    void onStopped(TimerController controller);
}
