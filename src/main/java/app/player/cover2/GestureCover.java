/*
 * Turns scroll gestures on the player into seeks, volume changes or screen-brightness changes,
 * with one matching feedback box shown at a time. The first scroll after onDown fixes the mode: a
 * mostly horizontal scroll seeks, and a vertical one changes STREAM_MUSIC volume on the right half
 * or the activity window brightness on the left half. Seeking turns off the "timer_update_enable"
 * group value, sends preview positions to "controller_cover", and commits in onEndGesture through
 * a seek delayed by 300 ms. Gestures are turned off while "complete_show" is true and back on at
 * video render start.
 */
package app.player.cover2;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.kk.taurus.playerbase.utils.TimeUtil;
import com.pelrevan.yxybsf.R;

import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;

public class GestureCover extends BaseCover implements OnTouchGestureListener {
    public boolean gestureEnabled = true;
    /**
     * Target position computed by onSeekGesture, clamped to 0..duration, and reset to 0 after
     * onEndGesture commits it.
     */
    public long seekTarget;
    public boolean seeking;
    /**
     * Stays -1 until the first requestSeek; seekRunnable does nothing while it is negative.
     */
    public int pendingSeek = -1;
    /**
     * One Bundle reused for every preview sent to "controller_cover".
     */
    public Bundle seekArgs;
    // Volume adjust
    public TextView volumeText;
    // Brightness adjust
    public TextView brightnessText;
    //fastForWard adjust
    public TextView progressTimeText;
    public TextView stepTimeText;
    public AudioManager audioManager;
    public int maxVolume, startVolume;
    /**
     * -1 means "not captured yet". onBrightnessGesture reads it once per gesture, and onEndGesture
     * resets it.
     */
    public float startBrightness = -1f;
    public boolean firstScroll;
    public boolean rightSide;
    public boolean horizontalScroll;
    public int viewWidth;
    public int viewHeight;
    public ImageView volumeIcon;
    /**
     * Volume box
     */
    public View volumeBox;
    /**
     * Brightness box
     */
    public View brightnessBox;
    /**
     * FastForward box
     */
    public View fastForwardBox;

    /**
     * Adds nothing to Handler; it only serves postDelayed and removeCallbacks on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Reads pendingSeek when it runs, not when it is posted, so only the latest value is sent. It
     * calls BaseCover's Bundle form of requestSeek.
     */
    public Runnable seekRunnable = new Runnable() {

        @Override
        public void run() {
            if (pendingSeek < 0) return;
            Bundle bundle = BundlePool.obtain();
            bundle.putInt(EventKey.INT_DATA, pendingSeek);
            requestSeek(bundle);
        }
    };

    public GestureCover(Context context) {
        super(context);
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Registered here and unregistered in onCoverDetachedToWindow; keep the two calls paired.
        getGroupValue().registerOnGroupValueUpdateListener(completeListener);
        // The listener removes itself after its first call, so the sizes come from the first
        // layout pass after each attach.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewWidth = getView().getWidth();
                viewHeight = getView().getHeight();
                getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        getGroupValue().unregisterOnGroupValueUpdateListener(completeListener);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_gesture_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        volumeBox = findViewById(R.id.cover_player_gesture_operation_volume_box);
        brightnessBox = findViewById(R.id.cover_player_gesture_operation_brightness_box);
        volumeIcon = findViewById(R.id.cover_player_gesture_operation_volume_icon);
        volumeText = findViewById(R.id.cover_player_gesture_operation_volume_text);
        brightnessText = findViewById(R.id.cover_player_gesture_operation_brightness_text);
        fastForwardBox = findViewById(R.id.cover_player_gesture_operation_fast_forward_box);
        stepTimeText = findViewById(R.id.cover_player_gesture_operation_fast_forward_text_view_step_time);
        progressTimeText = findViewById(R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time);
        seekArgs = new Bundle();
        initAudio(getContext());
    }

    @Override
    public int getCoverLevel() {
        return levelHigh(0);
    }

