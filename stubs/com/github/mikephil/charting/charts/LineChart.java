// Stand-in for MPAndroidChart 3.1.0's com.github.mikephil.charting.charts.LineChart (no registry serves the
// library here): draws its data sets' lines (linear, stepped or cubic), fills, circles and values over a
// left/right y axis and an x axis with grid lines and formatted labels, the legend and description; a tap
// highlights the nearest entry, and the marker is drawn at the highlighted entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out a content rectangle inside padding kept for enabled axes and an outside legend, and
 * maps each entry's x and y linearly into it. onDraw then draws the grid and labels, each data
 * set's path, the legend, the description and the highlight, in that order. setData drops any
 * highlight, and a short tap picks the nearest entry.
 */
public class LineChart extends Chart implements LineDataProvider {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private LineData mData;
    private boolean mDrawGridBackground = false;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private float mDownX;
    private float mDownY;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * Both scale flags are only stored and read back in this stub, which has no pinch zoom, pan or
     * drag, unlike the library's LineChart, where gestures move and scale the view.
     */
    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        calcMinMax();
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    private void calcMinMax() {
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        // The right axis gets the same range as the left here, taken from all data sets, whereas
        // the library computes each axis only from the sets that depend on it.
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        if (xMin == xMax) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        mXAxis.mAxisMinimum = xMin;
        mXAxis.mAxisMaximum = xMax;
    }

    private float pixelX(float x) {
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        return mContent.left + (x - mXAxis.mAxisMinimum) / range * mContent.width();
    }

    private float pixelY(YAxis axis, float y) {
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        return mContent.bottom - (y - axis.mAxisMinimum) / range * mContent.height();
    }

