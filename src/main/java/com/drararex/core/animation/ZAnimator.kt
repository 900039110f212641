/*
 * Wraps an Android ValueAnimator or ObjectAnimator built from recorded property ranges, with
 * durations in seconds and its own listener interface. Callers fill propertyMap, and
 * objectEvaluatorMap for custom types, then set duration and delay and call start. start tears
 * down any previous animator and builds a fresh one. On each frame the fraction is stored in
 * animationPhase, the animationUpdate hook runs, and then ZAnimatorListeners are notified. Start,
 * end and cancel events are relayed too, with end delivered at most once per start.
 */
package com.drararex.core.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import kotlin.Pair
import kotlin.Unit

open class ZAnimator {

    companion object {
        /**
         * Runs on every frame. The fraction is stored before animationUpdate runs, so subclasses
         * and listeners read the current value through animatedFraction.
         */
        private fun onPhaseUpdate(z: ZAnimator, it: ValueAnimator) {
            z.animationPhase = it.animatedFraction.toDouble()
            z.animationUpdate()
            for (listener in z.animatorListeners ?: listOf()) {
                listener?.onAnimationUpdate(z)
            }
        }
    }

    // region --- Properties
    var _duration = 1.0
    var _delay = 0.0
    var hasStarted = false
    var hasFinished = false
    /**
     * Holds 1.0 until the first frame update, so animatedFraction reports a finished state before
     * start.
     */
    var animationPhase = 1.0
    /**
     * Guards onAnimationEnd so listeners hear it at most once per start; start resets it to false.
     */
    var isAnimationEndListenerSent = false

    /**
     * Unit means no target object. A plain ValueAnimator is then built and values
     * are read through getAnimatedValue.
     */
    var target: Any = Unit
    /**
     * Maps a property name to its from/to pair. getPropertyValueHolders picks the holder kind from
     * the runtime type of the from value.
     */
    var propertyMap = mutableMapOf<String, Pair<*, *>>()
    var objectEvaluatorMap = mutableMapOf<String, ObjectInterpolator<*>>()
    var animator: ValueAnimator? = null
    internal var animatorListeners: MutableList<ZAnimatorListener?>? = null
    /**
     * Set while building holders when a property is named float or int. It forces a plain
     * ValueAnimator even when a target is set.
     */
    private var isValueAnimator = false

    // endregion --- Properties

    private fun deInitAnimator() {
        if (animator != null) {
            // Listeners are removed before end, so ending the old animator sends no end event to
            // this object's listeners.
            animator?.removeAllListeners()
            animator?.removeAllUpdateListeners()
            animator?.end()
            animator = null
        }
    }

    open fun animationUpdate() {}

    open val animatedFraction: Double
        get() {
            return animationPhase
        }

    fun addListener(listener: ZAnimatorListener) {
        if (animatorListeners == null)
            animatorListeners = mutableListOf()
        animatorListeners?.add(listener)
    }

    // region --- Control

    open fun cancel() {
        // Cancelling before teardown lets the cancel notice, and Android's following end callback,
        // reach listeners. The end flag keeps the end notice to one.
        animator?.cancel()
        deInitAnimator()
    }

    open fun end() {
        // Unlike cancel, this keeps the animator, which jumps to its end values and fires its end
        // callback.
        animator?.end()
    }

    open val isRunning: Boolean
        get() = animator?.isRunning ?: false

    open fun start() {
        isAnimationEndListenerSent = false
        // A running animator is ended silently here, because its listeners are stripped before end
        // is called.
        deInitAnimator()
        prepareObjectAnimator()
    }

    // endregion --- Control

    @SuppressLint("ObjectAnimatorBinding")
    private fun prepareObjectAnimator() {
        val holders = getPropertyValueHolders()

        // A Unit target or a float/int property name gives a ValueAnimator whose values are read
        // with getAnimatedValue. Otherwise an ObjectAnimator sets the named properties on target.
        animator = if (target is Unit || isValueAnimator)
            ValueAnimator.ofPropertyValuesHolder(*holders.toTypedArray())
        else ObjectAnimator.ofPropertyValuesHolder(target, *holders.toTypedArray())

        animator?.addUpdateListener { onPhaseUpdate(this, it) }

        animator?.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                hasStarted = true
                for (animatorListener in animatorListeners ?: listOf())
                    animatorListener?.onAnimationStart(this@ZAnimator)
            }

