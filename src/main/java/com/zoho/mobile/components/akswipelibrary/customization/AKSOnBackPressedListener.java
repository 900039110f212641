/*
 * Declares one back-press hook whose boolean result goes back to the caller.
 */
package com.zoho.mobile.components.akswipelibrary.customization;

public interface AKSOnBackPressedListener {
    boolean onBackPressed();
}
