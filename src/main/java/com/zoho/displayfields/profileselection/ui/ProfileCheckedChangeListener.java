/*
 * Forwards a compound button's checked-state change to one of two static handlers chosen by kind,
 * passing two captured objects that each handler receives after casting to its own types.
 */
package com.zoho.displayfields.profileselection.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.zoho.ma.viewpresenter.sms.create.CreateSmsCampaignContentFragment;

public final class ProfileCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   // Selects which callback this listener forwards to.
   public final int kind;
   /**
    * Typed as Object because its meaning depends on kind: a View for kind 0, a
    * CreateSmsCampaignContentFragment otherwise.
    */
   public final Object first;
   /**
    * A DFPremiumProfileSelection for kind 0, a MaterialSwitch otherwise.
    */
   public final Object second;

   public ProfileCheckedChangeListener(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      switch(this.kind) {
         case 0:
            // These casts throw ClassCastException when first and second do not match the types
            // this kind expects.
            DFPremiumProfileSelection.onCardIconsSwitchChanged((View)this.first, (DFPremiumProfileSelection)this.second, button, isChecked);
            break;
         default:
            CreateSmsCampaignContentFragment.onUnsubscribeToggled((CreateSmsCampaignContentFragment)this.first, (MaterialSwitch)this.second, button, isChecked);
      }

   }
}
