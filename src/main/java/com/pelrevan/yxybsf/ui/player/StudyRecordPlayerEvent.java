/*
 * Study-time reporter that sits in the player as an invisible cover. It tracks the playback
 * position in seconds, from timer updates and private event -201, and times listening segments
 * against a clock adjusted to the server. Prepared, start and resume events open a segment and
 * schedule message 0x210 on a main-looper handler after a random 130–220 s. Each firing calls
 * reportStudyRecord, which posts the segment and, on success, opens a new segment and reschedules.
 * Play-complete and the host's ON_DESTROY send a closing report; the destroy path also drops the
 * handler and removes the lifecycle observer. Reports are skipped until setCourseWareInfo has been
 * called.
 */
package com.pelrevan.yxybsf.ui.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.yxybsf.bean.request.StudyNewRequest;
import com.pelrevan.yxybsf.bean.response.CourseWareInfoResponse;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.rx.RxSchedulers;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import shared.common.ui.util.ScreenUtils;

/**
 * 听课记录。
 */
public class StudyRecordPlayerEvent extends BaseCover
        implements OnTimerUpdateListener, LifecycleObserver {
    /**
     * Whole seconds, written by onTimerUpdate and by event -201, and reset to 0 when a new data
     * source is set.
     */
    public int playbackPosition;
    public CourseWareInfoResponse courseWareInfo;
    /**
     * Starts at 0. It is replaced by the id the server returns after each non-closing success and
     * is sent with the next report.
     */
    public int logId = 0;
    public int playStartPosition = 0;
    /**
     * Server-clock milliseconds at which the current segment began. 0 means no segment is open,
     * and reportStudyRecord then returns at once.
     */
    public long segmentStartMillis;
    public long studyDuration = 0;
    /**
     * Server timestamp minus the local clock, taken in setCourseWareInfo.
     */
    public long timeOffset;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        // 定时触发听课记录上报
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x210) {
                // Pending copies are removed first, so after reportStudyRecord reschedules there
                // is at most one message waiting.
                handler.removeMessages(0x210);
                reportStudyRecord(false);

            }
        }
    };

    public StudyRecordPlayerEvent(Context context) {
        super(context);
        // The observer is registered only when the context is a FragmentActivity; in any other
        // context the closing report on destroy never runs by itself.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().addObserver(this);
        }
    }

    /**
     * 设置view。
     *
     * @param context 上下文
     * @return view
     */
    @Override
    public View onCreateCoverView(Context context) {
        // A plain empty View, so this cover draws nothing.
        return new View(context);
    }

    public int getPlaybackPosition() {
        return playbackPosition;
    }

    /**
     * 获取服务器时间毫秒
     *
     * @return
     */
    public long getServerTimeMillis() {
        // Example: a server timestamp of 1,000,500 read at local time 1,000,000 gives an offset of
        // 500, so a later local time of 1,010,000 returns 1,010,500.
        return timeOffset + System.currentTimeMillis();
    }

    /**
     * 获得播放结束位置
     *
     * @return
     */
    public int getPlaybackEndPosition() {
        return playbackPosition;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // The closing report runs while the handler still exists, because the short-segment branch
        // of reportStudyRecord calls the handler directly.
        reportStudyRecord(true);
        if (handler != null) {
            handler.removeMessages(0x210);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (getContext() != null && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().removeObserver(this);
        }
    }


    public void setCourseWareInfo(CourseWareInfoResponse courseWareInfo) {
        this.courseWareInfo = courseWareInfo;
        // The timestamp is treated as epoch milliseconds, because it is compared with
        // currentTimeMillis.
        this.timeOffset = courseWareInfo.getTimeStamp() - System.currentTimeMillis();
    }


    /**
     * 上报听课记录。
     *
     * @param close 为 true 时上报后不再安排下一次上报
     */
    public final void reportStudyRecord(boolean close) {
        if (courseWareInfo == null || segmentStartMillis == 0) {
            return;
        }

        // Elapsed seconds on the server clock. A segment started at 100,000 ms and reported at
        // 112,500 ms gives 12.
        studyDuration = (int) (getServerTimeMillis() - segmentStartMillis) / 1000;
        if (playStartPosition == 0) {
            // 0 means the start position is not yet known, so it is worked back from the current
            // position: 300 s minus 12 s elapsed gives 288.
            playStartPosition = (int) (getPlaybackEndPosition() - studyDuration); // 计算播放开始位置
        }

        // Segments of 5 s or less are not sent. The next attempt is rescheduled and the segment
        // stays open, so its time counts toward that attempt.
        if (studyDuration <= 5) {
            handler.removeMessages(0x210);
            long delayMillis = (long) ((Math.random() * 90.0 + 130.0) * 1000.0); // 产生随机时间
            handler.sendEmptyMessageDelayed(0x210, delayMillis); // 重新发一个新的心跳包
            return;
        }
        // All fields are strings. Times are in seconds, gmtStart and gmtEnd are server epoch
        // seconds, and speed and inLive are fixed.
        StudyNewRequest request = new StudyNewRequest();
        request.studyTime = studyDuration + "";
        request.courseWareId = courseWareInfo.getCourseWareId() + "";
        request.currentTime = getPlaybackPosition() + "";
        request.logId = logId + "";
        request.speed = "1";
        request.inLive = "false";
        request.gmtStart = segmentStartMillis / 1000 + "";
        request.gmtEnd = getServerTimeMillis() / 1000 + "";
        request.playStart = playStartPosition + "";
        request.playEnd = getPlaybackEndPosition() + "";
        request.client_type = "3";
        request.resolution = ScreenUtils.getResolution(getContext());
        ApiClient.getInstance().getApiService()
                .studyNew(request)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ApiObserver<BaseHttpRespData<Integer>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<Integer> baseHttpRespData) {
                        // For a closing report the response is ignored: logId is not updated and
                        // nothing is rescheduled.
                        if (close) {
                            return;
                        }

                        logId = baseHttpRespData.getData();
                        // The handler is null after onDestroy, so a response that arrives later
                        // stops here, once logId is stored.
                        if (handler == null) {
                            return;
                        }


                        handler.removeMessages(0x210);
                        // The next segment starts at the time of the response, from the current
                        // position.
                        segmentStartMillis = getServerTimeMillis();
                        playStartPosition = getPlaybackEndPosition();

                        long delayMillis = (long) ((Math.random() * 90.0 + 130.0) * 1000.0);
                        handler.sendEmptyMessageDelayed(0x210, delayMillis);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the segment is kept, so the next attempt also covers the time
                        // the failed report held.
                        if (!close && handler != null) {
                            long delayMillis = (long) ((Math.random() * 90.0 + 130.0) * 1000.0);
                            handler.sendEmptyMessageDelayed(0x210, delayMillis);
                        }
                    }
                });
        // This runs right after subscribing, not when the response arrives. With the segment
        // cleared, a later call returns at the guard, so play-complete followed by ON_DESTROY
        // sends only one report.
        if (close) {
            segmentStartMillis = 0; // a closing report ends the segment
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // 重新开始计时
            case OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
                if (handler != null) {
                    handler.removeMessages(0x210);
                    // The segment clock restarts from now, replacing any segment that was open.
                    segmentStartMillis = getServerTimeMillis();
                    long delayMillis = (long) ((Math.random() * 90.0 + 130.0) * 1000.0);
                    handler.sendEmptyMessageDelayed(0x210, delayMillis);
                }
                break;
            // 停止计时并上报
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                if (handler != null) {
                    handler.removeMessages(0x210);
                    reportStudyRecord(true);
                }
                break;
            // 重置播放位置
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // A new source restarts position tracking from 0.
                playbackPosition = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Integer division truncates: curr 125900 gives 125.
     */
    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        // Positions arrive in ms; the report sends seconds.
        playbackPosition = curr / 1000;
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public Bundle onPrivateEvent(int requestCode, Bundle bundle) {
        // Event -201 carries a position in milliseconds in INT_ARG1, converted the same way. Other
        // codes are ignored, and null is always returned.
        if (requestCode == -201) {
            if (bundle != null) {
                playbackPosition = bundle.getInt(EventKey.INT_ARG1) / 1000;
            }
        }
        return null;
    }

    @Override
    public void onReceiverEvent(int requestCode, Bundle bundle) {
    }
}
