/*
 * Leaves the viewport values unchanged and reports zero y padding for any axis index, so pie
 * charts add no margin.
 */
package com.drararex.core.preprocessors

import com.drararex.core.viz.ZChart

class PiePlotScaleAdjuster() : IPlotScaleAdjuster() {
    override fun prepareViewportAdjustmentProperties(chart: ZChart, scaleX: Float) {

    }

    override fun getYPadVal(axisIndex: Int): Double {
      return 0.0;
    }


}
