/*
 * Started service for short sounds. Each start creates its own MediaPlayer, so overlapping starts
 * play at the same time, and each player releases itself on completion.
 */
package com.cysavik.shuttle;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays the raw sound given as the extra "resId" once and stops itself when it ends.
 */
public class RingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Without the extra, the scan_finish sound plays.
        MediaPlayer player = MediaPlayer.create(this, intent.getIntExtra("resId", R.raw.scan_finish));
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                // Stops only when the latest start's sound has ended.
                stopSelf(startId);
            }
        });
        player.start();
        // If the process is killed, the service is not restarted, so an interrupted sound is not
        // replayed.
        return START_NOT_STICKY;
    }
}
