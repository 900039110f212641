/*
 * Adapts two pie calculations into one single-argument Kotlin function bound to a
 * BubblePiePlotOption. The int given at construction decides whether invoke computes a pie value
 * from one Entry or an end angle from an Entry array, and returns the double boxed as a Double.
 */
package com.drararex.core.shapeGenerator;

import com.drararex.core.data.Entry;
import com.drararex.core.data.plotoption.BubblePiePlotOption;

import kotlin.jvm.functions.Function1;

public final class BubblePieShapeFunction implements Function1 {
    public final int $$kt_function_type;
    public final BubblePiePlotOption target;

    public BubblePieShapeFunction(BubblePiePlotOption bubblePiePlotOption, int functionType) {
        this.$$kt_function_type = functionType;
        this.target = bubblePiePlotOption;
    }

    @Override
    public final Object invoke(Object obj) {
        double value;
        // Only 0 takes a single Entry. Every other value expects an Entry[], and the wrong
        // argument type fails with a ClassCastException.
        switch (this.$$kt_function_type) {
            case 0:
                value = BubblePieShapeGenerator.getPieValue(this.target, (Entry) obj);
                break;
            default:
                value = BubblePieShapeGenerator.getEndAngle(this.target, (Entry[]) obj);
                break;
        }
        return value;
    }
}
