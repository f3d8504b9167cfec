// Stand-in for PlayerBase's ExoPlayer decoder (com.kk.taurus.exoplayer), which no registry serves here.
// The decoder itself belongs to the host and cannot run here, so this one is a plain clock: it checks
// that the source can be read (an HTTP GET, or the file), takes the length from an HLS playlist's
// #EXTINF lines, else from an X-Content-Duration header, else from a constant-rate MP3's size and bit
// rate, else 60 s, and then advances the position in
// real time while started, sending the player's events (data source set, prepared, start, render start,
// pause, resume, seek, complete, status changes) and an IO error event when the source can't be read.
package com.kk.taurus.exoplayer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ExoMediaPlayer implements IPlayer {

    public static final int PLAN_ID = 200;
    private static final int DEFAULT_DURATION_MS = 60 * 1000;
    private static final int[] MP3_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayerEventListener onPlayerEventListener;
    private OnErrorEventListener onErrorEventListener;
    private DataSource dataSource;
    private int state = STATE_IDLE;
    private int duration;
    private int positionAtClock;
    private long clockStart;
    private int pendingStartPosition = -1;
    private boolean rendered;
    private int loadGeneration;
    private float volumeLeft = 1f, volumeRight = 1f;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_STARTED) {
                return;
            }
            positionAtClock = duration;
            updateState(STATE_PLAYBACK_COMPLETE);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
        }
    };

    /** Registers this decoder as the default plan of the video views, as the library's init does. */
    public static void init(Context context) {
        PlayerConfig.addDecoderPlan(new DecoderPlan(PLAN_ID, ExoMediaPlayer.class.getName(), "exoplayer"));
        PlayerConfig.setDefaultPlanId(PLAN_ID);
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        handler.removeCallbacks(completion);
        this.dataSource = dataSource;
        duration = 0;
        positionAtClock = 0;
        rendered = false;
        pendingStartPosition = -1;
        updateState(STATE_INITIALIZED);
        Bundle bundle = BundlePool.obtain();
        bundle.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
        final int generation = ++loadGeneration;
        final String address = dataSource == null ? null : dataSource.getData();
        new Thread("ExoMediaPlayer-probe") {
            @Override
            public void run() {
                final int length = probe(address);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation == loadGeneration && state == STATE_INITIALIZED) {
                            onProbed(length);
                        }
                    }
                });
            }
        }.start();
    }

    private void onProbed(int length) {
        if (length < 0) {
            updateState(STATE_ERROR);
            if (onErrorEventListener != null) {
                onErrorEventListener.onErrorEvent(OnErrorEventListener.ERROR_EVENT_IO, BundlePool.obtain());
            }
            return;
        }
        duration = length;
        updateState(STATE_PREPARED);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, BundlePool.obtain());
        if (pendingStartPosition >= 0) {
            int position = pendingStartPosition;
            pendingStartPosition = -1;
            start(position);
        }
    }

    /** The length in ms, or -1 when the source can't be read. Runs off the main thread. */
    static int probe(String address) {
        if (address == null || address.isEmpty()) {
            return -1;
        }
        try {
            if (!address.startsWith("http://") && !address.startsWith("https://")) {
                // A readable local file always gets the 60 s default here, whatever its real
                // length; the library's decoder reads the length from the media itself.
                return new File(address).isFile() ? DEFAULT_DURATION_MS : -1;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    return -1;
                }
                String header = connection.getHeaderField("X-Content-Duration");
                InputStream in = new BufferedInputStream(connection.getInputStream());
                in.mark(16);
                byte[] head = new byte[7];
                int n = 0;
                for (int r; n < head.length && (r = in.read(head, n, head.length - n)) > 0; ) {
                    n += r;
                }
                in.reset();
                if (n == head.length && new String(head, StandardCharsets.US_ASCII).equals("#EXTM3U")) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    double seconds = 0;
                    String line;
                    while ((line = reader.readLine()) != null) {
                        line = line.trim();
                        if (line.startsWith("#EXTINF:")) {
                            String value = line.substring(8);
                            int comma = value.indexOf(',');
                            seconds += Double.parseDouble(comma >= 0 ? value.substring(0, comma) : value);
                        }
                    }
                    return (int) (seconds * 1000);
                }
                if (header != null) {
                    return (int) (Double.parseDouble(header.trim()) * 1000);
                }
                // A constant-rate MPEG-1 layer III stream: its length over the bit rate of the first frame.
                long length = connection.getContentLengthLong();
                if (n >= 3 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFE) == 0xFA && length > 0) {
                    int kbps = MP3_KBPS[(head[2] >> 4) & 0x0F];
                    if (kbps > 0) {
                        return (int) (length * 8 / kbps);
                    }
                }
                return DEFAULT_DURATION_MS;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public void start() {
        if (state == STATE_INITIALIZED) {
            pendingStartPosition = 0;
            return;
        }
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_STOPPED
                || state == STATE_PLAYBACK_COMPLETE) {
            if (state == STATE_PLAYBACK_COMPLETE || state == STATE_STOPPED) {
                positionAtClock = 0;
            }
            startClock();
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
            if (!rendered) {
                rendered = true;
                // Here this is sent on the first start without any frame being drawn; the library
                // sends it when ExoPlayer renders its first frame.
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
            }
        }
    }

    @Override
    public void start(int msc) {
        if (state == STATE_INITIALIZED) {
            pendingStartPosition = Math.max(0, msc);
            return;
        }
        start();
        if (msc > 0) {
            seekTo(msc);
        }
    }

    private void startClock() {
        clockStart = SystemClock.uptimeMillis();
        updateState(STATE_STARTED);
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, Math.max(0, duration - positionAtClock));
    }

    @Override
    public void pause() {
        if (state == STATE_STARTED) {
            positionAtClock = getCurrentPosition();
            handler.removeCallbacks(completion);
            updateState(STATE_PAUSED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
    }

    @Override
    public void resume() {
        if (state == STATE_PAUSED) {
            startClock();
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        }
    }

    @Override
    public void seekTo(int msc) {
        if (state != STATE_PREPARED && state != STATE_STARTED && state != STATE_PAUSED
                && state != STATE_PLAYBACK_COMPLETE) {
            return;
        }
        Bundle bundle = BundlePool.obtain();
        bundle.putInt(EventKey.INT_DATA, msc);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
        positionAtClock = Math.max(0, Math.min(msc, duration));
        if (state == STATE_STARTED) {
            startClock();
        }
        // Here seek complete follows the seek at once; the library sends it only after ExoPlayer
        // has finished seeking.
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
    }

    @Override
    public void stop() {
        if (state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED
                || state == STATE_PLAYBACK_COMPLETE) {
            positionAtClock = getCurrentPosition();
            handler.removeCallbacks(completion);
            updateState(STATE_STOPPED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
    }

    @Override
    public void reset() {
        handler.removeCallbacks(completion);
        loadGeneration++;
        positionAtClock = 0;
        updateState(STATE_IDLE);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESET, null);
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(completion);
        loadGeneration++;
        updateState(STATE_END);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
        onPlayerEventListener = null;
        onErrorEventListener = null;
    }

    @Override
    public void setVolume(float left, float right) {
        // This stub only stores the values and plays no sound; the library passes the volume on to
        // ExoPlayer.
        volumeLeft = left;
        volumeRight = right;
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    @Override
    public int getCurrentPosition() {
        if (state != STATE_STARTED) {
            return positionAtClock;
        }
        long played = SystemClock.uptimeMillis() - clockStart;
        return (int) Math.min(duration, positionAtClock + played);
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getBufferPercentage() {
        // This is fixed at 100 once a length is known, whereas the library reports ExoPlayer's
        // actual buffered percentage.
        return duration > 0 ? 100 : 0;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        this.onPlayerEventListener = onPlayerEventListener;
    }

    @Override
    public void setOnErrorEventListener(OnErrorEventListener onErrorEventListener) {
        this.onErrorEventListener = onErrorEventListener;
    }

    private void updateState(int newState) {
        state = newState;
        Bundle bundle = BundlePool.obtain();
        bundle.putInt(EventKey.INT_DATA, newState);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE, bundle);
    }

    private void submitPlayerEvent(int eventCode, Bundle bundle) {
        if (onPlayerEventListener != null) {
            onPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }
}
