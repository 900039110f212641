/*
 * Adapts three ChartView static helpers to Kotlin's no-argument function type: kind 0 forwards to
 * getViewContext$lambda$3, kind 1 to invalidateView$lambda$2, and any other value to
 * getResetContext$lambda$4.
 */
package com.drararex.view;

import kotlin.jvm.functions.Function0;

public final class ChartViewSupplier implements Function0 {
    // Selects which ChartView lambda this instance forwards to
    public final int kind;
    public final ChartView view;

    public ChartViewSupplier(ChartView chartView, int i) {
        this.kind = i;
        this.view = chartView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChartView.getViewContext$lambda$3(this.view);
            case 1:
                return ChartView.invalidateView$lambda$2(this.view);
            // Every value other than 0 and 1, negatives included, lands here.
            default:
                return ChartView.getResetContext$lambda$4(this.view);
        }
    }
}
