package app.player.cover;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.api.ApiClient;
import com.media.player.PlayerHelper;
import com.media.player.cover.CompleteCover;
import com.media.player.cover.ControlCover;
import com.media.player.cover.GestureCover;
import com.pelrevan.yxybsf.ui.player.StudyRecordPlayerEvent;

import e.h.a.a.i.m_2;

/**
 * Player with control, gesture, completion and study-record covers attached to the given
 * container.
 */
public class StudyPlayerCovers extends PlayerHelper {

    public ControlCover controlCover;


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
        // controlCover is created in initReceivers, so this is null until receivers are
        // initialised.
        return controlCover.getControlView();
    }

    @Override
    public ImageView getControlImageView() {
        return controlCover.getControlImageView();
    }


    @Override
    public void initReceivers() {
        super.initReceivers();

        // Replaces whatever group super.initReceivers() set up, so only the covers added below are
        // attached.
        receiverGroup = new m_2();
        controlCover = new ControlCover(getContext());
        //添加对应的插件
        //控制层
        receiverGroup.g("ControlCover", controlCover);
        //控制层
        receiverGroup.g("ControlCover", new GestureCover(getContext()));
        receiverGroup.g("CompleteCover", new CompleteCover(getContext()));
        //学习源
        studyRecordEvent = new StudyRecordPlayerEvent(getContext());
        // Keep the reference so callers can reach the study-record receiver through
        // getStudyRecordEvent().
        receiverGroup.g("StudyRecordPlayerEvent", studyRecordEvent);
    }


    @Override
    public void setDataSource(String dataSource) {
        //上传文件和静态资源替换地址前缀
        if(dataSource.contains("/uploads/") || dataSource.contains("/static/")){
            // For upload and static paths, every occurrence of the getAppSecret() value is
            // replaced with the getAppKey() value; other URLs pass through unchanged.
            dataSource=dataSource.replace(ApiClient.getInstance().getAppSecret(),ApiClient.getInstance().getAppKey());
        }
        super.setDataSource(dataSource);
    }

    public StudyRecordPlayerEvent getStudyRecordEvent() {
        return studyRecordEvent;
    }
}
