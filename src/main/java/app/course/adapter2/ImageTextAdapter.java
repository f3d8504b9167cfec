/*
 * Binds a course item's title and drawable resource to a quick bar tile, laid out by the
 * LayoutHelper given at construction.
 */
package app.course.adapter2;

import com.pelrevan.yxybsf.R;

import app.course.model.CourseItem;

import base.adapter.DelegateItem;
import base.adapter.ViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;

public class ImageTextAdapter extends DelegateItem<CourseItem> {

    public ImageTextAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    @Override
    public void convert(ViewHolder holder, final CourseItem item, int position) {
        holder.setText(R.id.live_bar_title, item.title);
        // iconRes is a drawable resource id, set directly without Glide.
        holder.setImageResource(R.id.item_live_image, item.iconRes);

    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_quick_bar_vip;
    }
}
