package androidx.lifecycle

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager
import anim.AnimatedValue
import anim.AnimationConfig
import anim.TweenConfig
import channelwrite.WriteChannelContent
import client.EngineClient
import clienterrors.ClientClosedException
import com.zoho.ma.R
import contentwrap.ContentWrapper
import kotlin.Unit
import coroutinebase.ContinuationImpl2
import coroutinecore.Continuation
import coroutineintrinsics.CoroutineSingletons
import cursor.CursorBlink
import cursor.CursorController
import cursor.CursorInput
import cursor.CursorTarget
import cursor.FrameLambda
import decode.DataOrigin
import decode.SourceData
import engine.EngineBase
import engine.MutateBlock
import fetch.FetchedSource
import flows.CollectorLambda
import flows.FirstPredicate
import flows.FlowEmitter
import flows.FlowOperators
import flows.FlowSource
import flows.SharedFlowSource
import flows.SharedFlowState
import flows.StateFlowSource
import flows.StateFlowState
import frames.FrameWrapper
import functions.FlowCollector
import functions.Function0
import gestures.GestureScope
import handlers.HandlerLambda
import imageloader.RealLoader
import indication.IndicationNode
import indication.IndicationState
import input.PointerScope
import interaction.InteractionSource
import interaction.MutableInteractions
import interaction.PressEvent
import interaction.ReleaseEvent
import interception.ContinuationUtils
import app.jobs.BuildersKt
import jobs.CancellableSuspension
import jobs.ContextKeys
import app.jobs.CoroutineScope
import app.jobs.DefaultDispatchers
import jobs.JobHandle
import loaders.RequestRunner
import maindispatch.MainDispatcherLoader
import material.NoticeData
import material.NoticeDataImpl
import material.NoticeResult
import material.SnapLambda
import material.SwipeableState
import mutate.MutatePriority
import mutation.MutateLambda
import network.NetworkFetcher
import network.NetworkResponse
import options.RunOptions
import outgoing.OutgoingBody
import platform.AccessibilityInfo
import platform.AccessibilityTimeouts
import platform.AndroidAccessibilityInfo
import platform.AnimationPolicy
import platform.InputSessionScope
import platform.PlatformState
import platform.PlatformTasks
import platform.TextInputHost
import platform.ValueForwarder
import platform.WindowRecomposers
import pointer.PointerAction
import popup.FrameCallbacks
import popup.PopupLayout
import refresh.RefreshState
import request.RequestData
import requests.LoadRequest
import requests.LoadResult
import runtime.ComposerUtils
import runtime.CompositionRecomposer
import runtime.MutableStateHolder
import runtime.MutableStateImpl
import runtime.StateWriter
import scrolling.ScrollingLogic
import scrolling.TapGestures
import selection.SelectionHandler
import selection.TapLambda
import support.SupportKt
import textinput.TextInputSession

/**
 * One continuation type serves several two-argument suspend blocks. caseIndex picks the block,
 * subject and argument hold what it captured or received, and label records where a suspended run
 * resumes.
 */
class u_2 : ContinuationImpl2, FlowCollector {
    @JvmField
    var subject: Any? = null
    @JvmField
    val argument: Any?
    @JvmField
    val caseIndex: Int
    @JvmField
    var label: Int = 0

