/*
 * One object holding a list fills two roles: as a tab configuration strategy it passes the list,
 * each tab and its position to DFPremiumProfileSelection.configureTabTitle, and as an insets
 * listener it passes the list, view and insets to a helper and returns that helper's result.
 */
package com.zoho.displayfields.profileselection.ui;

import android.view.View;

import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy;

import com.zoho.accounts.zohoaccounts.utils.UiHelperKt;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import java.util.List;

public final class ProfileSelectionInsetsListener implements TabConfigurationStrategy, OnApplyWindowInsetsListener {
   /**
    * Raw List shared by both callbacks; the constructor stores the reference as given.
    */
   public final List profiles;

   public ProfileSelectionInsetsListener(List profiles) {
      this.profiles = profiles;
   }

   @Override
   public void onConfigureTab(Tab tab, int position) {
      DFPremiumProfileSelection.configureTabTitle(this.profiles, tab, position);
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      return UiHelperKt.applyWindowInsets(this.profiles, view, insets);
   }
}
