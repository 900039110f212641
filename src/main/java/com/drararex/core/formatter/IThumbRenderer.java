/*
 * Declares one draw callback that gets the RangeSliderConfig to render from.
 */
package com.drararex.core.formatter;

import com.drararex.core.configs.RangeSliderConfig;

public interface IThumbRenderer {

    public void draw(RangeSliderConfig rangeSliderConfig);


}