            override fun onAnimationEnd(animation: Animator) {
                if (isAnimationEndListenerSent)
                    return
                hasFinished = true
                for (animatorListener in animatorListeners ?: listOf())
                    animatorListener?.onAnimationEnd(this@ZAnimator)
                isAnimationEndListenerSent = true
            }

            override fun onAnimationCancel(animation: Animator) {
                for (animatorListener in animatorListeners ?: listOf())
                    animatorListener?.onAnimationCancel(this@ZAnimator)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // Seconds become milliseconds here; for example, a duration of 0.25 gives 250 ms.
        animator?.duration = getAndroidDuration()
        animator?.startDelay = getAndroidDelay()
        animator?.start()
    }

    /**
     * Only the exact names float and int match; any other name leaves target-based animation
     * possible.
     */
    fun isAbstractObjectEnum(property: String): Boolean {
        return (property == "float" ||
                property == "int");
    }

    /**
     * An entry whose from value is not Float, Int or Double, and that has no registered
     * interpolator, gets no holder and is not animated. The to value must have the from value's
     * type, or the cast throws ClassCastException.
     */
    private fun getPropertyValueHolders(): List<PropertyValuesHolder> {
        // Reset on every build, so a property named float or int from an earlier start does not
        // carry over once it is removed.
        isValueAnimator = false
        val holders = mutableListOf<PropertyValuesHolder>()
        for ((property, floatPoint) in propertyMap) {
            if (isAbstractObjectEnum(property))
                isValueAnimator = true
            val x = floatPoint.first
            val y = floatPoint.second
            if (x is Float) {
                val holder = PropertyValuesHolder.ofFloat(property, x, y as Float)
                holders.add(holder)
            }
            else if (x is Int) {
                val holder = PropertyValuesHolder.ofInt(property, x, y as Int)
                holders.add(holder)
            }
            else if (x is Double) {
                val evaluator = DoubleEvaluator()
                val holder = PropertyValuesHolder.ofObject(property, evaluator, x, y as Double)
                holders.add(holder)
            }
            else if (objectEvaluatorMap.containsKey(property)) {
                val interpolator = objectEvaluatorMap[property] as ObjectInterpolator<Any>
                val holder = PropertyValuesHolder.ofObject(
                    property,
                    CustomObjectInterpolator(interpolator),
                    x,
                    y
                )
                holders.add(holder)
            }
        }
        return holders
    }

    @Suppress("UNCHECKED_CAST")
    open fun getAnimatedValue(property: String): Any? {
        // Returns 0 when no animator exists or the property has no value, for example before start
        // or after cancel.
        return animator?.getAnimatedValue(property) ?: return 0
    }

    @Suppress("UNCHECKED_CAST")
    open fun getAnimatedValue(): Any? {
        return animator?.animatedValue ?: return 0
    }

    // region --- Properties over the setters below
    var duration: Double
        get() = _duration
        /**
         * The value is in seconds. The JvmName keeps this setter's JVM signature from clashing
         * with the setDuration function.
         */
        @JvmName("assignDuration") set(value) = setDuration(value)

    var delay: Double
        get() = _delay
        @JvmName("assignDelay") set(value) = setDelay(value)

    /**
     * The last listener added; assigning adds one more.
     */
    var listener: ZAnimatorListener?
        get() = animatorListeners?.lastOrNull()
        /**
         * Assigning null is ignored. A non-null value is appended, so earlier listeners keep
         * receiving events.
         */
        @JvmName("assignListener") set(value) {
            if (value != null) setListener(value)
        }

    val animatedValue: Any?
        @JvmName("animatedValueProperty") get() = getAnimatedValue()
    // endregion

    // region --- Setter - Getters
    fun setDuration(value: Double) {
        _duration = value
    }

    fun getAndroidDuration(): Long {
        // The conversion truncates toward zero: 1.25 seconds gives 1250 ms, and 0.0009 seconds
        // gives 0.
        val value = _duration * 1000
        return value.toLong()
    }

    fun setDelay(value: Double) {
        _delay = value
    }

    fun setListener(listener: ZAnimatorListener) {
        addListener(listener)
    }

    fun getAndroidDelay(): Long {
        val value = _delay * 1000
        return value.toLong()
    }
    // endregion --- Setter - Getters
}
