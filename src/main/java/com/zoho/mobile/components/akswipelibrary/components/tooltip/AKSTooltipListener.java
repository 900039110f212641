/*
 * Declares a one-method callback, onClose, for tooltip close events.
 */
package com.zoho.mobile.components.akswipelibrary.components.tooltip;

public interface AKSTooltipListener {
    void onClose();
}
