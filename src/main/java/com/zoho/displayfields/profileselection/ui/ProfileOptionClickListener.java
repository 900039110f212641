/*
 * Callback for a click on a profile option, giving the clicked view and its DFProfileData.
 */
package com.zoho.displayfields.profileselection.ui;

import android.view.View;

import com.zoho.displayfields.profileselection.initializer.helper.DFProfileData;

public interface ProfileOptionClickListener {
   void onProfileClick(View view, DFProfileData profileData);
}
