/*
 * Keeps an enclosing scrolling parent from taking gestures that start on a RecyclerView until the
 * finger moves mostly vertically.
 */
package com.zoho.ma.util

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerViewItemTouchListener : RecyclerView.OnItemTouchListener {
    private var startX = 0f
    private var startY = 0f
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                recyclerView.parent.requestDisallowInterceptTouchEvent(true)
                startX = event.x
                startY = event.y
            }
            MotionEvent.ACTION_UP -> {
                startX = 0f
                startY = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                // a vertical swipe lets the parent intercept the touch events again,
                // otherwise the RecyclerView keeps handling them
                if (Math.abs(event.y - startY) > 20) {
                    if (Math.abs(event.x - startX) < 20) {
                        recyclerView.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        // Never intercepting leaves touch handling with the RecyclerView, so onTouchEvent here is
        // not called.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
