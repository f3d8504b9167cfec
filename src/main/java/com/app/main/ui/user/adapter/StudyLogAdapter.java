/*
 * Binds one day's study-log entry to a row, showing play progress as a bar and a percentage, the
 * cover image, study times and the courseware name. Tapping the row reopens the courseware in the
 * video screen or the document screen, depending on its type.
 */
package com.app.main.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import base.adapter.DelegateItem;
import base.adapter.ViewHolder;
import base.util.DateFormatUtil;
import app.api.ApiClient;
import com.bumptech.glide.Glide;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.DailyStudyLogResponse;
import com.pelrevan.yxybsf.ui.choose.activity.YSDocActivity;
import com.pelrevan.yxybsf.ui.choose.activity.YSVideoCourseActivity;

public class StudyLogAdapter extends DelegateItem<DailyStudyLogResponse.ListBean> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.study_log_view_item;
    }

    @Override
    public void bindItem(final ViewHolder holder, final DailyStudyLogResponse.ListBean item, int position) {

        ProgressBar ratingBar = (ProgressBar) holder.getView(R.id.startRatingbar);
        // The play rate is used directly as the bar progress and as the percent text, so 75 sets
        // the progress to 75 and shows 75%.
        ratingBar.setProgress(item.getCoursePlayRate());

        holder.setText(R.id.satrt_level_tv, item.getCoursePlayRate() + "%");

        Glide.with(holder.getContext())
                .load(ApiClient.getInstance().getBaseUrl()+item.getCover())
                .error(R.mipmap.courseware_error)
                .into((ImageView) holder.getView(R.id.photo_iv));

        // The text joins the formatted live length, the study count and the formatted play length;
        // a count of 3 gives "... | 累计学习3次 ...".
        holder.setText(R.id.study_times_tv, DateFormatUtil.formatDuration(item.getLiveLength())
                + " | 累计学习" + item.getStudyCount() + "次 "
                + DateFormatUtil.formatDuration(item.getCoursePlayLength()));

        holder.setText(R.id.courseware_title_tv, item.getCourseWareName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types "0" and "8" open the video screen and "9" opens the document screen. For
                // any other type, the tap does nothing.
                if ("0".equals(item.getCourseWareType()) || "8".equals(item.getCourseWareType())) {
                    YSVideoCourseActivity.launch(holder.getContext(), item.getCourseWareId() + "", item.getCourseId() + "");
                } else if ("9".equals(item.getCourseWareType())) {
                    YSDocActivity.start(holder.getContext(), item.getCourseWareId() + ""
                            , item.getCourseId() + "", item.getCourseWareName());
                }
            }
        });
    }
}
