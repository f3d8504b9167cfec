/*
 * Shows a chart tooltip for a highlighted entry. refreshContent reads the entry's attached data
 * object and, when it is a study-list item, fills the date and count labels, and getOffset centres
 * the marker above the touched point.
 */
package com.pelrevan.yxybsf.ui.user.marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.ReportResponse;

/**
 * desc   : 图表的提示视图
 */
public class ReportMarkerView extends MarkerView {

    private final TextView mTv_time;
    private final TextView mTv_count;

    /**
     * Both labels are looked up once from the inflated layout, so the layout passed in must
     * contain tv_time and tv_count.
     */
    public ReportMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mTv_time = findViewById(R.id.tv_time);
        mTv_count = findViewById(R.id.tv_count);
    }

    @Override
    public MPPointF getOffset() {
        // 设置预览窗口显示的位置
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // 通过 Entry 的 data 传入指定的对象，然后强制转换后在这里处理对应的内容逻辑
        Object data = e.getData();

        // Entries carrying any other data, or none, skip this block and keep whatever text the
        // labels showed last.
        if (data instanceof ReportResponse.StudyListDTO) {
            mTv_time.setText(""+((ReportResponse.StudyListDTO) data).getDateTime());
            mTv_count.setText(String.format("次数  %s", ""+((ReportResponse.StudyListDTO) data).getStudyCount()));
        }

        // Called after the texts are set so the base class measures the marker with its new
        // content.
        super.refreshContent(e, highlight);
    }
}
