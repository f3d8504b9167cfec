/*
 * Shows an error panel on every error event and lets the user retry. errorCode is taken from
 * INT_ARG1 of each timer-update event and set to 0 on a new data source.
 */
package app.player.cover2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.pelrevan.yxybsf.R;

/**
 * Shown on any error event, whatever its code; hidden after a retry tap.
 */
public class ErrorCover extends BaseCover {
    /**
     * Value sent as INT_DATA in the retry bundle; it keeps the last value set by onPlayerEvent.
     */
    public int errorCode;
    public ErrorCover(Context context) {
        super(context);
    }


    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.wj_layout_error_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = BundlePool.obtain();
                bundle.putInt(EventKey.INT_DATA, errorCode);
                // The panel is hidden right after the retry request, without waiting for any
                // result; the next error event shows it again.
                ErrorCover.this.requestRetry(bundle);
                setErrorVisible(false);
            }
        });
    }

    public void setErrorVisible(boolean isVisible) {
        setCoverVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 处理播放器事件，reserve扩展字段
     *
     * @param eventCode 事件
     * @param bundle    扩展字段
     */
    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setErrorVisible(true);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE:
                // The bundle must be non-null for timer-update events.
                errorCode = bundle.getInt(EventKey.INT_ARG1);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                errorCode = 0;
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }
}
