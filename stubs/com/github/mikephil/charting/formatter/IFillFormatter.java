// Stand-in for MPAndroidChart 3.1.0's com.github.mikephil.charting.formatter.IFillFormatter (no registry
// serves the library here): the y value down to which a filled line is filled.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface IFillFormatter {

    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
