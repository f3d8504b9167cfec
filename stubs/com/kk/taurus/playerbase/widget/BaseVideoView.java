// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves here: the video view.
// It plays a DataSource through the default decoder plan (ExoMediaPlayer.init registers it), lays the
// covers of its ReceiverGroup over the picture by level, sends the player and error events to its
// receivers and listener, sends a timer update every second while playing, carries out the covers'
// requests (pause, resume, seek, stop, reset, retry, replay) and hands their gestures to them.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.InterEvent;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.receiver.StateGetter;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

import java.util.HashMap;
import java.util.Map;

public class BaseVideoView extends FrameLayout {

    private static final int TIMER_PERIOD_MS = 1000;

    /**
     * The render view is a plain View that is never bound to the player, so no video picture is
     * drawn, unlike PlayerBase, which renders into a TextureView or SurfaceView.
     */
    private final View renderView;
    private final FrameLayout coverContainer;
    private final GestureDetector gestureDetector;
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private IPlayer player;
    private DataSource dataSource;
    private IReceiverGroup receiverGroup;
    private OnPlayerEventListener onPlayerEventListener;
    private OnErrorEventListener onErrorEventListener;
    private OnReceiverEventListener onReceiverEventListener;
    private float volumeLeft = 1f, volumeRight = 1f;
    private final Map<View, Integer> coverLevels = new HashMap<>();

    private final PlayerStateGetter playerStateGetter = new PlayerStateGetter() {
        @Override
        public int getState() {
            return BaseVideoView.this.getState();
        }

        @Override
        public int getCurrentPosition() {
            return BaseVideoView.this.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            return BaseVideoView.this.getDuration();
        }

        @Override
        public int getBufferPercentage() {
            return player == null ? 0 : player.getBufferPercentage();
        }

        @Override
        public boolean isBuffering() {
            // Always false in this stub, while PlayerBase reports whether the player is buffering.
            return false;
        }
    };

