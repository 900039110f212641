package com.zoho.charts.plot.formatter;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.components.AxisBase;

/** Turns values into the texts of value labels and axis ticks; screens override what they need. */
public class ValueFormatter {

    /** The label of a data value ({@code entry} may be null, as for stack sums). */
    public String getFormattedValue(Entry entry, Object value) {
        return String.valueOf(value);
    }

    /** The label of an axis tick at {@code value}. */
    public String getAxisLabel(double value, AxisBase axis) {
        return getFormattedValue(null, value);
    }

    /** The label of a category tick. */
    public String getAxisLabel(String value, AxisBase axis) {
        return value;
    }
}
