/*
 * Binds one points record to a row: the signed score, colored for a gain, zero or a loss, along
 * with the creation time and a label chosen by the record's rule id.
 */
package com.app.main.ui.user.adapter;

import android.widget.TextView;

import base.adapter.DelegateItem;
import base.adapter.ViewHolder;
import base.util.DateFormatUtil;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.RecordWithResponse;

public class ScoreRecordAdapter extends DelegateItem<RecordWithResponse.ListBean> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.integral_view_item;
    }

    @Override
    public void bindItem(ViewHolder holder, RecordWithResponse.ListBean item, int position) {
        TextView score_tv = (TextView) holder.getView(R.id.score_tv);
        // Positive scores get an explicit plus sign, so 2.5 shows as +2.5 in green. Zero shows as
        // +0.0 in gray, and -3 shows as -3.0 in red, its sign coming from the number itself.
        if (item.getScore() > 0) {
            score_tv.setText(String.format("+%.1f", item.getScore()));
            score_tv.setTextColor(holder.getContext().getResources().getColor(R.color.green));
        } else if (item.getScore() == 0) {
            score_tv.setText(String.format("+%.1f", item.getScore()));
            score_tv.setTextColor(holder.getContext().getResources().getColor(R.color.text_gray_n));
        } else {
            score_tv.setText(String.format("%.1f", item.getScore()));
            score_tv.setTextColor(holder.getContext().getResources().getColor(R.color.red));
        }
        // The creation time is shown to the minute using the yyyy-MM-dd HH:mm pattern.
        holder.setText(R.id.date_tv, DateFormatUtil.formatDate(item.getGmtCreate(), "yyyy-MM-dd HH:mm"));
        int ruleId = item.getRuleId();
        // Rule ids 1 to 12 map to fixed Chinese labels, such as 1 for sign-in and 12 for payment
        // amount. Any other id leaves name_tv as it already was.
        if (ruleId == 1) {
            holder.setText(R.id.name_tv, "签到");
        } else if (ruleId == 2) {
            holder.setText(R.id.name_tv, "开通课程");
        } else if (ruleId == 3) {
            holder.setText(R.id.name_tv, "第一次学习");
        } else if (ruleId == 4) {
            holder.setText(R.id.name_tv, "完成学习");
        } else if (ruleId == 5) {
            holder.setText(R.id.name_tv, "完成作业");
        } else if (ruleId == 6) {
            holder.setText(R.id.name_tv, "提问");
        } else if (ruleId == 7) {
            holder.setText(R.id.name_tv, "回答");
        } else if (ruleId == 8) {
            holder.setText(R.id.name_tv, "填写问卷");
        } else if (ruleId == 9) {
            holder.setText(R.id.name_tv, "评论");
        } else if (ruleId == 10) {
            holder.setText(R.id.name_tv, "手工增加");
        } else if (ruleId == 11) {
            holder.setText(R.id.name_tv, "手工扣除");
        } else if (ruleId == 12) {
            holder.setText(R.id.name_tv, "支付金额");
        }
    }
}
