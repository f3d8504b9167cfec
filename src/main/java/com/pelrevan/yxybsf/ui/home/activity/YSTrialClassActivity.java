/*
 * Shows one courseware item, identified by the courseWareId extra, with a player above its name,
 * introduction and HTML detail. initialize looks up the views and requests the item. The response
 * fills the title and detail, then showCourseWare fills the name and introduction, creates a
 * player, sets its sources and prepares it. The player field stays null until the first response
 * arrives, so the back, configuration and destroy handlers each check it first.
 */
package com.pelrevan.yxybsf.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.bean.response.CourseWareInfoResponse;
import com.pelrevan.yxybsf.view.RecyclerTabLayout;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.player.cover.StudyPlayerCovers;
import app.player.cover.StudyRecordCover;
import app.rx.RxSchedulers;
import app.player.core.BasePlayer;

public class YSTrialClassActivity extends YSBaseActivity {

    public FrameLayout playerContainer;
    public TextView nameText, introText, detailText;
    public RecyclerTabLayout tabLayout;

    /**
     * Null until the request succeeds; showCourseWare is called only after this is assigned.
     */
    public CourseWareInfoResponse courseWare;

    public BasePlayer player;

    @Override
    public String getTitleText() {
        return "       ";
    }

    public final void loadCourseWare() {
        // getStringExtra returns null if the activity was started without this extra; start always
        // puts it.
        ApiClient.getInstance().getApiService().getCourseWareInfo(getIntent().getStringExtra("courseWareId"))
                .compose(RxSchedulers.activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<CourseWareInfoResponse>>() {

                    @Override
                    public void handleResult(BaseHttpRespData<CourseWareInfoResponse> response) {
                        courseWare = response.getData();

                        TextView titleView = getTitleView();
                        if (titleView != null) {
                            // Concatenating with "" turns a null name into the text "null" instead
                            // of passing null to setText.
                            titleView.setText(courseWare.getCourseWareName() + "");
                        }

                        detailText.setText(Html.fromHtml(courseWare.getDetail() + ""));

                        showCourseWare();
                    }
                });
    }

    public final void initViews() {
        playerContainer = findViewById(R.id.fl_player_container);
        nameText = findViewById(R.id.tv_name);
        introText = findViewById(R.id.tv_introduce);
        detailText = findViewById(R.id.tv_detail);
        tabLayout = findViewById(R.id.tab_layout);
        // The tab row holds a single tab.
        tabLayout.add("介绍");
    }

    public final void showCourseWare() {
        nameText.setText(courseWare.getCourseWareName() + "");
        introText.setText(courseWare.getIntroduce() + "");

        //获取音频或视频
        if ("mp3".equals(courseWare.getSourceSuffix())) { //音频
            if (player == null)
                player = new StudyPlayerCovers(playerContainer, this);
        } else { //视频
            if (player == null)
                player = new StudyRecordCover(playerContainer, this);
        }

        if ("mp3".equals(courseWare.getSourceSuffix())) {
            // The paths from the response are relative and are resolved against the client's base
            // URL.
            player.setDataSource(ApiClient.getInstance().getBaseUrl() + courseWare.getDownloadUrl());
        } else {
            player.setDataSource(ApiClient.getInstance().getBaseUrl() + courseWare.getSourceUrl());
        }
        // The two-argument call passes the courseware name along with an audition playlist URL
        // built from the intent's courseWareId; prepare is called only after all the sources are
        // set.
        player.setDataSource(ApiClient.getInstance().getBaseUrl() +
                        "/api/common/mu/getAuditionM3u8.m3u8?courseWareId=" + getIntent().getStringExtra("courseWareId"),
                courseWare.getCourseWareName());
        player.prepare();
    }

    @Override
    public void onBackPressed() {
        // The player is offered the back press first, and the activity closes only when the player
        // does not handle it.
        if (player != null && player.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released after the superclass teardown and then cleared, so the null
        // checks in the other handlers skip it afterwards.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        initViews();
        loadCourseWare();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ys_activity_trial_class;
    }

    /**
     * Launch helper that puts all three ids into the intent; this class reads courseWareId twice,
     * once for the lookup and once for the audition URL.
     */
    public static void start(Context context, String courseWareId, String courseId, String designId) {
        Intent intent = new Intent(context, YSTrialClassActivity.class);
        intent.putExtra("courseWareId", courseWareId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("designId", designId);
        context.startActivity(intent);
    }
}
