/*
 * Builds the study report screen: a line chart of study counts with one point per study-list
 * element, plus two text-and-progress panels, one for courses and one for plays. onViewCreated
 * configures the chart and looks up every view once. loadReport runs on each onResume and
 * onReload; it fetches a ReportResponse and stores it in report, then draws the chart and fills
 * both panels from that stored object. The show methods read report and write into the bound
 * views, so they depend on both steps having happened.
 */
package app.user.fragment;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.rxjava.RxConsumer;
import com.pelrevan.yxybsf.bean.response.ReportResponse;
import com.pelrevan.yxybsf.ui.user.marker.ReportMarkerView;

import base.util.DateFormatUtil;
import app.rx.RxSchedulers;
import com.pelrevan.yxybsf.R;
import app.api.ApiClient;
import app.api.ApiObserver;
import app.base.BaseModule;

import java.util.ArrayList;
import java.util.List;

public class StudyReportFragment extends BaseModule {

    public LineChart chart;

    public TextView courseCountText;
    public TextView statisticsText;
    public TextView totalDurationText;
    public TextView studyDurationText;
    public TextView progressPercentText;

    public ProgressBar courseProgressBar;

    public TextView playCountText;
    public TextView playNumText;
    public TextView playTotalText;
    public TextView playStudyText;
    public TextView playPercentText;

    public ProgressBar playProgressBar;

