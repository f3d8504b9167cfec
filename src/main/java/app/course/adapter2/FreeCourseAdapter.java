/*
 * Binds one free course entry to a row with its name and cover. A tap sends a user with no saved
 * token to login; otherwise it opens a document or video page chosen by the entry's busType.
 */
package app.course.adapter2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.FreeCourseListResponse;
import com.pelrevan.yxybsf.ui.choose.activity.YSDocActivity;
import com.pelrevan.yxybsf.ui.choose.activity.YSVideoCourseActivity;
import com.pelrevan.yxybsf.ui.login.YSLoginActivity;

import app.api.ApiClient;
import app.common.AppSettings;

import base.adapter.DelegateItem;
import base.adapter.ViewHolder;

public class FreeCourseAdapter extends DelegateItem<FreeCourseListResponse.FreeCourse> {

    @Override
    public void convert(ViewHolder holder, final FreeCourseListResponse.FreeCourse item, int position) {
        holder.setText(R.id.item_text_title, item.busName);

        Glide.with(holder.getContext())
                .load(ApiClient.getInstance().getBaseUrl() + item.cover)
                .into((ImageView) holder.getView(R.id.item_live_image));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty token counts as not logged in: the login page opens and the
                // course page does not.
                if (TextUtils.isEmpty(AppSettings.getInstance().getToken())) {
                    holder.getContext().startActivity(new Intent(holder.getContext(), YSLoginActivity.class));
                    return;
                }
                // busType "9" opens the document page, "0" or "8" opens the video page, and any
                // other value, null included, does nothing. equals is called on the constant, so a
                // null busType throws no exception.
                if ("9".equals(item.busType)) {
                    YSDocActivity.start(holder.getContext(), item.busId, null, item.busName);
                } else if ("0".equals(item.busType) || "8".equals(item.busType)) {
                    YSVideoCourseActivity.launch(holder.getContext(), item.busId, null);
                }
            }
        });
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.listitem_free_course;
    }
}
