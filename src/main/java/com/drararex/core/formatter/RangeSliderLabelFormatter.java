/*
 * Declares one format callback that builds a label from an object, an int and the slider config.
 */
package com.drararex.core.formatter;

import com.drararex.core.configs.RangeSliderConfig;

public interface RangeSliderLabelFormatter {

    public String format(Object object, int i, RangeSliderConfig rangeSlider);
}
