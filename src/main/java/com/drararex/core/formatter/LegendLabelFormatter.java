/*
 * Declares one format callback that turns a LegendEntry into its label text.
 */
package com.drararex.core.formatter;

import com.drararex.core.components.LegendEntry;

public interface LegendLabelFormatter {

    public String format(LegendEntry legendEntry);
}
