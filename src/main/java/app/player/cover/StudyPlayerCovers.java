/*
 * Sets up a player whose plugins are a controller cover, a gesture cover, a completion cover and a
 * study-record receiver, and rewrites media URLs before playback. initReceivers() creates those
 * receivers and keeps the controller cover and the study-record receiver in fields.
 * getControlView() and getControlImageView() read from the controller cover, so initReceivers()
 * must run before either is called. setDataSource() moves upload and static paths onto the static
 * host before passing the URL to BasePlayer.
 */
package app.player.cover;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.api.ApiClient;
import app.player.core.BasePlayer;
import app.player.cover2.CompleteCover;
import app.player.cover2.ControllerCover;
import app.player.cover2.GestureCover;
import com.pelrevan.yxybsf.ui.player.StudyRecordPlayerEvent;

import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class StudyPlayerCovers extends BasePlayer {

    /**
     * Set only by initReceivers(); null until then.
     */
    public ControllerCover controlCover;


    /**
     * 学习源记录
     */
    public StudyRecordPlayerEvent studyRecordEvent;
    /**
     * 绑定播放器
     *
     * @param container 布局
     * @param context   上下文
     */
    public StudyPlayerCovers(FrameLayout container, Context context) {
        super(container, context);

    }

    @Override
    public View getControlView() {
        return controlCover.getVideoMappingView();
    }

    @Override
    public ImageView getControlImageView() {
        return controlCover.getCollectIcon();
    }


    @Override
    public void initReceivers() {
        super.initReceivers();

        // A new group replaces whatever receiverGroup held after super.initReceivers(), so only
        // the four receivers added below are in it.
        receiverGroup = new ReceiverGroup();
        controlCover = new ControllerCover(getContext());
        //添加对应的插件
        //控制层
        receiverGroup.addReceiver("controller_cover", controlCover);
        //控制层
        receiverGroup.addReceiver("gesture_cover", new GestureCover(getContext()));
        receiverGroup.addReceiver("complete_cover", new CompleteCover(getContext()));
        //学习源
        studyRecordEvent = new StudyRecordPlayerEvent(getContext());
        // This key string is the same one StudyRecordCover uses for its record receiver.
        receiverGroup.addReceiver("StudyRecordPlayerEvent", studyRecordEvent);
    }


    @Override
    public void setDataSource(String dataSource) {
        //上传文件和静态资源替换地址前缀
        if(dataSource.contains("/uploads/") || dataSource.contains("/static/")){
            // For upload and static paths, every occurrence of the getBaseUrl() value is
            // replaced with the getStaticUrl() value; other URLs pass through unchanged.
            dataSource=dataSource.replace(ApiClient.getInstance().getBaseUrl(),ApiClient.getInstance().getStaticUrl());
        }
        // With base URL B and static URL S, B/uploads/a.mp4 reaches the base player as
        // S/uploads/a.mp4, while B/video/a.mp4 passes through unchanged.
        super.setDataSource(dataSource);
    }

    public StudyRecordPlayerEvent getStudyRecordEvent() {
        return studyRecordEvent;
    }
}
