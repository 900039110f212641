/*
 * Wraps a custom content view in a material transient bottom bar. make walks up from the given
 * view to find a parent for the bar and returns null when none is found. The init clears the bar's
 * own background and padding, so only the content view shows.
 */
package com.zoho.campaigns.components.customsnackbar

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * A snackbar that shows a custom view (smart action and privacy notices).
 */
class SmartActionSnackBar private constructor(
    parent: ViewGroup,
    content: View,
    contentViewCallback: com.google.android.material.snackbar.ContentViewCallback
) : BaseTransientBottomBar<SmartActionSnackBar>(parent, content, contentViewCallback) {

    init {
        view.setBackgroundColor(Color.TRANSPARENT)
        view.setPadding(0, 0, 0, 0)
    }

    companion object {
        /**
         * Null when view has no parent that can hold a snackbar.
         */
        fun make(
            view: View,
            duration: Int = LENGTH_LONG,
            content: View,
            contentViewCallback: com.google.android.material.snackbar.ContentViewCallback
        ): SmartActionSnackBar? {
            val parent = findSuitableParent(view) ?: return null
            return SmartActionSnackBar(parent, content, contentViewCallback).setDuration(duration)
        }

        private fun findSuitableParent(view: View): ViewGroup? {
            var current: View? = view
            var fallback: ViewGroup? = null
            while (current != null) {
                // The nearest CoordinatorLayout or the content frame wins, whichever comes first
                // going up.
                if (current is CoordinatorLayout) return current
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) return current
                    // Each FrameLayout met replaces the fallback, so the outermost one is returned
                    // when neither is found.
                    fallback = current
                }
                // The walk stops at a parent that is not a View, such as the view root.
                current = current.parent as? View
            }
            return fallback
        }
    }
}
