package com.zoho.displayfields.profileselection.initializer;

import com.zoho.displayfields.profileselection.initializer.helper.DFActionData;
import com.zoho.displayfields.profileselection.initializer.helper.DFProfileData;

import java.util.List;

/**
 * Given by the app to the customizer: what its advanced options sheet offers (the actions, the
 * card style controls, the image option controls and the fields that can stand as the profile).
 */
public interface DFAdvanceOptionsInitializer {

    List<DFActionData> getActions();

    DFCardStyleControls getCardStyleControls();

    DFImageOptionControls getImageOptionControls();

    List<DFProfileData> getProfileFieldTypes();
}
