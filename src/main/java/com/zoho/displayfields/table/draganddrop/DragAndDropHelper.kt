package com.zoho.displayfields.table.draganddrop

import android.content.ClipData
import android.graphics.Canvas
import android.graphics.Point
import android.view.View

/**
 * Drag-and-drop helper.
 * Wraps the platform's [View.startDragAndDrop] with an empty shadow sized like [view]
 * so consumers don't have to construct their own [android.view.View.DragShadowBuilder].
 */
fun startDragAndDropCompat(view: View, data: ClipData?, localState: Any?) {
    // The shadow is sized like the view but draws nothing, so the platform shows no visible drag
    // image.
    val shadow = object : View.DragShadowBuilder() {
        override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
            outShadowSize?.set(view.width, view.height)
        }
        override fun onDrawShadow(canvas: Canvas?) = Unit
    }
    // Flags of 0 request no extra drag behaviour.
    view.startDragAndDrop(data, shadow, localState, 0)
}
