/*
 * Shows a single course ware: its name, introduction, HTML detail and cover, plus favorite and
 * share actions and, for some wares, an embedded player. `initData` binds the views and requests
 * the ware. The response stores `courseWare`, fills the title, detail and share URL, and calls
 * `refreshView`. `refreshView` sets the texts, the favorite state and the cover, and builds a
 * player when the first price entry parses to zero. Taps do nothing until `courseWare` is loaded.
 * Favoriting needs a login token; without one the login screen opens, and a successful return
 * reloads the ware. Lifecycle callbacks forward to the player and to `agentWeb` when each is set.
 */
package com.pelrevan.yxybsf.ui.choose.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.just.agentweb.AgentWeb;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.pelrevan.common.utils.Logger;
import com.pelrevan.net.bean.BaseHttpRespData;
import app.rx.RxSchedulers;
import com.pelrevan.yxybsf.R;
import app.api.ApiClient;
import app.api.ApiObserver;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.bean.response.CourseWareInfoResponse;
import app.player.cover.StudyPlayerCovers;
import app.player.cover.StudyRecordCover;
import com.pelrevan.yxybsf.ui.login.YSLoginActivity;
import app.common.AppSettings;
import app.share.ShareHelper;
import com.pelrevan.yxybsf.view.RecyclerTabLayout;

import app.player.core.BasePlayer;
import app.player.cover2.ControllerCover;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

public class YSCoursewareDetailsActivity extends YSBaseActivity implements View.OnClickListener {


    /**
     * The extra keys must match the ones read later: "courseWareId" drives every info request, and
     * "title" is the first title shown.
     */
    public static void start(Context context, String courseWareId, String courseId, String title){
        Intent intent = new Intent(context,YSCoursewareDetailsActivity.class);
        intent.putExtra("courseWareId",courseWareId);
        intent.putExtra("courseId",courseId);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("title");
    }
    public FrameLayout playerContainer;
    public BasePlayer player;
    public FrameLayout auditionLayout;
    public TextView nameText;
    public TextView introText;
    public CourseWareInfoResponse courseWare;
    public TextView detailText;
    public RecyclerTabLayout tabLayout;
    public String shareUrl;
    public ImageView coverImage;
    public AgentWeb agentWeb;
    public ImageView favoriteIcon;
    /**
     * The local mirror of the server's favorite state. `refreshView` sets it from the loaded ware,
     * and it changes otherwise only inside the add and remove callbacks.
     */
    public boolean favorite;
    public TextView favoriteText;

