/*
 * Applies the volume dialog's choice when its confirm button is pressed, by copying the seek bar
 * position onto the music stream.
 */
package com.normelia.wachanasaviya.activity;

import android.content.DialogInterface;
import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeClickListener implements DialogInterface.OnClickListener {
    final WachanaSaviyaActivity wachanaSaviyaActivity;
    private final AudioManager audioManager;
    private final SeekBar seekBar;

    VolumeClickListener(WachanaSaviyaActivity wachanaSaviyaActivity, AudioManager audioManager, SeekBar seekBar) {
        this.wachanaSaviyaActivity = wachanaSaviyaActivity;
        this.audioManager = audioManager;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The seek bar's range was set to 0 through the stream's maximum, so its progress is a
        // valid volume index. A flags value of 0 changes the level without showing the system
        // volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,seekBar.getProgress(),0);
    }
}
