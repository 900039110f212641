/*
 * Wraps a ChartDetails value as a one-argument function that takes a Context and returns whatever
 * the selected chart factory builds.
 */
package com.zoho.ma.component.compose;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class ChartContextFunction implements Function1 {
   public final int kind;
   public final ChartDetails details;

   public ChartContextFunction(final ChartDetails details, final int kind) {
      this.kind = kind;
      this.details = details;
   }

   @Override
   public final Object invoke(final Object context) {
      // Kind 0 calls createChartWithContext, kind 1 calls createChart, and every other kind calls
      // createPieChart. The argument is cast to Context, so anything else fails with
      // ClassCastException.
      switch (this.kind) {
         case 0:
            return ComposeComponentsKt.createChartWithContext((ChartDetails)this.details, (Context)context);
         case 1:
            return ComposeComponentsKt.createChart((ChartDetails)this.details, (Context)context);
         default:
            return ComposeComponentsKt.createPieChart((ChartDetails)this.details, (Context)context);
      }
   }
}
