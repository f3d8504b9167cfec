// Stand-in for MPAndroidChart 3.1.0's com.github.mikephil.charting.charts.Chart (no registry serves the
// library here): what all charts share: description, legend, the "no data" text, the marker and the
// highlighted entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart extends View {

    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected String mNoDataText = "No chart data available.";
    protected int mNoDataTextColor = Color.rgb(247, 189, 51);
    protected IMarker mMarker;
    protected boolean mDrawMarkers = true;
    protected Highlight mHighlight;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    /** Highlights the entry of the given data set at x (nearest one), or clears the highlight when null. */
    public void highlightValue(Highlight high) {
        mHighlight = high;
        invalidate();
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(new Highlight(x, Float.NaN, dataSetIndex));
    }

    public Highlight[] getHighlighted() {
        // Holds at most one highlight, unlike the library, which can keep several at once.
        return mHighlight == null ? null : new Highlight[]{mHighlight};
    }

    public boolean valuesToHighlight() {
        return mHighlight != null;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
