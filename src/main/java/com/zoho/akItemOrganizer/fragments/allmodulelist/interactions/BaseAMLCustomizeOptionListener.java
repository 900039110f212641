package com.zoho.akItemOrganizer.fragments.allmodulelist.interactions;

import java.util.ArrayList;

/**
 * The customization options of the all-modules screen (for example "Edit navigation") and the
 * one the user picked.
 */
public interface BaseAMLCustomizeOptionListener {
    ArrayList<String> getAMLCustomizationList();

    void onAMLCustomizationItemCLick(String selectedOption);
}