    /**
     * Returns null when the context is not an Activity; onBrightnessGesture then does nothing.
     */
    public final Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {

            return (Activity) context;
        }
        return null;
    }

    public final int getPlayerPosition() {
        PlayerStateGetter iPlayer = getPlayerStateGetter();
        return iPlayer == null ? 0 : iPlayer.getCurrentPosition();
    }

    public final int getPlayerDuration() {
        PlayerStateGetter iPlayer = getPlayerStateGetter();
        return iPlayer == null ? 0 : iPlayer.getDuration();
    }

    /**
     * Also stores the value in startVolume and clamps negatives to 0. audioManager must be
     * non-null here, although initAudio can leave it null.
     */
    public final int getCurrentVolume() {
        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (startVolume < 0) {
            startVolume = 0;
        }
        return startVolume;
    }

    public final void initAudio(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * handle the single click touch event.
     *
     * @param motionEvent the motionEvent
     */
    @Override
    public void onSingleTapConfirmed(MotionEvent motionEvent) {

    }

    /**
     * handle the double tap touch event.
     *
     * @param e the motionEvent
     */
    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    /**
     * handle the finger down touch event.
     *
     * @param e the motionEvent
     */
    @Override
    public void onDown(MotionEvent e) {
        // Each new touch resets the mode choice and captures the volume the next volume gesture
        // starts from.
        seeking = false;
        firstScroll = true;
        startVolume = getCurrentVolume();
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    // 水平滑动调节进度；竖直滑动时右半边调节音量，左半边调节亮度
    @Override
    public void onScroll(MotionEvent firstTouch, MotionEvent lastTouch, float distanceX, float distanceY) {
        if (!gestureEnabled) return;
        float x = firstTouch.getX();
        // Both deltas are measured from the gesture's first touch, while distanceX and distanceY
        // are per-event steps. deltaY is positive when the finger moves up; deltaX is positive
        // when it moves left.
        float deltaY = firstTouch.getY() - lastTouch.getY();
        float deltaX = x - lastTouch.getX();
        if (firstScroll) {
            // The mode comes from the first step only, and a tie counts as horizontal. rightSide
            // uses the starting x: on a 1000 px wide view, a touch at 600 is on the right.
            horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
            rightSide = x > viewWidth * 0.5f;
            firstScroll = false;
        }

        if (horizontalScroll) {
            // For example, dragging right by 250 px on a 1000 px wide view gives 0.25.
            onSeekGesture(-deltaX / viewWidth);
        } else {
            // Vertical movement larger than the view height is ignored.
            if (Math.abs(deltaY) > viewHeight) {
                return;
            }
            if (rightSide) {
                // Swiping up by half the height gives +0.5, and swiping down gives a negative
                // value.
                onVolumeGesture(deltaY / viewHeight);
            } else {
                onBrightnessGesture(deltaY / viewHeight);
            }
        }
    }

    @Override
    public void onEndGesture() {
        startVolume = -1;
        startBrightness = -1f;
        setVolumeBoxVisible(false);
        setBrightnessBoxVisible(false);
        setFastForwardVisible(false);
        // The seek is committed only at the end, and only if no volume or brightness step cleared
        // seeking. Otherwise "timer_update_enable" goes back to true in the group value.
        if (seekTarget >= 0 && seeking) {
            requestSeek((int) seekTarget);
            seekTarget = 0;
        } else {
            getGroupValue().putBoolean("timer_update_enable", true);
        }
        seeking = false;
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
                setGestureEnabled(true);
                break;
            default:
                break;
        }
    }


    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    public final void onSeekGesture(float percent) {
        // With an unknown duration nothing happens, and seeking stays false.
        if (getPlayerDuration() <= 0) return;
        seeking = true;
        if (getGroupValue().getBoolean("timer_update_enable")) {
            getGroupValue().putBoolean("timer_update_enable", false);
        }
        long position = getPlayerPosition();
        long duration = getPlayerDuration();

        // The swipe scales against the smaller of half the duration (int division) and the time
        // left. With duration 600000 and position 100000, min(300000, 500000) = 300000, so 0.25
        // gives delta 75000 and target 175000. At position 500000 the scale is only 100000, in
        // either direction.
        long delta = (long) (percent * Math.min(getPlayerDuration() / 2, duration - position));

        seekTarget = delta + position;
        // When the target is clamped to 0, delta becomes -position so the shown step matches the
        // actual jump; a clamp at the end leaves delta unchanged.
        if (seekTarget > duration) {
            seekTarget = duration;
        } else if (seekTarget <= 0) {
            delta = -position;
            seekTarget = 0;
        }
        // The cast binds to delta before the division, so the seconds are truncated toward zero. A
        // delta of -999 gives 0, and then no preview is sent or shown.
        int showDelta = (int) delta / 1000;
        if (showDelta != 0) {
            seekArgs.putInt(EventKey.INT_ARG1, (int) seekTarget);
            seekArgs.putInt(EventKey.INT_ARG2, (int) duration);
            // Uses the same keys that ControllerCover.onPrivateEvent reads for action -201.
            notifyReceiverPrivateEvent("controller_cover", -201, seekArgs);
            setFastForwardVisible(true);
            // Only positive steps get a "+" prefix; negative ones already carry their sign.
            setFastForwardStepText((showDelta > 0 ? "+" : "") + showDelta + "s");
            setFastForwardProgressText(TimeUtil.getTimeSmartFormat(seekTarget) + "/" + TimeUtil.getTimeSmartFormat(duration));
        }

    }

    /**
     * 设置快进进度文案
     *
     * @param progressText 进度文本
     */
    public final void setFastForwardProgressText(String progressText) {
        progressTimeText.setText(progressText);
    }

    /**
     * 设置快进文案
     *
     * @param stepText 文案
     */
    public final void setFastForwardStepText(String stepText) {
        stepTimeText.setText(stepText);
    }

    /**
     * 设置快进文案的可视属性
     *
     * @param visible 文案的可视属性
     */
    public final void setFastForwardVisible(boolean visible) {
        fastForwardBox.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void onBrightnessGesture(float delta) {
        seeking = false;
        Activity activity = getActivity();
        if (activity == null) return;
        if (startBrightness < 0) {
            // A stored value of 0 or below, including the window's -1 "use system default" value,
            // starts from 0.50. Values between 0 and 0.01 start from 0.01.
            startBrightness = activity.getWindow().getAttributes().screenBrightness;
            if (startBrightness <= 0.00f) {
                startBrightness = 0.50f;
            } else if (startBrightness < 0.01f) {
                startBrightness = 0.01f;
            }
        }
        setVolumeBoxVisible(false);
        setFastForwardVisible(false);
        setBrightnessBoxVisible(true);
        WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
        // The brightness is absolute from the start value, not cumulative per step. A start of 0.5
        // plus delta 0.3 gives 0.8, shown as 80%. The result is clamped to 0.01..1.0.
        localLayoutParams.screenBrightness = startBrightness + delta;
        if (localLayoutParams.screenBrightness > 1.0f)
            localLayoutParams.screenBrightness = 1.0f;
        else if (localLayoutParams.screenBrightness < 0.01f)
            localLayoutParams.screenBrightness = 0.01f;
        int percent = (int) (localLayoutParams.screenBrightness * 100F);
        setBrightnessText(percent + "%");
        activity.getWindow().setAttributes(localLayoutParams);

    }

    public final void onVolumeGesture(float delta) {
        seeking = false;
        // For example, maxVolume 15, startVolume 5 and delta 0.4 give 5 + 6 = 11, which shows as
        // 73%. Flag 0 asks for no system volume UI.
        int value = startVolume + (int) (maxVolume * delta);
        if (value > maxVolume) {
            value = maxVolume;
        } else if (value < 0) {
            value = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
        // A progress of 0 shows "OFF" and the off icon.
        int progress = (int) (value * 1.0d / maxVolume * 100);
        String percentageText = progress + "%";
        String volumeText = progress == 0 ? "OFF" : percentageText;
        int volumeIconResId = progress == 0 ? R.mipmap.ic_volume_off_white
                : R.mipmap.ic_volume_up_white;
        setVolumeIcon(volumeIconResId);
        setBrightnessBoxVisible(false);
        setFastForwardVisible(false);
        setVolumeBoxVisible(true);
        setVolumeText(volumeText);
    }

    /**
     * 将应播放的时长通过指定事件通知出去
     *
     * @param time 指定时间点
     */
    public final void requestSeek(int time) {
        // This overloads BaseCover's Bundle form of requestSeek. It pauses timer updates, stores
        // the time, and moves the pending runnable to 300 ms from now, so repeated calls within
        // that window send only the last time.
        getGroupValue().putBoolean("timer_update_enable", false);
        pendingSeek = time;
        handler.removeCallbacks(seekRunnable);
        handler.postDelayed(seekRunnable, 300);
    }

    /**
     * 设置音量框的可视属性
     *
     * @param visible 是否可见
     */
    public void setVolumeBoxVisible(boolean visible) {
        if (volumeBox != null) {
            volumeBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置音量图标
     *
     * @param resId 图标资源
     */
    public void setVolumeIcon(int resId) {
        if (volumeIcon != null) {
            volumeIcon.setImageResource(resId);
        }
    }

    /**
     * 设置音量文案
     *
     * @param text 文案
     */
    public void setVolumeText(String text) {
        if (volumeText != null) {
            volumeText.setText(text);
        }
    }


    /**
     * 设置亮度框的可视属性
     *
     * @param visible 是否可见
     */
    public void setBrightnessBoxVisible(boolean visible) {
        if (brightnessBox != null) {
            brightnessBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 设置亮度文案
     *
     * @param text 文案
     */
    public void setBrightnessText(String text) {
        if (brightnessText != null) {
            brightnessText.setText(text);
        }
    }

    /**
     * The value for "complete_show" must be a non-null Boolean; true turns gestures off and false
     * turns them on.
     */
    public IReceiverGroup.OnGroupValueUpdateListener completeListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{
                    "complete_show"
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if (key.equals("complete_show")) {
                setGestureEnabled(!(Boolean) value);
            }
        }
    };

    public void setGestureEnabled(boolean enabled) {
        this.gestureEnabled = enabled;
    }
}
