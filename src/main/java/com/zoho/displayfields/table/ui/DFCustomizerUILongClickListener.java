/*
 * Routes a long press to one of four static handlers by kind and returns the handler's boolean,
 * which tells Android whether the long press was consumed.
 */
package com.zoho.displayfields.table.ui;

import android.view.View;

import com.zoho.displayfields.DFCustomizer;

public final class DFCustomizerUILongClickListener implements View.OnLongClickListener {
   // Selects which callback this listener forwards to.
   public final int kind;
   /**
    * A plain View for kinds 0 to 2; for any other kind it must be a DFCustomizer or the cast
    * throws ClassCastException.
    */
   public final View view;

   public DFCustomizerUILongClickListener(int kind, View view) {
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final boolean onLongClick(View clickedView) {
      switch(this.kind) {
         case 0:
            return DFCustomizerUIManagerImpl.performSplitCellLongClick(this.view, clickedView);
         case 1:
            return DFCustomizerUIManagerImpl.performItemLongClick(this.view, clickedView);
         case 2:
            return DFCustomizerUIManagerImpl.performLabelItemLongClick(this.view, clickedView);
         default:
            return DFCustomizer.onAdvanceOptionLongClick((DFCustomizer)this.view, clickedView);
      }
   }
}
