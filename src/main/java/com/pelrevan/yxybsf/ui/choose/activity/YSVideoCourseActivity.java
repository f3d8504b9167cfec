/*
 * Plays one course ware, audio or video, in an embedded player and shows its title, introduction,
 * praise state and comment count. It also lists the course's other wares by directory so the user
 * can jump to them, and it can cast the current media to a DLNA renderer from a bottom dialog.
 * initData builds the views and fetches the ware named by the "courseWareId" extra. When that
 * reply arrives, bindCourseWareUi creates the player, the cast dialog and the listeners, then the
 * ware list and comment count are loaded. Casting goes through an IController on worker threads,
 * and handler message 8001 polls the renderer position every second. Moving to another ware starts
 * a new instance of this activity and finishes the current one.
 */
package com.pelrevan.yxybsf.ui.choose.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.suke.widget.SwitchButton;
import com.pelrevan.common.base.CoreApplication;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.bean.response.CourseWareInfoResponse;
import com.pelrevan.yxybsf.bean.response.RelationCountResponse;
import com.pelrevan.yxybsf.bean.response.WaresByCourseResponse;
import com.pelrevan.yxybsf.cyberlink4.engine.DLNAContainer;
import com.pelrevan.yxybsf.cyberlink4.engine.MultiPointController;
import com.pelrevan.yxybsf.cyberlink4.inter.IController;
import com.pelrevan.yxybsf.cyberlink4.service.DLNAService;
import com.pelrevan.yxybsf.ui.choose.popup.VideoMorePop;
import com.pelrevan.yxybsf.ui.choose.popup.YSCommentPopup;
import com.pelrevan.yxybsf.ui.login.YSLoginActivity;
import com.pelrevan.yxybsf.view.ScrollListView;

import modules.core.common.base.adapter.OnItemEventListener;
import com.pelrevan.common.utils.DensityUtils;
import com.pelrevan.common.utils.Logger;
import app.rx.RxSchedulers;
import app.api.ApiClient;
import app.api.ApiObserver;
import app.common.AppSettings;
import app.common.PopupMask;
import app.common.ToastUtils;
import app.course.adapter.CourseWareProvider;
import app.course.adapter.ExpandableAdapter;
import app.player.cover.StudyPlayerCovers;
import app.player.cover.StudyRecordCover;
import app.player.core.BasePlayer;

import java.util.ArrayList;
import java.util.List;

import org.cybergarage.upnp.Device;

/**
 * Each course ware is shown by its own instance; switching wares launches a fresh instance with
 * new extras instead of reloading in place.
 */
public class YSVideoCourseActivity extends YSBaseActivity implements View.OnClickListener {
    /**
     * Created in bindCourseWareUi only after the network reply, so lifecycle callbacks check it
     * for null; onDestroy releases it and sets it back to null.
     */
    public BasePlayer player;
    public FrameLayout playerContainer;
    public TextView wareTitleView;
    public TextView introView;
    public View expandView;
    public ImageView arrowView;
    public RecyclerView recyclerView;
    public VirtualLayoutManager layoutManager;
    /**
     * Null until loadCourseWare's reply; click handlers that can fire earlier, such as comment and
     * praise, return early while it is null.
     */
    public CourseWareInfoResponse courseWare;
    /**
     * Kept so the play-complete listener can search the course for the next ware; stays null until
     * loadWaresList succeeds.
     */
    public BaseHttpRespData<WaresByCourseResponse> waresResponse;
    public ImageView praiseView;
    public TextView commentCountView;
    public SwitchButton autoPlaySwitch;

    /**
     * Local copy of the server praise flag, read from the ware info and flipped after each
     * successful praise request.
     */
    public boolean praised = false;
    /**
     * Built on the first comment click and reused afterwards, so later opens show the same popup
     * instance.
     */
    public YSCommentPopup commentPopup;

    /**
     * Rebuilt whenever bindCourseWareUi runs; the cast-related view fields below are all looked up
     * inside this dialog.
     */
    public Dialog deviceDialog = null;
    public ScrollListView deviceListView;
    public TextView closeButton;
    public TextView emptyView;

    public TextView playButton;

    public TextView stopButton;

    /**
     * Addresses sent to the renderer; setupController leaves it holding mappingUrl alone, and the
     * play button plays its first entry when nothing is paused.
     */
    public List<String> urlList = new ArrayList<>();

    /**
     * 刷新列表
     */
    public ImageView refreshButton;

    public LinearLayout closeLayout;// 关闭按钮

    public SeekBar progressBar;

    public TextView nameText;

    public TextView statusText;

    public TextView currentTimeText;

    public TextView durationText;

    /**
     * False until a renderer is chosen from the list or the play button picks the first device
     * found; initDeviceDialog resets it.
     */
    public boolean deviceSelected;

    /**
     * Snapshot from DLNAContainer taken on search or refresh; null before the first search, which
     * the dialog shows as the empty text.
     */
    public List<Device> devices;

    /**
     * Address of the current media as the player exposes it for casting; read in initDeviceDialog,
     * so the player must exist first.
     */
    public String mappingUrl;

    /**
     * Media length in seconds parsed from the renderer; 0 until fetchDuration succeeds. It caps
     * accepted positions and becomes the seek bar maximum.
     */
    public int duration;

