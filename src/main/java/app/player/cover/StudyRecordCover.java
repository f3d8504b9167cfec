/*
 * Player that adds only the study-record receiver to the base receivers and applies the same
 * upload and static URL rewrite as StudyPlayerCovers. Unlike that class, it adds to the
 * receiverGroup left by super.initReceivers() rather than creating a new one, so that group must
 * already exist when the base call returns.
 */
package app.player.cover;

import android.content.Context;
import android.widget.FrameLayout;

import app.api.ApiClient;
import app.player.core.BasePlayer;
import com.pelrevan.yxybsf.ui.player.StudyRecordPlayerEvent;

public class StudyRecordCover extends BasePlayer {

    /**
     * 学习源记录
     */
    public StudyRecordPlayerEvent studyRecordEvent;

    public StudyRecordCover(FrameLayout container, Context context) {
        super(container, context);
    }


    @Override
    public void initReceivers() {
        super.initReceivers();

        //学习源记录
        studyRecordEvent = new StudyRecordPlayerEvent(getContext());
        receiverGroup.addReceiver("StudyRecordPlayerEvent", studyRecordEvent);

    }


    @Override
    public void setDataSource(String dataSource) {
        //上传文件和静态资源替换地址前缀
        if(dataSource.contains("/uploads/") || dataSource.contains("/static/")){
            // Only URLs containing /uploads/ or /static/ are rewritten, and only where the base
            // URL text actually occurs.
            dataSource=dataSource.replace(ApiClient.getInstance().getBaseUrl(),ApiClient.getInstance().getStaticUrl());
        }
        super.setDataSource(dataSource);
    }

    public StudyRecordPlayerEvent getStudyRecordEvent() {
        return studyRecordEvent;
    }
}
