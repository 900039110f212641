/*
 * Sends a view's touch events to one of three handlers chosen by kind, passing the three stored
 * objects cast to the types that handler takes along with the view and event. Kinds 0 and 1 go to
 * two WhatsappContentHelper media handlers that take the same argument types, and every other kind
 * goes to DFPinchHandler. The handler's Boolean becomes onTouch's result, which tells the view
 * whether the event was consumed.
 */
package com.zoho.ma.viewpresenter.whatsapp

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.zoho.displayfields.pinchhandler.DFPinchHandler
import com.zoho.displayfields.pinchhandler.PinchScaleGestureListener
import com.zoho.ma.data.whatsapp.HeaderDetails
import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.functions.Function2

class TouchDispatcher(
    val target: Any?,
    val listener: Any?,
    val extra: Any?,
    val kind: Int,
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = when (kind) {
        0 -> WhatsappContentHelper.handleMediaTouch(
            target as LongRef, listener as Function2<Any?, Any?, Any?>,
            extra as HeaderDetails, v, event,
        )
        1 -> WhatsappContentHelper.handleMediaTouchAlt(
            target as LongRef, listener as Function2<Any?, Any?, Any?>,
            extra as HeaderDetails, v, event,
        )
        else -> DFPinchHandler.handleTouch(
            target as PinchScaleGestureListener, listener as DFPinchHandler,
            extra as ScaleGestureDetector, v, event,
        )
    }
}
