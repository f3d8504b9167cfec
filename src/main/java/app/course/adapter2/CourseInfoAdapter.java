/*
 * Binds one index entry to a text row with a title and an introduction. When the entry's info has
 * a cover, it also shows a clickable cover image that opens a trial class page; with no cover the
 * image is hidden.
 */
package app.course.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.AppWareInfoResponse;
import com.pelrevan.yxybsf.ui.home.activity.YSTrialClassActivity;

import app.api.ApiClient;

import base.adapter.DelegateItem;
import base.adapter.ViewHolder;

public class CourseInfoAdapter extends DelegateItem<AppWareInfoResponse.IndexInfoListDTO> {

    @Override
    public void convert(ViewHolder holder, final AppWareInfoResponse.IndexInfoListDTO item, int position) {
        holder.setText(R.id.item_text_title, item.getTitle());
        holder.setText(R.id.item_text_intro, item.getInfo().getIntroduce());
        final AppWareInfoResponse.IndexInfoListDTO.InfoDTO info = item.getInfo();
        String cover = info.getCover();
        // A null or empty cover hides the image and sets no click handler here.
        if (TextUtils.isEmpty(cover)) {
            holder.getView(R.id.item_live_image).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.item_live_image).setVisibility(View.VISIBLE);
            // The cover path is relative, so getBaseUrl() goes in front of it.
            Glide.with(holder.itemView)
                    .load(ApiClient.getInstance().getBaseUrl() + cover)
                    .into((ImageView) holder.getView(R.id.item_live_image));
            holder.getView(R.id.item_live_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A course ware id of 0 makes the tap do nothing. Otherwise the three ids go
                    // to the trial page as strings, e.g. ids 12, 3 and 7 become "12", "3" and "7".
                    if (info.getCourseWareId() != 0) {
                        YSTrialClassActivity.start(v.getContext(), item.getInfo().getCourseWareId()+"",
                                item.getInfo().getCourseId() +"", item.getInfo().getDesignId() + "");
                    }
                }
            });
        }

    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_live_text;
    }
}
