/*
 * Binds a catalogue directory heading into a layout chosen per instance, showing its name and an
 * icon that reflects whether it is open or closed.
 */
package app.course.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.CourseListTitleBean;

import base.adapter.DelegateItem;
import base.adapter.ViewHolder;

public class CourseTitleAdapter extends DelegateItem<CourseListTitleBean> {

    public int layoutId;
    public CourseTitleAdapter(int layoutId){
        this.layoutId = layoutId;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return layoutId;
    }

    @Override
    public void bindView(ViewHolder holder, CourseListTitleBean titleBean, int position) {
        holder.setText(R.id.tv_text, titleBean.getDirectoryName());
        // Closed directories get the shrink icon and others the open icon; each bind sets the
        // icon, so a reused row never keeps the previous item's icon.
        if (titleBean.isIsclose()) {
            Glide.with(holder.itemView).load(R.mipmap.icon_shrink).into((ImageView) holder.getView(R.id.img_catalog));
        } else {
            Glide.with(holder.itemView).load(R.mipmap.icon_open).into((ImageView) holder.getView(R.id.img_catalog));
        }
    }
}
