/*
 * Wraps a SankeyDataManager as a no-argument Kotlin function. When invoked, element 0 runs
 * invalidateChartAfterPrepared and every other value runs invalidateChartAfterInit.
 */
package com.drararex.core.js.plot.sankey;

import kotlin.jvm.functions.Function0;

public final class SankeyDataManagerCall implements Function0 {
    public final int element;
    public final SankeyDataManager manager;

    public SankeyDataManagerCall(SankeyDataManager sankeyDataManager, int n) {
        this.element = n;
        this.manager = sankeyDataManager;
    }

    @Override
    public final Object invoke() {
        switch (this.element) {
            case 0: {
                return SankeyDataManager.invalidateChartAfterPrepared(this.manager);
            }
        }
        // Reached for every element other than 0, because the switch has no default branch.
        return SankeyDataManager.invalidateChartAfterInit(this.manager);
    }
}
