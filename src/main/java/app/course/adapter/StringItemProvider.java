/*
 * Shows a single string in the title view of layout_font_item.
 */
package app.course.adapter;

import com.pelrevan.yxybsf.R;

import base.adapter.ViewHolder;
import base.adapter.DelegateItem;

public class StringItemProvider extends DelegateItem<String> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_font_item;
    }

    @Override
    public void onBindItem(ViewHolder holder, String bean, int position) {
        holder.setText(R.id.tv_title, bean);
    }
}
