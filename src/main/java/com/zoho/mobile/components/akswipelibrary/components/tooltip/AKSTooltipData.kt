/*
 * Pairs a target view with the text shown for it.
 */
package com.zoho.mobile.components.akswipelibrary.components.tooltip

import android.view.View

data class AKSTooltipData(val targetView: View, val text: String)
