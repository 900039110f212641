/*
 * Turns a view click into one of three static DFPremiumProfileSelection handlers chosen by kind,
 * each given the stored selection, the stored anchor view and the clicked view.
 */
package com.zoho.displayfields.profileselection.ui;

import android.view.View;

public final class ProfileClickListener implements View.OnClickListener {
   // Selects which callback this listener forwards to.
   public final int kind;
   public final DFPremiumProfileSelection selection;
   public final View anchorView;

   public ProfileClickListener(DFPremiumProfileSelection selection, View anchorView, int kind) {
      this.kind = kind;
      this.selection = selection;
      this.anchorView = anchorView;
   }

   @Override
   public final void onClick(View view) {
      // Kind 0 goes to the card icons row, 1 to shape, and any other value, negatives included, to
      // alignment.
      switch(this.kind) {
         case 0:
            DFPremiumProfileSelection.onCardIconsRowClick(this.selection, this.anchorView, view);
            break;
         case 1:
            DFPremiumProfileSelection.onShapeClick(this.selection, this.anchorView, view);
            break;
         default:
            DFPremiumProfileSelection.onAlignmentClick(this.selection, this.anchorView, view);
      }

   }
}
