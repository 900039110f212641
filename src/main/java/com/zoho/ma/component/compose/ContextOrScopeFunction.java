/*
 * Captures one object and one integer and, given a single argument at invocation, forwards all
 * three to a placement, drawing or sizing helper chosen by kind. The meaning of target and value
 * depends on kind. Kind 0 places a Placeable in a PlacementScope, kind 1 draws with a Stroke in a
 * DrawScope, and every other kind sizes a header view using a Context.
 */
package com.zoho.ma.component.compose;

import android.content.Context;

import com.zoho.ma.components.WhatsappHeaderView;
import com.zoho.ma.compose.ImportContactsFragment;
import com.zoho.ma.viewpresenter.whatsapp.WhatsappContentHelper;

import androidx.compose.ui.layout.Placeable.PlacementScope;
import androidx.compose.ui.layout.Placeable;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;

import kotlin.jvm.functions.Function1;

public final class ContextOrScopeFunction implements Function1 {
   public final int kind;
   public final Object target;
   public final int value;

   /**
    * This general constructor takes value before kind and target last; the dedicated overload
    * below is the one that pins kind.
    */
   public ContextOrScopeFunction(final int value, final int kind, final Object target) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   @Override
   public final Object invoke(final Object arg) {
      switch (this.kind) {
         case 0:
            // Placeable and its PlacementScope come from androidx.compose.ui.layout, not the runtime types used elsewhere in this
            // package.
            return M2LinearProgressIndicatorKt.placeIndicator((Placeable)this.target, this.value, (PlacementScope)arg);
         case 1:
            return ImportContactsFragment.drawImportDecoration(this.value, (Stroke)this.target, (DrawScope)arg);
         default:
            return WhatsappContentHelper.applyWebViewSize((WhatsappHeaderView)this.target, this.value, (Context)arg);
      }
   }

   /**
    * Fixes kind to 1, so target is later cast to Stroke.
    */
   public ContextOrScopeFunction(final int value, final Stroke target) {
      this.kind = 1;
      this.value = value;
      this.target = target;
   }
}
