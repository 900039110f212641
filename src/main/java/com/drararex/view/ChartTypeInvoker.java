/*
 * Adapts two ChartView static helpers to Kotlin's one-argument function type: kind 0 forwards to
 * createInitialJsLoader$lambda$0, and any other value forwards to createResetJsLoader$lambda$1.
 */
package com.drararex.view;

import com.drararex.core.viz.ChartType;

import kotlin.jvm.functions.Function1;
public final class ChartTypeInvoker implements Function1 {
    // Selects which ChartView lambda this instance forwards to
    public final int kind;
    public final ChartView view;

    public ChartTypeInvoker(ChartView chartView, int i) {
        this.kind = i;
        this.view = chartView;
    }

    /**
     * Any argument that is not a ChartType fails with a ClassCastException.
     */
    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                return ChartView.createInitialJsLoader$lambda$0(this.view, (ChartType) p1);
            default:
                return ChartView.createResetJsLoader$lambda$1(this.view, (ChartType) p1);
        }
    }
}
