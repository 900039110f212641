/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the code calls, drawing plainly on the Canvas. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Older formatter interface of value labels. */
public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
