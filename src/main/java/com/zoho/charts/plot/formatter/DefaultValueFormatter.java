/*
 * Formats numbers through a java.text.Format, either built from a decimal count as a grouped
 * DecimalFormat pattern or supplied directly; values that are not numbers are turned into strings.
 */
package com.zoho.charts.plot.formatter;

import com.zoho.charts.model.data.Entry;

import java.text.DecimalFormat;
import java.text.Format;

/** Formats numbers with a given number of decimals, or with a given java.text.Format. */
public class DefaultValueFormatter extends ValueFormatter {

    private final Format format;

    public DefaultValueFormatter(int digits) {
        StringBuilder b = new StringBuilder();
        // With 2 digits the suffix is ".00", so the pattern is "###,###,###,##0.00" and 1234.5
        // prints as "1,234.50". Zero or negative digits give whole numbers.
        for (int i = 0; i < digits; i++) {
            if (i == 0) {
                b.append(".");
            }
            b.append("0");
        }
        this.format = new DecimalFormat("###,###,###,##0" + b);
    }

    public DefaultValueFormatter(Format format) {
        this.format = format;
    }

    @Override
    public String getFormattedValue(Entry entry, Object value) {
        if (value instanceof Number) {
            return format.format(((Number) value).doubleValue());
        }
        // Non-numeric values, null included, go through String.valueOf.
        return String.valueOf(value);
    }
}
