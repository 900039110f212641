/*
 * Runs one of many suspend bodies behind a single two-argument suspend lambda, choosing the body
 * by caseIndex. The bodies cover Compose UI work (cursor blinking, popup position tracking,
 * ripples, snackbar timeouts, tap detection, text input), Ktor request execution and body writing,
 * Coil image loading and network fetching, and flow collection. invoke calls create to build a
 * fresh instance carrying the captured subject and argument, then calls invokeSuspend on it.
 * invokeSuspend treats label as a resume point: 0 starts a body, higher values continue after a
 * suspension point, and unknown values throw IllegalStateException. Values a body needs after
 * suspending are kept in subject, argument and label.
 */
package androidx.lifecycle

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FiniteAnimationSpec
import io.ktor.http.content.OutgoingContent.WriteChannelContent
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.ClientEngineClosedException
import com.zoho.ma.R
import io.ktor.client.content.ObservableContent
import kotlin.Unit
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.ui.platform.PlatformTextInputModifierNode
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import cursor.FrameLambda
import coil3.decode.DataSource
import coil3.decode.ImageSource
import io.ktor.client.engine.HttpClientEngineBase
import engine.MutateBlock
import coil3.fetch.SourceFetchResult
import flows.CollectorLambda
import flows.FirstPredicate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.StateFlowImpl
import frames.FrameWrapper
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function0
import gestures.GestureScope
import handlers.HandlerLambda
import coil3.RealImageLoader
import androidx.compose.material.ripple.RippleNode
import androidx.compose.material.ripple.StateLayer
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.interaction.PressInteraction
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.Job
import loaders.RequestRunner
import kotlinx.coroutines.internal.MainDispatcherLoader
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import material.SnapLambda
import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.foundation.MutatePriority
import mutation.MutateLambda
import coil3.network.NetworkFetcher
import coil3.network.NetworkResponse
import options.RunOptions
import io.ktor.http.content.OutgoingContent
import androidx.compose.ui.platform.Api29Impl
import androidx.compose.ui.platform.AndroidAccessibilityManager
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.InputMethodSession
import androidx.compose.ui.platform.MotionDurationScaleImpl
import androidx.compose.ui.platform.AndroidPlatformTextInputSession
import platform.ValueForwarder
import androidx.compose.ui.platform.compositionContext
import pointer.PointerAction
import popup.FrameCallbacks
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback
import io.ktor.client.request.HttpRequestData
import coil3.request.ImageRequest
import coil3.request.ImageResult
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.ParcelableSnapshotMutableState
import runtime.StateWriter
import androidx.compose.foundation.gestures.DefaultScrollableState
import androidx.compose.foundation.gestures.detectTapGestures
import selection.SelectionHandler
import selection.TapLambda
import support.SupportKt
import androidx.compose.ui.text.input.TextInputSession

/**
 * A suspend lambda of arity 2 whose behaviour is fixed at construction by caseIndex. One instance
 * serves as the factory kept by callers, and each invoke runs a copy made by create. The copy's
 * subject and label change while it runs, so the factory instance itself is never mutated.
 */
class u_2 : SuspendLambda, Function2 {
    /**
     * The receiver-side value of the body. It is either captured at construction, or taken from
     * invoke's first argument by create for cases that capture only an argument. Some branches
     * reassign it before suspending so the value is still reachable on resume.
     */
    @JvmField
    var subject: Any? = null
    /**
     * The captured value the body acts on, fixed for the life of the instance. Its runtime type
     * depends on caseIndex, and each branch casts it. A mismatched type fails with
     * ClassCastException at the cast.
     */
    @JvmField
    val argument: Any?
    @JvmField
    val caseIndex: Int
    /**
     * The resume point inside the current body. It is set just before each suspending call so that
     * the next invokeSuspend jumps past the work already done. Case 17 uses values up to 4 for its
     * blink loop.
     */
    @JvmField
    var label: Int = 0

