/*
 * Routes a long press to one of two static DECustomizerTable handlers by kind, passing the stored
 * table, the stored view and the pressed view, and returns the handler's boolean.
 */
package com.zoho.displayfields.table;

import android.view.View;

public final class DECustomizerTableLongClickListener implements View.OnLongClickListener {
   // Selects which callback this listener forwards to.
   public final int kind;
   public final DECustomizerTable table;
   public final View view;

   public DECustomizerTableLongClickListener(DECustomizerTable table, View view, int kind) {
      this.kind = kind;
      this.table = table;
      this.view = view;
   }

   @Override
   public final boolean onLongClick(View clickedView) {
      // Kind 0 is the field selector item; every other value is the empty selector item.
      switch(this.kind) {
         case 0:
            return DECustomizerTable.onFieldSelectorItemLongPress(this.table, this.view, clickedView);
         default:
            return DECustomizerTable.onEmptySelectorItemLongPress(this.table, this.view, clickedView);
      }
   }
}
