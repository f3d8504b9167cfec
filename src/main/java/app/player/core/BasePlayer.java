package app.player.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import java.util.ArrayList;
import java.util.List;

import app.player.cover2.ControllerCover;
import app.player.cover2.ErrorCover;
import app.player.cover2.GestureCover;
import app.player.cover2.LoadingCover;

/**
 * The app's player: a video view placed in the given container, with the loading, controller,
 * gesture and error covers. Subclasses add or replace covers in initReceivers(), which runs from the
 * constructor; the group it leaves in receiverGroup is the one attached to the video view. The
 * controller's full-screen button turns the screen to landscape and back.
 */
public class BasePlayer {

    /** Receiver event sent by ControllerCover's full-screen button. */
    public static final int EVENT_FULL_SCREEN = 10000;

    public BaseVideoView videoView;
    public ReceiverGroup receiverGroup;
    /**
     * Stays null if a subclass's initReceivers does not set it, which is why the controller
     * accessors check for null.
     */
    public ControllerCover controllerCover;
    public DataSource dataSource;
    public FrameLayout container;
    public Context context;
    /**
     * Mirrors the last applyFullScreen call, not necessarily the real orientation.
     */
    public boolean fullScreen;
    public int normalHeight;
    public PlayEvents playEvents = new PlayEvents();

    public BasePlayer(FrameLayout container, Context context) {
        this.container = container;
        this.context = context;
        videoView = new BaseVideoView(context);
        container.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs from the constructor, so a subclass override sees its own fields still at their
        // default values.
        initReceivers();
        // Attached only after initReceivers, so a group a subclass replaces is the one used.
        videoView.setReceiverGroup(receiverGroup);
        videoView.setOnPlayerEventListener(playEvents);
        videoView.setOnReceiverEventListener(new OnReceiverEventListener() {
            @Override
            public void onReceiverEvent(int eventCode, Bundle bundle) {
                if (eventCode == EVENT_FULL_SCREEN) {
                    setFullScreen(!fullScreen);
                }
            }
        });
    }

    public void initReceivers() {
        receiverGroup = new ReceiverGroup();
        receiverGroup.addReceiver("loading_cover", new LoadingCover(getContext()));
        controllerCover = new ControllerCover(getContext());
        receiverGroup.addReceiver("controller_cover", controllerCover);
        receiverGroup.addReceiver("gesture_cover", new GestureCover(getContext()));
        receiverGroup.addReceiver("error_cover", new ErrorCover(getContext()));
    }

    public Context getContext() {
        return context;
    }

    /** The controller's cast ("mapping") button. */
    public View getControlView() {
        return controllerCover == null ? null : controllerCover.getVideoMappingView();
    }

    /** The controller's icon that opens the "more" actions. */
    public ImageView getControlImageView() {
        return controllerCover == null ? null : controllerCover.getCollectIcon();
    }

    public View getCastButton() {
        return getControlView();
    }

    public View getMoreButton() {
        return getControlImageView();
    }

    public void setDataSource(String url) {
        // Keeps the previous title, so changing only the address does not lose it.
        String title = dataSource == null ? null : dataSource.getTitle();
        dataSource = new DataSource(url);
        dataSource.setTitle(title);
    }

    /** Goes through setDataSource(String), so a subclass's address rewrite applies. */
    public void setDataSource(String url, String title) {
        setDataSource(url);
        // Set after setDataSource(url), so this title overrides the one carried over.
        dataSource.setTitle(title);
    }

    /** Loads the data source set last and plays it once it is ready. */
    public void prepare() {
        // Nothing is set yet: no-op.
        if (dataSource == null) {
            return;
        }
        videoView.setDataSource(dataSource);
        videoView.start();
    }

    public void start() {
        // Sets the data source again before starting; paused playback is picked up by onResume
        // instead.
        prepare();
    }

    /** The address that casting hands to a renderer: the one being played. */
    public String getMappingUrl() {
        return dataSource == null ? null : dataSource.getData();
    }

    public PlayEvents getPlayEvents() {
        return playEvents;
    }

    public BaseCover getLayer(String key) {
        IReceiver receiver = receiverGroup.getReceiver(key);
        // Null for an unknown key or a receiver that is not a cover.
        return receiver instanceof BaseCover ? (BaseCover) receiver : null;
    }

    /** Leaves full screen if it is on; true when the back press was used for that. */
    public boolean handleBackPressed() {
        if (fullScreen) {
            setFullScreen(false);
            return true;
        }
        return false;
    }

    public void setFullScreen(boolean fullScreen) {
        // Without an Activity context the orientation stays as it is and only the layout changes.
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(fullScreen
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Applied at once; if onConfigurationChanged later calls it again with the same value, the
        // guard below keeps the layout unchanged.
        applyFullScreen(fullScreen);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // The host activity must forward its configuration changes here.
        applyFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /** Full screen: the container takes the whole height; back to its own height after. */
    public void applyFullScreen(boolean fullScreen) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // The guard stops a second full-screen call from saving MATCH_PARENT as the normal height.
        // Worked example: 600 is saved and then restored on exit.
        if (params != null && fullScreen != this.fullScreen) {
            if (fullScreen) {
                normalHeight = params.height;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.height = normalHeight;
            }
            container.setLayoutParams(params);
        }
        // Updated even when the container has no layout params yet.
        this.fullScreen = fullScreen;
        final boolean full = fullScreen;
        // Updates every ControllerCover in the group, including ones a subclass adds.
        receiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
            @Override
            public void onEach(IReceiver receiver) {
                if (receiver instanceof ControllerCover) {
                    ((ControllerCover) receiver).updateFullScreenIcon(full);
                }
            }
        });
    }

    /** Picks up playback that onStop paused. */
    public void onResume() {
        // Only paused playback is resumed; other states are left alone.
        if (videoView.getState() == IPlayer.STATE_PAUSED) {
            videoView.resume();
        }
    }

    public void release() {
        // Stops playback; the video view stays in the container.
        videoView.stopPlayback();
    }

    /**
     * The player events of the video view, handed to every listener added.
     */
    public static class PlayEvents implements OnPlayerEventListener {
        /**
         * Duplicates are allowed: a listener added twice gets each event twice, and remove drops
         * one occurrence.
         */
        public List<OnPlayerEventListener> listeners = new ArrayList<>();

        public void addEventListener(OnPlayerEventListener listener) {
            listeners.add(listener);
        }

        public void removeEventListener(OnPlayerEventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            // Iterates a copy, so a listener can add or remove listeners during dispatch without a
            // ConcurrentModificationException.
            for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                listener.onPlayerEvent(eventCode, bundle);
            }
        }
    }
}
