/*
 * Implements one-argument function objects whose behaviour is chosen by `caseIndex` and which act
 * on the bound `receiver`. The cases cover completion handling, building an OkHttp client, queuing
 * compose callbacks, moving focus between views, handling text-field keys, several date-time
 * format accessors, and enabling or disabling a search view. Each case casts `receiver` and `p0`
 * to the types it needs, so a mismatched receiver or argument fails with a `ClassCastException`.
 * Cases that only cause side effects return `Unit`.
 */
package app.jobs

import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import app.lambda.DispatchLambda
import io.ktor.client.engine.okhttp.OkHttpEngine
import children.ChildEntry
import kotlin.Unit
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.requestInteropFocus
import androidx.compose.ui.graphics.toAndroidRect
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function0
import io.ktor.client.plugins.HttpTimeoutConfig
import http.TimeoutSupport
import androidx.compose.foundation.text.TextFieldKeyInput
import java.util.concurrent.TimeUnit
import keys.KeyEvents
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.datetime.internal.format.NamedUnsignedIntFieldFormatDirective
import kotlinx.datetime.internal.format.Truth
import kotlinx.datetime.internal.format.Accessor
import kotlinx.datetime.internal.format.Predicate
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import androidx.compose.ui.platform.AndroidComposeView
import search.ChildAction
import search.SearchView2
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import kotlinx.datetime.internal.DecimalFraction

/**
 * `caseIndex` is fixed at construction and picks the branch of `invoke`; values 0 to 13 have their
 * own branches, and any other value falls to the search-view branch.
 */
