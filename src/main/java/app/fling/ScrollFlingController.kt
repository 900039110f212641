/*
 * Merges bursts of scroll deltas that arrive through an unbounded channel. animateFling folds the
 * incoming delta with everything already queued, animates the combined distance inside a
 * user-input scroll mutation, and then hands a velocity to the stop callback. awaitNextDelta swaps
 * in the next delta that arrives within a timeout. Every delta passes through updateVelocity, so
 * the two per-axis trackers see the whole sequence. Fields are typed Any so that the second
 * constructor can keep profile-reading state in them, and each method casts the fields it reads,
 * so only methods that match the constructor used can run.
 */
package app.fling

import android.content.res.AssetManager
import android.os.Build
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Velocity
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.state.handler.SwipeStateRunnable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Queues wheel scroll deltas, animates them on a [ScrollableState] and reports the resulting velocity.
 * The second constructor serves the profile asset reader, which shares the same fields.
 */
class ScrollFlingController {
    /**
     * Assigned by neither constructor here, so it stays null until set from outside.
     */
    var cachedData: Any? = null
    var isScrolling: Boolean = false
    val scrollableState: Any
    val scope: Any
    val channel: Any
    /**
     * Nullable because the profile constructor keeps a File here instead of a Density.
     */
    var density: Any?
    val onScrollStopped: Serializable?
    var velocityTracker: Any? = null

    /**
     * Wheel-scroll constructor: all later scroll methods rely on the casts matching these argument
     * types.
     */
    constructor(
        scrollableState: ScrollableState,
        scope: qc.h_2,
        onScrollStopped: suspend (Velocity) -> Unit,
        density: Density
    ) {
        this.scrollableState = scrollableState
        this.scope = scope
        this.onScrollStopped = onScrollStopped as Serializable
        this.density = density
        // UNLIMITED capacity means sends into this channel never suspend, so deltas pile up until
        // lastVelocity or awaitNextDelta drains them.
        channel = Channel<ScrollDelta>(Channel.UNLIMITED)
        velocityTracker = nb.i(26)
    }

    /**
     * Profile constructor: the executor, diagnostics callback, APK name and profile file are
     * stored in the scroll fields, and the chosen profile version is stored in onScrollStopped.
     */
    constructor(manager: AssetManager, executor: Executor, diagnostics: androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback, apkName: String, curProfile: File) {
        isScrolling = false
        scrollableState = executor
        scope = diagnostics
        channel = apkName
        density = curProfile
        val sdk = Build.VERSION.SDK_INT
        // SDK 31 and above get V015_S, SDK 28 to 30 get V010_P, and anything older gets null; for
        // example, SDK 29 yields V010_P and SDK 27 yields null.
        onScrollStopped = if (sdk >= 31) {
            androidx.profileinstaller.ProfileVersion.V015_S
        } else {
            when (sdk) {
                28, 29, 30 -> androidx.profileinstaller.ProfileVersion.V010_P
                else -> null
            }
        }
    }

    /**
     * Scrolls by [delta] along the scroll axis and returns the part that was consumed.
     */
    fun dispatchScroll(scrollingScope: NestedScrollScope, delta: Float): Float {
        // The delta is flipped for reversed layouts, placed on the scroll axis, run through the
        // nested pre/post scroll pass, flipped back and reduced to its axis component, so the
        // result is in the caller's direction.
        val state = scrollableState as ScrollableState
        val offset = state.toAxisOffset(state.directed(delta))
        val target = scrollingScope.state
        return state.toAxisFloat(
            state.directedOffset(
                ScrollableState.performScroll(target, target.outerScope, offset, NestedScrollSource.UserInput)
            )
        )
    }

