/*
 * A playerbase cover that stays hidden until the player reports completion, then shows a replay
 * view. Clicking replay requests a replay from the group and hides the cover at once.
 * setPlayCompleteState keeps visibility and the group value complete_show in step, so other
 * receivers in the group can read whether the cover is up.
 */
package app.player.cover2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.pelrevan.yxybsf.R;

/**
 * Shown when playback completes, with a replay button; sets the group value "complete_show" while
 * shown (GestureCover turns gestures off meanwhile).
 */
public class CompleteCover extends BaseCover {

    public CompleteCover(Context context) {
        super(context);
        // Starts hidden so it covers nothing before the first completion.
        setCoverVisibility(View.GONE);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_complete_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        findViewById(R.id.tv_replay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extra bundle is passed with the replay request, and the cover is hidden right
                // away rather than waiting for a start event.
                requestReplay(null);
                setPlayCompleteState(false);
            }
        });
    }

    public void setPlayCompleteState(boolean show) {
        setCoverVisibility(show ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("complete_show", show);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                setPlayCompleteState(true);
                break;
            // A new data source, a start or a resume each mean playback is going again, so the
            // cover hides and complete_show returns to false.
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                setPlayCompleteState(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
