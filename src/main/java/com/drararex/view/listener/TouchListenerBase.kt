package com.drararex.view.listener

import android.view.View

/**
 * Base of the touch listeners of a chart view; [isDownActionConsumed] tells whether the gesture
 * that is under way began on this listener.
 */
abstract class TouchListenerBase : View.OnTouchListener {
    var isDownActionConsumed: Boolean = false
        protected set
}
