/*
 * Replays a list, a Modifier and two ints into one of two list composables when Compose invokes it
 * with a Composer and changed flags; the id given at construction picks which one.
 */
package com.zoho.ma.component.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

// Composable lambda shared by two call sites; the id selects the target.
public final class ListComposable implements Function2 {
    public final int id;
    public final List items;
    public final Modifier modifier;
    public final int firstInt;
    public final int secondInt;

    /**
     * id 0 targets statLegendFlowLambda; any other value targets tileCardListLambda.
     */
    public ListComposable(List items, Modifier modifier, int firstInt, int secondInt, int id) {
        this.id = id;
        this.items = items;
        this.modifier = modifier;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.id) {
            case 0:
                return ComposeComponentsKt.statLegendFlowLambda(this.items, this.modifier, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
            default:
                return ComposeComponentsKt.tileCardListLambda(this.items, this.modifier, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
        }
    }
}
