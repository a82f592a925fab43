/*
 * Shows a countdown driven by a TimerController, which calls back into this fragment on each tick,
 * phase change, finish and stop. Ticks redraw the minutes-and-seconds label, and phase changes
 * recolor the background and usually beep. Finishing or stopping tells the host container to
 * dismiss the workout. attachTimer must run before either button is pressed and before the
 * fragment is destroyed, because togglePlayPause, closeTimer and onDestroy use the controller
 * without checking for null.
 */
package com.belsavan.trxforce;

import android.app.Fragment;
import android.app.ListFragment;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belsavan.trxforce.model.TimerController;
import com.belsavan.trxforce.b.TimerListener;

public class TimerFragment
             extends Fragment
          implements TimerListener {
    private Timer timer;
    private TextView timerLabel;
    private ImageButton startStopButton;
    private TimerController timerController;
    private ViewGroup rootView;

    /**
     * Returns early until the view exists, and shows 0:00 until a controller has been attached.
     */
    private void updateLabel() {
        if (timerLabel == null) {
            return;
        }
        
        if (timerController != null) {
            int timeLeftSec = timerController.getSecondsRemaining();
            // Example: 125 seconds left gives 2 minutes and 5 seconds, shown as 2:05.
            int sec = timeLeftSec % 60;
            int min = timeLeftSec / 60;
            
            String labelText = String.format("%d:%02d", min, sec);
            timerLabel.setText(labelText);
        }
        else {
            timerLabel.setText("0:00");
        }
    }

    private void updateBackground() {
        int backgroundResource;

        // Only the on phase uses the running color; lead-in and every other phase use the stopped
        // color.
        if (timerController.getPhase() == TimerController.TimerPhase.TIMER_PHASE_ON) {
            backgroundResource = R.color.timer_running_background;
        }
        else {
            backgroundResource = R.color.timer_stopped_background;
        }

        rootView.setBackgroundColor(getResources().getColor(backgroundResource));
    }

    private void playBeep() {
        AudioManager audio =
            (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // Requests short-lived focus that lets other audio keep playing at a lower volume.
        int focus = audio.requestAudioFocus(null,
                                            AudioManager.STREAM_MUSIC,
                                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);

        // Stays silent if focus is denied; after each beep, the completion listener gives focus
        // back and releases the player.
        if (focus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            MediaPlayer player = MediaPlayer.create(getActivity(), R.raw.big_beep);

            player.setOnCompletionListener(
                new BeepCompletionListener(this, audio));

            player.start();
        }
    }

    final void togglePlayPause() {
        // Running means neither done nor paused, and that case pauses. A paused or done timer is
        // started instead, and the icon always shows the next action.
        if (!(timerController.isDone()) && !(timerController.isPaused())) {
            timerController.pause();
            startStopButton.setImageResource(R.drawable.circle_play);
        }
        else {
            timerController.start();
            startStopButton.setImageResource(R.drawable.circle_pause);
        }
    }

    /**
     * Finishes the controller before dismissing; the host activity must implement
     * WorkoutFragmentContainer.
     */
    public void closeTimer() {
        timerController.finish();

        WorkoutFragmentContainer container = (WorkoutFragmentContainer) getActivity();
        container.onWorkoutDismissed();
    }

    /**
     * Builds a new controller with this fragment as its listener; the label updates right away if
     * the view already exists.
     */
    public void attachTimer(Context context, Timer timer) {
        this.timer = timer;
        this.timerController = new TimerController(context, timer, this);

        updateLabel();
    }
    
    // constructors
    public TimerFragment() {
    }

    @Override
    public void onTick(TimerController controller) {
        updateLabel();
    }

    @Override
    public void onPhaseChanged(TimerController controller) {
        updateBackground();

        // Entering lead-in is silent; every other phase change beeps.
        if (controller.getPhase() != TimerController.TimerPhase.TIMER_PHASE_LEAD_IN) {
            playBeep();
        }
    }

    @Override
    public void onFinished(TimerController controller) {
        WorkoutFragmentContainer container = (WorkoutFragmentContainer) getActivity();
        container.onWorkoutDismissed();
    }

    /**
     * A stop is handled exactly like a finish.
     */
    @Override
    public void onStopped(TimerController controller) {
        onFinished(controller);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        
        // The inflated root is kept as rootView so updateBackground can recolor the whole timer.
        rootView = (ViewGroup) inflater.inflate(R.layout.timer_fragment, container, false);

        timerLabel = (TextView) rootView.findViewById(R.id.timer_label);
        startStopButton = (ImageButton) rootView.findViewById(R.id.start_stop_button);
        startStopButton.setOnClickListener(
            new TimerStartStopClickListener(this));
        
        ImageButton closeButton = (ImageButton) rootView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(
            new TimerCloseClickListener(this));
        
        updateLabel();
        
        return rootView;
    }

    /**
     * Back pops the timer without onWorkoutDismissed, so the list under it is enabled again here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only when the fragment is actually being removed, not when its view is rebuilt;
        // workout_list must hold a ListFragment in the same manager.
        if (isRemoving()) {
            ((ListFragment) getFragmentManager().findFragmentById(R.id.workout_list)).getListView().setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        // Ends the controller whenever the fragment is destroyed, even if closeTimer already
        // finished it.
        timerController.finish();
        super.onDestroy();
        Log.d("TRXFORCE", "TimerFragment.onDestroy() called");
    }
}
