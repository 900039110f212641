/*
 * Packs three captured objects plus the changed and defaults integers into one Function2. Compose
 * calls it with a Composer and a changed-flags integer, and it forwards everything to one of
 * sixteen composables across several screens. The kind integer set at construction chooses the
 * target, and each case casts the three generic slots to the types that target expects, so the
 * objects passed in must match the kind. The three constructors differ only in the order in which
 * they accept the slots, and all of them fill the same fields.
 */
package com.zoho.ma.component.compose;

import android.content.Context;

import com.zoho.ma.component.date.DateTimeUIKtKt;
import com.zoho.ma.component.date.DateViewModel;
import com.zoho.ma.component.date.ui.TimePickerDialogKt;
import com.zoho.ma.compose.AddContactsFragment;
import com.zoho.ma.compose.BottomSheetState;
import com.zoho.ma.compose.BottomsheetKt;
import com.zoho.ma.viewpresenter.dashboard.DashboardFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.TemplateSelectionFragmentKt;

import java.util.List;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment.Horizontal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

// Shared composable lambda; kind selects which composable is invoked with the captured arguments.
public final class ComposableDispatch2 implements Function2 {
   public final int kind;
   /**
    * Holds a Modifier for every kind except 1, which reads it as a String, so its real type
    * depends on kind.
    */
   public final Object second;
   /**
    * Its type varies by kind: a stat detail, a Context, HeaderDetails, a List, a fragment, a
    * Function0, a MutableState or a String.
    */
   public final Object first;
   public final Object third;
   /**
    * Passed through unchanged to each target ahead of defaults and the Composer; the changedArg
    * given to invoke is a separate value.
    */
   public final int changed;
   public final int defaults;

   /**
    * Stores the leading Modifier in the second slot, so callers of this overload pass modifier,
    * first, third in that order, and kind still decides how the slots are cast later.
    */
   public ComposableDispatch2(final Modifier modifier, final Object first, final Object third, final int changed, final int defaults, final int kind) {
      this.kind = kind;
      this.second = modifier;
      this.first = first;
      this.third = third;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(final Object composer, final Object changedArg) {
      // Each case fixes both the types and the argument order. For example, kind 2 passes first as
      // HeaderDetails, third as BarChartDetail, then second as Modifier, while kind 6 passes
      // second before first. Any kind outside 0 to 14 falls to renderTemplateSelection. A slot
      // holding the wrong type fails with ClassCastException only when invoked.
      switch (this.kind) {
         case 0:
            return ComposeComponentsKt.renderLabelledStat((LabelledStatDetail)this.first, (Modifier)this.second, (Horizontal)this.third, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 1:
            // This is the only case where second is not cast to Modifier; here it must be a String
            // and first must be a Context.
            return ComposeComponentsKt.renderActionText((Context)this.first, (String)this.second, (Function0)this.third, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 2:
            return ComposeComponentsKt.renderBarChart((HeaderDetails)this.first, (BarChartDetail)this.third, (Modifier)this.second, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 3:
            return ComposeComponentsKt.renderHeaderWithState((HeaderDetails)this.first, (MutableState)this.third, (Modifier)this.second, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 4:
            return ComposeComponentsKt.campaignsTextComposable((TextDetails)this.first, (TextConfiguration)this.third, (Modifier)this.second, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 5:
            return ComposeComponentsKt.statLegend((List)this.first, (List)this.third, (Modifier)this.second, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 6:
            return DateTimeUIKtKt.renderDateTimeActions((Modifier)this.second, (Function0)this.first, (Function0)this.third, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 7:
            return DateTimeUIKtKt.renderDateTimeState((Modifier)this.second, (MutableState)this.first, (Function0)this.third, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 8:
            return TimePickerDialogKt.renderTimePicker((Modifier)this.second, (MutableState)this.first, (DateViewModel)this.third, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 9:
            // The fragment itself travels in first, so this lambda keeps a reference to it for as
            // long as the lambda is held.
            return AddContactsFragment.renderAddContactsContent((AddContactsFragment)this.first, (Modifier)this.second, (MutableState)this.third, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 10:
            return BottomsheetKt.renderDialogSheet((Modifier)this.second, (String)this.first, (BottomSheetState.Dialog)this.third, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 11:
            return BottomsheetKt.renderLoadingSheet((Modifier)this.second, (String)this.first, (BottomSheetState.Loading)this.third, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 12:
            return BottomsheetKt.renderErrorSheet((Modifier)this.second, (String)this.first, (BottomSheetState.Error)this.third, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 13:
            return BottomsheetKt.renderConfirmationSheet((Modifier)this.second, (String)this.first, (BottomSheetState.Confirmation)this.third, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 14:
            return DashboardFragment.renderDashboardContent((DashboardFragment)this.first, (MutableState)this.third, (Modifier)this.second, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         default:
            return TemplateSelectionFragmentKt.renderTemplateSelection((Modifier)this.second, (String)this.first, (Function1)this.third, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
      }
   }

   /**
    * Fills the same fields as the other overloads but accepts the Modifier third; the parameter
    * order only changes how callers write the call.
    */
   public ComposableDispatch2(final Object first, final Object third, final Modifier modifier, final int changed, final int defaults, final int kind) {
      this.kind = kind;
      this.first = first;
      this.third = third;
      this.second = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Accepts second as a plain Object, which makes this the only overload that can store the
    * String that kind 1 reads from second.
    */
   public ComposableDispatch2(final Object first, final Object second, final Object third, final int changed, final int defaults, final int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.changed = changed;
      this.defaults = defaults;
   }
}
