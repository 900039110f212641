/*
 * Wraps a deferred label-stepping call as a zero-argument Kotlin function, capturing a chart, a
 * TextShape, bounds, marker properties, a position and an exiting flag at construction. When
 * invoke runs, the stored type number picks one of three static routines: two in
 * LineShapeGenerator take RectBound bounds, and one in ScatterShapeGenerator takes BoundsRect
 * bounds. All fields are final, so every invoke passes the same captured arguments.
 */
package com.drararex.core.shapeGenerator;

import com.drararex.core.data.datasetoption.MarkerProperties;
import com.drararex.core.shape.TextShape;
import com.drararex.core.utils.RectBound;
import com.drararex.core.viz.ZChart;

import kotlin.jvm.functions.Function0;

import com.drararex.core.utils.BoundsRect;
public final class DeferredLineScatterTask implements Function0 {
    /**
     * Declared as Object because its runtime type depends on the selector: RectBound for 0 and 1,
     * BoundsRect otherwise. A mismatch fails with a ClassCastException in invoke.
     */
    public final Object arg1;
    public final TextShape arg2;
    public final boolean arg3;
    public final float arg4;
    public final ZChart chart;
    public final int $$kt_function_type;
    public final MarkerProperties props;

    public DeferredLineScatterTask(ZChart zChart, TextShape textShape, Object obj, MarkerProperties markerProperties, float position, boolean isExiting, int functionType) {
        this.$$kt_function_type = functionType;
        this.chart = zChart;
        this.arg2 = textShape;
        this.arg1 = obj;
        this.props = markerProperties;
        this.arg4 = position;
        this.arg3 = isExiting;
    }

    @Override
    public final Object invoke() {
        switch (this.$$kt_function_type) {
            case 0: {
                RectBound errorBounds = (RectBound) this.arg1;
                float position = this.arg4;
                boolean isExiting = this.arg3;
                return LineShapeGenerator.stepAndPositionPointAlt(this.chart, this.arg2, errorBounds, this.props, position, isExiting);
            }
            case 1: {
                RectBound errorBounds2 = (RectBound) this.arg1;
                float position2 = this.arg4;
                boolean isExiting2 = this.arg3;
                return LineShapeGenerator.stepAndPositionPoint(this.chart, this.arg2, errorBounds2, this.props, position2, isExiting2);
            }
            default: {
                BoundsRect bounds = (BoundsRect) this.arg1;
                float position3 = this.arg4;
                boolean isExiting3 = this.arg3;
                return ScatterShapeGenerator.stepAndPositionForPoint(this.chart, this.arg2, bounds, this.props, position3, isExiting3);
            }
        }
    }
}
