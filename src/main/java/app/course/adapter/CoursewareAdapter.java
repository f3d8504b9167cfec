/*
 * Binds one courseware row and routes its click to the right screen. The row shows cover, name,
 * introduction and teacher, a video marker for types 0 and 8, a play-length label, and an audition
 * marker when an audition setting is present. Each click reads the login token at that moment and
 * checks the isPaid flag set in the constructor, then opens the video screen, the document screen
 * or the courseware details screen.
 */
package app.course.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.CourseDetailResponse;
import com.pelrevan.yxybsf.bean.response.WaresByCourseResponse;
import com.pelrevan.yxybsf.ui.choose.activity.YSCoursewareDetailsActivity;
import com.pelrevan.yxybsf.ui.choose.activity.YSDocActivity;
import com.pelrevan.yxybsf.ui.choose.activity.YSVideoCourseActivity;

import app.api.ApiClient;
import app.common.AppSettings;
import app.common.TimeUtils;
import base.adapter.DelegateItem;
import base.adapter.ViewHolder;

public class CoursewareAdapter extends DelegateItem<WaresByCourseResponse.ListDTO.CourseWaresDTO> {

    public CourseDetailResponse courseDetail;

    /**
     * Read once from the course detail; it stays false when the constructor gets null, which sends
     * every non-audition click to the details screen.
     */
    public boolean isPaid;
    public CoursewareAdapter(CourseDetailResponse courseDetail) {
        this.courseDetail = courseDetail;
        if (courseDetail != null) {
            isPaid = courseDetail.isIsPay();
        }
    }

    @Override
    public void bindView(ViewHolder holder, WaresByCourseResponse.ListDTO.CourseWaresDTO courseWaresDTO, int position) {
        // The cover path is relative and is prefixed with the value from getBaseUrl() to form
        // the load URL.
        Glide.with(holder.itemView).load(ApiClient.getInstance().getBaseUrl()+courseWaresDTO.getCover())
                .into((ImageView) holder.getView(R.id.img_pic));

        holder.setText(R.id.tv_title,courseWaresDTO.getCourseWareName());
        holder.setText(R.id.tv_content,courseWaresDTO.getIntroduce());
        holder.setText(R.id.tv_teacher,courseWaresDTO.getRealName());

        String courseWareType = courseWaresDTO.getCourseWareType();
        // Types 0 and 8 are the ones treated as video here and in the click handler; the else
        // branch resets the marker on a reused row.
        if ("0".equals(courseWareType) || "8".equals(courseWareType)) {
            holder.getView(R.id.video).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.video).setVisibility(View.GONE);
        }
        // Both icons are hidden for every row whatever its type.
        holder.getView(R.id.iv_docker).setVisibility(View.GONE);
        holder.getView(R.id.iv_word).setVisibility(View.GONE);
        // Any failure while splitting or reading the play length is swallowed and hides tv_time,
        // so a recycled row shows no other item's length.
        try {
            String[] times = TimeUtils.splitMinutesSeconds(courseWaresDTO.getPlayLength());
            // A split of 00 and 00 hides the label; otherwise, for example with a split of 05 and
            // 30, the label shows 05:30.
            if (times[0].equals("00") && times[1].equals("00")) {
                holder.getView(R.id.tv_time).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_time, String.format("%s:%s", times[0], times[1]));
            }
        }catch (Exception e) {
            holder.getView(R.id.tv_time).setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(courseWaresDTO.getVideoAuditionSet())) {
            holder.getView(R.id.tv_listen).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_listen).setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = AppSettings.getInstance().getToken();
                // Items with an audition setting open directly, before any login or payment check;
                // an audition item of a type other than 0, 8 or 9 does nothing on click.
                if (!TextUtils.isEmpty(courseWaresDTO.getVideoAuditionSet())) {
                    // 试听课程
                    if ("0".equals(courseWareType) || "8".equals(courseWareType) ) {
                        // 视频类型
                        YSVideoCourseActivity.launch(holder.getContext(), "" + courseWaresDTO.getCourseWareId(), "" + courseWaresDTO.getCourseId());

                    } else if ("9".equals(courseWareType)) {
                        // 文档类型
                        YSDocActivity.start(holder.getContext(), "" + courseWaresDTO.getCourseWareId(),
                                "" + courseWaresDTO.getCourseId(), courseWaresDTO.getCourseWareName());
                    }
                } else {
                    // TextUtils.isEmpty treats a null token the same as an empty one. In the else
                    // branch, a logged-in, paid item of a type other than 0, 8 or 9 also does
                    // nothing on click.
                    if (TextUtils.isEmpty(token) || !isPaid) {
                        // 未登录或者未购买，去课程详情
                        YSCoursewareDetailsActivity.start(holder.getContext(), "" + courseWaresDTO.getCourseWareId(),
                                "" + courseWaresDTO.getCourseId(), courseWaresDTO.getCourseWareName());
                    } else {
                        if ("0".equals(courseWareType) || "8".equals(courseWareType) ) {
                            // 视频类型
                            YSVideoCourseActivity.launch(holder.getContext(), "" + courseWaresDTO.getCourseWareId(), "" + courseWaresDTO.getCourseId());

                        } else if ("9".equals(courseWareType)) {
                            // 文档类型
                            YSDocActivity.start(holder.getContext(), "" + courseWaresDTO.getCourseWareId(),
                                    "" + courseWaresDTO.getCourseId(), courseWaresDTO.getCourseWareName());
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutRes(int type) {
        return R.layout.item_course_ware;
    }
}
