/*
 * Builder gathers the views, step, optional bounds, start number and listener, and build() hands
 * them to the private constructor, whose init attaches a click listener to each view. From then on
 * the number lives only inside the handler and changes only through those taps. A tap that would
 * carry the number past a set bound is dropped, and the listener is not called.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent

import android.view.View

/**
 * A number that an increment view and a decrement view step up and down (button width, height,
 * border, padding ...), never below its minimum (nor above its maximum, when one is set). Each
 * step tells the listener the view tapped and the new number.
 */
class CounterHandler private constructor(
    private val incrementalView: View?,
    private val decrementalView: View?,
    private val counterStep: Long,
    private val minRange: Long?,
    private val maxRange: Long?,
    private var number: Long,
    private val listener: CounterListener?
) {

    /**
     * Called only after a step is accepted, with the number already updated; a rejected step calls
     * neither method.
     */
    interface CounterListener {
        fun onIncrement(view: View?, number: Long)
        fun onDecrement(view: View?, number: Long)
    }

    /**
     * Setting these click listeners replaces any the views already had; a null view simply gives
     * no step in that direction.
     */
    init {
        incrementalView?.setOnClickListener { increment() }
        decrementalView?.setOnClickListener { decrement() }
    }

    private fun increment() {
        val next = number + counterStep
        // With step 5, max 20 and number 18, next is 23, so the tap is ignored and the number
        // stays 18; this step never lands on 20.
        if (maxRange != null && next > maxRange) return
        number = next
        listener?.onIncrement(incrementalView, number)
    }

    private fun decrement() {
        val next = number - counterStep
        // A null minRange means no lower bound, so with the default start 0 and step 1 the first
        // decrement gives -1.
        if (minRange != null && next < minRange) return
        number = next
        listener?.onDecrement(decrementalView, number)
    }

    class Builder {
        private var incrementalView: View? = null
        private var decrementalView: View? = null
        private var counterStep: Long = 1
        private var minRange: Long? = null
        private var maxRange: Long? = null
        /**
         * The start number is used as given and is not compared with the bounds.
         */
        private var startNumber: Long = 0
        private var listener: CounterListener? = null

        fun setIncrementalView(view: View): Builder = apply { incrementalView = view }
        fun setDecrementalView(view: View): Builder = apply { decrementalView = view }
        fun setCounterStep(step: Long): Builder = apply { counterStep = step }
        fun setMinRange(min: Long): Builder = apply { minRange = min }
        fun setMaxRange(max: Long): Builder = apply { maxRange = max }
        fun setStartNumber(start: Long): Builder = apply { startNumber = start }
        fun setListener(counterListener: CounterListener): Builder = apply { listener = counterListener }

        fun build(): CounterHandler =
            CounterHandler(incrementalView, decrementalView, counterStep, minRange, maxRange, startNumber, listener)
    }
}