    // 消息 8001：定时刷新投屏播放进度
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 8001:
                    cancelUpdateMessages();
                    queryPlaybackPosition();
                    postUpdateMessage();
                    break;
            }
        }
    };

    /**
     * Set after the renderer accepts play or resume, cleared by a successful pause or stop; the
     * play button and seek completion read it.
     */
    public boolean playing;

    /**
     * Set the first time a polled position comes within 3 seconds of the end, and left set
     * afterwards.
     */
    public boolean autoPlayNext;

    /**
     * Set by a successful pause, so the next press of the play button resumes through goOnPlay
     * instead of starting from the beginning.
     */
    public boolean paused;

    /**
     * Set by searchDevices; later cast-button clicks only refresh the list, and onDestroy stops
     * the DLNA service only when this is true.
     */
    public boolean serviceStarted;

    /**
     * Assigned in setupController; pause, seek, duration and position calls all use it, so they
     * assume a device has been set up.
     */
    public IController controller;

    /**
     * Music stream volume captured by adjustVolume when casting starts; closing the dialog
     * restores the embedded player's volume to it when it is non-zero.
     */
    public int savedVolume = 0;

    /**
     * Renderer read from DLNAContainer in setupController and passed to every controller call.
     */
    public Device selectedDevice;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
        loadCourseWare();
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_vediocourse;
    }

    /**
     * Binds only the page views and their clicks; the player and cast dialog wait for the course
     * ware reply because they depend on its data.
     */
    public final void initViews() {
        playerContainer = findViewById(R.id.player_container);
        wareTitleView = findViewById(R.id.course_title2);
        introView = findViewById(R.id.course_introduction);
        expandView = findViewById(R.id.expand_view);
        arrowView = findViewById(R.id.expand_arrow);
        praiseView = findViewById(R.id.praise_view);
        findViewById(R.id.comment_view);
        commentCountView = findViewById(R.id.comment_count_view);
        TextView commentHintView = findViewById(R.id.comment_edit);
        autoPlaySwitch = findViewById(R.id.autoswitcher);
        // These three views are handled by the first switch in onClick.
        expandView.setOnClickListener(this);
        findViewById(R.id.comment_layout).setOnClickListener(this);
        findViewById(R.id.praise_layout).setOnClickListener(this);
        initRecyclerView();
    }

    /**
     * loadWaresList builds its DelegateAdapter on this same layoutManager, so the manager must be
     * installed before the ware list arrives.
     */
    public final void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Called once the course ware info is in: shows text and praise state, picks a player type and
     * source address, prepares playback, then builds the cast dialog and attaches the completion
     * behaviour, which differs for paid and unpaid wares.
     */
    public final void bindCourseWareUi() {
        // Concatenation with an empty string turns a null name into the text "null" rather than
        // passing null on.
        wareTitleView.setText("" + courseWare.getCourseWareName());
        introView.setText("" + courseWare.getIntroduce());
        praised = courseWare.isIsPraise();
        courseWare.getPraiseCount();
        if (praised) {
            praiseView.setImageResource(R.mipmap.ic_zan_selected);
        } else {
            praiseView.setImageResource(R.mipmap.ic_zan_cancel);
        }



        // An "mp3" suffix always builds a new StudyPlayerCovers; any other suffix builds a
        // StudyRecordCover only when no player exists yet. Either way the player's study record
        // event receives the ware info.
        if ("mp3".equals(courseWare.getSourceSuffix())) {
            player = new StudyPlayerCovers(playerContainer, this);
            if (player instanceof StudyPlayerCovers) {
                ((StudyPlayerCovers) player).getStudyRecordEvent().setCourseWareInfo(courseWare);
            }
        } else if (player == null) {
            player = new StudyRecordCover(playerContainer, this);
            if (player instanceof StudyRecordCover) {
                ((StudyRecordCover) player).getStudyRecordEvent().setCourseWareInfo(courseWare);
            }
        }
        // Paid course ware plays the full source. Unpaid video plays an audition stream built from
        // the courseWareId extra. Audio plays its download URL either way. Every address is the
        // value from ApiClient.getBaseUrl() followed by the path.
        if (courseWare.isIsPay()) {
            if ("mp3".equals(courseWare.getSourceSuffix())) {
                player.setDataSource(ApiClient.getInstance().getBaseUrl() + courseWare.getDownloadUrl(), courseWare.getCourseWareName());
            } else {
                player.setDataSource(ApiClient.getInstance().getBaseUrl() + courseWare.getSourceUrl(), courseWare.getCourseWareName());
            }
        } else {
            if ("mp3".equals(courseWare.getSourceSuffix())) {
                player.setDataSource(ApiClient.getInstance().getBaseUrl() + courseWare.getDownloadUrl(), courseWare.getCourseWareName());
            } else {
                player.setDataSource(ApiClient.getInstance().getBaseUrl() + "/api/common/mu/getAuditionM3u8.m3u8?courseWareId=" + getIntent().getStringExtra("courseWareId"), courseWare.getCourseWareName());
            }
        }
        // prepare comes after setDataSource so the player has a source to load.
        player.prepare();
        CoreApplication.getInstance().setCourseWareName(courseWare.getCourseWareName());

        // Order matters: the dialog needs the player for mappingUrl, and bindListeners attaches to
        // the dialog's views, so it must run after initDeviceDialog.
        initDeviceDialog(this);
        bindListeners();
        // The player's layout may lack a cast or more button, hence the null checks before wiring
        // them.
        if (player.getCastButton() != null)
            player.getCastButton().setOnClickListener(new DeviceSearchClickListener(player));
        if (player.getMoreButton() != null)
            player.getMoreButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (courseWare != null) {
                        // In landscape the popup is pushed 40 dp below the button; in portrait the
                        // offset is 0.
                        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                        BasePopupView morePopup = new VideoMorePop(v.getContext(), courseWare);
                        XPopup.Builder builder = new XPopup.Builder(v.getContext());
                        builder.atView(v);
                        builder.offsetY(!isPortrait ? DensityUtils.dp2px(v.getContext(), 40.0f) : 0);
                        builder.setPopupCallback(new PopupMask());
                        builder.asCustom(morePopup);
                        morePopup.show();
                    }
                }
            });
        // Only paid wares get the auto-play switch and the jump to the next ware on completion.
        if (courseWare.isIsPay()) {
            //已购买，支持自动播放下一个

            autoPlaySwitch.setChecked(AppSettings.getInstance().isAutoPlay());
            autoPlaySwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    AppSettings.getInstance().setAutoPlay(isChecked);
                }
            });
            player.getPlayEvents().addEventListener(new OnPlayerEventListener() {
                @Override
                public void onPlayerEvent(int event, Bundle extras) {
                    // -99016：播放完成
                    if (event == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
                        if (AppSettings.getInstance().isAutoPlay() && waresResponse != null) {
                            List<WaresByCourseResponse.ListDTO> list = waresResponse.getData().getList();
                            if (list != null) {
                                boolean found = false;
                                for (WaresByCourseResponse.ListDTO ware : list) {
                                    List<WaresByCourseResponse.ListDTO.CourseWaresDTO> courseWares = ware.getCourseWares();
                                    if (courseWares == null) continue; // a directory without a courseware list
                                    // The loop variable hides the field of the same name, which is
                                    // why the current ware is reached through
                                    // YSVideoCourseActivity.this.
                                    for (WaresByCourseResponse.ListDTO.CourseWaresDTO courseWare : courseWares) {
                                        if (found) {
                                            if (YSVideoCourseActivity.this.courseWare.getSourceSuffix().equals(courseWare.getSourceSuffix())) {
                                                launch(YSVideoCourseActivity.this, "" + courseWare.getCourseWareId(), "" + courseWare.getCourseId());
                                                YSVideoCourseActivity.this.finish();
                                                return;
                                            }
                                        } else if (courseWare.getCourseWareId() == YSVideoCourseActivity.this.courseWare.getCourseWareId()) {
                                            found = true;
                                        }
                                    }
                                }
                                // Wrap-around pass, reached only when no matching ware follows the
                                // current one.
                                for (WaresByCourseResponse.ListDTO ware : list) {
                                    List<WaresByCourseResponse.ListDTO.CourseWaresDTO> courseWares = ware.getCourseWares();
                                    if (courseWares == null) continue; // a directory without a courseware list
                                    for (WaresByCourseResponse.ListDTO.CourseWaresDTO courseWare : courseWares) {
                                        if (YSVideoCourseActivity.this.courseWare.getSourceSuffix().equals(courseWare.getSourceSuffix())) {
                                            launch(YSVideoCourseActivity.this, "" + courseWare.getCourseWareId(), "" + courseWare.getCourseId());
                                            YSVideoCourseActivity.this.finish();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } else {
            //试听，报名提示
            player.getPlayEvents().addEventListener(new OnPlayerEventListener() {
                @Override
                public void onPlayerEvent(int event, Bundle extras) {
                    // -99016：播放完成
                    if (event == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
                        XPopup.Builder builder = new XPopup.Builder(YSVideoCourseActivity.this);
                        builder.asConfirm("", "试听结束，请报名后\n观看完整视频。", "暂不报名", "立即报名", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                YSCouresDetailsActivity.start(YSVideoCourseActivity.this, "" + courseWare.getCourseId(), "" + courseWare.getCourseName(),"1");
                                YSVideoCourseActivity.this.finish();
                            }
                        }, null, false).show();
                    }
                }
            });
        }

    }

    /**
     * Fetches the ware named by the launch extra. The transformer ties the request to this
     * activity; on success the field is set before the three follow-up steps, all of which read
     * it.
     */
    public final void loadCourseWare() {
        String courseWareId = getIntent().getStringExtra("courseWareId");
        ApiClient.getInstance().getApiService().getCourseWareInfo(courseWareId)
                .compose(RxSchedulers.activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<CourseWareInfoResponse>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<CourseWareInfoResponse> data) {
                        courseWare = data.getData();
                        bindCourseWareUi();
                        loadWaresList();
                        loadCommentCountAsync();
                    }
                });
    }

    /**
     * Shows the comment count badge: counts above 99 show "99+", for example 150 gives "99+", and
     * a count of 0 hides the badge.
     */
    public final void loadCommentCountAsync() {
        if (courseWare == null) return;
        ApiClient.getInstance().getApiService().findCWRelationCount("" + courseWare.getCourseWareId())
                .compose(RxSchedulers.activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<RelationCountResponse>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<RelationCountResponse> data) {
                        int count = data.getData().getCommentCount();
                        if (count > 99) {
                            commentCountView.setText("99+");
                        } else {
                            commentCountView.setText("" + count);
                        }
                        if (count == 0) {
                            commentCountView.setVisibility(View.GONE);
                        } else {
                            commentCountView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Requests page 1 with a page size of 999, so a course of up to 999 entries arrives in one
     * reply. Each directory adds a header adapter and a ware adapter to the DelegateAdapter, in
     * that order.
     */
    public final void loadWaresList() {
        ApiClient.getInstance().getApiService().getWaresByCourseId("" + courseWare.getCourseId(), 1, 999)
                .compose(RxSchedulers.activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<WaresByCourseResponse>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<WaresByCourseResponse> data) {
                        waresResponse = data;
                        List<WaresByCourseResponse.ListDTO> list = waresResponse.getData().getList();
                        DelegateAdapter delegate = new DelegateAdapter(layoutManager);
                        // Each directory adds two adapters, so a course with three directories
                        // gives six adapters in the delegate.
                        for (WaresByCourseResponse.ListDTO item : list) {
                            String title = item.getDirectoryName();
                            ExpandableAdapter expandableAdapter = new ExpandableAdapter(R.layout.item_course_name);
                            expandableAdapter.setTitle(title);
                            delegate.addAdapter(expandableAdapter);
                            CourseWareProvider courseWareAdapter = new CourseWareProvider();
                            courseWareAdapter.setItems(item.getCourseWares());
                            delegate.addAdapter(courseWareAdapter);
                            courseWareAdapter.setOnItemEventListener(new OnItemEventListener<WaresByCourseResponse.ListDTO.CourseWaresDTO>() {
                                // Wares with a non-empty audition setting open with no login or
                                // payment check. Otherwise the user must be logged in and
                                // enrolled. Types "0" and "8" reopen this activity and type "9"
                                // opens the document screen; other types do nothing.
                                @Override
                                public void onItemEvent(int position, WaresByCourseResponse.ListDTO.CourseWaresDTO course_item) {
                                    String auditionSet = course_item.getVideoAuditionSet();
                                    if (!TextUtils.isEmpty(auditionSet)) {
                                        //试听课
                                        if ("0".equals(course_item.getCourseWareType()) || "8".equals(course_item.getCourseWareType())) {
                                            // The course id comes from this activity's own launch
                                            // extra, not from the clicked item.
                                            launch(YSVideoCourseActivity.this, "" + course_item.getCourseWareId(), YSVideoCourseActivity.this.getIntent().getStringExtra("courseId"));
                                            YSVideoCourseActivity.this.finish();
                                        } else if ("9".equals(course_item.getCourseWareType())) {
                                            //文档
                                            YSDocActivity.start(YSVideoCourseActivity.this, "" + course_item.getCourseWareId(), "" + course_item.getCourseId(), course_item.getCourseWareName());
                                            YSVideoCourseActivity.this.finish();
                                        }
                                        return;
                                    }
                                    if (!isLoggedIn()) {
                                        goToLogin();
                                        return;
                                    }
                                    if (!course_item.isIsPay()) {
                                        //提示报名
                                        XPopup.Builder builder = new XPopup.Builder(YSVideoCourseActivity.this);
                                        builder.asConfirm("", "您还未报名此课程，请先报名", "暂不报名", "立即报名", new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                YSCouresDetailsActivity.start(YSVideoCourseActivity.this, "" + courseWare.getCourseId(), "" + courseWare.getCourseName(),"1");
                                                YSVideoCourseActivity.this.finish();
                                            }
                                        }, null, false).show();
                                        return;
                                    }
                                    if ("0".equals(course_item.getCourseWareType()) || "8".equals(course_item.getCourseWareType())) {
                                        launch(YSVideoCourseActivity.this, "" + course_item.getCourseWareId(), YSVideoCourseActivity.this.getIntent().getStringExtra("courseId"));
                                        YSVideoCourseActivity.this.finish();
                                    } else if ("9".equals(course_item.getCourseWareType())) {
                                        //文档
                                        YSDocActivity.start(YSVideoCourseActivity.this, "" + course_item.getCourseWareId(), "" + course_item.getCourseId(), course_item.getCourseWareName());
                                        YSVideoCourseActivity.this.finish();
                                    }
                                }
                            });
                            // The header gets the ware adapter as its listener, which ties
                            // expanding a directory to its ware list.
                            expandableAdapter.setListener(courseWareAdapter);
                        }
                        // Installed only after all directories are added, so the list appears in
                        // one step.
                        recyclerView.setAdapter(delegate);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (player != null && player.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Logged in means a non-empty stored token.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppSettings.getInstance().getToken());
    }

    /**
     * Two switches share this handler: the first serves page views and the second serves views
     * inside the cast dialog. The ids differ, so a click matches at most one case, and the return
     * statements in the first switch skip the second entirely.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.expand_view:
                // The arrow's selected state doubles as the expanded flag; expanded shows the
                // introduction with the arrow turned 90 degrees.
                if (arrowView.isSelected()) {
                    arrowView.setRotation(0.0f);
                    arrowView.setSelected(false);
                    introView.setVisibility(View.GONE);
                } else {
                    arrowView.setRotation(90.0f);
                    arrowView.setSelected(true);
                    introView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.comment_layout:
                if (!isLoggedIn()) {
                    goToLogin();
                    return;
                }
                if (courseWare == null) return;
                // The popup is created once; each dismissal reloads the comment count so the badge
                // reflects comments added inside it.
                if (commentPopup == null) {
                    commentPopup = new YSCommentPopup(YSVideoCourseActivity.this, courseWare);
                }
                XPopup.Builder builder = new XPopup.Builder(YSVideoCourseActivity.this);
                builder.setPopupCallback(new PopupMask() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        loadCommentCountAsync();
                    }
                });
                builder.asCustom(commentPopup);
                commentPopup.show();
                break;
            case R.id.praise_layout:
                if (!isLoggedIn()) {
                    if (!isLoggedIn()) {
                        goToLogin();
                    }
                    return;
                }
                togglePraise();
                break;
        }

        switch (v.getId()) {
            // Closing the dialog puts the embedded player's volume back to the level saved when
            // casting began, if one was saved.
            case R.id.closeButton:
                if (deviceDialog != null) {
                    deviceDialog.dismiss();
                    if (dialogPlayer != null && savedVolume != 0)
                        dialogPlayer.videoView.setVolume(savedVolume, savedVolume);
                }
                break;
            case R.id.btnPlay:
                if (devices == null || devices.size() == 0)
                    return;
                // If no device was picked in the list, the first one found is used;
                // setupController already starts playing it.
                if (deviceSelected == false) {
                    DLNAContainer.getInstance().setSelectedDevice(devices
                            .get(0));
                    deviceSelected = true;
                    setupController();
                    break;
                }


                // The play button cycles: while playing it pauses, while paused it resumes, and
                // otherwise it plays the first address from the start.
                if (playing) {
                    pausePlayback();
                } else if (paused) {
                    // Resume uses the time shown in the dialog, which the seek bar listener keeps
                    // in step with its progress.
                    goOnPlay(currentTimeText.getText().toString().trim());
                } else {
                    playUrl(urlList.get(0));
                }
                break;
            case R.id.llMackDialog:
                if (deviceDialog != null) {
                    deviceDialog.dismiss();
                    if (dialogPlayer != null && savedVolume != 0)
                        dialogPlayer.videoView.setVolume(savedVolume, savedVolume);
                }
                break;
            case R.id.btnStop:
                stopPlayback();
                if (deviceDialog != null) {
                    deviceDialog.dismiss();
                    if (dialogPlayer != null && savedVolume != 0)
                        dialogPlayer.videoView.setVolume(savedVolume, savedVolume);
                }
                break;
            case R.id.refresh:
                // Takes a fresh device snapshot, rebuilds the list and spins the refresh icon once
                // as feedback.
                devices =  DLNAContainer.getInstance().getDevices();
                Logger.log("mDevices size:" + devices.size());
                refreshDeviceAdapter();
                startRefreshAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * 刷新
     */
    public void startRefreshAnimation() {
        // One full clockwise turn around the view's own centre in 1000 ms at constant speed;
        // fill-after keeps the final angle.
        Animation operatingAnim = new RotateAnimation(0, +360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        operatingAnim.setFillAfter(true);
        operatingAnim.setDuration(1000);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        refreshButton.startAnimation(operatingAnim);
    }

    public final void setController(IController controller) {
        this.controller = controller;
    }

    /**
     * 初始化投屏对话框中的控件
     */
    public void initDeviceDialog(Context ctx) {
        // Looks up the dialog's views into fields, clears any earlier device choice and gives the
        // seek bar a maximum of 100 until fetchDuration replaces it with the length in seconds.
        deviceDialog = createDeviceDialog(R.layout.upnp_layout_bottom_dialog);
        deviceListView = deviceDialog.findViewById(R.id.deviceList);
        closeButton = deviceDialog.findViewById(R.id.closeButton);
        emptyView = deviceDialog.findViewById(R.id.emptyView);
        TextView tipText = deviceDialog.findViewById(R.id.textTip);
        playButton = deviceDialog.findViewById(R.id.btnPlay);
        stopButton = deviceDialog.findViewById(R.id.btnStop);
        refreshButton = deviceDialog.findViewById(R.id.refresh);
        progressBar = deviceDialog.findViewById(R.id.progress);
        closeLayout = deviceDialog
                .findViewById(R.id.llMackDialog);
        nameText = deviceDialog.findViewById(R.id.textTitle);
        statusText = deviceDialog.findViewById(R.id.tvTreadinfo);
        currentTimeText = deviceDialog
                .findViewById(R.id.textCurrentTime);
        durationText = deviceDialog.findViewById(R.id.textDuration);
        deviceSelected = false;
        progressBar.setMax(100);
        mappingUrl = player.getMappingUrl();
    }

    /**
     * Builds a dialog sized to the full display width and height and anchored at the bottom. The
     * content view, cancel-on-back and cancel-on-outside-touch are set only when the dialog has a
     * window.
     */
    public Dialog createDeviceDialog(int layoutId) {
        Dialog dialog = new Dialog(this, R.style.custom_dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(layoutId, null);

        Window window = dialog.getWindow();

        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = YSVideoCourseActivity.this.getWindowManager().getDefaultDisplay().getWidth();
            lp.height = YSVideoCourseActivity.this.getWindowManager().getDefaultDisplay().getHeight();
            window.setAttributes(lp);
        } else {
            return dialog;
        }

        dialog.setContentView(view);

        dialog.setCancelable(true);//dialog 是否可以被返回键取消
        dialog.setCanceledOnTouchOutside(true);//是否可以点击Dialog外部取消

        return dialog;
    }

    /**
     * Routes the dialog buttons to onClick. A device row click selects that device and starts
     * playback through setupController. DLNAContainer device changes rebuild the list on the UI
     * thread.
     */
    public void bindListeners() {
        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int index,
                                    long id) {
                deviceSelected = true;
                DLNAContainer.getInstance().setSelectedDevice(devices
                        .get(index));

                setupController();
            }
        });

        DLNAContainer.getInstance().setDeviceChangeListener(
                new DLNAContainer.DeviceChangeListener() {
                    @Override
                    public void onDeviceChange(Device device) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshDeviceAdapter();
                            }
                        });
                    }
                });
    }

    /**
     * Creates a new MultiPointController each time and reads the chosen device, then resets the
     * address list to mappingUrl. It installs the seek bar listener and starts playing the first
     * address. A missing device only shows a toast and a log line.
     */
    public final void setupController() {
        IController controller = new MultiPointController();
        selectedDevice = DLNAContainer.getInstance().getSelectedDevice();

        urlList.add(mappingUrl);
        {
            urlList.clear();//apply current course ware url
            urlList.add(mappingUrl);
        }

        nameText.setText(courseWare.getCourseWareName());

        setController(controller);
        if (controller == null || selectedDevice == null) {
            ToastUtils.showToast(this, "Invalidate operation").show();
            Logger.log("Controller or Device is null, finish this activity");
        }
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                postUpdateMessage();
                int progress = seekBar.getProgress();
                // Progress is in seconds, so 3725 becomes "01:02:05" before it is sent as the seek
                // target.
                String target = formatTime(progress);
                seekPlayback(target);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Polling stops while the thumb is dragged so ticks do not move it under the
                // finger.
                cancelUpdateMessages();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                String current = formatTime(progress);
                // Keeps the displayed time in step with the bar; the play button later resumes
                // from this text.
                setCurrentTime(current);
                if (fromUser) {
                    cancelUpdateMessages();
                }
            }
        });
        playButton.setOnClickListener(this);
        if (urlList.size() != 0) {
            playUrl(urlList.get(0));
        }
    }

    /**
     * Opens the cast dialog. Its constructor stores the player into the outer dialogPlayer field.
     * The first click starts the DLNA service and search, and later clicks only refresh. The
     * dialog shows the list or the empty text based on the devices known at the time of the click.
     */
    public class DeviceSearchClickListener implements View.OnClickListener {
        public DeviceSearchClickListener(BasePlayer player) {
            dialogPlayer = player;
        }

        @Override
        public void onClick(View v) {
            if (!serviceStarted) {
                searchDevices();
            } else {
                refreshDeviceAdapter();
            }
            if (deviceDialog != null) {
                if (devices == null || devices.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    deviceListView.setVisibility(View.GONE);
                } else {
                    deviceListView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
                statusText.setText("暂无投屏");
                deviceDialog.show();
            }


        }
    }

    /**
     * Holds the row's name view for a recycled device row.
     */
    public static class DeviceViewHolder {
        public TextView nameView;
    }

    /**
     * Wraps the device list it is given; a null list counts as zero rows and yields null items.
     */
    public class DeviceAdapter extends BaseAdapter {
        public final List<Device> devices;

        public DeviceAdapter(List<Device> devices) {
            this.devices = devices;
        }

        @Override
        public int getCount() {
            if (devices == null) {
                return 0;
            }
            return devices.size();
        }

        @Override
        public Object getItem(int i) {
            if (devices != null) {
                return devices.get(i);
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Recycles row views through the holder tag; the name is set only when the position is
         * inside the list.
         */
        @Override
        public View getView(int position, View contentView, ViewGroup viewGroup) {
            DeviceViewHolder holder;
            if (contentView == null) {
                contentView = View.inflate(YSVideoCourseActivity.this, R.layout.upnp_layout_device_item, null);
                holder = new DeviceViewHolder();
                contentView.setTag(holder);
            } else {
                holder = (DeviceViewHolder) contentView.getTag();
            }
            holder.nameView = contentView.findViewById(R.id.name);
            if (devices != null && devices.size() > position) {
                holder.nameView.setText(devices.get(position).getFriendlyName());

            }
            return contentView;
        }
    }

    public final void setCurrentTime(String time) {
        currentTimeText.setText(time);
    }

    public final void setDurationText(String duration) {
        durationText.setText(duration);
    }

    /**
     * 刷新播放按钮文字
     */
    public final void setPlayButtonState(boolean isPlaying) {
        if (isPlaying) {
            playButton.setText("播放");
        } else {
            playButton.setText("暂停");
        }
    }

    /**
     * 播放
     */
    public final synchronized void playUrl(final String url) {
        if (statusText != null) {
            if (selectedDevice != null)
                statusText.setText("正在链接....");
        }

        if (dialogPlayer != null && dialogPlayer.videoView.isPlaying()) {
            dialogPlayer.videoView.pause();
        }
        adjustVolume();

        paused = false;
        setPlayButtonState(true);
        setCurrentTime("00:00:00");
        setDurationText("00:00:00");
        setTitle(url);

        cancelUpdateMessages();

        new Thread() {
            @Override
            public void run() {
                // The controller call goes to the renderer, so it runs off the main thread; the
                // results reach views through runOnUiThread.
                final boolean result = controller.play(selectedDevice, url);

                if (result) {
                    Logger.log("play success");
                } else {
                    Logger.log("play failed..");
                }
                onPlayStarted();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.log("play success and start to get media duration");
                        if (result) {
                            statusText.setText(selectedDevice.getFriendlyName());
                            playing = true;
                            postUpdateMessage();
                        }
                        setPlayButtonState(!result);
                        fetchDuration();
                    }
                });
            }
        }.start();
    }

    public void onPlayStarted() {

    }

    /**
     * Polling stops before the request; when the renderer refuses to pause, polling starts again
     * and the state flags are left unchanged.
     */
    public final synchronized void pausePlayback() {
        cancelUpdateMessages();
        setPlayButtonState(true);
        new Thread() {
            @Override
            public void run() {
                final boolean result = controller.pause(selectedDevice);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setPlayButtonState(result);
                        if (result) {
                            paused = true;
                            playing = false;
                        } else {
                            postUpdateMessage();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Does nothing until a controller and device exist, so the onDestroy call is harmless when
     * nothing was cast.
     */
    public synchronized void stopPlayback() {
        cancelUpdateMessages();
        if (controller != null && selectedDevice != null) {
            new Thread() {
                @Override
                public void run() {
                    final boolean result = controller.stop(selectedDevice);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result) { // the renderer stopped: the next play starts afresh
                                playing = false;
                                paused = false;
                            }
                            setPlayButtonState(result);
                        }
                    });
                }
            }.start();
        }
    }

    /**
     * Asks the renderer for the media length. An empty value, "NOT_IMPLEMENTED" or a parsed length
     * of 0 or less schedules another attempt 1 second later through the handler. A usable value
     * sets the duration text and the seek bar maximum in seconds.
     */
    public final synchronized void fetchDuration() {
        new Thread() {
            @Override
            public void run() {
                final String value = controller.getMediaDuration(selectedDevice);
                duration = parseTimeString(value);
                Logger.log("Get media duration and the value is " + duration);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(value) || "NOT_IMPLEMENTED".equals(value) || duration <= 0) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.log("Get media duration failed, retry later." + "Duration:" + value + "intLength:" + duration);
                                    fetchDuration();
                                }
                            }, 1000);
                        } else {
                            durationText.setText(value);
                            progressBar.setMax(duration);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Reads the renderer position and moves the seek bar. Empty, "NOT_IMPLEMENTED", non-positive
     * and beyond-duration values are ignored. Example: with a duration of 600, a position of 598
     * reaches 600 minus 3, so autoPlayNext is set once.
     */
    public final synchronized void queryPlaybackPosition() {
        new Thread() {
            @Override
            public void run() {
                final String value = controller.getPositionInfo(selectedDevice);
                Logger.log("Get position info and the value is " + value);
                if (!TextUtils.isEmpty(value) && !"NOT_IMPLEMENTED".equals(value)) {
                    final int seconds = parseTimeString(value);
                    if (seconds <= 0 || seconds > duration) return;
                    progressBar.setProgress(parseTimeString(value));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (seconds >= (duration - 3) && duration > 0) {
                                if (autoPlayNext) return;
                                autoPlayNext = true;//only trigger once for each video play
                                Logger.log("start auto play next video");
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Resumes the renderer from the given time string. playing is updated on the worker thread
     * from the result, and polling restarts on success.
     */
    public final synchronized void goOnPlay(final String time) {
        new Thread() {
            @Override
            public void run() {
                final boolean result = controller.goon(selectedDevice, time);
                if (result) {
                    playing = true;
                    Logger.log("Go on to play success");
                } else {
                    playing = false;
                    Logger.log("Go on to play failed.");
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setPlayButtonState(!result);
                        if (result) {
                            postUpdateMessage();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Sends the target time to the renderer. The bar is moved only on success, and polling resumes
     * only while playing.
     */
    public final synchronized void seekPlayback(final String target) {

        new Thread() {
            @Override
            public void run() {
                final boolean result = controller.seek(selectedDevice, target);
                if (result) {
                    Logger.log("seek success");
                    progressBar.setProgress(parseTimeString(target));
                } else {
                    Logger.log("seek failed..");
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (playing) {
                            postUpdateMessage();
                        } else {
                            cancelUpdateMessages();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * 解析时间字符串对应的秒数
     */
    public final int parseTimeString(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        value = value.split("\\.")[0]; // fractional seconds, as in "0:01:02.500", are dropped
        String[] fields = value.split(":");
        int length = 0;
        try {
            if (fields.length == 3) {
                length += Integer.parseInt(fields[0]) * 60 * 60;
                length += Integer.parseInt(fields[1]) * 60;
                length += Integer.parseInt(fields[2]);
            } else if (fields.length == 2) {
                length += Integer.parseInt(fields[0]) * 60;
                length += Integer.parseInt(fields[1]);
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return length;
    }

    public final void postUpdateMessage() {
        // Schedules the next position tick one second later.
        handler.sendEmptyMessageDelayed(8001, 1000);
    }

    public final void cancelUpdateMessages() {
        handler.removeMessages(8001);
    }

    public final void startDlnaService() {
        try {
            Intent intent = new Intent(YSVideoCourseActivity.this,
                    DLNAService.class);

            // From Android 8.0 a background start must use startForegroundService; failures are
            // only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public final void stopDlnaService() {
        Intent intent = new Intent(YSVideoCourseActivity.this, DLNAService.class);
        stopService(intent);
    }

    /**
     * Marks the service as started, starts it and takes the current device snapshot, which can
     * still be empty right after starting.
     */
    public void searchDevices() {
        serviceStarted = true;
        startDlnaService();

        devices = DLNAContainer.getInstance().getDevices();
        refreshDeviceAdapter();

    }

    /**
     * Posts to the UI thread so it can be called from any thread; it builds a new adapter over the
     * devices field each time.
     */
    public final void refreshDeviceAdapter() {
        YSVideoCourseActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    DeviceAdapter adapter = new DeviceAdapter(devices);
                    deviceListView.setAdapter(adapter);

                    // 文字提示：没有设备
                    if (devices == null || devices.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        deviceListView.setVisibility(View.GONE);
                    } else {
                        deviceListView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * The extras set here are read by loadCourseWare, the ware list clicks and goToLogin.
     */
    public static void launch(Context context, String courseWareId, String courseId) {
        Intent i = new Intent(context, YSVideoCourseActivity.class);
        i.putExtra("courseWareId", courseWareId);
        i.putExtra("courseId", courseId);
        context.startActivity(i);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) player.onConfigurationChanged(newConfig);
    }

    /**
     * Turns seconds into "HH:MM:SS". Values of 0 or less give "00:00:00", and 59 gives "00:00:59".
     * For 3725, the hour is 1, the minute is 62 mod 60, which is 2, and the second is 3725 − 3600
     * − 120, which is 5, giving "01:02:05". Over 99 hours, for example 360000 seconds, it gives
     * "99:59:59".
     */
    public static String formatTime(int value) {

        if (value <= 0) {
            return "00:00:00";
        }

        int second = value;
        int minute = second / 60;
        if (minute < 60) {
            second = second % 60;
            return "00:" + formatTwoDigits(minute) + ":" + formatTwoDigits(second);
        }
        int hour = minute / 60;
        if (hour > 99) {
            return "99:59:59";
        }
        minute = minute % 60;
        second = second - hour * 3600 - minute * 60;
        return formatTwoDigits(hour) + ":" + formatTwoDigits(minute) + ":" + formatTwoDigits(second);
    }

    /**
     * Pads 0 to 9 with a leading zero, returns 10 to 60 unchanged and turns any other value into
     * "00".
     */
    public static String formatTwoDigits(int value) {
        if (value >= 0 && value < 10) {
            return "0" + Integer.toString(value);
        } else if (value >= 10 && value <= 60) {
            return "" + value;
        }
        return "00";
    }

    @Override
    public void onDestroy() {
        // Releases the player, asks the renderer to stop and clears every handler message and
        // callback, which ends position polling and duration retries. The DLNA service is stopped
        // only if this screen started it.
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
        stopPlayback();

        handler.removeCallbacksAndMessages(null);

        if (serviceStarted) {
            try {
                stopDlnaService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void onStop() {
        super.onStop();
        // Local playback keeps going while the cast dialog is open; otherwise leaving the screen
        // pauses it.
        if (deviceDialog != null && deviceDialog.isShowing()) {
            Logger.log("deviceDialog.isShowing");
        } else {
            if (player != null) {
                player.videoView.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips resuming the player while the cast dialog is open.
        if (deviceDialog != null && deviceDialog.isShowing()) {
            return;
        }
        if (player != null) {
            player.onResume();
        }
    }

    /**
     * Player handed to DeviceSearchClickListener; casting pauses it and the dialog buttons restore
     * its volume.
     */
    public BasePlayer dialogPlayer;

    /**
     * Saves the music stream volume so it can be restored after casting. A volume of 2 or less is
     * replaced by 70% of the music stream's maximum. For example, a maximum of 15 gives
     * int(10.5), which is 10.
     */
    public final void adjustVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            Logger.log("currentVolume " + savedVolume);
            if (savedVolume <= 2) {
                savedVolume = (int) (maxVolume * 0.7);
            }
        }
    }

    /**
     * Asks the server to toggle praise; the local flag and icon flip only after a successful
     * reply.
     */
    public final void togglePraise() {
        if (courseWare == null) return;
        ApiClient.getInstance().getApiService().praiseCourseWare("" + courseWare.getCourseWareId())
                .compose(RxSchedulers.activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData>() {
                    @Override
                    public void handleResult(BaseHttpRespData data) {
                        praised = !praised;
                        if (praised) {
                            praiseView.setImageResource(R.mipmap.ic_zan_selected);
                        } else {
                            praiseView.setImageResource(R.mipmap.ic_zan_cancel);
                        }
                    }
                });
    }

    /**
     * Reuses this activity's launch extras and adds a loginType of "VideoCourse" before opening
     * the login screen.
     */
    public void goToLogin() {
        Bundle bundle = getIntent().getExtras();
        Intent intent = new Intent(this, YSLoginActivity.class);
        bundle.putString("loginType","VideoCourse");
        intent.putExtras(bundle);
        startActivity(intent);
    }


}
