/*
 * Shows up to three picked photos in a grid, with an add cell after them while there are fewer
 * than three. getItemCount() and getItemViewType() together decide where the add cell goes.
 * onBindViewHolder() does all the binding itself: it loads photos with Glide, sends add-cell taps
 * to itemListener, sends photo taps to the inherited item-event listener, and removes a photo when
 * its clean button is tapped.
 */
package com.app.main.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;

import base.adapter.DelegateItem;
import base.adapter.ViewHolder;
import modules.core.common.base.adapter.OnItemEventListener;
import com.bumptech.glide.Glide;
import com.pelrevan.yxybsf.R;

public class PhotoGridAdapter extends DelegateItem<String> {

    /**
     * View-type ids; getLayoutId() maps the add type to the add layout and any other type to the
     * photo layout.
     */
    public int addViewType = 1;
    public int photoViewType = 2;

    public OnItemEventListener<String> itemListener;

    // 最多显示3项，图片少于3张时末尾为添加项
    @Override
    public int getItemCount() {
        // Traced: 0 photos give 1 row (add), 1 gives 2, 2 give 3 with the add cell last, and 3 or
        // more give exactly 3 photo rows with no add cell.
        if (super.getItemCount() >= 2) {
            return 3;
        }
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 photos, position 2 lies past the data and becomes the add cell; with 3 or more
        // photos, no position qualifies.
        if (super.getItemCount() <= 2 && position >= super.getItemCount()) {
            return addViewType;
        } else {
            return photoViewType;
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == addViewType) {
            return R.layout.grid_add_view_item_layout;
        } else {
            return R.layout.grid_photo_view_item_layout;
        }
    }

    @Override
    public void bindItem(ViewHolder holder, String item, int position) {

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);
        if (viewType == addViewType) {//添加控件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItemListener() != null) {
                        // A null data argument tells the listener that the add cell was tapped
                        // rather than a photo.
                        getItemListener().onItemEvent(position, null);
                    }
                }
            });
        } else {

            Glide.with(holder.getContext()).load(
                    getData(position)).into((ImageView) holder.getView(R.id.photo_iv));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnItemEventListener() != null) {
                        getOnItemEventListener().onItemEvent(position,getData(position));
                    }
                }
            });

            holder.getView(R.id.cleanBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeData(position);
                    notifyDataSetChanged();
                }
            });

        }


    }


    public OnItemEventListener<String> getItemListener() {
        return itemListener;
    }

    public void setItemListener(OnItemEventListener<String> itemListener) {
        this.itemListener = itemListener;
    }
}
