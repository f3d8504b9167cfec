/*
 * Binds one collected courseware item to a list row, showing the cover, name, introduction and
 * teacher name. Tapping the row opens the details screen of the course the courseware belongs to.
 */
package com.app.main.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;

import base.adapter.DelegateItem;
import base.adapter.ViewHolder;
import app.api.ApiClient;
import com.bumptech.glide.Glide;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.CollectCourseWareResponse;
import com.pelrevan.yxybsf.ui.choose.activity.YSCouresDetailsActivity;

public class CollectCourseWareAdapter extends DelegateItem<CollectCourseWareResponse> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.collect_courseware_item_view;
    }

    @Override
    public void bindItem(final ViewHolder holder, final CollectCourseWareResponse item, int position) {
        // The cover is loaded with the getBaseUrl() value as prefix, the same as in
        // CollectCourseAdapter.
        Glide.with(holder.getContext())
                .load(ApiClient.getInstance().getBaseUrl() + item.getCover())
                .into((ImageView) holder.getView(R.id.icon_iv));
        holder.setText(R.id.cons_title_tv, item.getCourseWareName());
        holder.setText(R.id.cons_dec_tv, item.getIntroduce());
        // Unlike the course row, this layout shows the teacher name in place of a lesson count.
        holder.setText(R.id.teacher_name_tv, item.getTeacherName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course type argument is always the fixed string "1" here, whatever the item,
                // and the courseware name goes in the course-name argument.
                YSCouresDetailsActivity.start(holder.getContext(),
                        item.getCourseId() + "", item.getCourseWareName()+"","1");
            }
        });

    }
}
