/*
 * Turns a MotionEvent into an ink point stamped with wall-clock time and flags whether the stroke
 * ended. Down and move give touchUp false, up gives touchUp true, and any other action, such as
 * cancel or a second pointer, returns null.
 */
package com.zoho.campaigns.scribble.ink

import android.view.MotionEvent
import com.google.mlkit.vision.digitalink.Ink

class ScribbleTouchEventV2(
    val point: Ink.Point,
    val touchUp: Boolean
) {

    companion object {
        fun createOrNull(event: MotionEvent): ScribbleTouchEventV2? {
            val action = event.actionMasked
            val point = Ink.Point.create(event.x, event.y, System.currentTimeMillis())
            return when (action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    ScribbleTouchEventV2(point, false)
                }
                MotionEvent.ACTION_UP -> {
                    ScribbleTouchEventV2(point, true)
                }
                else -> {
                    null
                }
            }
        }
    }
}
