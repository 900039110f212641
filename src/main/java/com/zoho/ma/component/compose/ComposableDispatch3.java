/*
 * Captures three objects and forwards them to one of nine composables chosen by kind, when invoked
 * with a scope or value argument plus a Composer and changed flags. The first invoke argument
 * differs by case: an AnimatedVisibilityScope, a String, a RowScope, a SheetState, a Function2, a
 * DataState or a FlowRowScope. The caller of invoke must therefore supply the type that the stored
 * kind expects. No changed or defaults integers are captured, so only the invoke-time flags reach
 * the target.
 */
package com.zoho.ma.component.compose;

import android.content.Context;

import com.zoho.ma.component.date.DateViewModel;
import com.zoho.ma.component.date.ui.TimePickerDialogKt;
import com.zoho.ma.component.send.SendScheduleWithoutOptionsKt;
import com.zoho.ma.compose.AddContactsFragment;
import com.zoho.ma.compose.BottomsheetKt;
import com.zoho.ma.compose.ListUIViewModel;
import com.zoho.ma.viewpresenter.DataState;
import com.zoho.ma.viewpresenter.contactdetail.DeleteContactBottomSheetKt;
import com.zoho.ma.viewpresenter.dashboard.DashboardFragment;
import com.zoho.ma.viewpresenter.dashboard.DashboardModules;
import com.zoho.ma.viewpresenter.subscription.SubscriptionFragment;

import java.util.HashMap;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.ui.Modifier;

import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.animation.AnimatedVisibilityScope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import androidx.compose.foundation.ScrollState;

import androidx.compose.foundation.interaction.MutableInteractionSource;

// Shared three-argument composable lambda; kind selects the target composable.
public final class ComposableDispatch3 implements Function3 {
   /**
    * Set once by a constructor and read only by invoke to pick the target.
    */
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   public ComposableDispatch3(final Object first, final Object second, final Object third, final int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke(final Object arg, final Object composer, final Object changedArg) {
      // Cases 0 to 7 are explicit, and every other value reaches subscriptionHeaderRow. A
      // mismatched slot or argument type surfaces as ClassCastException only at invocation, not at
      // construction.
      switch (this.kind) {
         case 0:
            return ComposeComponentsKt.renderScopedAction((Context)this.first, (String)this.second, (Function0)this.third, (AnimatedVisibilityScope)arg, (Composer)composer, (Integer)changedArg);
         case 1:
            // Here the invoke-time argument is a String, and both second and third must be
            // MutableFloatState.
            return ComposeComponentsKt.renderStateLabel((MutableState)this.first, (MutableFloatState)this.second, (MutableFloatState)this.third, (String)arg, (Composer)composer, (Integer)changedArg);
         case 2:
            return TimePickerDialogKt.renderTimePickerContent((DateViewModel)this.first, (TimePickerState)this.second, (MutableState)this.third, (RowScope)arg, (Composer)composer, (Integer)changedArg);
         case 3:
            return SendScheduleWithoutOptionsKt.renderScheduleSheet((ListUIViewModel)this.first, (String)this.second, (MutableState)this.third, (SheetState)arg, (Composer)composer, (Integer)changedArg);
         case 4:
            // The third slot must be a HashMap, and the invoke argument is itself a Function2
            // passed on to renderInputField.
            return AddContactsFragment.renderInputField((MutableState)this.first, (MutableInteractionSource)this.second, (HashMap)this.third, (Function2)arg, (Composer)composer, (Integer)changedArg);
         case 5:
            // Reads third as the Modifier and second as the String, which is the layout the
            // dedicated constructor below produces.
            return BottomsheetKt.renderSheetContent((MutableState)this.first, (Modifier)this.third, (String)this.second, (SheetState)arg, (Composer)composer, (Integer)changedArg);
         case 6:
            return DeleteContactBottomSheetKt.renderDeleteContactSheet((MutableState)this.first, (MutableState)this.second, (Function1)this.third, (SheetState)arg, (Composer)composer, (Integer)changedArg);
         case 7:
            // Here the fragment arrives in second, while the ScrollState is in first.
            return DashboardFragment.dashboardStateContent((ScrollState)this.first, (DashboardFragment)this.second, (DashboardModules)this.third, (DataState)arg, (Composer)composer, (Integer)changedArg);
         default:
            // Uses the package-qualified name because the simple name MutableState already refers to the
            // t0 import.
            return SubscriptionFragment.subscriptionHeaderRow((SubscriptionFragment)this.first, (String)this.second, (String)this.third, (androidx.compose.foundation.layout.FlowRowScope)arg, (Composer)composer, (Integer)changedArg);
      }
   }

   /**
    * Fixes kind to 5 and stores the Modifier in third and the text in second, so invoke finds each
    * value where case 5 casts it. For example, new ComposableDispatch3(state, modifier, title)
    * later calls renderSheetContent(state, modifier, title, sheetState, composer, flags).
    */
   public ComposableDispatch3(final MutableState state, final Modifier modifier, final String text) {
      this.kind = 5;
      this.first = state;
      this.third = modifier;
      this.second = text;
   }
}
