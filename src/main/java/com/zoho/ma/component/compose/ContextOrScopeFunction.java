package com.zoho.ma.component.compose;

import android.content.Context;

import com.zoho.ma.components.WhatsappHeaderView;
import com.zoho.ma.compose.ImportContactsFragment;
import com.zoho.ma.viewpresenter.whatsapp.WhatsappContentHelper;

import d2.v0_2;
import d2.w0_2;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import p1.h_2;

import kotlin.jvm.functions.Function1;

/**
 * Pairs a captured object with an int. What the int means depends on which target kind calls.
 */
public final class ContextOrScopeFunction implements Function1 {
   public final int kind;
   public final Object target;
   public final int value;

   public ContextOrScopeFunction(final int value, final int kind, final Object target) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   @Override
   public final Object invoke(final Object arg) {
      switch (this.kind) {
         case 0:
            // The w0_2 and v0_2 types here come from d2, not the t0 types used elsewhere in this
            // package.
            return M2LinearProgressIndicatorKt.placeIndicator((w0_2)this.target, this.value, (v0_2)arg);
         case 1:
            return ImportContactsFragment.drawImportDecoration(this.value, (h_2)this.target, (DrawScope)arg);
         default:
            return WhatsappContentHelper.applyWebViewSize((WhatsappHeaderView)this.target, this.value, (Context)arg);
      }
   }

   /**
    * Fixes kind to 1, so target is later cast to h_2.
    */
   public ContextOrScopeFunction(final int value, final h_2 target) {
      this.kind = 1;
      this.value = value;
      this.target = target;
   }
}
