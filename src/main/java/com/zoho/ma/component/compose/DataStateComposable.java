/*
 * Holds either a DataState or a Modifier plus three ints, and replays them into one of two
 * composables when Compose invokes it. The constructor used sets the id, so each instance always
 * targets the same composable.
 */
package com.zoho.ma.component.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.zoho.ma.viewpresenter.DataState;

import kotlin.jvm.functions.Function2;

// Composable lambda shared by two call sites; the id selects the target.
public final class DataStateComposable implements Function2 {
    /**
     * Only ever 0 or 1, since each constructor assigns it directly.
     */
    public final int id;
    public final int firstInt;
    /**
     * A DataState when id is 0 and a Modifier when id is 1; invoke() casts it accordingly.
     */
    public final Object target;
    public final int secondInt;
    public final int thirdInt;

    /**
     * Sets id 1, which reaches barChartShimmerLambda through the default branch. The Modifier is
     * the last parameter here but is passed second to the target.
     */
    public DataStateComposable(int firstInt, int secondInt, int thirdInt, Modifier modifier) {
        this.id = 1;
        this.firstInt = firstInt;
        this.target = modifier;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.id) {
            case 0:
                return ComposeComponentsKt.detailCountStatLambda((DataState) this.target, this.firstInt, this.secondInt, this.thirdInt, (Composer) obj, ((Integer) changed).intValue());
            default:
                return ComposeComponentsKt.barChartShimmerLambda(this.firstInt, (Modifier) this.target, this.secondInt, this.thirdInt, (Composer) obj, ((Integer) changed).intValue());
        }
    }

    /**
     * Sets id 0, which routes to detailCountStatLambda with the DataState first.
     */
    public DataStateComposable(DataState dataState, int firstInt, int secondInt, int thirdInt) {
        this.id = 0;
        this.target = dataState;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }
}
