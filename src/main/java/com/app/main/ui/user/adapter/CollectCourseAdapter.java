/*
 * Binds one collected course to a list row, showing the cover image, name, introduction and lesson
 * count. Tapping the row opens the course details screen.
 */
package com.app.main.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;

import base.adapter.DelegateItem;
import base.adapter.ViewHolder;
import app.api.ApiClient;
import com.bumptech.glide.Glide;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.CollectCourseResponse;
import com.pelrevan.yxybsf.ui.choose.activity.YSCouresDetailsActivity;

public class CollectCourseAdapter extends DelegateItem<CollectCourseResponse> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.collect_course_item_view;
    }

    @Override
    public void bindItem(final ViewHolder holder, final CollectCourseResponse item, int position) {
        // The cover field is a relative path, and the getBaseUrl() value is used as its URL
        // prefix.
        Glide.with(holder.getContext())
                .load(ApiClient.getInstance().getBaseUrl() + item.getCover())
                .into((ImageView) holder.getView(R.id.icon_iv));
        holder.setText(R.id.cons_title_tv, item.getCourseName());
        holder.setText(R.id.cons_dec_tv, item.getIntroduce());
        // The count gets the 课时 suffix, so 12 courseware items show as 12课时.
        holder.setText(R.id.cons_lesson_time_tv,
                String.format("%d课时", item.getCourseWareCount()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating "" turns the id into a string, so course id 42 becomes "42". The
                // item's own course type is passed as the last argument.
                YSCouresDetailsActivity.start(holder.getContext(),
                        item.getCourseId() + "", item.getCourseName()+"",item.getCourseType());
            }
        });
    }
}