    /**
     * Animates [delta] together with any queued deltas, then reports the fling velocity.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun animateFling(state: ScrollableState, delta: ScrollDelta, threshold: Float, speedLimit: Float) {
        // Held in a Ref so the animation block and awaitNextDelta can replace the pending delta
        // while the scroll runs.
        val pendingDelta = Ref.ObjectRef<ScrollDelta>()
        pendingDelta.element = delta
        updateVelocity(delta)
        // Non-blocking drain: deltas that queued up before this call are merged into one fling
        // instead of being animated one by one.
        val queued = lastVelocity(channel as Channel<ScrollDelta>)
        if (queued != null) {
            updateVelocity(queued)
            pendingDelta.element = pendingDelta.element.plus(queued)
        }
        val remaining = Ref.FloatRef()
        remaining.element = state.toAxisFloat(state.directedOffset(pendingDelta.element.value))
        // If the merged distance is negligible, no animation starts and the stop callback is not
        // called.
        if (isNegligible(remaining.element)) {
            return
        }
        val animationState = Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>()
        animationState.element = AnimationState(0f)
        // The animation receives the same remaining, animationState and pendingDelta refs, so
        // values changed inside it are what the velocity fallback below reads.
        userScroll(
            state,
            WheelScrollAnimation(remaining, animationState, pendingDelta, threshold, this, speedLimit, state)
        )

        val tracker = velocityTracker as nb.i
        var velocity = Velocity(
            (tracker.m as androidx.compose.ui.input.pointer.util.VelocityTracker1D).b(Float.MAX_VALUE),
            (tracker.p as androidx.compose.ui.input.pointer.util.VelocityTracker1D).b(Float.MAX_VALUE)
        )
        // Without tracked velocity, derive one from the distance that is still left.
        if (velocity == Velocity.Zero) {
            // Example: with 250 px still remaining and a speedLimit of 10, speed is min(2.5, 10) =
            // 2.5 and the axis velocity is 2500; a reversed layout makes it -2500, and a vertical
            // orientation gives Velocity(0, 2500).
            val speed = min(abs(remaining.element) / 100, speedLimit)
            val axisVelocity = state.directed(sign(remaining.element)) * speed * 1000
            velocity = if (axisVelocity == 0f) {
                Velocity.Zero
            } else if (state.orientation == Orientation.Horizontal) {
                Velocity(axisVelocity, 0f)
            } else {
                Velocity(0f, axisVelocity)
            }
        }
        (onScrollStopped as suspend (Velocity) -> Unit)(velocity)
    }

    /**
     * Waits up to [timeoutMillis] for the next queued delta and makes it the pending one.
     * @return whether the new delta is large enough to keep animating.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun awaitNextDelta(
        pendingDelta: Ref.ObjectRef<ScrollDelta>,
        remaining: Ref.FloatRef,
        state: ScrollableState,
        animationState: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
        timeoutMillis: Long
    ): Boolean {
        // A negative timeout returns false without waiting; withTimeoutOrNull also returns null at
        // once for a timeout of zero, so zero ends here too.
        if (timeoutMillis < 0L) {
            return false
        }
        val next = withTimeoutOrNull(timeoutMillis) {
            (channel as Channel<ScrollDelta>).receive()
        }
        if (next == null) {
            return false
        }
        // The new delta takes its value and time from the received one but keeps the immediate
        // flag of the delta it replaces.
        val immediate = pendingDelta.element.immediate
        pendingDelta.element = ScrollDelta(next.value, next.timeMillis, immediate)
        remaining.element = state.toAxisFloat(state.directedOffset(next.value))
        // The animation state restarts at 0 so the next animation measures progress from the new
        // delta alone.
        animationState.element = AnimationState(0f)
        updateVelocity(next)
        return !isNegligible(remaining.element)
    }

    @Throws(IOException::class)
    fun openAssetStream(manager: AssetManager, path: String): FileInputStream? {
        // Only FileNotFoundException is caught; other IOExceptions reach the caller, as the
        // @Throws annotation declares.
        try {
            return manager.openFd(path).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            // The diagnostics callback is invoked only when the failure message mentions
            // compression; null is returned either way.
            if (message != null && message.contains("compressed")) {
                (scope as androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback).j()
            }
            return null
        }
    }

    /**
     * Valid only after the profile constructor, whose executor sits in scrollableState; the
     * runnable receives this controller, the code, the data and the constant 2.
     */
    fun notifyResult(code: Int, data: Serializable?) {
        (scrollableState as Executor).execute(SwipeStateRunnable(this, code, data, 2))
    }

    /**
     * Records the delta's offset per axis at its timestamp.
     */
    fun updateVelocity(delta: ScrollDelta) {
        val tracker = velocityTracker as nb.i
        val time = delta.timeMillis
        val offset = delta.value
        (tracker.m as androidx.compose.ui.input.pointer.util.VelocityTracker1D).a(offset.x, time)
        (tracker.p as androidx.compose.ui.input.pointer.util.VelocityTracker1D).a(offset.y, time)
    }

    suspend fun userScroll(state: ScrollableState, block: WheelScrollAnimation) {
        // isScrolling is true exactly while the user-input mutation runs and returns to false once
        // it completes.
        isScrolling = true
        coroutineScope {
            state.mutateScroll(MutatePriority.UserInput, block)
        }
        isScrolling = false
    }

    companion object {
        /**
         * Drains the deltas already queued in [channel] and merges them into one, or null if none were queued.
         */
        @JvmStatic
        fun lastVelocity(channel: Channel<ScrollDelta>): ScrollDelta? {
            var sum: ScrollDelta? = null
            // The iterator yields only what tryReceive returns right away and stops at the first
            // empty or closed result, so this never suspends.
            val pending = iterator {
                while (true) {
                    val next = channel.tryReceive().getOrNull() ?: break
                    yield(next)
                }
            }
            while (pending.hasNext()) {
                var next = pending.next()
                if (sum != null) {
                    // Left fold: queued deltas a, b and c come back as (a plus b) plus c, and an
                    // empty channel gives null.
                    next = sum.plus(next)
                }
                sum = next
            }
            return sum
        }
    }
}
