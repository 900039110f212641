/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the code calls, drawing plainly on the Canvas. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Older formatter interface of axis labels. */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
