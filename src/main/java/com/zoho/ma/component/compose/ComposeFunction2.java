/*
 * Packs the arguments of a composable call, two object values and two ints, together with an id,
 * so one Function2 class can serve as the recomposition lambda for several composables. When
 * Compose invokes it with a Composer and a changed-flags value, invoke() casts the stored objects
 * to the types the chosen target expects and forwards everything. The id decides both the target
 * and how first and second must be typed. A mismatch surfaces only as a ClassCastException at
 * invoke time.
 */
package com.zoho.ma.component.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.zoho.ma.compose.BottomsheetKt;
import com.zoho.ma.viewpresenter.EmptyStateData;
import com.zoho.ma.viewpresenter.PlusMoreData;
import com.zoho.ma.viewpresenter.subscription.SubscriptionFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Composable lambda shared by several call sites; the id selects the target.
public final class ComposeFunction2 implements Function2 {
    /**
     * Values 0 to 10 select the listed targets; 11 and anything else reach the default branch.
     */
    public final int id;
    public final Object first;
    public final int firstInt;
    public final Object second;
    public final int secondInt;

    /**
     * The caller must supply first and second of the types the chosen case casts to; for example,
     * id 1 needs a StatLegendDetail and a Modifier.
     */
    public ComposeFunction2(Object first, Object second, int firstInt, int secondInt, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.id) {
            case 0:
                return ComposeComponentsKt.emptyStateWithActionLambda((EmptyStateData) this.first, (Function0) this.second, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
            case 1:
                return ComposeComponentsKt.statLegendComposableLambda((StatLegendDetail) this.first, (Modifier) this.second, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
            case 2:
                return ComposeComponentsKt.legendDetailComposableLambda((LegendDetail) this.first, (Modifier) this.second, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
            case 3:
                return ComposeComponentsKt.tileCardComposableLambda((TileCardDetails) this.first, (Modifier) this.second, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
            case 4:
                return ComposeComponentsKt.emptyStateComposableLambda((EmptyStateData) this.first, (Modifier) this.second, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
            case 5:
                return ComposeComponentsKt.campaignsIconLambda((IconDetail) this.first, (Modifier) this.second, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
            case 6:
                return ComposeComponentsKt.legendViewLambda((LegendData) this.first, (Modifier) this.second, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
            case 7:
                return ComposeComponentsKt.plusMoreItemLambda((PlusMoreData) this.first, (Modifier) this.second, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
            case 8:
                return ComposeComponentsKt.trendIndicatorComposableLambda((TrendIndicator) this.first, (Modifier) this.second, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
            // Unlike the other cases, first is the Modifier here and second is a String.
            case 9:
                return BottomsheetKt.renderToolbarAndDividerLambda((Modifier) this.first, (String) this.second, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
            case 10:
                return SubscriptionFragment.subscriptionUiContentLambda2((SubscriptionFragment) this.first, (Modifier) this.second, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
            // The argument order differs from the other cases: firstInt is passed second and the
            // String third, matching the constructor below.
            default:
                return SubscriptionFragment.subscriptionUiContentLambda3((SubscriptionFragment) this.first, this.firstInt, (String) this.second, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
        }
    }

    /**
     * Fixes id at 11 so invoke() takes the default branch. The other constructor with id 11, a
     * SubscriptionFragment and a String gives the same result.
     */
    public ComposeFunction2(SubscriptionFragment fragment, int firstInt, String text, int secondInt) {
        this.id = 11;
        this.first = fragment;
        this.firstInt = firstInt;
        this.second = text;
        this.secondInt = secondInt;
    }
}
