/*
 * Cleans up after one timer beep ends. It hands back the transient audio focus that the beep
 * requested, then releases the player, so each MediaPlayer serves exactly one playback.
 */
package com.belsavan.trxforce;

import android.media.AudioManager;
import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final TimerFragment timerFragment;
    final AudioManager audioManager;

    BeepCompletionListener(TimerFragment timerFragment, AudioManager audioManager) {
        this.timerFragment = timerFragment;
        this.audioManager = audioManager;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        audioManager.abandonAudioFocus(null);
        player.release();
    }
}
