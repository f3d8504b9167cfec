/*
 * Shows a loading layer while the player is preparing, seeking or buffering, and hides it when
 * rendering starts, a seek or buffering ends, playback stops or an error arrives. When the cover
 * is attached, it also takes its visibility from the player's buffering flag.
 */
package app.player.cover2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.pelrevan.yxybsf.R;

import com.kk.taurus.playerbase.receiver.PlayerStateGetter;

/**
 * Shown by -99050, -99013, -99010 and -99001; hidden by -99052, -99015, -99014, -99011, -99007 and
 * by any error event.
 */
public class LoadingCover extends BaseCover {
    public LoadingCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.wj_layout_loading_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
    }

    /**
     * 获得层级所处的index
     *
     * @return 层级
     */
    @Override
    public int getCoverLevel() {
        // Puts this cover in the low level group at priority 1, while GestureCover uses
        // levelHigh(0).
        return levelLow(1);
    }

    /**
     * 处理播放器事件，reserve扩展字段
     *
     * @param eventCode 事件
     * @param bundle    扩展字段
     */
    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setLoadingVisible(false);
    }

    /**
     * 处理播放器各种状态，reserve扩展字段
     *
     * @param eventCode 事件
     * @param bundle    扩展字段
     */
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99052:
                setLoadingVisible(false);
                break;
            case -99050:
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO:
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                setLoadingVisible(true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
                setLoadingVisible(false);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE:
                setLoadingVisible(false);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END:
                setLoadingVisible(false);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
                setLoadingVisible(false);
                break;
            default:
                break;
        }
    }

    /**
     * 处理播放器状态，reserve扩展字段
     *
     * @param eventCode 事件
     * @param reserve   扩展字段
     */
    @Override
    public void onReceiverEvent(int eventCode, Bundle reserve) {

    }

    /**
     * 设置播放器加载动画进度显隐
     *
     * @param loadingVisible true 显示，false 不显示
     */
    public final void setLoadingVisible(boolean loadingVisible) {
        // Hides the whole cover view with GONE rather than just the loading indicator.
        setCoverVisibility(loadingVisible ? View.VISIBLE : View.GONE);
    }


    /**
     * player must be non-null. Only the five listed states count as not playing; any other state,
     * such as paused or completed, returns true.
     */
    public final boolean isPlayingState(PlayerStateGetter player) {
        switch (player.getState()) {
            case IPlayer.STATE_END:
            case IPlayer.STATE_ERROR:
            case IPlayer.STATE_IDLE:
            case IPlayer.STATE_INITIALIZED:
            case IPlayer.STATE_STOPPED:
                return false;
            default:
                return true;
        }
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        PlayerStateGetter player = getPlayerStateGetter();
        if (player != null) {
            // Visibility is set from player.isBuffering() only when there is a player in a playing state;
            // otherwise the current visibility is kept.
            if (isPlayingState(player)) {
                // For example, a player that is started and buffering shows the cover on attach,
                // while an idle player leaves it as it was.
                setLoadingVisible(player.isBuffering());
            }
        }
    }
}
