/*
 * Binds one course info response to a card with its cover, course name and main teacher; a tap
 * opens the course's info page in the in-app web screen.
 */
package app.course.adapter2;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.DressCourseInfoResponse;
import com.pelrevan.yxybsf.ui.system.webview.YSAgentWebActivity;

import app.api.ApiClient;

import base.adapter.DelegateItem;
import base.adapter.ViewHolder;

public class DressCourseAdapter extends DelegateItem<DressCourseInfoResponse> {

    @Override
    public void convert(ViewHolder holder, final DressCourseInfoResponse item, int position) {
        // The cover path is relative and gets the getBaseUrl() prefix before Glide loads it.
        Glide.with(holder.itemView)
                .load(ApiClient.getInstance().getBaseUrl() + item.getCover())
                .into((ImageView) holder.getView(R.id.item_live_image));
        holder.setText(R.id.item_live_title, item.getCourseName());
        // The main teacher is shown in the view with id item_live_time.
        holder.setText(R.id.item_live_time, item.getMainTeacher());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address is the getBaseUrl() prefix plus the info path with the course
                // id as cid.
                YSAgentWebActivity.startWeb(holder.getContext(),
                        ApiClient.getInstance().getBaseUrl() + "/pages/wap/info.html?cid=" + item.getCourseId(),
                        item.getCourseName());
            }
        });

    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_course_live;
    }
}
