/*
 * Binds one course sub-list entry to a tile showing its name and cover; tapping the tile opens the
 * course list page for that course.
 */
package app.course.adapter2;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.MyClassifyResponse;
import com.pelrevan.yxybsf.ui.choose.activity.YSCourseListActivity;

import app.api.ApiClient;

import base.adapter.DelegateItem;
import base.adapter.ViewHolder;

public class CourseSubAdapter extends DelegateItem<MyClassifyResponse.CourseSubListDTO> {

    @Override
    public void convert(ViewHolder holder, final MyClassifyResponse.CourseSubListDTO item, int position) {
        holder.setText(R.id.item_text_title, item.getCourseName());
        // Cover path is relative and gets the getBaseUrl() prefix.
        Glide.with(holder.getContext())
                .load(ApiClient.getInstance().getBaseUrl() + item.getCover())
                .into((ImageView) holder.getView(R.id.item_live_image));
        // The whole row is the tap target. The course id and name are sent as strings, together
        // with the fixed third argument "1".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YSCourseListActivity.start(holder.getContext(), item.getCourseId() + "", item.getCourseName() + "", "1");
            }
        });

    }

    @Override
    public int getLayoutRes(int viewType) {
        // The layout must hold item_text_title and item_live_image, which convert fills.
        return R.layout.item_course_sub;
    }
}
