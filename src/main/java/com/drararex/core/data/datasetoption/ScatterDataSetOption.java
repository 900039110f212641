/*
 * Gives scatter data sets a default marker with an opaque white fill and a size of getPx(4) in
 * both width and height.
 */
package com.drararex.core.data.datasetoption;

import com.drararex.core.color.Colors;
import com.drararex.core.utils.FSize;
import com.drararex.core.viz.ZChartKt;

public final class ScatterDataSetOption extends AxisChartDataSetOption {
    public static final int $stable = 0;

    public ScatterDataSetOption() {
        // One value serves as both width and height, so the marker size is square.
        float marker = ZChartKt.getPx((float) 4);
        getShapeProperties().setFillColor(Colors.getWhite());
        getShapeProperties().setFillAlpha(1.0);
        getShapeProperties().setSize(FSize.Companion.getInstance(marker, marker));
    }
}