    /**
     * Latest fetched report, shared by the chart and both panels; null until the first response.
     */
    public ReportResponse report;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_study;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadReport();
    }

    @Override
    public void onReload() {
        super.onReload();
        loadReport();
    }

    @Override
    public void onViewCreated(View view) {
        setupChart();
        bindViews();
    }

    public final void loadReport() {
        ApiClient.getInstance().getApiService()
                .getRecentStudyLogTotal().compose(RxSchedulers.ioToMainTransformer())
                .doOnSubscribe(new RxConsumer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<ReportResponse>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<ReportResponse> data) {
                        report = data.getData();
                        // The study list drives the chart; each of its elements becomes one point.
                        List<ReportResponse.StudyListDTO> studylist=report.getStudyList();
                        drawStudyChart(studylist);
                        showCourseStatsText();
                        showPlayStatsText();
                    }
                });
    }

    public final void setupChart() {
        chart = findView(R.id.chart);
        // Description text and grid background are turned off and the background set to white; the
        // no-data text is what the chart shows before setData is called.
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setBackgroundColor(Color.parseColor("#FFFFFF"));
        chart.setNoDataText("暂无数据");
        // 禁用缩放
        chart.setScaleYEnabled(false);
        // Both scale directions are off, so users cannot zoom the chart along either axis.
        chart.setScaleXEnabled(false);
        // 图例
        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        // The legend gets a zero form size and zero text size, and drawStudyChart gives its data
        // set an empty label.
        legend.setFormSize(0f);
        legend.setTextSize(0f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Turns an x value back into a date label. Entries are created with x equal to their list
        // index, so a value of 2.0 selects the third entry. That entry's attached StudyListDTO
        // supplies dateTime, which is parsed with the default format and shown as month-day.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    Entry entry = ((LineDataSet) chart.getData().getDataSets().get(0)).getValues().get((int) value);
                    Object data = entry.getData();
                    if (data instanceof ReportResponse.StudyListDTO) {
                        return DateFormatUtil.format(DateFormatUtil.parse(((ReportResponse.StudyListDTO) data).getDateTime(), DateFormatUtil.DEFAULT_FORMAT), "MM-dd");
                    }
                } catch (Exception e) {
                    // Any failure, such as no chart data yet, an index past the last entry or an
                    // unparsable date, is logged and falls through to the default numeric label.
                    e.printStackTrace();
                }
                return super.getFormattedValue(value);
            }
        });
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setGridColor(Color.parseColor("#F5F5F5"));
        yAxis.setAxisLineColor(Color.parseColor("#000000"));
        yAxis.setDrawAxisLine(false);
        yAxis.setTextColor(Color.parseColor("#000000"));
        yAxis.setLabelCount(6, false);
        // The axis floor is fixed at zero, and the fill formatter in drawStudyChart also uses it
        // as its baseline.
        yAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        // Only the left axis is shown.
        rightAxis.setEnabled(false);

        // The marker is tied to this chart through setChartView; it can read the StudyListDTO that
        // drawStudyChart attaches to each entry.
        ReportMarkerView markerView = new ReportMarkerView(getContext(), R.layout.report_chart_marker_view);
        markerView.setChartView(chart);
        chart.setMarker(markerView);
    }

    /**
     * Plots one point per study-list element: x is the index, y is the study count, and the
     * element itself is attached as entry data so the x-axis formatter can read it back. An empty
     * list gives a data set with no entries.
     */
    public final void drawStudyChart(List<ReportResponse.StudyListDTO> studyList) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < studyList.size(); i++) {
            // For three days with counts 4, 0 and 7, the entries are (0,4), (1,0) and (2,7).
            values.add(new Entry(i, studyList.get(i).getStudyCount(), studyList.get(i)));
        }

        //创建设置数据
        LineDataSet set = new LineDataSet(values, "");

        set.setDrawValues(false);
        set.setDrawIcons(false);
        set.setDrawCircles(false);
        // Cubic bezier smooths the line between points; values and circles are hidden, so only the
        // curve and its fill show.
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawCircleHole(false);
        set.setFormLineWidth(1f);
        set.setFormSize(0f);
        set.setValueTextSize(9f);
        set.setDrawFilled(true);
        set.setFillFormatter(new IFillFormatter() {
            @Override
            //设置填充
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // Fills down to the left axis minimum, which setupChart fixes at 0, so the shaded
                // area runs from the curve to the chart's bottom.
                return chart.getAxisLeft().getAxisMinimum();
            }
        });
        // A drawable fill is used only from API 18 on; older versions get a plain black fill.
        if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            set.setFillDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.fade_red));
        } else {
            set.setFillColor(Color.BLACK);
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // A single data set; the x-axis formatter reads data set 0, so it must stay first.
        dataSets.add(set); // add the datasets
        //创建多数据集折线图数据对象
        LineData data = new LineData(dataSets);
        // 设置数据
        chart.setData(data);
        // 刷新数据
        chart.invalidate();
    }

    /**
     * Must run before any show method, since those write into the fields set here.
     */
    public final void bindViews() {
        bindCourseViews();
        bindPlayViews();
    }

    public final void bindCourseViews() {
        courseCountText = findView(R.id.tv_course_count);
        statisticsText = findView(R.id.tv_statistics);
        totalDurationText = findView(R.id.tv_total_duration);
        studyDurationText = findView(R.id.tv_study_duration);
        progressPercentText = findView(R.id.tv_progress_percent);

        courseProgressBar = findView(R.id.pb_course_percent);
    }

    public final void bindPlayViews() {
        playCountText = findView(R.id.tv_play_count);
        playNumText = findView(R.id.tv_play_num);
        playTotalText = findView(R.id.tv_play_total);
        playStudyText = findView(R.id.tv_play_study);
        playPercentText = findView(R.id.tv_play_percent);

        playProgressBar = findView(R.id.pb_play_percent);
    }

    public final void showCourseStatsText() {
        // The count and duration figures come straight from report; the durations are formatted
        // with DateFormatUtil.formatDuration.
        courseCountText.setText(String.format("%s门", report.getCourseCount() + ""));
        statisticsText.setText(String.format("统计课时　　%s节", report.getStatisticsCount() + ""));
        totalDurationText.setText(String.format("总时长　　　%s", DateFormatUtil.formatDuration(report.getTotalLength())));
        studyDurationText.setText(String.format("学习时长　　%s", DateFormatUtil.formatDuration(report.getStudyTotalLength())));
        // Study time as a whole percentage of total time, truncated: 45 of 60 minutes gives 75. A
        // zero total (nothing to study yet) gives 0.
        int percent = report.getTotalLength() == 0 ? 0 : (int) (((float) report.getStudyTotalLength() / (float) report.getTotalLength()) * 100);
        // The same truncated value drives both the label and the progress bar, so the two always
        // agree.
        progressPercentText.setText(percent + "%");
        courseProgressBar.setProgress(percent);
    }

    public final void showPlayStatsText() {
        playCountText.setText(String.format("%s节", report.getPlayCount() + ""));
        playNumText.setText(String.format("点播次数　　%s次", report.getPlayNum() + ""));
        playTotalText.setText(String.format("总时长　　　%s", DateFormatUtil.formatDuration(report.getPlayTotalLength())));
        playStudyText.setText(String.format("学习时长　　%s", DateFormatUtil.formatDuration(report.getPlayStudyLength())));
        // Same rule as the course panel, applied to play lengths: 30 of 90 gives 33.33, truncated
        // to 33, and a zero play total gives 0.
        int percent = report.getPlayTotalLength() == 0 ? 0 : (int) (((float) report.getPlayStudyLength() / (float) report.getPlayTotalLength()) * 100);
        playPercentText.setText(percent + "%");
        playProgressBar.setProgress(percent);
    }

}
