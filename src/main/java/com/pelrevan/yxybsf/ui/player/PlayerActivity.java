/*
 * Full-screen video page. onCreate sets the fullscreen window flag before super.onCreate. initData
 * builds a BasePlayer inside the player container, sets videoUrl as its source and starts playback
 * at once. Configuration changes are passed to the player while it exists. onDestroy releases the
 * player and clears the field, which the configuration handler checks before use.
 */
package com.pelrevan.yxybsf.ui.player;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;

import app.player.cover2.ControllerCover;
import app.player.core.BasePlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 视频播放。
 */
public class PlayerActivity extends YSBaseActivity implements CancelAdapt {
    public BasePlayer videoPlayer;

    /**
     * The same fixed source is played on every open. initData reads it only once, so changing it
     * later does not affect the running player.
     */
    public String videoUrl = "https://media.example/api/common/mu/getMyM3u8.m3u8?courseWareId=1265137&key=YOUR_PLAYBACK_KEY";
    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        FrameLayout playerContainer = findViewById(R.id.player);
        videoPlayer = new BasePlayer(playerContainer, this);
        videoPlayer.setDataSource(videoUrl);
        videoPlayer.start();


        // The layer is looked up by name and used only if it is a ControllerCover; otherwise the
        // click listener step is skipped.
        BaseCover controlCover = videoPlayer.getLayer("controller_cover");
        if (controlCover instanceof ControllerCover) {
            ControllerCover controllerCover = (ControllerCover) controlCover;
            // The listener does nothing. Setting it makes the controller view clickable, so taps
            // on the cover end here with no action.
            controllerCover.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }



    /**
     * Left empty, so this page applies no status-bar styling.
     */
    @Override
    public void setStatusBarStyle() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is set before super.onCreate, so it is already in place when the base class
        // runs its creation work.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
     super.onConfigurationChanged(newConfig);
     // The null check covers calls that arrive after onDestroy has released the player.
     if (videoPlayer != null) {
         videoPlayer.onConfigurationChanged(newConfig);
     }
    }
}
