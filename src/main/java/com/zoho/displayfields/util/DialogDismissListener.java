/*
 * Routes a dialog's dismissal to one of two static handlers chosen by kind, passing the stored
 * target and the dismissed dialog.
 */
package com.zoho.displayfields.util;

import android.content.DialogInterface;

import com.zoho.displayfields.DFCustomizer;
import com.zoho.mobile.components.akswipelibrary.more.AKSMoreBottomSheetDialog;
import com.zoho.mobile.components.akswipelibrary.more.AKSMoreInteractionListener;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
   // Selects which callback this listener forwards to.
   public final int kind;
   /**
    * Object because its type depends on kind: a DFCustomizer for kind 0, an
    * AKSMoreInteractionListener otherwise; a mismatch throws at the cast.
    */
   public final Object target;

   public DialogDismissListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      switch(this.kind) {
         case 0:
            BottomSheetUtil.onSheetDismissed((DFCustomizer)this.target, dialog);
            break;
         default:
            AKSMoreBottomSheetDialog.onBottomSheetDismissed((AKSMoreInteractionListener)this.target, dialog);
      }

   }
}
