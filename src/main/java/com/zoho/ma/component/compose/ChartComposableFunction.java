/*
 * Holds the arguments for one chart composable call and passes them on when Compose invokes it
 * with a Composer and a changed-flags integer. The kind chosen at construction picks which of five
 * ComposeComponentsKt chart functions receives the stored details, modifier, changed and defaults
 * values. The fields are final, so every invocation passes the same captured arguments and only
 * the Composer and flags vary.
 */
package com.zoho.ma.component.compose;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ChartComposableFunction implements Function2 {
   public final int kind;
   public final ChartDetails details;
   public final Modifier modifier;
   public final int changed;
   public final int defaults;

   public ChartComposableFunction(final ChartDetails details, final Modifier modifier, final int changed, final int defaults, final int kind) {
      this.kind = kind;
      this.details = details;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(final Object composer, final Object changedArg) {
      // Kinds 0 to 3 map to the listed cases. Any other value, including a negative one, falls to
      // ChartComposable, so an out-of-range kind is never rejected here.
      switch (this.kind) {
         case 0:
            return ComposeComponentsKt.makeChartComposable(this.details, this.modifier, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 1:
            return ComposeComponentsKt.makeChart(this.details, this.modifier, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 2:
            return ComposeComponentsKt.makeChartBlock(this.details, this.modifier, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 3:
            return ComposeComponentsKt.makeChartWithListener(this.details, this.modifier, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         default:
            return ComposeComponentsKt.ChartComposable(this.details, this.modifier, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
      }
   }
}
