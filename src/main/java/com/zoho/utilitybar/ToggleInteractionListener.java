/*
 * Callback for chip clicks and trailing-icon clicks, each with its tag and position.
 */
package com.zoho.utilitybar;

public interface ToggleInteractionListener {
    void onChipClicked(String tag, int position) ;
    void onTrailingIconClicked(String tag, int position) ;
}
