package com.zoho.displayfields.profileselection.ui;

import android.view.View;

import be.h_2;
import be.m_2;

import com.zoho.accounts.zohoaccounts.utils.UiHelperKt;

import h4.o1_2;
import h4.u_2;

import java.util.List;

/**
 * One object fills both interfaces, and each call passes the same profiles list.
 */
public final class ProfileSelectionInsetsListener implements m_2, u_2 {
   public final List profiles;

   public ProfileSelectionInsetsListener(List profiles) {
      this.profiles = profiles;
   }

   @Override
   public void d(h_2 tab, int position) {
      // Tab and position are passed on unchanged with the stored list.
      DFPremiumProfileSelection.configureTabTitle(this.profiles, tab, position);
   }

   @Override
   public o1_2 onApplyWindowInsets(View view, o1_2 insets) {
      return UiHelperKt.applyWindowInsets(this.profiles, view, insets);
   }
}
