/*
 * Stores three untyped objects and forwards them, with the Composer and changed flags given at
 * invocation, to one of three composables chosen by kind. The targets are a table column body, a
 * progress indicator over a request and a list, or subscription options styled by two TextStyles.
 * Any kind other than 0 or 1 takes the last branch.
 */
package com.zoho.ma.component.compose;

import androidx.compose.foundation.layout.RowScope;

import com.zoho.ma.compose.CommonContactsKt;

import java.util.List;

import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

public final class ComposableListFunction implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   public ComposableListFunction(final Object first, final Object second, final Object third, final int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke(final Object composer, final Object changedArg) {
      switch (this.kind) {
         case 0:
            // The first slot holds a RowScope here, while the other two must both hold MutableFloatState.
            return ComposeComponentsKt.tableColumnContent((RowScope)this.first, (MutableFloatState)this.second, (MutableFloatState)this.third, (Composer)composer, (Integer)changedArg);
         case 1:
            // Kind 1 needs a MutableState, a PlusMoreRequestData and a List, in that slot order.
            return ComposeComponentsKt.ProgressIndicatorComposable((MutableState)this.first, (PlusMoreRequestData)this.second, (List)this.third, (Composer)composer, (Integer)changedArg);
         default:
            // The two TextStyle slots are passed in order, so swapping second and third swaps the
            // styles the target receives.
            return CommonContactsKt.renderSubscriptionOptions((MutableState)this.first, (TextStyle)this.second, (TextStyle)this.third, (Composer)composer, (Integer)changedArg);
      }
   }
}