    /**
     * Makes the instance that invoke actually runs, passing the same caseIndex, argument and
     * completion. Cases that captured both values copy subject from this instance and ignore
     * value. Cases that captured only an argument store value as the new subject, for example the
     * CoroutineScope in case 1 or the WriterScope in cases 2, 4 and 13.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val argument = argument
        return when (caseIndex) {
            0 -> u_2(subject as LifecycleCoroutineScope, argument as Function2, completion, 0)
            1 -> u_2(argument as Function2, completion, 1).also { it.subject = value }
            2 -> u_2(argument as ObservableContent, completion, 2).also { it.subject = value }
            3 -> u_2(subject as HttpClientEngine, argument as HttpRequestData, completion, 3)
            4 -> u_2(argument as OutgoingContent, completion, 4).also { it.subject = value }
            5 -> u_2(argument as FlowCollector, completion, 5).also { it.subject = value }
            6 -> u_2(subject as GestureScope, argument as PointerAction, completion, 6)
            7 -> u_2(argument as AndroidPlatformTextInputSession, completion, 7).also { it.subject = value }
            8 -> u_2(subject as Recomposer, argument as View, completion, 8)
            9 -> u_2(subject as SharedFlow, argument as MotionDurationScaleImpl, completion, 9)
            10 -> u_2(subject as RealImageLoader, argument as ImageRequest, completion, 10)
            // Goes through the Function2 constructor, which sets caseIndex to 11 itself.
            11 -> u_2(argument as SuspendLambda as Function2, completion).also { it.subject = value }
            12 -> u_2(argument as NetworkFetcher, completion, 12).also { it.subject = value }
            13 -> u_2(argument as WriteChannelContent, completion, 13).also { it.subject = value }
            14 -> u_2(argument as PopupLayout, completion, 14).also { it.subject = value }
            15 -> u_2(subject as PointerInputScope, argument as SelectionHandler, completion, 15)
            16 -> u_2(subject as AndroidLegacyPlatformTextInputServiceAdapter, argument as ComposeInputMethodManager, completion, 16)
            17 -> u_2(subject as Job?, argument as CursorAnimationState, completion, 17)
            18 -> u_2(subject as PlatformTextInputModifierNode, argument as s0_2, completion, 18)
            19 -> u_2(subject as ComposeScrollCaptureCallback, argument as Runnable, completion, 19)
            20 -> u_2(argument as RippleNode, completion, 20).also { it.subject = value }
            21 -> u_2(subject as StateLayer, argument as AnimationSpec, completion, 21)
            22 -> u_2(subject as AnalogTimePickerState, argument as FiniteAnimationSpec<Float>, completion, 22)
            23 -> u_2(argument as Function0, completion, 23).also { it.subject = value }
            24 -> u_2(subject as SnackbarData?, argument as androidx.compose.ui.platform.AccessibilityManager?, completion, 24)
            25 -> u_2(subject as StateFlow, argument as ProduceStateScope, completion, 25)
            26 -> u_2(subject as MutableInteractionSource, argument as PressInteraction.Press, completion, 26)
            27 -> u_2(subject as MutableInteractionSource, argument as PressInteraction.Release, completion, 27)
            28 -> u_2(subject as RequestRunner, argument as RunOptions, completion, 28)
            else -> {
                // Every caseIndex not listed above lands here and uses the DefaultScrollableState
                // constructor. That constructor sets caseIndex to 29, so the copy runs the else
                // branch of invokeSuspend.
                val logic = subject as DefaultScrollableState
                val priority = MutatePriority.Default
                u_2(logic, argument as o0_2, completion)
            }
        }
    }

    /**
     * Advances the body chosen by caseIndex from the point stored in label. It returns
     * COROUTINE_SUSPENDED when a callee suspended and otherwise returns the body's result. On
     * resume, result carries the callee's outcome or failure, and throwOnFailure rethrows a
     * failure inside the body.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Starts as the resume value, so branches that return a callee's result directly (3, 11,
        // 28) give back that result when resumed at label 1. If the callee returned
        // COROUTINE_SUSPENDED at label 0, returning it unchanged suspends this frame as well.
        var outcome = result
        val unit = Unit
        // Each suspending call is compared by identity with this marker to tell a real suspension
        // from an immediate return.
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (caseIndex) {
            // Runs the captured block on the main dispatcher's immediate variant and then
            // completes with Unit. The coroutine is resumed at label 1 once withContext finishes.
            0 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val lifecycle = (subject as LifecycleCoroutineScope).i
                        val block = argument as Function2
                        label = 1
                        val defaultDispatcher = kotlinx.coroutines.Dispatchers.Default
                        // The block runs on the main dispatcher's immediate variant, with the
                        // lifecycle from LifecycleCoroutineScope and the captured collector.
                        if (kotlinx.coroutines.withContext(MainDispatcherLoader.dispatcher.immediate, o0_2(lifecycle, block, null, 0), this) === suspended) {
                            return suspended
                        }
                    }
                    // A failure from the block arrives here as the resume value and is rethrown.
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Calls the captured two-argument block with subject as its CoroutineScope receiver.
            // The block's own return value is discarded and this body completes with Unit.
            1 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        label = 1
                        if ((argument as Function2).invoke(subject as CoroutineScope, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Writes the body of an ObservableContent by unwrapping its inner content. That inner
            // content must be WriteChannelContent, otherwise the cast throws before anything is
            // written.
            2 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val writer = subject as io.ktor.utils.io.WriterScope
                        val content = (argument as ObservableContent).content as WriteChannelContent
                        val channel = writer.i
                        label = 1
                        // writeTo writes into the channel taken from the writer scope and may
                        // suspend while the channel is full.
                        if (content.writeTo(channel, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Executes one HTTP request on an engine, but only while the engine's coroutine
            // context still has an active Job.
            3 -> {
                val client: CoroutineScope = subject as HttpClientEngine
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        // The request runs only while the client's Job exists and is active. A
                        // missing or finished job throws ClientEngineClosedException.
                        val job = client.coroutineContext.get(Job.Key) as Job?
                        if (job == null || !job.isActive()) {
                            throw ClientEngineClosedException("Client already closed", 1)
                        }
                        val request = argument as HttpRequestData
                        label = 1
                        // The result of execute is not compared with the marker. If execute
                        // suspended, the marker is returned and this frame suspends. On resume at
                        // label 1, the response arrives as result and is returned through outcome.
                        outcome = (client as HttpClientEngineBase).execute(request, this)
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Same as case 2, except that the captured OutgoingContent must itself be
            // WriteChannelContent.
            4 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val writer = subject as io.ktor.utils.io.WriterScope
                        val content = (argument as OutgoingContent) as WriteChannelContent
                        val channel = writer.i
                        label = 1
                        if (content.writeTo(channel, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Emits the single value held in subject into the captured collector, then completes
            // with Unit.
            5 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val value = subject
                        val emitter = argument as FlowCollector
                        label = 1
                        if (emitter.emit(value, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Runs one pointer action against the gesture scope through SupportKt.perform and
            // waits for it to finish.
            6 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val gestureScope = subject as GestureScope
                        val action = argument as PointerAction
                        label = 1
                        if (SupportKt.perform(gestureScope, action, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Opens a legacy text input session and then stays suspended. It starts platform
            // input, records a new TextInputSession as the service's current session, and waits on
            // a cancellable continuation that nothing here resumes. Only cancellation ends the
            // wait, and that cancellation runs the handler built from the session scope and host.
            7 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val sessionScope = subject as InputMethodSession
                        val host = argument as AndroidPlatformTextInputSession
                        // Kept in subject so the session scope is still reachable after
                        // suspension.
                        subject = sessionScope
                        label = 1
                        val waiter = CancellableContinuationImpl(1, this.intercepted())
                        waiter.initCancellability()
                        val service = host.service
                        val platformInput = service.platformService
                        platformInput.startInput()
                        val session = TextInputSession(service, platformInput)
                        service.currentSession.set(session)
                        // Registered before getResult so the handler is in place for a
                        // cancellation arriving at any point during the wait.
                        waiter.invokeOnCancellation(androidx.room.c_2(11, sessionScope, host))
                        if (waiter.getResult() === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // No normal return exists. Reaching here after a resume throws KotlinNothingValueException.
                throw kotlin.KotlinNothingValueException()
            }
            // Waits until the recomposer's state flow produces a value matching the predicate,
            // then clears the view's composition-context tag. The cleanup runs whether the wait
            // succeeded or failed, like a finally block.
            8 -> {
                val recomposer = subject as Recomposer
                val view = argument as View
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        try {
                            label = 1
                            if (first(recomposer.stateFlow, FirstPredicate(2, null, 1), this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            // A failure is held rather than thrown so the tag cleanup below still
                            // runs.
                            failure = e
                        }
                    }
                    // For example, if cancellation hits during the wait, the failure lands here,
                    // the tag is cleared, and the failure is then rethrown.
                    1 -> try {
                        kotlin.ResultKt.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // drop the view's composition context if it still points at this recomposer
                if (view.compositionContext === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                // Rethrown only after the tag has been cleared, so callers still see the original
                // exception.
                if (failure != null) {
                    throw failure
                }
                return unit
            }
            // Forwards every value of the shared flow to the motion duration scale through a
            // ValueForwarder for as long as collection runs.
            9 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val source: Flow = subject as SharedFlow
                        val forwarder = ValueForwarder(0, argument as MotionDurationScaleImpl)
                        label = 1
                        if (source.collect(forwarder, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Collecting the shared flow is expected never to finish. A return from collect
                // throws KotlinNothingValueException.
                throw kotlin.KotlinNothingValueException()
            }
            // Delegates to RealImageLoader.execute and casts the outcome to ImageResult once it
            // completes, whether immediately or after a resume.
            10 -> {
                val loader = subject as RealImageLoader
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val request = argument as ImageRequest
                        label = 1
                        outcome = RealImageLoader.execute(loader, request, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome as ImageResult
            }
            // Checks the HTTP status of a network response and passes the response to the captured
            // block. For example, codes 200, 299 and 304 pass, while 199, 300 and 404 throw
            // HttpException with a message such as "HTTP 404". A null response fails at the
            // non-null assertion.
            11 -> {
                val response = subject as NetworkResponse?
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val code = response!!.code
                        // only 2xx and 304 are accepted
                        if ((200 > code || code >= 300) && code != 304) {
                            throw coil3.network.HttpException("HTTP " + response.code)
                        }
                        val block = argument as SuspendLambda
                        // Drops the response reference from this frame before suspending; the
                        // block receives it as its argument.
                        subject = null
                        label = 1
                        // Returned directly as in case 3, so a suspension inside the block
                        // suspends this frame, and the block's result is returned on resume.
                        outcome = (block as Function2).invoke(response, this)
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Reads a network response body into an ImageSource and builds the fetch result. A
            // missing body fails before any reading starts.
            12 -> {
                val fetcher = argument as NetworkFetcher
                val response = subject as NetworkResponse
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val body = response.body ?: throw IllegalStateException("body == null")
                        // Stored in subject so the response headers are still available after
                        // readBody resumes.
                        subject = response
                        label = 1
                        outcome = NetworkFetcher.readBody(fetcher, body, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The MIME type comes from the request URL together with the response Content-Type
                // header, and the result is always tagged with DataSource.NETWORK.
                val source = outcome as ImageSource
                val mimeType = NetworkFetcher.mimeType(fetcher.url, response.headers.contentType())
                val origin = DataSource.NETWORK
                return SourceFetchResult(source, mimeType, origin)
            }
            // Same as cases 2 and 4, with the captured argument already typed as
            // WriteChannelContent.
            13 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val writer = subject as io.ktor.utils.io.WriterScope
                        val content = argument as WriteChannelContent
                        val channel = writer.i
                        label = 1
                        if (content.writeTo(channel, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Keeps a popup placed over its anchor by checking the compose view's screen location
            // once per frame.
            14 -> {
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        scope = subject as CoroutineScope
                    }
                    // Resumed after a frame. It compares the stored screen location with the
                    // view's current one. For example, if the stored location is (100, 200) and
                    // the view now reports (100, 240), the y values differ and updatePosition
                    // runs.
                    1 -> {
                        scope = subject as CoroutineScope
                        kotlin.ResultKt.throwOnFailure(result)
                        val popup = argument as PopupLayout
                        val location = popup.locationOnScreen
                        val oldX = location[0]
                        val oldY = location[1]
                        // getLocationOnScreen overwrites the same array, so the old coordinates
                        // are saved first; the array then holds the new location for the next
                        // comparison.
                        popup.composeView.getLocationOnScreen(location)
                        if (oldX != location[0] || oldY != location[1]) {
                            popup.updatePosition()
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // re-check the popup position on every frame while the scope is active
                while (scope.isActive) {
                    // The empty frame callback makes withFrame act purely as a wait for the next
                    // frame.
                    val callback = FrameCallbacks.EMPTY
                    subject = scope
                    label = 1
                    if (context.get(InfiniteAnimationPolicy.Key) != null) {
                        throw ClassCastException()
                    }
                    if (context.monotonicFrameClock.withFrame(callback, this) === suspended) {
                        return suspended
                    }
                    // Runs only when withFrame returned without suspending, so the same position
                    // check is repeated inline before the next loop pass.
                    val popup = argument as PopupLayout
                    val location = popup.locationOnScreen
                    val oldX = location[0]
                    val oldY = location[1]
                    popup.composeView.getLocationOnScreen(location)
                    if (oldX == location[0] && oldY == location[1]) {
                        continue
                    }
                    popup.updatePosition()
                }
                // Reached once the scope is no longer active at the loop check, which ends
                // tracking normally.
                return unit
            }
            // Runs tap detection on the pointer input scope, sending taps to a HandlerLambda that
            // wraps the selection handler. It completes when detectTapGestures returns.
            15 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val pointerScope = subject as PointerInputScope
                        val handler = HandlerLambda(argument as SelectionHandler, 1)
                        label = 1
                        if (detectTapGestures(pointerScope, null, handler, this, 7) === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Waits one frame through the frame clock, then collects the adapter's events into the
            // input method manager. If events() gives null, the body completes with Unit and
            // nothing is collected.
            16 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val frames = FrameLambda.INSTANCE
                        label = 1
                        if (context.monotonicFrameClock.withFrame(FrameWrapper(2, frames), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    // The body is only resumed here if collect of a SharedFlow returned normally,
                    // so this path ends in KotlinNothingValueException.
                    2 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        throw kotlin.KotlinNothingValueException()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val events = (subject as AndroidLegacyPlatformTextInputServiceAdapter).events() ?: return unit
                val forwarder = ValueForwarder(1, argument as ComposeInputMethodManager)
                label = 2
                // This frame reports suspension whatever collect returns. A resume at label 2
                // throws KotlinNothingValueException.
                SharedFlowImpl.collect(events as SharedFlowImpl, forwarder, this)
                return suspended
            }
            // Blinks the text cursor. It first cancels and joins any previous blink job, then
            // alternates cursorAlpha between 1 and 0 every 500 ms. When blinking is disabled, it
            // keeps the cursor visible and waits for cancellation.
            17 -> {
                val blink = argument as CursorAnimationState
                // Read once on entry so the second dispatch uses the resume point this call began
                // with, even after the join below changes label.
                val state = label
                when (state) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        // Joining before the loop means the previous job has finished before this
                        // one writes cursorAlpha.
                        val job = subject as Job?
                        if (job != null) {
                            label = 1
                            job.cancel(null)
                            if (job.join(this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    // resumed inside the blink loop below
                    2, 3, 4 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    when (state) {
                        2 -> {
                            kotlin.ResultKt.throwOnFailure(result)
                            throw kotlin.KotlinNothingValueException()
                        }
                        3 -> kotlin.ResultKt.throwOnFailure(result)
                        else -> {
                            // Label 4 means the hidden phase has just ended, so the cursor is
                            // shown again and the visible 500 ms delay follows. Label 0 or 1 means
                            // a fresh start, where the cursor is shown and the disabled case is
                            // checked.
                            if (state == 4) {
                                kotlin.ResultKt.throwOnFailure(result)
                                blink.cursorAlpha.set(1.0f)
                            } else {
                                blink.cursorAlpha.set(1.0f)
                                if (!blink.blinkEnabled) {
                                    label = 2
                                    kotlinx.coroutines.awaitCancellation(this)
                                    return suspended
                                }
                            }
                            label = 3
                            if (kotlinx.coroutines.delay(500L, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    // toggle the cursor every 500 ms until cancelled
                    do {
                        blink.cursorAlpha.set(0.0f)
                        label = 4
                        if (kotlinx.coroutines.delay(500L, this) === suspended) {
                            return suspended
                        }
                        blink.cursorAlpha.set(1.0f)
                        label = 3
                    } while (kotlinx.coroutines.delay(500L, this) !== suspended)
                    // Reached only when the delay in the loop condition suspended, with label
                    // already set to 3.
                    return suspended
                } catch (e: Throwable) {
                    blink.cursorAlpha.set(0.0f)
                    throw e
                }
            }
            // Hands the modifier node and the captured s0_2 value to establishTextInputSession and
            // waits there without a normal result.
            18 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val input = subject as PlatformTextInputModifierNode
                        val owner = argument as s0_2
                        label = 1
                        // This frame reports suspension whatever establishTextInputSession returns. A resume at label 1
                        // throws KotlinNothingValueException.
                        androidx.compose.ui.platform.establishTextInputSession(input, owner, this)
                        return suspended
                    }
                    1 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        throw kotlin.KotlinNothingValueException()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Animates the scroll-capture animator back to position 0 by its current offset, then
            // hides the indicator and runs the captured Runnable. For example, at position 120 it
            // animates by -120.
            19 -> {
                val refresh = subject as ComposeScrollCaptureCallback
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val animator = refresh.animator
                        label = 1
                        if (animator.animateBy(0.0f - animator.position, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (refresh.state.visible as ParcelableSnapshotMutableState<Boolean>).setValue(false)
                (argument as Runnable).run()
                return unit
            }
            // Collects the interaction source's interactions into a CollectorLambda built from the
            // ripple node and the scope.
            20 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val scope = subject as CoroutineScope
                        val node = argument as RippleNode
                        val interactions = (node.interactionSource as MutableInteractionSourceImpl).interactions
                        val collector = CollectorLambda(4, node, scope)
                        label = 1
                        SharedFlowImpl.collect(interactions, collector, this)
                        return suspended
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Animates the state layer's animatable to 0 with the captured spec and completes when
            // the animation ends.
            21 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val animated = (subject as StateLayer).animatable as Animatable
                        val spec = argument as AnimationSpec
                        label = 1
                        if (Animatable.animateTo(animated, 0.0f, spec, this, 12) === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Settles the picker's offset onto the anchor of its current index, under the state's
            // mutex with PreventUserInput priority. Nothing is animated when the offset already
            // falls in the same bucket as the anchor.
            22 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val swipe = subject as AnalogTimePickerState
                        val spec = argument as FiniteAnimationSpec<Float>
                        label = 1
                        val current = swipe.currentIndex
                        var moved: Any?
                        // settle only when the offset is not already at the current anchor
                        if ((current.getIntValue() != 0 || AnalogTimePickerState.bucket((swipe.offsetHolder.offset.getValue() as Number).toFloat()) != AnalogTimePickerState.bucket(swipe.startValue))
                            && (current.getIntValue() != 1 || AnalogTimePickerState.bucket((swipe.offsetHolder.offset.getValue() as Number).toFloat()) != AnalogTimePickerState.bucket(swipe.endValue))
                        ) {
                            val target = if (current.getIntValue() == 0) swipe.targetOffset(swipe.startValue) else swipe.targetOffset(swipe.endValue)
                            val mutex = swipe.mutex
                            val priority = MutatePriority.PreventUserInput
                            val snap = SnapLambda(swipe, target, spec, null, 0)
                            moved = kotlinx.coroutines.coroutineScope(MutateLambda(priority, mutex, snap, null), this)
                            // Any non-suspended result of coroutineScope is treated as Unit, since
                            // the body's own result is Unit.
                            if (moved !== suspended) {
                                moved = unit
                            }
                        } else {
                            moved = unit
                        }
                        if (moved === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Same as case 15, but taps go to a TapLambda wrapping the captured Function0.
            23 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val pointerScope = subject as PointerInputScope
                        val tap = TapLambda(2, argument as Function0)
                        label = 1
                        if (detectTapGestures(pointerScope, null, tap, this, 7) === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Dismisses a shown snackbar after its timeout. A null snackbar completes at once.
            24 -> {
                val notice = subject as SnackbarData?
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        if (notice == null) {
                            return unit
                        }
                        val visuals = (notice as SnackbarHostState.SnackbarDataImpl).visuals
                        val duration = visuals.duration
                        val accessibility = argument as androidx.compose.ui.platform.AccessibilityManager?
                        val ordinal = duration.ordinal
                        var timeout = Long.MAX_VALUE
                        var delayMillis: Long
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw kotlin.NoWhenBranchMatchedException()
                                }
                                delayMillis = Long.MAX_VALUE
                            } else {
                                delayMillis = 10000L
                            }
                        } else {
                            delayMillis = 4000L
                        }
                        // With an accessibility manager, the wait may be replaced by the system's
                        // recommended timeout. Values of Int.MAX_VALUE or more, and API levels
                        // below 29, keep the base delay. Otherwise a recommendation of, say, 6000
                        // ms for a 4000 ms snackbar makes the wait 6000 ms, while a recommendation
                        // of Int.MAX_VALUE leaves timeout at Long.MAX_VALUE.
                        if (accessibility != null) {
                            val manager: AccessibilityManager = (accessibility as AndroidAccessibilityManager).accessibilityManager
                            if (delayMillis >= 2147483647L || Build.VERSION.SDK_INT < 29) {
                                timeout = delayMillis
                            } else {
                                // The toInt conversion stays in range because values of
                                // Int.MAX_VALUE or more were sent to the other branch.
                                val recommended = Api29Impl.getRecommendedTimeoutMillis(manager, delayMillis.toInt(), 3)
                                if (recommended != Int.MAX_VALUE) {
                                    timeout = recommended.toLong()
                                }
                            }
                            delayMillis = timeout
                        }
                        label = 1
                        if (kotlinx.coroutines.delay(delayMillis, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Resumes the waiting show call with Dismissed only if it is still active, so a
                // snackbar already dismissed or acted on is left untouched.
                val waiter = (notice as SnackbarHostState.SnackbarDataImpl).continuation
                if (waiter.isActive()) {
                    waiter.resumeWith(SnackbarResult.Dismissed)
                }
                return unit
            }
            // Writes each value of the state flow into the produce-state scope through a
            // StateWriter.
            25 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val source = subject as StateFlow
                        val writer = StateWriter(argument as ProduceStateScope, 1)
                        label = 1
                        (source as StateFlowImpl).collect(writer, this)
                        return suspended
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Emits a press interaction into the source and completes once emit returns.
            26 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val source = subject as MutableInteractionSource
                        val event = argument as PressInteraction.Press
                        label = 1
                        if ((source as MutableInteractionSourceImpl).emit(event, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Emits the matching release interaction in the same way as case 26.
            27 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val source = subject as MutableInteractionSource
                        val event = argument as PressInteraction.Release
                        label = 1
                        if ((source as MutableInteractionSourceImpl).emit(event, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Runs the request runner with the captured options and returns its result as in case
            // 3. A suspension returns the marker, and the result arrives through result at label
            // 1.
            28 -> {
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val runner = subject as RequestRunner
                        val options = argument as RunOptions
                        label = 1
                        val mode = RequestRunner.mode
                        outcome = runner.run(options, 1, this)
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            else -> {
                // Scrolls through the state's mutex with UserInput priority, running the captured
                // o0_2 block together with the state's scroll target inside MutateBlock.
                when (label) {
                    0 -> {
                        kotlin.ResultKt.throwOnFailure(result)
                        val logic = subject as DefaultScrollableState
                        val mutex = logic.mutex
                        val target = logic.scrollTarget
                        val priority = MutatePriority.UserInput
                        val block = argument as o0_2
                        label = 1
                        if (kotlinx.coroutines.coroutineScope(MutateBlock(priority, mutex, block, target, null), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> kotlin.ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
        }
    }

    /**
     * Makes a fresh copy through create so every call has its own label and subject, then starts
     * the body at label 0. For cases 7, 9, 17 and 18, the caller sees COROUTINE_SUSPENDED whatever
     * the first step returned.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val completion = p2 as Continuation<Any?>
        return when (caseIndex) {
            // these blocks never complete normally
            7, 9, 17, 18 -> {
                (create(p1, completion) as u_2).invokeSuspend(Unit)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
            else -> (create(p1, completion) as u_2).invokeSuspend(Unit)
        }
    }

    /**
     * Constructor for cases that capture both a subject and an argument.
     */
    constructor(subject: Any?, argument: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.subject = subject
        this.argument = argument
    }

    /**
     * Constructor for cases that capture only an argument; subject stays null until create fills
     * it with the first invoke argument.
     */
    constructor(argument: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.argument = argument
    }

    /**
     * Dedicated to case 11: it fixes caseIndex to 11 and requires the block to be a SuspendLambda.
     */
    constructor(argument: Function2, completion: Continuation<Any?>?) : super(2, completion) {
        this.caseIndex = 11
        this.argument = argument as SuspendLambda
    }

    /**
     * Dedicated to scroll mutation: it fixes caseIndex to 29, which invokeSuspend handles in its
     * else branch.
     */
    constructor(subject: DefaultScrollableState, argument: o0_2, completion: Continuation<Any?>?) : super(2, completion) {
        this.caseIndex = 29
        val priority = MutatePriority.Default
        this.subject = subject
        this.argument = argument
    }
}
