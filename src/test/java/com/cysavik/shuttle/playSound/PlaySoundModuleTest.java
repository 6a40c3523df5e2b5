/*
 * Checks that PlaySoundModule.playRing starts RingService instead of playing directly, and that
 * the service plays one raw sound chosen by the type, then stops itself when playback ends.
 * ShadowMediaPlayer is set up first so every source lasts 100 ms and each created player is
 * collected in order, one per service run.
 */
package com.cysavik.shuttle.playSound;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cysavik.shuttle.MainActivity;
import com.cysavik.shuttle.R;
import com.cysavik.shuttle.RingService;
import com.cysavik.shuttle.ShuttlePackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaySoundModuleTest {

    @Test
    public void playRingStartsRingServiceThatPlaysTheSoundOnceAndStops() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        reactContext.onHostResume(activity);
        PlaySoundModule module = null;
        for (NativeModule m : new ShuttlePackage().createNativeModules(reactContext)) {
            if (m.getName().equals("PlaySound")) module = (PlaySoundModule) m;
        }
        // Type 1 maps to ring_def, 2 to ring_def2 and 0 to scan_finish; players.get(i) relies on
        // exactly one MediaPlayer per round.
        int[] types = {1, 2, 0};
        int[] sounds = {R.raw.ring_def, R.raw.ring_def2, R.raw.scan_finish};
        for (int i = 0; i < types.length; i++) {
            module.playRing(types[i]);
            Intent intent = shadowOf(activity).getNextStartedService();
            assertEquals(RingService.class.getName(), intent.getComponent().getClassName());
            ServiceController<RingService> service =
                    Robolectric.buildService(RingService.class, intent).create().startCommand(0, 1);
            ShadowMediaPlayer player = players.get(i);
            assertEquals(sounds[i], player.getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
            assertFalse(shadowOf(service.get()).isStoppedBySelf());
            // Advancing the looper 100 ms lets the 100 ms sound end; the player is then released
            // (state END) and the service has stopped itself.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
            assertTrue(shadowOf(service.get()).isStoppedBySelf());
        }
    }
}