    /**
     * The favorite flag is set only after the server confirms, so a failed call leaves the icon and
     * flag unchanged.
     */
    public final void removeFavorite(){
        ApiClient.getInstance().getApiService().cancelCollectCourseWare(courseWare.getCourseWareId() + "")
                .compose(RxSchedulers.<BaseHttpRespData>activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData>() {
                    @Override
                    public void handleResult(BaseHttpRespData baseHttpRespData) {
                        // The icon and label switch back to the not-favorite look only here;
                        // `refreshView` sets only the favorite look.
                        favorite = false;
                        favoriteIcon.setImageResource(R.drawable.ic_course_favorite);
                        favoriteText.setText("收藏");
                    }
                });
    }
    /**
     * Chooses the request from the local flag rather than asking the server, and ignores clicks
     * from any view other than `favorite_layout`.
     */
    public final void onFavoriteClick(View v){
        if (v.getId() == R.id.favorite_layout){
            if (favorite){
                removeFavorite();
            }else {
                addFavorite();
            }
        }
    }
    public final void addFavorite(){
        ApiClient.getInstance().getApiService().collectCourseWare(courseWare.getCourseWareId() + "")
                .compose(RxSchedulers.<BaseHttpRespData>activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData>() {
                    @Override
                    public void handleResult(BaseHttpRespData baseHttpRespData) {
                        // The favorite look is applied only on a successful response, matching
                        // `removeFavorite`.
                        favorite = true;
                        favoriteIcon.setImageResource(R.drawable.ic_course_favorite_true);
                        favoriteText.setText("已收藏");
                    }
                });
    }
    public final void loadCourseWare(){
        // The id comes from the intent, not from `courseWare`, so the reload after login fetches
        // the same ware.
        ApiClient.getInstance().getApiService().getCourseWareInfo(getIntent().getStringExtra("courseWareId"))
                .compose(RxSchedulers.<BaseHttpRespData<CourseWareInfoResponse>>activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<CourseWareInfoResponse>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<CourseWareInfoResponse> response) {
                        courseWare = response.getData();
                        TextView titleView = getTitleView();
                        // `getTitleView` comes from the base activity and can return null, so the
                        // title is set only when it exists.
                        if (titleView!=null){
                            titleView.setText(courseWare.getCourseWareName() + "");
                        }
                        // A null detail is replaced with an empty string before HTML parsing.
                        detailText.setText(Html.fromHtml(courseWare.getDetail() == null ? "" : courseWare.getDetail()));
                        // The base URL is joined to the page path, and the two placeholders are
                        // filled with the course id and ware id. For example, course 7 and ware 42
                        // give "<base>/pages/wap/ware.html?cid=7&rid=42".
                        shareUrl = String.format(ApiClient.getInstance().getBaseUrl() + "/pages/wap/ware.html?cid=%s&rid=%s", courseWare.getCourseId() + "", courseWare.getCourseWareId() + "");
                        // This must come after `courseWare` is assigned, because `refreshView`
                        // reads it throughout.
                        refreshView();
                    }
                });
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The views are bound before the request, because its callback writes into them.
        initViews();
        loadCourseWare();
    }
    public final void initViews(){
        playerContainer = findViewById(R.id.player_layout);
        ImageView tabShareText = findViewById(R.id.tabShareText);
        // `auditionLayout` and `playerContainer` are the same `player_layout` view, so making the
        // audition layout visible reveals the player container.
        auditionLayout = findViewById(R.id.player_layout);
        nameText = findViewById(R.id.courseware_name);
        introText = findViewById(R.id.courseware_introduce);
        detailText = findViewById(R.id.detailText);
        coverImage = findViewById(R.id.cover);
        // Both the favorite and share layouts go through `onClick`, which first ignores taps until
        // the ware has loaded.
        findViewById(R.id.favorite_layout).setOnClickListener(this);
        findViewById(R.id.share_layout).setOnClickListener(this);
        favoriteIcon = findViewById(R.id.iv_favorite_icon);
        favoriteText = findViewById(R.id.tv_favorite_text);

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.add("介绍");
    }

    public final boolean checkLogin() {
        // `TextUtils.isEmpty` treats a null token the same as an empty one, so both open the login
        // screen and return false.
        if (TextUtils.isEmpty(AppSettings.getInstance().getToken())) {
            openLogin();
            return false;
        }
        return true;
    }
    public final void openLogin() {
        Intent intent = new Intent(this, YSLoginActivity.class);
        intent.putExtra("loginType","NoHome");
        // Request code 200 is matched in `onActivityResult` to reload the ware after logging in.
        startActivityForResult(intent, 200);
    }
    public final void refreshView(){
        nameText.setText(courseWare.getCourseWareName() + "");
        introText.setText(courseWare.getIntroduce() + "");
        // The flag is overwritten from the server on every refresh, but only the true case changes
        // the icon and label here.
        favorite = courseWare.isIsFavorite();
        if (favorite){
            favoriteIcon.setImageResource(R.drawable.ic_course_favorite_true);
            favoriteText.setText("已收藏");
        }
        Logger.log("imgUrl=" + ApiClient.getInstance().getBaseUrl() + courseWare.getCover());
        // The cover path from the server is relative, so it is prefixed with the API base URL.
        Glide.with(YSCoursewareDetailsActivity.this).load(ApiClient.getInstance().getBaseUrl() + courseWare.getCover()).into(coverImage);
        // A price that is empty or contains no comma ends the refresh here, before any player is
        // built.
        if (TextUtils.isEmpty(courseWare.getPrice()) || !courseWare.getPrice().contains(",")) {
            return;
        }
        // The first comma-separated piece has brackets and quotes stripped and is trimmed before
        // parsing. For example, `["0","99"]` gives the piece `["0"`, then "0", which is 0.0, so
        // the player is set up. A first value of "12.5" skips it, and a piece that is not a number
        // makes `parseFloat` throw.
        if (Float.parseFloat(courseWare.getPrice().split(",")[0].replace("[", "")
                .replace("\"", "")
                .trim()) == 0){
            auditionLayout.setVisibility(View.VISIBLE);
            if ("mp3".equals(courseWare.getSourceSuffix())) {
                if (player != null) { // a reload replaces the earlier player, which stops and leaves the page
                    player.release();
                    playerContainer.removeView(player.videoView);
                }
                // The mp3 branch builds a fresh player on every refresh, with the cast, more, mic
                // and back controls hidden.
                player = new StudyPlayerCovers(playerContainer, YSCoursewareDetailsActivity.this);
                player.getCastButton().setVisibility(View.GONE);
                player.getMoreButton().setVisibility(View.GONE);
                ((ControllerCover) player.getLayer("controller_cover")).micButton.setVisibility(View.GONE);
                ((ControllerCover) player.getLayer("controller_cover")).backView.setVisibility(View.GONE);
                if (player instanceof StudyPlayerCovers) {
                    ((StudyPlayerCovers) player).getStudyRecordEvent().setCourseWareInfo(courseWare);
                }
            } else {
                // The non-mp3 player is created only once, so a reload after login keeps the
                // existing player, while the mp3 branch replaces it each time.
                if (player == null) {
                    player = new StudyRecordCover(playerContainer, YSCoursewareDetailsActivity.this);
                    player.getCastButton().setVisibility(View.GONE);
                    player.getMoreButton().setVisibility(View.GONE);
                    ((ControllerCover) player.getLayer("controller_cover")).micButton.setVisibility(View.GONE);
                    ((ControllerCover) player.getLayer("controller_cover")).backView.setVisibility(View.GONE);
                    if (player instanceof StudyRecordCover) {
                        ((StudyRecordCover) player).getStudyRecordEvent().setCourseWareInfo(courseWare);
                    }
                }
            }
            // A paid ware plays its full source: mp3 wares use the download URL and the others use
            // the source URL, each prefixed with the base URL.
            if (courseWare.isIsPay()) {
                if ("mp3".equals(courseWare.getSourceSuffix())) {
                    player.setDataSource(ApiClient.getInstance().getBaseUrl()+ courseWare.getDownloadUrl(), courseWare.getCourseWareName());

                } else {
                    player.setDataSource(ApiClient.getInstance().getBaseUrl()+ courseWare.getSourceUrl(), courseWare.getCourseWareName());

                }
            } else {

                // An unpaid ware plays only the audition stream, and this listener reacts when
                // playback completes.
                player.getPlayEvents().addEventListener(new OnPlayerEventListener() {
                    @Override
                    public void onPlayerEvent(int event, Bundle bundle) {
                        // the free audition has finished playing
                        if (event == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
                            XPopup.Builder builder = new XPopup.Builder(YSCoursewareDetailsActivity.this);
                            // Only the confirm button has a listener, which closes the page;
                            // cancel has none and simply dismisses the prompt.
                            builder.asConfirm("", "试听结束，请报名后\n观看完整视频。", "暂不报名", "立即报名", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    finish(); //关闭页面
                                }
                            }, null, false).show();

                        }
                    }
                });

                // The audition stream URL takes the courseWareId from the intent, appended as a
                // query parameter.
                String url = ApiClient.getInstance().getBaseUrl()+ "/api/common/mu/getAuditionM3u8.m3u8";
                url = url + "?courseWareId=" + getIntent().getStringExtra("courseWareId");
                player.setDataSource(url, courseWare.getCourseWareName());
            }
            // `prepare` runs after whichever `setDataSource` call the branches made, so every
            // configured player starts loading.
            player.prepare();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the request-200 login reloads the ware. This re-runs
        // `refreshView` with the response fetched while logged in.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            loadCourseWare();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before the ware has loaded are dropped, because both actions read `courseWare`.
        if (courseWare == null){
            return;
        }

        // Sharing needs no login and returns early; any other tap must pass `checkLogin` before
        // reaching the favorite toggle.
        if (R.id.share_layout == v.getId()) {
            ShareHelper.share(YSCoursewareDetailsActivity.this, shareUrl, courseWare.getCourseName() + "", courseWare.getIntroduce(), ApiClient.getInstance().getBaseUrl()+ courseWare.getCover());
            return;
        }

        if (checkLogin()) {
            onFavoriteClick(v);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released and the field cleared, so nothing later reuses a released player.
        if (player != null) {
            player.release();
            player = null;
        }
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            // Stopping only pauses the video; `onResume` hands control back through
            // `player.onResume`.
            player.videoView.pause();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_course_ware_details;
    }
}
