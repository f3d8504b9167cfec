/*
 * Binds one trial class entry to a cover tile, laid out by the given LayoutHelper; a tap opens the
 * trial class page for that entry.
 */
package app.course.adapter2;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.AppWareInfoResponse;
import com.pelrevan.yxybsf.ui.home.activity.YSTrialClassActivity;

import app.api.ApiClient;

import base.adapter.DelegateItem;
import base.adapter.ViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;

public class TrialClassAdapter extends DelegateItem<AppWareInfoResponse.IndexInfoListDTO.ListDTO> {

    public TrialClassAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    @Override
    public void convert(ViewHolder holder, final AppWareInfoResponse.IndexInfoListDTO.ListDTO item, int position) {
        // The cover path is relative and gets the getBaseUrl() prefix.
        Glide.with(holder.itemView)
                .load(ApiClient.getInstance().getBaseUrl() + item.getCover())
                .into((ImageView) holder.getView(R.id.item_live_image));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course ware and design ids go as strings and the course id goes as null; ids
                // 12 and 7, for example, become "12" and "7".
                YSTrialClassActivity.start(v.getContext(), item.getCourseWareId() + "", null, item.getDesignId() +"");

            }
        });

    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_trial_class;
    }
}
