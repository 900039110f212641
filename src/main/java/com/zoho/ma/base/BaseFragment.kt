/*
 * Abstract base fragment with hooks for back handling, insets and close animation, plus shared
 * bundle keys for paging. Insets are applied in onViewCreated, once the view exists.
 */
package com.zoho.ma.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class BaseFragment() : Fragment() {

    open fun isBackNavigationHandled() : Boolean {
        return false
    }

    open fun setInsets() {

    }

    open fun onFragmentEnterAnimationFinished() {
    }

    open fun performCloseAnimation(onCloseAnimationCompletedListener:
                                   OnCloseAnimationCompletedListener) {
        // By default there is no close animation: the listener is notified at once, so callers
        // continue without waiting.
        onCloseAnimationCompletedListener.onCloseAnimationCompleted()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setInsets()
    }

    var isViewInflated = false

    interface OnCloseAnimationCompletedListener {
        fun onCloseAnimationCompleted()
    }

    companion object {
        /**
         * This is the page-size value; EXTRAS_RANGE is the bundle key that carries it.
         */
        const val range = 50

        const val EXTRAS_RANGE = "range"
        const val EXTRAS_FROM_INDEX = "from_index"
        const val EXTRAS_IS_LOAD_MORE = "is_load_more"
        const val EXTRAS_IS_REFRESHED = "is_refreshed"

        const val EXTRA_REQUEST_TYPE = "request_type"
    }
}
