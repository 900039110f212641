/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the code calls, drawing plainly on the Canvas. */
package com.github.mikephil.charting.data;

import java.util.List;

/** Line data sets. */
public class LineData extends ChartData<LineDataSet> {
    public LineData() {
        super();
    }

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }

    public LineData(List<LineDataSet> dataSets) {
        super(dataSets);
    }
}
