/*
 * Lists the two placements a tooltip can take: above or below.
 */
package com.zoho.mobile.components.akswipelibrary.components.tooltip;

public enum AKSTooltipPosition {
    TOP,
    BOTTOM
}
