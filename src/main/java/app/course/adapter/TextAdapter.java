/*
 * Binds a plain string into the tv_text view of a layout chosen per instance, with no click
 * handling or other state.
 */
package app.course.adapter;

import com.pelrevan.yxybsf.R;

import base.adapter.DelegateItem;
import base.adapter.ViewHolder;

public class TextAdapter extends DelegateItem<String> {

    public int layoutId;

    public TextAdapter(int layoutId){
        this.layoutId = layoutId;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return layoutId;
    }

    @Override
    public void bindView(ViewHolder holder, String text, int position) {
        holder.setText(R.id.tv_text, text);
    }


}
