package com.zoho.ma.components.customsnackbar

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

/**
 * A snackbar that shows a custom view (the privacy notice) on a transparent background.
 */
class SmartActionSnackBar private constructor(
    parent: ViewGroup,
    content: View,
    contentViewCallback: ContentViewCallback
) : BaseTransientBottomBar<SmartActionSnackBar>(parent, content, contentViewCallback) {

    init {
        view.setBackgroundColor(Color.TRANSPARENT)
        view.setPadding(0, 0, 0, 0)
    }

    companion object {
        /**
         * Shows [view] (animated through [contentView]) in the nearest coordinator layout or
         * content frame above [anchor]; null when there is none.
         */
        fun make(
            anchor: View,
            duration: Int = LENGTH_LONG,
            view: View,
            contentView: ContentViewCallback
        ): SmartActionSnackBar? {
            val parent = findSuitableParent(anchor) ?: return null
            return SmartActionSnackBar(parent, view, contentView).setDuration(duration)
        }

        private fun findSuitableParent(view: View): ViewGroup? {
            var current: View? = view
            var fallback: ViewGroup? = null
            while (current != null) {
                if (current is CoordinatorLayout) return current
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) return current
                    fallback = current
                }
                current = current.parent as? View
            }
            return fallback ?: (view as? ViewGroup)
        }
    }
}