    /**
     * Cases that chain also() take subject from the value passed to invoke. The other cases copy
     * the subject captured here.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val argument = argument
        return when (caseIndex) {
            0 -> u_2(subject as w_2, argument as FlowCollector, completion, 0)
            1 -> u_2(argument as FlowCollector, completion, 1).also { it.subject = value }
            2 -> u_2(argument as ContentWrapper, completion, 2).also { it.subject = value }
            3 -> u_2(subject as EngineClient, argument as RequestData, completion, 3)
            4 -> u_2(argument as OutgoingBody, completion, 4).also { it.subject = value }
            5 -> u_2(argument as FlowEmitter, completion, 5).also { it.subject = value }
            6 -> u_2(subject as GestureScope, argument as PointerAction, completion, 6)
            7 -> u_2(argument as TextInputHost, completion, 7).also { it.subject = value }
            8 -> u_2(subject as CompositionRecomposer, argument as View, completion, 8)
            9 -> u_2(subject as SharedFlowSource, argument as PlatformState, completion, 9)
            10 -> u_2(subject as RealLoader, argument as LoadRequest, completion, 10)
            // This constructor fixes caseIndex at 11 itself.
            11 -> u_2(argument as ContinuationImpl2 as FlowCollector, completion).also { it.subject = value }
            12 -> u_2(argument as NetworkFetcher, completion, 12).also { it.subject = value }
            13 -> u_2(argument as WriteChannelContent, completion, 13).also { it.subject = value }
            14 -> u_2(argument as PopupLayout, completion, 14).also { it.subject = value }
            15 -> u_2(subject as PointerScope, argument as SelectionHandler, completion, 15)
            16 -> u_2(subject as CursorController, argument as CursorTarget, completion, 16)
            17 -> u_2(subject as JobHandle?, argument as CursorBlink, completion, 17)
            18 -> u_2(subject as CursorInput, argument as s0_2, completion, 18)
            19 -> u_2(subject as RefreshState, argument as Runnable, completion, 19)
            20 -> u_2(argument as IndicationNode, completion, 20).also { it.subject = value }
            21 -> u_2(subject as IndicationState, argument as AnimationConfig, completion, 21)
            22 -> u_2(subject as SwipeableState, argument as TweenConfig, completion, 22)
            23 -> u_2(argument as Function0, completion, 23).also { it.subject = value }
            24 -> u_2(subject as NoticeData?, argument as AccessibilityInfo?, completion, 24)
            25 -> u_2(subject as StateFlowSource, argument as MutableStateHolder, completion, 25)
            26 -> u_2(subject as InteractionSource, argument as PressEvent, completion, 26)
            27 -> u_2(subject as InteractionSource, argument as ReleaseEvent, completion, 27)
            28 -> u_2(subject as RequestRunner, argument as RunOptions, completion, 28)
            else -> {
                val logic = subject as ScrollingLogic
                val priority = MutatePriority.Default
                // Every index above 28 builds case 29, which the constructor sets on its own.
                u_2(logic, argument as o0_2, completion)
            }
        }
    }

    /**
     * Label 0 is the first run and label 1 resumes after the first suspension. Any other label
     * throws, except in cases 16 and 17, which add their own states. label is always set before
     * the suspending call, so a resume lands in the right branch.
     */
    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val unit = Unit
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val lifecycle = (subject as w_2).i
                        val block = argument as FlowCollector
                        // Set before the suspending call, so the resume enters branch 1.
                        label = 1
                        val defaultDispatcher = DefaultDispatchers.Default
                        // The block runs on the main dispatcher's immediate variant, with the
                        // lifecycle from w_2 and the captured collector.
                        if (BuildersKt.withContext(MainDispatcherLoader.dispatcher.immediate, o0_2(lifecycle, block, null, 0), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        label = 1
                        // The captured block gets the scope that create stored in subject.
                        if ((argument as FlowCollector).invoke(subject as CoroutineScope, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            2 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val writer = subject as io.ktor.utils.io.w_2
                        val content = (argument as ContentWrapper).content as WriteChannelContent
                        val channel = writer.i
                        label = 1
                        // The wrapped content is written to the writer's channel.
                        if (content.writeTo(channel, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            3 -> {
                val client: CoroutineScope = subject as EngineClient
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        // The request runs only while the client's Job exists and is active. A
                        // missing or finished job throws ClientClosedException.
                        val job = client.coroutineContext.get(ContextKeys.JOB) as JobHandle?
                        if (job == null || !job.isActive()) {
                            throw ClientClosedException("Client already closed", 1)
                        }
                        val request = argument as RequestData
                        label = 1
                        // The result of execute is returned as is. If it is COROUTINE_SUSPENDED,
                        // that passes straight to the caller, and on resume the result value comes
                        // back instead.
                        outcome = (client as EngineBase).execute(request, this)
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            4 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val writer = subject as io.ktor.utils.io.w_2
                        val content = (argument as OutgoingBody) as WriteChannelContent
                        val channel = writer.i
                        label = 1
                        // The outgoing body is written to the writer's channel.
                        if (content.writeTo(channel, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            5 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val value = subject
                        val emitter = argument as FlowEmitter
                        label = 1
                        // The value given to create is emitted.
                        if (emitter.emit(value, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            6 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val gestureScope = subject as GestureScope
                        val action = argument as PointerAction
                        label = 1
                        // The captured pointer action is performed in the gesture scope.
                        if (SupportKt.perform(gestureScope, action, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            7 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val sessionScope = subject as InputSessionScope
                        val host = argument as TextInputHost
                        subject = sessionScope
                        label = 1
                        // The waiter is never resumed by this block. The input session is started
                        // and registered before the suspension, and the cancellation handler built
                        // from the scope and host is attached afterwards.
                        val waiter = CancellableSuspension(1, ContinuationUtils.intercepted(this))
                        waiter.initCancellability()
                        val service = host.service
                        val platformInput = service.platformService
                        platformInput.startInput()
                        val session = TextInputSession(service, platformInput)
                        service.currentSession.set(session)
                        waiter.invokeOnCancellation(androidx.room.c_2(11, sessionScope, host))
                        if (waiter.getResult() === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // No normal return exists. Reaching here after a resume throws j1_2.
                throw androidx.datastore.preferences.protobuf.j1_2(0)
            }
            8 -> {
                val recomposer = subject as CompositionRecomposer
                val view = argument as View
                // A failure from waiting on the state flow is held rather than thrown at once, so
                // the view tag cleanup below runs on both success and failure. The failure is
                // rethrown afterwards.
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        try {
                            label = 1
                            if (FlowOperators.first(recomposer.stateFlow, FirstPredicate(2, null, 1), this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> try {
                        com.bumptech.glide.c_2.A(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // drop the view's composition context if it still points at this recomposer
                if (WindowRecomposers.getCompositionContext(view) === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                if (failure != null) {
                    throw failure
                }
                return unit
            }
            9 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val source: FlowSource = subject as SharedFlowSource
                        val forwarder = ValueForwarder(0, argument as PlatformState)
                        label = 1
                        if (source.collect(forwarder, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Collecting the shared flow is expected never to finish. A return from collect
                // throws j1_2.
                throw androidx.datastore.preferences.protobuf.j1_2(0)
            }
            10 -> {
                val loader = subject as RealLoader
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val request = argument as LoadRequest
                        label = 1
                        outcome = RealLoader.execute(loader, request, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // After a resume, the resumed value is cast the same way as a direct result.
                return outcome as LoadResult
            }
            11 -> {
                val response = subject as NetworkResponse?
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        // A null response fails here with a NullPointerException.
                        val code = response!!.code
                        // only 2xx and 304 are accepted
                        if ((200 > code || code >= 300) && code != 304) {
                            throw androidx.datastore.preferences.protobuf.j1_2("HTTP " + response.code)
                        }
                        val block = argument as ContinuationImpl2
                        // The response is cleared from this frame before suspending. It still
                        // reaches the block as its argument.
                        subject = null
                        label = 1
                        outcome = (block as FlowCollector).invoke(response, this)
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            12 -> {
                val fetcher = argument as NetworkFetcher
                val response = subject as NetworkResponse
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        // A response without a body fails before any read.
                        val body = response.body ?: throw IllegalStateException("body == null")
                        // The response is kept in subject across the read, because its headers
                        // supply the content type after the resume.
                        subject = response
                        label = 1
                        outcome = NetworkFetcher.readBody(fetcher, body, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The source that was read, the MIME type from the URL and the Content-Type
                // header, and the network origin make up the result.
                val source = outcome as SourceData
                val mimeType = NetworkFetcher.mimeType(fetcher.url, response.headers.contentType())
                val origin = DataOrigin.NETWORK
                return FetchedSource(source, mimeType, origin)
            }
            13 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val writer = subject as io.ktor.utils.io.w_2
                        val content = argument as WriteChannelContent
                        val channel = writer.i
                        label = 1
                        // The content is written to the writer's channel.
                        if (content.writeTo(channel, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            14 -> {
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        scope = subject as CoroutineScope
                    }
                    // Resuming after a frame runs the same position check as the loop body, then
                    // goes back into the loop.
                    1 -> {
                        scope = subject as CoroutineScope
                        com.bumptech.glide.c_2.A(result)
                        val popup = argument as PopupLayout
                        val location = popup.locationOnScreen
                        // locationOnScreen is reused as the output array, so the old coordinates
                        // are copied out before getLocationOnScreen overwrites it. updatePosition
                        // runs only when x or y changed. Example: (10, 20) to (10, 25) updates,
                        // while (10, 20) to (10, 20) does not.
                        val oldX = location[0]
                        val oldY = location[1]
                        popup.composeView.getLocationOnScreen(location)
                        if (oldX != location[0] || oldY != location[1]) {
                            popup.updatePosition()
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // re-check the popup position on every frame while the scope is active
                while (BuildersKt.isScopeActive(scope)) {
                    val callback = FrameCallbacks.EMPTY
                    // subject and label are stored before each frame wait so the resume at label 1
                    // finds the scope again.
                    subject = scope
                    label = 1
                    if (context.get(AnimationPolicy.KEY) != null) {
                        throw ClassCastException()
                    }
                    if (ComposerUtils.frameClock(context).withFrame(callback, this) === suspended) {
                        return suspended
                    }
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
                return unit
            }
            15 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val pointerScope = subject as PointerScope
                        val handler = HandlerLambda(argument as SelectionHandler, 1)
                        label = 1
                        // Taps are routed to the selection handler.
                        if (TapGestures.detectTaps(pointerScope, null, handler, this, 7) === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            16 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        // One frame is awaited before cursor events are collected.
                        val frames = FrameLambda.INSTANCE
                        label = 1
                        if (ComposerUtils.frameClock(context).withFrame(FrameWrapper(2, frames), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    2 -> {
                        com.bumptech.glide.c_2.A(result)
                        throw androidx.datastore.preferences.protobuf.j1_2(0)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // When there are no events, the block ends after the frame.
                val events = (subject as CursorController).events() ?: return unit
                val forwarder = ValueForwarder(1, argument as CursorTarget)
                label = 2
                // This frame reports suspension whatever collect returns. A resume at label 2
                // throws j1_2.
                SharedFlowState.collect(events as SharedFlowState, forwarder, this)
                return suspended
            }
            17 -> {
                val blink = argument as CursorBlink
                val state = label
                when (state) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        // The earlier blink job is cancelled and joined before this loop writes
                        // cursorAlpha, so two loops never toggle the same alpha at once. A null
                        // job skips straight to the loop.
                        val job = subject as JobHandle?
                        if (job != null) {
                            label = 1
                            job.cancel(null)
                            if (job.join(this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    // resumed inside the blink loop below
                    2, 3, 4 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Labels 2, 3 and 4 resume here. Any throwable, cancellation included, lands in
                // the catch, which hides the cursor before rethrowing, so a stopped blink never
                // leaves it visible.
                try {
                    when (state) {
                        2 -> {
                            com.bumptech.glide.c_2.A(result)
                            throw androidx.datastore.preferences.protobuf.j1_2(0)
                        }
                        3 -> com.bumptech.glide.c_2.A(result)
                        else -> {
                            if (state == 4) {
                                com.bumptech.glide.c_2.A(result)
                                blink.cursorAlpha.set(1.0f)
                            } else {
                                // The cursor is shown before the first delay. With blinking
                                // disabled it stays at alpha 1 and the block waits only for
                                // cancellation.
                                blink.cursorAlpha.set(1.0f)
                                if (!blink.blinkEnabled) {
                                    label = 2
                                    BuildersKt.awaitCancellation(this)
                                    return suspended
                                }
                            }
                            label = 3
                            if (BuildersKt.delay(500L, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    // toggle the cursor every 500 ms until cancelled
                    do {
                        blink.cursorAlpha.set(0.0f)
                        label = 4
                        if (BuildersKt.delay(500L, this) === suspended) {
                            return suspended
                        }
                        blink.cursorAlpha.set(1.0f)
                        label = 3
                    } while (BuildersKt.delay(500L, this) !== suspended)
                    return suspended
                } catch (e: Throwable) {
                    blink.cursorAlpha.set(0.0f)
                    throw e
                }
            }
            18 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val input = subject as CursorInput
                        val owner = argument as s0_2
                        label = 1
                        // This frame reports suspension whatever run returns. A resume at label 1
                        // throws j1_2.
                        PlatformTasks.run(input, owner, this)
                        return suspended
                    }
                    1 -> {
                        com.bumptech.glide.c_2.A(result)
                        throw androidx.datastore.preferences.protobuf.j1_2(0)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            19 -> {
                val refresh = subject as RefreshState
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val animator = refresh.animator
                        label = 1
                        // The animation moves by minus the current position, which ends at 0.
                        // Example: position 120 gives animateBy(-120).
                        if (animator.animateBy(0.0f - animator.position, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (refresh.state.visible as MutableStateImpl).setValue(false)
                (argument as Runnable).run()
                return unit
            }
            20 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val scope = subject as CoroutineScope
                        val node = argument as IndicationNode
                        val interactions = (node.interactionSource as MutableInteractions).interactions
                        // The collector keeps the scope, so each interaction can launch work in
                        // it.
                        val collector = CollectorLambda(4, node, scope)
                        label = 1
                        // This frame reports suspension whatever collect returns.
                        SharedFlowState.collect(interactions, collector, this)
                        return suspended
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            21 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val animated = (subject as IndicationState).animatable as AnimatedValue
                        val spec = argument as AnimationConfig
                        label = 1
                        // The indication animates to 0 with the captured spec.
                        if (AnimatedValue.animateTo(animated, 0.0f, spec, this, 12) === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            22 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val swipe = subject as SwipeableState
                        val spec = argument as TweenConfig
                        label = 1
                        val current = swipe.currentIndex
                        var moved: Any?
                        // settle only when the offset is not already at the current anchor
                        if ((current.getIntValue() != 0 || SwipeableState.bucket((swipe.offsetHolder.offset.getValue() as Number).toFloat()) != SwipeableState.bucket(swipe.startValue))
                            && (current.getIntValue() != 1 || SwipeableState.bucket((swipe.offsetHolder.offset.getValue() as Number).toFloat()) != SwipeableState.bucket(swipe.endValue))
                        ) {
                            val target = if (current.getIntValue() == 0) swipe.targetOffset(swipe.startValue) else swipe.targetOffset(swipe.endValue)
                            val mutex = swipe.mutex
                            val priority = MutatePriority.PreventUserInput
                            val snap = SnapLambda(swipe, target, spec, null, 0)
                            // The move runs under the swipe mutex at PreventUserInput priority. A
                            // non-suspended result is normalised to unit.
                            moved = BuildersKt.coroutineScope(MutateLambda(priority, mutex, snap, null), this)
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
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            23 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val pointerScope = subject as PointerScope
                        val tap = TapLambda(2, argument as Function0)
                        label = 1
                        // Taps invoke the captured function.
                        if (TapGestures.detectTaps(pointerScope, null, tap, this, 7) === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            24 -> {
                val notice = subject as NoticeData?
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        if (notice == null) {
                            return unit
                        }
                        val visuals = (notice as NoticeDataImpl).visuals
                        val duration = visuals.duration
                        val accessibility = argument as AccessibilityInfo?
                        val ordinal = duration.ordinal
                        var timeout = Long.MAX_VALUE
                        var delayMillis: Long
                        // Duration ordinal 0 waits 4000 ms, ordinal 1 waits 10000 ms and ordinal 2
                        // waits Long.MAX_VALUE, which in practice lasts until cancellation. Any
                        // other ordinal throws.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw androidx.datastore.preferences.protobuf.j1_2(0)
                                }
                                delayMillis = Long.MAX_VALUE
                            } else {
                                delayMillis = 10000L
                            }
                        } else {
                            delayMillis = 4000L
                        }
                        if (accessibility != null) {
                            val manager: AccessibilityManager = (accessibility as AndroidAccessibilityInfo).accessibilityManager
                            // The recommended timeout is asked for only when the delay fits in an
                            // Int and the SDK is 29 or later. Otherwise toInt would truncate, and
                            // the platform call is not available. Example: 4000 ms on SDK 30 is
                            // passed in as 4000.
                            if (delayMillis >= 2147483647L || Build.VERSION.SDK_INT < 29) {
                                timeout = delayMillis
                            } else {
                                val recommended = AccessibilityTimeouts.recommendedTimeout(manager, delayMillis.toInt(), 3)
                                // An Int.MAX_VALUE answer leaves timeout at Long.MAX_VALUE, so the
                                // notice is never dismissed by time.
                                if (recommended != Int.MAX_VALUE) {
                                    timeout = recommended.toLong()
                                }
                            }
                            delayMillis = timeout
                        }
                        label = 1
                        if (BuildersKt.delay(delayMillis, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The notice is dismissed only if its continuation is still active, so a notice
                // that was already answered is not resumed a second time.
                val waiter = (notice as NoticeDataImpl).continuation
                if (waiter.isActive()) {
                    waiter.resumeWith(NoticeResult.Dismissed)
                }
                return unit
            }
            25 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val source = subject as StateFlowSource
                        val writer = StateWriter(argument as MutableStateHolder, 1)
                        label = 1
                        (source as StateFlowState).collect(writer, this)
                        return suspended
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            26 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val source = subject as InteractionSource
                        val event = argument as PressEvent
                        label = 1
                        // The press is emitted to the interaction source.
                        if ((source as MutableInteractions).emit(event, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            27 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val source = subject as InteractionSource
                        val event = argument as ReleaseEvent
                        label = 1
                        // The release is emitted to the interaction source.
                        if ((source as MutableInteractions).emit(event, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            28 -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val runner = subject as RequestRunner
                        val options = argument as RunOptions
                        label = 1
                        val mode = RequestRunner.mode
                        // As in case 3, a suspended result of run passes straight through, with no
                        // check of its own.
                        outcome = runner.run(options, 1, this)
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            else -> {
                when (label) {
                    0 -> {
                        com.bumptech.glide.c_2.A(result)
                        val logic = subject as ScrollingLogic
                        val mutex = logic.mutex
                        val target = logic.scrollTarget
                        val priority = MutatePriority.UserInput
                        val block = argument as o0_2
                        label = 1
                        // The scroll runs under the logic's mutex at UserInput priority, against
                        // the logic's scroll target.
                        if (BuildersKt.coroutineScope(MutateBlock(priority, mutex, block, target, null), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> com.bumptech.glide.c_2.A(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val completion = p2 as Continuation<Any?>
        return when (caseIndex) {
            // these blocks never complete normally
            7, 9, 17, 18 -> {
                (create(p1, completion) as u_2).invokeSuspend(Unit)
                // These blocks end only by throwing, so their caller always sees a suspension,
                // whatever invokeSuspend returned.
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
            else -> (create(p1, completion) as u_2).invokeSuspend(Unit)
        }
    }

    /**
     * This constructor holds both a subject and an argument.
     */
    constructor(subject: Any?, argument: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.subject = subject
        this.argument = argument
    }

    /**
     * This constructor holds only the argument. subject stays null until create fills it.
     */
    constructor(argument: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.argument = argument
    }

    constructor(argument: FlowCollector, completion: Continuation<Any?>?) : super(2, completion) {
        this.caseIndex = 11
        this.argument = argument as ContinuationImpl2
    }

    /**
     * caseIndex 29 marks the scrolling block, the else branch of invokeSuspend.
     */
    constructor(subject: ScrollingLogic, argument: o0_2, completion: Continuation<Any?>?) : super(2, completion) {
        this.caseIndex = 29
        val priority = MutatePriority.Default
        this.subject = subject
        this.argument = argument
    }
}
