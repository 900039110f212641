package com.zoho.mobile.aklist

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/**
 * Accessibility helpers of the list views: what a click (and, for draggable rows, a long press)
 * on a row is read out as, rows that are not clickable, and content descriptions.
 */
internal object AccessibilityHelper {

    /**
     * This replaces any delegate already on the view, including one set by setActionDescription.
     */
    internal fun disableAccessibilityClick(view: View) {
        ViewCompat.setAccessibilityDelegate(
            view,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.removeAction(AccessibilityActionCompat.ACTION_CLICK)
                    info.isClickable = false
                }
            }
        )
    }

    /**
     * Labels the click action with [description] and, when [longClickDescription] is given, the
     * long-press action (a drag to reorder) with it. A null description leaves that action as it is.
     */
    internal fun setActionDescription(view: View, description: String?, longClickDescription: String? = null) {
        ViewCompat.setAccessibilityDelegate(
            view,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    description?.let {
                        info.addAction(AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, it))
                    }
                    longClickDescription?.let {
                        info.addAction(AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_LONG_CLICK, it))
                    }
                }
            }
        )
    }

    internal fun setContentDescription(view: View, description: String) {
        view.contentDescription = description
    }
}
