/*
 * Shows a list of date strings, replacing today's date with 今天, and shows or hides the selection
 * background on every row at once through visibleFlag.
 */
package com.app.main.ui.user.adapter;

import android.view.View;

import base.adapter.DelegateItem;
import base.adapter.ViewHolder;
import base.util.DateFormatUtil;
import com.pelrevan.yxybsf.R;

public class TodayDateAdapter extends DelegateItem<String> {

    public int visibleFlag;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.study_item_time_view;
    }

    @Override
    public void bindItem(ViewHolder holder, String item, int position) {
        // A value of 0 hides the background but keeps its space (INVISIBLE); any other value shows
        // it.
        holder.getView(R.id.select_bg).setVisibility(visibleFlag==0? View.INVISIBLE:View.VISIBLE);
        holder.setText(R.id.date_tv, DateFormatUtil.isToday(DateFormatUtil.parseToMillis(item,DateFormatUtil.DATE_PATTERN).longValue())?"今天":item );
    }

    public void setVisibleFlag(int visibleFlag) {
        this.visibleFlag = visibleFlag;
    }
}
