/*
 * Captures two MutableState objects and, when invoked with a layout result, hands both to a
 * handler chosen by kind. Kind 0 passes a TextLayoutResult to tableColumnSort, and any other kind
 * passes LayoutCoordinates to onMappingCardMeasured. The argument type must match the kind, or the
 * cast throws ClassCastException.
 */
package com.zoho.ma.component.compose;

import com.zoho.ma.compose.ImportContactsFragment;

import androidx.compose.ui.layout.LayoutCoordinates;

import androidx.compose.ui.text.TextLayoutResult;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class ScopedStateFunction implements Function1 {
   public final int kind;
   public final MutableState first;
   public final MutableState second;

   public ScopedStateFunction(final MutableState first, final MutableState second, final int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(final Object arg) {
      switch (this.kind) {
         case 0:
            return ComposeComponentsKt.tableColumnSort(this.first, this.second, (TextLayoutResult)arg);
         default:
            return ImportContactsFragment.onMappingCardMeasured(this.first, this.second, (LayoutCoordinates)arg);
      }
   }
}