    private final StateGetter stateGetter = new StateGetter() {
        @Override
        public PlayerStateGetter getPlayerStateGetter() {
            return playerStateGetter;
        }
    };

    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            if (player == null || !player.isPlaying()) {
                return;
            }
            Bundle bundle = BundlePool.obtain();
            bundle.putInt(EventKey.INT_ARG1, player.getCurrentPosition());
            bundle.putInt(EventKey.INT_ARG2, player.getDuration());
            bundle.putInt(EventKey.INT_ARG3, player.getBufferPercentage());
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
            timerHandler.postDelayed(this, TIMER_PERIOD_MS);
        }
    };

    private final OnPlayerEventListener internalPlayerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            if (eventCode == PLAYER_EVENT_ON_STATUS_CHANGE && bundle != null) {
                timerHandler.removeCallbacks(timerTick);
                if (bundle.getInt(EventKey.INT_DATA) == IPlayer.STATE_STARTED) {
                    timerHandler.postDelayed(timerTick, TIMER_PERIOD_MS);
                }
            }
            dispatchPlayerEvent(eventCode, bundle);
        }
    };

    private final OnErrorEventListener internalErrorEventListener = new OnErrorEventListener() {
        @Override
        public void onErrorEvent(final int eventCode, final Bundle bundle) {
            timerHandler.removeCallbacks(timerTick);
            if (onErrorEventListener != null) {
                onErrorEventListener.onErrorEvent(eventCode, bundle);
            }
            if (receiverGroup != null) {
                receiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
                    @Override
                    public void onEach(IReceiver receiver) {
                        receiver.onErrorEvent(eventCode, bundle);
                    }
                });
            }
        }
    };

    private final OnReceiverEventListener internalReceiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(final int eventCode, final Bundle bundle) {
            if (!handleRequest(eventCode, bundle)) {
                if (onReceiverEventListener != null) {
                    onReceiverEventListener.onReceiverEvent(eventCode, bundle);
                }
                if (receiverGroup != null) {
                    receiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
                        @Override
                        public void onEach(IReceiver receiver) {
                            receiver.onReceiverEvent(eventCode, bundle);
                        }
                    });
                }
            }
        }
    };

    private final IReceiverGroup.OnReceiverGroupChangeListener groupChangeListener = new IReceiverGroup.OnReceiverGroupChangeListener() {
        @Override
        public void onReceiverAdd(String key, IReceiver receiver) {
            attachReceiver(receiver);
        }

        @Override
        public void onReceiverRemove(String key, IReceiver receiver) {
            detachReceiver(receiver);
        }
    };

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        renderView = new View(context);
        addView(renderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverContainer = new FrameLayout(context);
        addView(coverContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(final MotionEvent e) {
                forEachGestureListener(new GestureCall() {
                    @Override
                    public void call(OnTouchGestureListener listener) {
                        listener.onSingleTapConfirmed(e);
                    }
                });
                return true;
            }

            @Override
            public boolean onDoubleTap(final MotionEvent e) {
                forEachGestureListener(new GestureCall() {
                    @Override
                    public void call(OnTouchGestureListener listener) {
                        listener.onDoubleTap(e);
                    }
                });
                return true;
            }

            @Override
            public boolean onDown(final MotionEvent e) {
                forEachGestureListener(new GestureCall() {
                    @Override
                    public void call(OnTouchGestureListener listener) {
                        listener.onDown(e);
                    }
                });
                return true;
            }

            @Override
            public void onLongPress(final MotionEvent e) {
                forEachGestureListener(new GestureCall() {
                    @Override
                    public void call(OnTouchGestureListener listener) {
                        listener.onLongPress(e);
                    }
                });
            }

            @Override
            public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
                forEachGestureListener(new GestureCall() {
                    @Override
                    public void call(OnTouchGestureListener listener) {
                        listener.onScroll(e1, e2, distanceX, distanceY);
                    }
                });
                return true;
            }
        });
    }

    private interface GestureCall {
        void call(OnTouchGestureListener listener);
    }

    private void forEachGestureListener(final GestureCall call) {
        if (receiverGroup == null) {
            return;
        }
        receiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
            @Override
            public void onEach(IReceiver receiver) {
                if (receiver instanceof OnTouchGestureListener) {
                    call.call((OnTouchGestureListener) receiver);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            forEachGestureListener(new GestureCall() {
                @Override
                public void call(OnTouchGestureListener listener) {
                    listener.onEndGesture();
                }
            });
        }
        return handled || super.onTouchEvent(event);
    }

    public void setReceiverGroup(IReceiverGroup receiverGroup) {
        if (this.receiverGroup == receiverGroup) {
            return;
        }
        if (this.receiverGroup != null) {
            this.receiverGroup.removeOnReceiverGroupChangeListener(groupChangeListener);
            this.receiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
                @Override
                public void onEach(IReceiver receiver) {
                    detachReceiver(receiver);
                }
            });
        }
        this.receiverGroup = receiverGroup;
        if (receiverGroup != null) {
            receiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
                @Override
                public void onEach(IReceiver receiver) {
                    attachReceiver(receiver);
                }
            });
            receiverGroup.addOnReceiverGroupChangeListener(groupChangeListener);
        }
    }

    public IReceiverGroup getReceiverGroup() {
        return receiverGroup;
    }

    private void attachReceiver(IReceiver receiver) {
        receiver.bindStateGetter(stateGetter);
        receiver.bindReceiverEventListener(internalReceiverEventListener);
        if (receiver instanceof BaseCover) {
            BaseCover cover = (BaseCover) receiver;
            View view = cover.getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            coverLevels.put(view, cover.getCoverLevel());
            int index = coverContainer.getChildCount();
            // Higher levels lie above lower ones; the same level keeps the order of addition.
            for (int i = 0; i < coverContainer.getChildCount(); i++) {
                Integer level = coverLevels.get(coverContainer.getChildAt(i));
                if (level != null && level > cover.getCoverLevel()) {
                    index = i;
                    break;
                }
            }
            coverContainer.addView(view, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void detachReceiver(IReceiver receiver) {
        receiver.bindStateGetter(null);
        receiver.bindReceiverEventListener(null);
        if (receiver instanceof BaseCover) {
            coverContainer.removeView(((BaseCover) receiver).getView());
            coverLevels.remove(((BaseCover) receiver).getView());
        }
    }

    public void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        this.onPlayerEventListener = onPlayerEventListener;
    }

    public void setOnErrorEventListener(OnErrorEventListener onErrorEventListener) {
        this.onErrorEventListener = onErrorEventListener;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        this.onReceiverEventListener = onReceiverEventListener;
    }

    private void dispatchPlayerEvent(final int eventCode, final Bundle bundle) {
        if (onPlayerEventListener != null) {
            onPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
        if (receiverGroup == null) {
            return;
        }
        receiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
            @Override
            public void onEach(IReceiver receiver) {
                if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE
                        && receiver instanceof OnTimerUpdateListener && bundle != null) {
                    ((OnTimerUpdateListener) receiver).onTimerUpdate(bundle.getInt(EventKey.INT_ARG1),
                            bundle.getInt(EventKey.INT_ARG2), bundle.getInt(EventKey.INT_ARG3));
                }
                receiver.onPlayerEvent(eventCode, bundle);
            }
        });
    }

    /** Carries out a cover's request; false for events that are not requests. */
    private boolean handleRequest(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case InterEvent.CODE_REQUEST_PAUSE:
                pause();
                return true;
            case InterEvent.CODE_REQUEST_RESUME:
                if (getState() == IPlayer.STATE_PAUSED) {
                    resume();
                } else {
                    rePlay(getCurrentPosition());
                }
                return true;
            case InterEvent.CODE_REQUEST_SEEK:
                if (bundle != null) {
                    seekTo(bundle.getInt(EventKey.INT_DATA));
                }
                return true;
            case InterEvent.CODE_REQUEST_STOP:
                stop();
                return true;
            case InterEvent.CODE_REQUEST_RESET:
                if (player != null) {
                    player.reset();
                }
                return true;
            case InterEvent.CODE_REQUEST_RETRY:
                rePlay(bundle == null ? 0 : bundle.getInt(EventKey.INT_DATA));
                return true;
            case InterEvent.CODE_REQUEST_REPLAY:
                rePlay(0);
                return true;
            case InterEvent.CODE_REQUEST_PLAY_DATA_SOURCE:
                if (bundle != null && bundle.getSerializable(EventKey.SERIALIZABLE_DATA) instanceof DataSource) {
                    setDataSource((DataSource) bundle.getSerializable(EventKey.SERIALIZABLE_DATA));
                    start();
                }
                return true;
            default:
                return false;
        }
    }

    private IPlayer obtainPlayer() {
        if (player == null) {
            DecoderPlan plan = PlayerConfig.getDefaultPlan();
            if (plan == null) {
                return null;
            }
            try {
                player = (IPlayer) Class.forName(plan.getClassPath()).newInstance();
            } catch (Exception e) {
                return null;
            }
            player.setOnPlayerEventListener(internalPlayerEventListener);
            player.setOnErrorEventListener(internalErrorEventListener);
            player.setVolume(volumeLeft, volumeRight);
        }
        return player;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        if (obtainPlayer() == null) {
            internalErrorEventListener.onErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, BundlePool.obtain());
            return;
        }
        player.setDataSource(dataSource);
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void start(int msc) {
        if (player != null) {
            player.start(msc);
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    public void seekTo(int msc) {
        if (player != null) {
            player.seekTo(msc);
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /** Plays the last data source again from msc. */
    public void rePlay(int msc) {
        if (dataSource != null) {
            setDataSource(dataSource);
            start(msc);
        }
    }

    /** Ends playback for good: the decoder is destroyed and the timer stops. */
    public void stopPlayback() {
        timerHandler.removeCallbacks(timerTick);
        if (player != null) {
            player.destroy();
            player = null;
        }
    }

    public void setVolume(float left, float right) {
        volumeLeft = left;
        volumeRight = right;
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getState() {
        return player == null ? IPlayer.STATE_IDLE : player.getState();
    }

    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }
}
