/*
 * Binds a collapsible section header whose click flips an expanded flag and tells a listener to
 * open or close the section, rotating the arrow to match. The flag belongs to the adapter
 * instance, not to a row, so every header bound by one instance shares it.
 */
package app.course.adapter;

import android.view.View;

import com.pelrevan.yxybsf.R;

import base.adapter.DelegateItem;
import base.adapter.ViewHolder;

public class ExpandableAdapter extends DelegateItem<String> {

    public boolean expanded = true;
    public ExpandListener listener;
    public int layoutId;

    public ExpandableAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return layoutId;
    }

    @Override
    public void bindView(ViewHolder holder, String text, int position) {
        holder.setText(R.id.tv_text, text);
        // A rotation of 90 degrees marks expanded and 270 marks collapsed; the default is
        // expanded.
        holder.getView(R.id.img_pic).setRotation(expanded ? 90 : 270);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click changes neither the flag nor the arrow.
                if (getExpandListener() != null){
                    expanded = !expanded;
                    if (expanded){
                        getExpandListener().open();
                    }else {
                        getExpandListener().close();
                    }
                    holder.getView(R.id.img_pic).setRotation(expanded ? 90 : 270);
                }
            }
        });
    }

    public interface ExpandListener{
         void close();
         void open();
    }

    public ExpandListener getExpandListener() {
        return listener;
    }

    public void setListener(ExpandListener listener) {
        this.listener = listener;
    }
}
