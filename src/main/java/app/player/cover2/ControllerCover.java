/*
 * Draws the player's control bar (title, play, mic and full-screen buttons, a seek bar with
 * buffered secondary progress, and current and total time text) and turns taps on it into player
 * requests or receiver events. Player events set the title and the play button's selected state.
 * Timer updates, and private action -201 sent by GestureCover while seeking, both feed
 * updateProgressUi. A seek bar drag redraws the text as it moves and sends a seek only when the
 * touch stops. Single taps fade the controller in or out through one shared ObjectAnimator, which
 * is cancelled before each new fade.
 */
package app.player.cover2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.kk.taurus.playerbase.utils.TimeUtil;
import com.pelrevan.yxybsf.R;

import app.player.core.BasePlayer;

/**
 * Of the two listener interfaces, only onTimerUpdate and onSingleTapConfirmed do any work; the
 * other gesture callbacks are empty.
 */
public class ControllerCover extends BaseCover implements OnTimerUpdateListener, OnTouchGestureListener {
    public TextView titleView;
    public TextView currentTimeView, totalTimeView;
    public View backView, controllerView;
    public ImageView playButton, micButton, fullScreenButton;
    /**
     * Formatted once by onTimerUpdate and cleared by event -99001, then passed as the first argument to
     * every time-text call in updateProgressUi.
     */
    public String duration;
    public ObjectAnimator fadeAnimator;
    public SeekBar seekBar;
    public ImageView videoMappingView;

    public ImageView collectIcon;
    /**
     * Percentage from 0 to 100 taken from the latest onTimerUpdate; updateProgressUi scales it by
     * the duration to get the seek bar's secondary progress.
     */
    public int bufferPercent;
    /**
     * Starts false, so the first mic tap dispatches -66018 and shows the open icon.
     */
    public boolean micEnabled = false;