class FunctionAdapter(arity: Int,
                      receiverObject: Any?,
                      ownerClass: Class<*>?,
                      name: String?,
                      jvmName: String?,
                      flags: Int,
                      val caseIndex: Int) : FunctionReferenceImpl(arity, flags, ownerClass, receiverObject, name, jvmName), Function1<Any?, Any?> {

    override final fun invoke(p0: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Passes the cause through unchanged, including null, to the receiver's abstract
                // handler.
                val cause = p0 as Throwable?
                (receiver as JobContinuation).handleException(cause)
                Unit
            }
            1 -> {
                val timeoutConfig = p0 as HttpTimeoutConfig?
                val config = (receiver as OkHttpEngine).config
                // Starts from a builder derived from the shared default client and gives it a
                // fresh `Dispatcher`, so this client gets its own dispatcher rather than the
                // default client's.
                val builder = (OkHttpEngine.defaultClient.value as OkHttpClient).newBuilder()
                builder.dispatcher(Dispatcher())
                (config.configBlock as Function1<Any?, Any?>).invoke(builder)

                // Timeouts are applied after the engine's `configBlock` has run, so any timeout
                // set in that block is overwritten whenever the matching field here is non-null; a
                // null config leaves the block's settings in place.
                timeoutConfig?.let { timeoutConfigInfo ->
                    // Long.MAX_VALUE stands for "no timeout", which OkHttp expresses as 0
                    timeoutConfigInfo.connectTimeoutMillis?.let { connectTimeoutMS ->
                        val millis = connectTimeoutMS.toLong()
                        TimeoutSupport.instance
                        builder.connectTimeout(if (millis == Long.MAX_VALUE) 0L else millis, TimeUnit.MILLISECONDS)
                    }
                    // One socket timeout drives both the read and the write timeout; for example,
                    // 5000 sets both to 5000 ms, and `Long.MAX_VALUE` sets both to 0.
                    timeoutConfigInfo.socketTimeoutMillis?.let { readTimeoutMS ->
                        val millis = readTimeoutMS.toLong()
                        TimeoutSupport.instance
                        val timeout = if (millis == Long.MAX_VALUE) 0L else millis
                        builder.readTimeout(timeout, TimeUnit.MILLISECONDS)
                        builder.writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    }
                }
                // Returns the built client itself, not `Unit`.
                builder.build()
            }
            2 -> {
                val callback = p0 as Function0<*>?
                val callbacks = (receiver as AndroidComposeView).pendingCallbacks
                // Adds the callback only if it is not already queued, so repeated calls with the
                // same function leave a single entry.
                if (callbacks.indexOf(callback) < 0) {
                    callbacks.add(callback)
                }
                Unit
            }
            3 -> {
                val direction = (p0 as FocusDirection).direction

                val focusView = receiver as AndroidComposeView
                var rect: Rect? = null
                var handled = false
                // For the directions 7 and 8, no search runs and `handled` stays false.
                if (direction != 7 && direction != 8) {
                    val viewDirection = androidx.compose.ui.focus.toAndroidFocusDirection(direction)
                        ?: throw IllegalStateException("Invalid focus direction")
                    // When compose reports focused bounds, the search starts from that rectangle;
                    // when it reports none, it starts from the view that currently holds Android
                    // focus.
                    val bounds = focusView.focusedBounds()
                    if (bounds != null) {
                        rect = bounds.toAndroidRect()
                    }
                    val finder = FocusFinder.getInstance()
                    val view: View? = if (rect == null) {
                        finder.findNextFocus(focusView, focusView.findFocus(), viewDirection)
                    } else {
                        finder.findNextFocusFromRect(focusView, rect, viewDirection)
                    }
                    // The result is whether the found view accepted focus; it is false when
                    // `FocusFinder` finds no view in that direction.
                    if (view != null) {
                        handled = view.requestInteropFocus(viewDirection, rect)
                    }
                }
                handled
            }
            4 -> {
                val keyEvent = (p0 as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent

                val handler = receiver as TextFieldKeyInput
                val selectionState = handler.selectionState
                val editable = handler.editable
                var wasConsumed: Boolean = false
                val textEvent: CommitTextCommand?
                if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
                    // Only key-down events that carry a printable character reach this branch;
                    // every other event goes to the key-mapping path below.
                    val deadKeyState = handler.deadKeyState
                    val unicodeChar = keyEvent.unicodeChar
                    // A combining accent is remembered and merged into the next typed character
                    val codePoint: Int?
                    if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        // The accent itself commits no text, so `codePoint` stays null and this
                        // keystroke is not consumed.
                        deadKeyState.pendingDeadKey = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        codePoint = null
                    } else {
                        val pendingDeadKey = deadKeyState.pendingDeadKey
                        if (pendingDeadKey != null) {
                            deadKeyState.pendingDeadKey = null
                            val deadChar = KeyCharacterMap.getDeadChar(pendingDeadKey, unicodeChar)
                            // The next key is combined with the stored accent through
                            // `getDeadChar`; when no combined character exists (0), the plain
                            // character is typed and the accent is dropped.
                            codePoint = if (deadChar == 0) unicodeChar else deadChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    // The code point is written as a one-character commit with cursor position 1,
                    // placing the cursor after the inserted text.
                    textEvent = if (codePoint != null) {
                        CommitTextCommand(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    textEvent = null
                }

                if (textEvent != null) {
                    // In a non-editable field, typed text is ignored and the event is reported as
                    // not consumed.
                    if (editable) {
                        handler.applyCommands(kotlin.collections.listOf(textEvent))
                        selectionState.value = null
                        wasConsumed = true
                    }
                } else if (KeyEvents.eventType(keyEvent) == 2) {
                    // Keys that produced no text are mapped to a command; a command that edits
                    // text runs only if the field is editable, while other commands (such as
                    // moving the selection) also run in read-only fields.
                    val command = handler.keyMapping.map(keyEvent)
                    if (command != null && (!command.editsText || editable)) {
                        val handled = Ref.BooleanRef()
                        handled.element = true
                        // The command runs against a prepared selection built from the current
                        // value, offset mapping and layout; `handled` starts as true and is
                        // returned after the action has run.
                        val action = DispatchLambda(command, handler, handled, 12)
                        val current = handler.value
                        val session = TextFieldPreparedSelection(current, handler.offsetMapping, handler.textState.layoutResult(), selectionState)
                        action.invoke(session)
                        // `onValueChange` fires only when the text or the selection actually
                        // changed, so commands with no effect produce no callback.
                        val sameSelection = TextRange.isEqual(session.selection, current.selection)
                        val text = session.text
                        if (!sameSelection || text != current.text) {
                            handler.onValueChange.invoke(current.copy(text, session.selection))
                        }
                        // The input session is flagged for update whenever a command ran, even
                        // when the value did not change.
                        handler.inputSession?.needsUpdate = true
                        wasConsumed = handled.element
                    }
                }
                wasConsumed
            }
            5 -> {
                (receiver as Accessor).map(p0) as DecimalFraction?
            }
            6 -> {
                val enumMapper = receiver as NamedUnsignedIntFieldFormatDirective
                val mapping = enumMapper.mapping
                // The mapped value is converted to an index by subtracting `mapping.offset`; for
                // example, offset 1 and value 3 select `names[2]`.
                val intValue = (mapping.mapper.map(p0) as Number).toInt()
                // An index outside `names` returns an explanatory message as the result instead of
                // throwing.
                enumMapper.names.getOrNull(intValue - mapping.offset) as String?
                    ?: "The value $intValue of ${mapping.name} does not have a corresponding string representation"
            }
            7 -> {
                (receiver as Accessor).lookup.get(p0)
            }
            8 -> {
                (receiver as Predicate).test(p0)
            }
            9 -> {
                receiver as Truth
                // This always succeeds for any input once the receiver is a Truth.
                true
            }
            10 -> {
                (receiver as Accessor).map(p0) as Int?
            }
            11 -> {
                (receiver as Accessor).map(p0) as Int?
            }
            12 -> {
                (receiver as Accessor).map(p0) as String?
            }
            13 -> {
                (receiver as Accessor).map(p0) as Int?
            }
            else -> {
                // Any `caseIndex` outside 0 to 13 lands here and expects a non-null `Boolean`
                // argument.
                val enabled = p0 as Boolean

                val searchView = (receiver as SearchView2)
                val entries = searchView.entries
                if (enabled) {
                    searchView.onEnabled()
                } else {
                    // Child actions are launched only when a container is present; the entries are
                    // cleared and `onDisabled` runs in either case.
                    if (searchView.container != null) {
                        // Walk the occupied slots of the set and launch an action for each entry
                        val elements = entries.elements
                        val metadata = entries.metadata
                        // Metadata is read as 64-bit words of eight one-byte slots each; fewer
                        // than two words means nothing is walked.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                // A word whose slots all fail this mask test is skipped without
                                // inspecting its bytes one by one.
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Gives 8 for every word before `lastIndex` and 7 for the word
                                    // at `lastIndex`. For example, with i = 0 and `lastIndex` = 0,
                                    // `(0).inv()` is -1, and shifting it right by 31 gives 1.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (slotIndex in 0 until count) {
                                        // A low byte below 128 marks a filled slot, whose element
                                        // sits at index i*8 + slotIndex; for example, word 2, slot
                                        // 3 is element 19.
                                        if ((slot and 0xffL) < 128L) {
                                            val entry = elements[(i shl 3) + slotIndex] as ChildEntry
                                            kotlinx.coroutines.launch(searchView.coroutineScope(), null, ChildAction(searchView, entry, null, 0), 3)
                                        }
                                        // Shifts the next slot's byte into the low position.
                                        slot = slot shr 8
                                    }
                                    // A short count happens only on the last word, so the walk
                                    // ends there.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                    }
                    // The entries are cleared right after the launches are queued; each
                    // `ChildAction` receives its entry as an argument.
                    entries.clear()
                    searchView.onDisabled()
                }
                Unit
            }
        }
    }
}
