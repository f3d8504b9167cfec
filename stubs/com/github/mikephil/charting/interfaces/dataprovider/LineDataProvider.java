// Stand-in for MPAndroidChart 3.1.0's com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
// (no registry serves the library here): the chart as a fill formatter sees it.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {

    LineData getLineData();
}