    public ControllerCover(Context context) {
        super(context);
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();

        // Reads back the DataSource that onPlayerEvent stores under "data_source" on event
        // -99001; a null value leaves the title as it is.
        DataSource dataSource = (DataSource) getGroupValue().get("data_source");
        bindDataSource(dataSource);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.wj_layout_control_cover, null);
    }



    @Override
    public void onReceiverBind() {
        super.onReceiverBind();

        titleView = findViewById(R.id.tv_title);
        videoMappingView = findViewById(R.id.cover_player_controller_iv_video_mapping);
        LinearLayout llController = findViewById(R.id.ll_controller);//控件栏
        controllerView = findViewById(R.id.fl_controller);
        playButton = findViewById(R.id.wj_player_iv);
        micButton = findViewById(R.id.wj_mic_iv);
        fullScreenButton = findViewById(R.id.wj_full_iv);
        seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(seekListener);
        currentTimeView = findViewById(R.id.cover_player_controller_text_view_curr_time);
        totalTimeView = findViewById(R.id.cover_player_controller_text_view_total_time);
        backView = findViewById(R.id.ll_back);
        collectIcon = findViewById(R.id.cover_player_controller_image_view_collect_icon);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getHostContext and getHostActivityContext both return getContext(), so the instanceof
                // check covers the cast on the next line.
                if (getHostContext(ControllerCover.this) instanceof Activity)
                    ((Activity) getHostActivityContext(ControllerCover.this)).finish();
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state picks the call: selected with state 6 (completed) calls requestReplay,
                // selected otherwise calls requestResume, unselected calls requestPause. The flag is flipped only after
                // the call, and onPlayerEvent also sets it from state events 4 and 3.
                boolean isSelected = ControllerCover.getPlayButton(ControllerCover.this).isSelected();
                if (isSelected) {
                    if (getPlayerStateGetter().getState() == IPlayer.STATE_PLAYBACK_COMPLETE) {
                        ControllerCover.this.requestReplay(null);
                    } else
                        ControllerCover.this.requestResume(null);
                } else {
                    ControllerCover.this.requestPause(null);
                }
                getPlayButton(ControllerCover.this).setSelected(!isSelected);
            }
        });

        // Same pattern as the play button: act on the current flag, then invert it. From false
        // this sends -66018, sets the open icon and stores true; the next tap sends -66017 and
        // sets the close icon.
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMicEnabled(ControllerCover.this)) {
                    ControllerCover.dispatchMicClose(ControllerCover.this, -66017, null);
                    ControllerCover.getMicButton(ControllerCover.this).setImageResource(R.mipmap.wj_device_mic_close);
                } else {
                    ControllerCover.dispatchMicOpen(ControllerCover.this, -66018, null);
                    getMicButton(ControllerCover.this).setImageResource(R.mipmap.wj_device_mic_open);
                }
                setMicEnabled(ControllerCover.this, !isMicEnabled(ControllerCover.this));
            }
        });
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the event is sent; the icon changes only when updateFullScreenIcon is
                // called.
                dispatchFullScreen(ControllerCover.this, BasePlayer.EVENT_FULL_SCREEN, null);
            }
        });
    }



    /**
     * The static helpers take the cover as an explicit argument and forward to its members or
     * fields, so the anonymous listeners above can reach them.
     */
    public static void dispatchMicClose(ControllerCover controllerCover, int eventCode, Bundle bundle) {
        controllerCover.notifyReceiverEvent(eventCode, bundle);
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setMicEnabled(ControllerCover controllerCover, boolean enabled) {
        controllerCover.micEnabled = enabled;
        return enabled;
    }

    public static void dispatchMicOpen(ControllerCover controllerCover, int eventCode, Bundle bundle) {
        controllerCover.notifyReceiverEvent(eventCode, bundle);
    }

    public static boolean isMicEnabled(ControllerCover controllerCover) {
        return controllerCover.micEnabled;
    }

    public static void dispatchFullScreen(ControllerCover controllerCover, int eventCode, Bundle bundle) {
        controllerCover.notifyReceiverEvent(eventCode, bundle);
    }

    public static ImageView getPlayButton(ControllerCover controllerCover) {
        return controllerCover.playButton;
    }

    public static ImageView getMicButton(ControllerCover controllerCover) {
        return controllerCover.micButton;
    }

    public static void seekTo(ControllerCover controllerCover, int position) {
        controllerCover.sendSeekRequest(position);
    }

    public static Context getHostContext(ControllerCover controllerCover) {
        return controllerCover.getContext();
    }

    public static Context getHostActivityContext(ControllerCover controllerCover) {
        return controllerCover.getContext();
    }

    public static View getControllerView(ControllerCover controllerCover) {
        return controllerCover.controllerView;
    }

    public View getVideoMappingView() {
        return videoMappingView;
    }

    public ImageView getCollectIcon() {
        return collectIcon;
    }

    public ImageView getFullScreenButton() {
        return this.fullScreenButton;
    }

    /**
     * @return 控制布局UI是否展示
     */
    public boolean isControllerShowing() {
        return controllerView.getVisibility() == View.VISIBLE;
    }

    /**
     * cancel() runs before the listeners are removed, so the running fade's onAnimationEnd still
     * fires. A cancelled fade-out therefore still sets the controller GONE, and toggleController
     * then sees it as hidden.
     */
    public final void cancelAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator.removeAllListeners();
            fadeAnimator.removeAllUpdateListeners();
        }

    }
    /**
     * handle the single click touch event.
     *
     * @param motionEvent the motionEvent
     */
    @Override
    public void onSingleTapConfirmed(MotionEvent motionEvent) {
        toggleController();
    }

    public final void animateController(boolean show) {
        // Start and end alpha are fixed (0 to 1 to show, 1 to 0 to hide, over 400 ms), not read
        // from the current alpha. An interrupted fade therefore jumps to the new start value.
        fadeAnimator = ObjectAnimator.ofFloat(controllerView, "alpha", show ? 0f : 1f, show ? 1f : 0f).setDuration(400);

        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The view becomes VISIBLE when a show fade starts, so the rising alpha can be
                // seen.
                if (show) {
                    getControllerView(ControllerCover.this).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view is set GONE only after a hide fade ends, so it stays VISIBLE, and
                // isControllerShowing stays true, while it fades.
                if (!show) {
                    getControllerView(ControllerCover.this).setVisibility(View.GONE);
                }
            }
        });
        fadeAnimator.start();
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

    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public void onScroll(MotionEvent firstTouch, MotionEvent lastTouch, float distanceX, float distanceY) {

    }

    @Override
    public void onEndGesture() {

    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }


    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // A new source resets the buffer percent and drops the cached duration string so
                // the next onTimerUpdate reformats it. The source is kept under "data_source" for
                // onCoverAttachedToWindow. The bundle must be non-null here.
                this.bufferPercent = 0;
                this.duration = null;
                DataSource dataSource = (DataSource) bundle.getSerializable(EventKey.SERIALIZABLE_DATA);
                getGroupValue().putObject("data_source", dataSource);
                bindDataSource(dataSource);
                // Zeroes the seek bar's max, progress and secondary progress, and redraws both
                // time texts before the first timer update for the new source.
                updateProgressUi(0, 0);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE:
                // The bundle must be non-null. Only PAUSED and STARTED change the button; every
                // other state leaves its selected flag as it was.
                int state = bundle.getInt(EventKey.INT_DATA);
                if (state == IPlayer.STATE_PAUSED) {
                    playButton.setSelected(true);
                } else if (state == IPlayer.STATE_STARTED) {
                    playButton.setSelected(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public Bundle onPrivateEvent(int action, Bundle bundle) {
        // Expects the position in INT_ARG1 and the duration in INT_ARG2. A null bundle or any
        // other action is ignored, and no reply bundle is ever returned.
        if (action == -201 && bundle != null) {
            int pos = bundle.getInt(EventKey.INT_ARG1);
            int duration = bundle.getInt(EventKey.INT_ARG2);
            updateProgressUi(pos, duration);
        }
        return null;
    }

    /**
     * Tapping during a fade-in finds the view already VISIBLE, so it starts a hide from alpha 1.
     * Tapping during a fade-out ends it through cancelAnimation, which sets the view GONE, so a
     * show then starts from alpha 0.
     */
    public final void toggleController() {
        cancelAnimation();
        if (isControllerShowing()) {
            animateController(false);
        } else {
            animateController(true);
        }
    }

    /**
     * 根据数据源绑定相关UI进行显示
     *
     * @param dataSource 视频数据源
     */
    public void bindDataSource(DataSource dataSource) {
        // getTitle() is preferred over getData(). A null source, or two empty strings, keeps the previous title
        // instead of clearing it.
        if (dataSource != null) {
            String name = dataSource.getTitle();
            if (!TextUtils.isEmpty(name)) {
                setTitle(name);
                return;
            }
            String title = dataSource.getData();
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }
    }

    /**
     * 设置播放器标题
     *
     * @param title 播放器标题
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onTimerUpdate(int currentPosition, int duration, int bufferPercentage) {
        // Only the first update after a new source is formatted. If the duration later changes,
        // the cached string stays until the next data source clears it.
        if (this.duration == null) {
            this.duration = TimeUtil.getFormat(duration);
        }
        this.bufferPercent = bufferPercentage;
        updateProgressUi(currentPosition, duration);
    }

    public final void sendSeekRequest(int position) {
        // A drag to 0, or any negative position, becomes a seek to 1.
        if (position <= 0) {
            position = 1;
        }
        Bundle bundle = BundlePool.obtain();
        bundle.putInt(EventKey.INT_DATA, position);
        requestSeek(bundle);
    }


    /**
     * 根据是否全屏切换全屏按钮图标
     *
     * @param fullScreen 是否全屏
     */
    public void updateFullScreenIcon(boolean fullScreen) {
        if (fullScreen) {
            fullScreenButton.setImageResource(R.mipmap.icon_exit_full_screen);
        } else {
            fullScreenButton.setImageResource(R.mipmap.icon_full_screen);
        }
    }

    public final void updateProgressUi(int position, int duration) {
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        // For example, bufferPercent 40 and duration 200000 give 0.4 × 200000 = 80000. The float
        // result is truncated by the int cast.
        updateProgressFromSeek((int) (bufferPercent * 1.0f / 100 * duration));

        currentTimeView.setText(TimeUtil.getTime(this.duration, (int)position));
        totalTimeView.setText(TimeUtil.getTime(this.duration, duration));
    }

    public final void updateProgressFromSeek(int bufferedProgress) {
        seekBar.setSecondaryProgress(bufferedProgress);
    }

    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // setProgress called from updateProgressUi also reaches this callback, but with
            // fromUser false, so there is no loop.
            if (fromUser) {
                updateProgressUi(progress, seekBar.getMax());
            }

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek is sent once, on release, with the final progress. Progress is in the
            // duration units set by setMax in updateProgressUi.
            seekTo(ControllerCover.this, seekBar.getProgress());
        }
    };

}
