/*
 * Carries up to six captured objects plus changed and defaults integers, and forwards them with
 * the invoke-time Composer and changed flags to one of four composables chosen by kind. The
 * targets are an empty state, a date card, a stateful bottom sheet, and the import contacts
 * content. Two typed constructors pin kind to 1 and 2 and check slot types at compile time. The
 * general constructor accepts any objects and any kind, so type mismatches surface as
 * ClassCastException only when invoked.
 */
package com.zoho.ma.component.compose;

import androidx.compose.foundation.layout.RowScope;

import com.zoho.ma.component.date.ui.ExtensionsKt;
import com.zoho.ma.compose.BottomsheetKt;
import com.zoho.ma.compose.ImportContactsFragment;
import com.zoho.ma.compose.ListUIViewModel;
import com.zoho.ma.viewpresenter.EmptyStateData;
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import androidx.compose.ui.Modifier;

import androidx.compose.material3.SheetState;
import androidx.compose.material3.CardColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

// Composable lambda with up to six captured objects; kind selects the target composable.
public final class MixedComposableFunction implements Function2 {
   /**
    * Decides the target: cases 0, 1 and 2 are explicit, and every other value, including 3, runs
    * renderImportContactsContent.
    */
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   /**
    * For kind 0 this slot must be an Integer array, not a single Integer like second to fourth.
    */
   public final Object fifth;
   public final int changed;
   /**
    * Read by every case: as a Function0 callback for kinds 0 to 2 and as a Modifier in the default
    * branch.
    */
   public final Object sixth;
   public final int defaults;

   /**
    * Fixes kind to 1 for the date card. The parameter order matches the argument order of
    * dateCardRecomposed exactly, including changed before sixth.
    */
   public MixedComposableFunction(final RowScope first, final androidx.compose.foundation.BorderStroke second, final CardColors third, final String fourth, final String fifth, final int changed, final Function0 sixth, final int defaults) {
      this.kind = 1;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.changed = changed;
      this.sixth = sixth;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(final Object composer, final Object changedArg) {
      switch (this.kind) {
         case 0:
            return ComposeComponentsKt.renderEmptyState((EmptyStateData)this.first, (Integer)this.second, (Integer)this.third, (Integer)this.fourth, (Integer[])this.fifth, (Function0)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         case 1:
            return ExtensionsKt.dateCardRecomposed((RowScope)this.first, (androidx.compose.foundation.BorderStroke)this.second, (CardColors)this.third, (String)this.fourth, (String)this.fifth, this.changed, (Function0)this.sixth, this.defaults, (Composer)composer, (Integer)changedArg);
         case 2:
            // Passes sixth third, ahead of the SheetState held in third, so the argument order
            // differs from the slot order.
            return BottomsheetKt.renderStatefulSheet((MutableState)this.first, (MutableState)this.second, (Function0)this.sixth, (SheetState)this.third, (Function2)this.fourth, (Function3)this.fifth, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
         default:
            return ImportContactsFragment.renderImportContactsContent((ImportContactsFragment)this.first, (ImportContactsViewModel)this.second, (ListUIViewModel)this.third, (MutableState)this.fourth, (MutableState)this.fifth, (Modifier)this.sixth, this.changed, this.defaults, (Composer)composer, (Integer)changedArg);
      }
   }

   public MixedComposableFunction(final Object first, final Object second, final Object third, final Object fourth, final Object fifth, final Object sixth, final int changed, final int defaults, final int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Fixes kind to 2 and takes the callback before the SheetState, mirroring the argument order of
    * renderStatefulSheet rather than the slot names.
    */
   public MixedComposableFunction(final MutableState first, final MutableState second, final Function0 sixth, final SheetState third, final Function2 fourth, final Function3 fifth, final int changed, final int defaults) {
      this.kind = 2;
      this.first = first;
      this.second = second;
      this.sixth = sixth;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.changed = changed;
      this.defaults = defaults;
   }
}