    private YAxis valueAxis() {
        // The data sets hang on the left axis; its range is used even when it is hidden.
        return mAxisLeft;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mNoDataTextColor);
                mPaint.setTextSize(dp(12f));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        calcMinMax();
        computeContentRect();

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);

        List<ILineDataSet> sets = mData.getDataSets();
        for (ILineDataSet set : sets) {
            drawDataSet(canvas, set);
        }
        drawLegend(canvas, sets);
        drawDescription(canvas);
        drawHighlight(canvas, sets);
    }

    private void computeContentRect() {
        float pad = dp(10f);
        float left = pad;
        float right = pad;
        float top = pad;
        float bottom = pad;
        mPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        if (mAxisLeft.isEnabled()) {
            left += widestLabel(mAxisLeft) + dp(5f);
        }
        mPaint.setTextSize(dp(mAxisRight.getTextSize()));
        if (mAxisRight.isEnabled()) {
            right += widestLabel(mAxisRight) + dp(5f);
        }
        if (mXAxis.isEnabled()) {
            float h = dp(mXAxis.getTextSize()) + dp(5f);
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += h;
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                top += h;
            }
        }
        if (legendHeight() > 0 && !mLegend.isDrawInsideEnabled()) {
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += legendHeight();
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                bottom += legendHeight();
            }
        }
        mContent.set(left, top, Math.max(left + 1, getWidth() - right), Math.max(top + 1, getHeight() - bottom));
    }

    private float widestLabel(YAxis axis) {
        float w = 0;
        for (int i = 0; i < axis.getLabelCount(); i++) {
            w = Math.max(w, mPaint.measureText(axis.getFormattedLabel(labelValue(axis, i))));
        }
        return w;
    }

    /**
     * Labels are spaced evenly from axis minimum to maximum in this stub, e.g. 0 to 10 with 6
     * labels gives 0, 2, 4, 6, 8, 10, while the library rounds the interval to a readable step.
     */
    private float labelValue(YAxis axis, int i) {
        float step = (axis.mAxisMaximum - axis.mAxisMinimum) / (axis.getLabelCount() - 1);
        return axis.mAxisMinimum + step * i;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setStrokeWidth(dp(1f));
        for (int i = 0; i < axis.getLabelCount(); i++) {
            float value = labelValue(axis, i);
            float y = pixelY(axis, value);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(axis.getGridColor());
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(axis.getTextColor());
            mPaint.setTextSize(dp(axis.getTextSize()));
            mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? mContent.left - dp(5f) : mContent.right + dp(5f);
            canvas.drawText(axis.getFormattedLabel(value), x, y + mPaint.getTextSize() / 3f, mPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(axis.getAxisLineColor());
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        boolean bottom = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED
                || pos == XAxis.XAxisPosition.BOTTOM_INSIDE;
        boolean top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED
                || pos == XAxis.XAxisPosition.TOP_INSIDE;
        // One label per whole x step, fewer when they would overlap.
        float min = (float) Math.ceil(mXAxis.mAxisMinimum);
        float max = (float) Math.floor(mXAxis.mAxisMaximum);
        int count = Math.max(1, (int) (max - min) + 1);
        // The width of the sample "00-00" decides how many whole steps are skipped, e.g. 30 labels
        // of 40 px in a 600 px content width give every = 2, whereas the library places labels
        // from the axis label count.
        float widest = mPaint.measureText("00-00") + dp(4f);
        int every = Math.max(1, (int) Math.ceil(count * widest / Math.max(1f, mContent.width())));
        for (float value = min; value <= max; value += every) {
            float x = pixelX(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextAlign(Paint.Align.CENTER);
            String label = mXAxis.getFormattedLabel(value);
            if (bottom) {
                canvas.drawText(label, x, mContent.bottom + dp(3f) + mPaint.getTextSize(), mPaint);
            }
            if (top) {
                canvas.drawText(label, x, mContent.top - dp(5f), mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mXAxis.getAxisLineColor());
            if (bottom) {
                canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
            }
            if (top) {
                canvas.drawLine(mContent.left, mContent.top, mContent.right, mContent.top, mPaint);
            }
        }
    }

    private List<PointF> points(ILineDataSet set) {
        List<PointF> pts = new ArrayList<>();
        YAxis axis = valueAxis();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            pts.add(new PointF(pixelX(e.getX()), pixelY(axis, e.getY())));
        }
        return pts;
    }

    private Path linePath(List<PointF> pts, LineDataSet.Mode mode) {
        Path path = new Path();
        if (pts.isEmpty()) {
            return path;
        }
        path.moveTo(pts.get(0).x, pts.get(0).y);
        for (int i = 1; i < pts.size(); i++) {
            PointF prev = pts.get(i - 1);
            PointF cur = pts.get(i);
            if (mode == LineDataSet.Mode.STEPPED) {
                path.lineTo(cur.x, prev.y);
                path.lineTo(cur.x, cur.y);
            } else if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                // Control points from the neighbours' slopes, with the library's default intensity 0.2.
                PointF prevPrev = pts.get(Math.max(0, i - 2));
                PointF next = pts.get(Math.min(pts.size() - 1, i + 1));
                // The intensity is fixed here instead of being read from the data set as the
                // library does, so an intensity set on the data set has no effect.
                float intensity = 0.2f;
                float c1x = prev.x + (cur.x - prevPrev.x) * intensity;
                float c1y = prev.y + (cur.y - prevPrev.y) * intensity;
                float c2x = cur.x - (next.x - prev.x) * intensity;
                float c2y = cur.y - (next.y - prev.y) * intensity;
                path.cubicTo(c1x, c1y, c2x, c2y, cur.x, cur.y);
            } else if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float midX = prev.x + (cur.x - prev.x) / 2f;
                path.cubicTo(midX, prev.y, midX, cur.y, cur.x, cur.y);
            } else {
                path.lineTo(cur.x, cur.y);
            }
        }
        return path;
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        if (set.getEntryCount() == 0) {
            return;
        }
        List<PointF> pts = points(set);
        Path line = linePath(pts, set.getMode());
        if (set.isDrawFilledEnabled() && pts.size() > 0) {
            float fillValue = fillLinePosition(set);
            float fillY = Math.max(mContent.top, Math.min(mContent.bottom, pixelY(valueAxis(), fillValue)));
            Path fill = new Path(line);
            fill.lineTo(pts.get(pts.size() - 1).x, fillY);
            fill.lineTo(pts.get(0).x, fillY);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, mPaint);

        if (set.isDrawCirclesEnabled()) {
            for (PointF p : pts) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor());
                // Circles get half the configured radius and the hole a quarter, in plain white,
                // whereas the library uses the circle radius and the set's hole radius and hole
                // colour as given.
                canvas.drawCircle(p.x, p.y, dp(set.getCircleRadius()) / 2f, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(p.x, p.y, dp(set.getCircleRadius()) / 4f, mPaint);
                }
            }
        }
        if (set.isDrawValuesEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(set.getValueTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < pts.size(); i++) {
                // Value labels use black and the left axis's formatter here, where the library
                // uses the data set's value text colour and value formatter.
                canvas.drawText(mAxisLeft.getFormattedLabel(set.getEntryForIndex(i).getY()),
                        pts.get(i).x, pts.get(i).y - dp(5f), mPaint);
            }
        }
    }

    private float fillLinePosition(ILineDataSet set) {
        IFillFormatter formatter = set.getFillFormatter();
        if (formatter != null) {
            return formatter.getFillLinePosition(set, this);
        }
        // The library's default: fill to zero, or to the axis end when zero is out of range.
        YAxis axis = valueAxis();
        if (axis.mAxisMaximum > 0 && axis.mAxisMinimum < 0) {
            return 0f;
        }
        return mData.getYMax() > 0 ? Math.max(0f, axis.mAxisMinimum) : axis.mAxisMaximum;
    }

    private float legendHeight() {
        if (!mLegend.isEnabled() || mData == null) {
            return 0;
        }
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                return Math.max(dp(mLegend.getTextSize()), dp(mLegend.getFormSize())) + dp(5f);
            }
        }
        return 0;
    }

    private void drawLegend(Canvas canvas, List<ILineDataSet> sets) {
        float h = legendHeight();
        if (h <= 0) {
            return;
        }
        mPaint.setTextSize(dp(mLegend.getTextSize()));
        mPaint.setTextAlign(Paint.Align.LEFT);
        float formSize = dp(mLegend.getFormSize());
        float total = 0;
        for (ILineDataSet set : sets) {
            total += formSize + dp(5f) + mPaint.measureText(set.getLabel() == null ? "" : set.getLabel()) + dp(6f);
        }
        float x;
        if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            x = getWidth() - dp(5f) - total;
        } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER) {
            x = (getWidth() - total) / 2f;
        } else {
            x = dp(5f);
        }
        float y;
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            y = dp(5f) + h / 2f;
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
            y = getHeight() / 2f;
        } else {
            y = getHeight() - dp(5f) - h / 2f;
        }
        for (ILineDataSet set : sets) {
            String label = set.getLabel() == null ? "" : set.getLabel();
            if (formSize > 0) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor());
                canvas.drawRect(x, y - formSize / 2f, x + formSize, y + formSize / 2f, mPaint);
            }
            x += formSize + dp(5f);
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x, y + mPaint.getTextSize() / 3f, mPaint);
            x += mPaint.measureText(label) + dp(6f);
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.length() == 0) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mDescription.getTextColor());
        mPaint.setTextSize(dp(mDescription.getTextSize()));
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - dp(5f), getHeight() - dp(5f), mPaint);
    }

    /** The entry of the highlight's data set nearest to its x, or null. */
    public Entry getEntryForHighlight(Highlight h) {
        if (h == null || mData == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= mData.getDataSets().size()) {
            return null;
        }
        ILineDataSet set = mData.getDataSets().get(h.getDataSetIndex());
        Entry best = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (best == null || Math.abs(e.getX() - h.getX()) < Math.abs(best.getX() - h.getX())) {
                best = e;
            }
        }
        return best;
    }

    private void drawHighlight(Canvas canvas, List<ILineDataSet> sets) {
        Entry e = getEntryForHighlight(mHighlight);
        if (e == null) {
            return;
        }
        float x = pixelX(e.getX());
        float y = pixelY(valueAxis(), e.getY());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        // Colour and width are fixed and only the vertical line is drawn, unlike the library,
        // which takes them from the data set and also draws a horizontal line by default.
        mPaint.setColor(Color.rgb(255, 187, 115));
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        if (mMarker != null && mDrawMarkers) {
            mMarker.refreshContent(e, new Highlight(e.getX(), e.getY(), mHighlight.getDataSetIndex()));
            mMarker.draw(canvas, x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mData.getEntryCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < dp(8f) && Math.abs(event.getY() - mDownY) < dp(8f)) {
                    tapAt(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** A tap highlights the entry nearest to it; a tap on the highlighted entry clears the highlight. */
    private void tapAt(float tx, float ty) {
        if (mContent.width() <= 1) {
            computeContentRect();
        }
        Highlight nearest = null;
        float bestDist = Float.MAX_VALUE;
        List<ILineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = pixelX(e.getX()) - tx;
                float dy = pixelY(valueAxis(), e.getY()) - ty;
                float dist = (float) Math.sqrt(dx * dx + dy * dy * 0.01f);
                if (dist < bestDist) {
                    bestDist = dist;
                    nearest = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        if (nearest != null && mHighlight != null && mHighlight.getX() == nearest.getX()
                && mHighlight.getDataSetIndex() == nearest.getDataSetIndex()) {
            nearest = null;
        }
        highlightValue(nearest);
    }
}
