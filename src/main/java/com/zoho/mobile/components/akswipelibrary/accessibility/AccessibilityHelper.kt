/*
 * Thin accessibility wrappers for a view cover announcements, content descriptions and node-info
 * delegates that hide or relabel the click action. Each delegate method replaces any accessibility
 * delegate already on the view. So disableAccessibilityClick and setActionDescription undo each
 * other, and whichever runs last wins.
 */
package com.zoho.mobile.components.akswipelibrary.accessibility

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

internal object AccessibilityHelper {

    internal fun announceForAccessibility(view: View, text: String) {
        view.announceForAccessibility(text)
    }

    internal fun disableAccessibilityClick(view: View) {
        ViewCompat.setAccessibilityDelegate(
            view,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Removing the action and clearing clickable keeps accessibility services from
                    // offering a click, though the view itself still handles touch.
                    info.removeAction(AccessibilityActionCompat.ACTION_CLICK)
                    info.isClickable = false
                }
            }
        )
    }

    internal fun setActionDescription(view: View, description: String) {
        ViewCompat.setAccessibilityDelegate(
            view,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Adding ACTION_CLICK with a label replaces the default click description that
                    // screen readers speak for this view.
                    info.addAction(
                        AccessibilityActionCompat(
                            AccessibilityNodeInfo.ACTION_CLICK,
                            description
                        )
                    )
                }
            }
        )
    }

    internal fun setContentDescription(view: View, description: String) {
        view.contentDescription = description
    }
}
