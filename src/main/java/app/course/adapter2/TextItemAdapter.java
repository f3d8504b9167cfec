/*
 * Binds a plain string as the title of a quick bar row; the string is the whole item.
 */
package app.course.adapter2;

import com.pelrevan.yxybsf.R;

import base.adapter.DelegateItem;
import base.adapter.ViewHolder;

public class TextItemAdapter extends DelegateItem<String> {

    @Override
    public void convert(ViewHolder holder, final String item, int position) {
        holder.setText(R.id.live_bar_title, item);

    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_quick_bar_live;
    }
}
