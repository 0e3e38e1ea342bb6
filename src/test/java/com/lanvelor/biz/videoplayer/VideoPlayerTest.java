package com.lanvelor.biz.videoplayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanvelor.mediasdk.videoplayer.IjkVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.ApiServer;

/** The player the live room uses, on a room's stream from the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayerTest {
    private final List<Integer> events = new CopyOnWriteArrayList<Integer>();

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void playsTheLiveStreamUntilTheAnchorStops() throws Exception {
        VideoPlayer player = new VideoPlayer(RuntimeEnvironment.getApplication());
        player.setPlayerListener(new IjkVideoView.Callback() {
            @Override
            public void onPlayerEvent(int event, String value) {
                events.add(event);
            }
        });
        player.openVideo("http://live.streamsite.example/live/10002.flv?type=1&stream_type=1&cdn_type=1", false);
        player.start();
        awaitEvent(IjkVideoView.EVENT_START);
        assertTrue(player.isPlaying());
        assertFalse(player.isPlaybackComplete());

        // An admin bans the room: its stream ends, and the player reports completion.
        try (InputStream in = new URL("http://api.streamsite.example/service/stream/ban?access_token=token-10009&room_id=10002").openStream()) {
            in.read();
        }
        awaitEvent(IjkVideoView.EVENT_COMPLETION);
        assertTrue(player.isPlaybackComplete());
        assertFalse(player.isPlaying());
    }

    private void awaitEvent(int event) throws InterruptedException {
        for (int i = 0; i < 250 && !events.contains(event); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("player event " + event + " in " + events, events.contains(event));
    }
}
