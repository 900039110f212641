/*
 * Contract for helpers that compute an axis's tick values into a supplied list and size the axis
 * within a given width and height.
 */
package com.drararex.core.axis;

import com.drararex.core.components.ZAxis;
import com.drararex.core.viz.ZChart;

import java.util.List;

public interface IAxisTickHelper {
    void computeAxisValues(ZChart zChart, ZAxis axis, List<Object> values);

    void computeSize(ZChart zChart, ZAxis axis, float width, float height);
}
