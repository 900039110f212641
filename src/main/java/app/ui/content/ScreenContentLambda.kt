/*
 * Backs several composable call sites with one lambda class: kinds 0 to 7 treat the arguments as a
 * composer and a changed mask and forward owner, state and content to a composable, and any other
 * kind performs one step of a nested scroll. Kinds 1, 3, 4, 5 and 7 ignore the incoming mask and
 * pass a fixed value through updateChangedFlags, while kinds 0, 2 and 6 first check whether the
 * body may be skipped. Kind 6 emits its own layout node, and the scroll body adds the distance it
 * consumes to a shared FloatRef.
 */
package app.ui.content

import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.material3.TooltipScope
import kotlin.Unit
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function0
import app.helper.ComposerHelpers
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import app.lambda.ComposeLambda
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.material3.internal.ObserveState
import androidx.compose.ui.Alignment
import androidx.compose.ui.composed
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Owner
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ProvideCommonCompositionLocals
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.UriHandler
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Updater
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.CoreTextFieldRootBox
import app.text.TextUnitUtils
import androidx.compose.ui.window.DialogProperties
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.FloatRef
import java.util.Arrays

/** Two-argument lambda over three captured values; [kind] selects the body. */
class ScreenContentLambda :
    Lambda<Any?>,
    Function2<Any?, Any?, Any?> {
    @JvmField val kind: Int

    /**
     * owner, state and content are cast per kind, so each construction must pass the types that
     * its kind's branch expects, or invoke throws.
     */
    @JvmField val owner: Any?

    @JvmField val state: Any?

    @JvmField val content: Any?

    // The first argument is not used.
    constructor(ignored: Int, kind: Int, owner: Any?, state: Any?, content: Any?) : super(2) {
        this.kind = kind
        this.owner = owner
        this.state = state
        this.content = content
    }

    /**
     * Same as the other constructor, with kind given last.
     */
    constructor(owner: Any?, state: Any?, content: Any?, kind: Int) : super(2) {
        this.kind = kind
        this.owner = owner
        this.state = state
        this.content = content
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (kind) {
            0 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                // shouldExecute receives bit 0 of changed and whether its low two bits differ from
                // 2, the value 2 meaning unchanged inputs.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Passes a full copy of the captured arguments as the vararg; content must be
                    // an Array or the cast throws.
                    TextUnitUtils.renderMessage(
                        owner as String?,
                        state as String?,
                        composer,
                        *Arrays.copyOf(content as Array<Any?>, content.size),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // The changed argument is read but not used; the nested call gets a fixed flags
                // value instead.
                MultiMeasureLayout(
                    owner as Modifier,
                    state as ComposableLambdaImpl,
                    content as MeasurePolicy,
                    composer,
                    updateChangedFlags(0x31),
                )
                Unit
            }
            2 -> {
                // Unlike kind 3, this variant may skip and needs owner to be an AndroidComposeView
                // rather than any Owner.
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    ProvideCommonCompositionLocals(
                        owner as AndroidComposeView,
                        state as UriHandler,
                        content as Function2<Any?, Any?, Any?>,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                ProvideCommonCompositionLocals(
                    owner as Owner,
                    state as UriHandler,
                    content as Function2<Any?, Any?, Any?>,
                    composer,
                    updateChangedFlags(0x01),
                )
                Unit
            }
            4 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // owner is the dismiss callback, state the dialog properties and content the
                // dialog body.
                Dialog(
                    owner as Function0,
                    state as DialogProperties,
                    content as ComposableLambdaImpl,
                    composer,
                    updateChangedFlags(0x181),
                )
                Unit
            }
            5 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                CoreTextFieldRootBox(
                    owner as Modifier,
                    state as TextFieldSelectionManager,
                    content as ComposableLambdaImpl,
                    composer,
                    updateChangedFlags(0x181),
                )
                Unit
            }
            6 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping()) {
                    // owner, a Transition, is wrapped in ComposeLambda(7, …) as the factory of a
                    // composed modifier, which is then materialized against this composer.
                    val onClick = owner as Transition<*>
                    val taggedOnClick = ComposeLambda(7, onClick)
                    val modifier =
                        Modifier.composed(
                            factory = taggedOnClick,
                        )
                    val arrangement = state as ComposableLambdaImpl
                    val verticalAlignment = content as TooltipScope
                    // Box policy that aligns children to the top start and does not propagate
                    // minimum constraints to them.
                    val layoutModifier = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val localMap = composer.compoundKeyHash
                    val composed = composer.currentLocalMap()
                    val materialized =
                        composer.materialize(modifier)
                    val constructor =
                        ComposeUiNode.Constructor
                    // startNode must come first; a new node is created only while inserting,
                    // otherwise the existing node is reused, and every Updater.set below writes to
                    // that node.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(layoutModifier, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(composed, ComposeUiNode.SetResolvedCompositionLocals)
                    val modifier2: Function2<ComposeUiNode, Int, Unit> = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only for a new node or when the remembered
                    // value differs from the current hash.
                    if (composer.inserting ||
                        composer.rememberedValue() != localMap
                    ) {
                        ComposerHelpers.updateCompoundHash(localMap, composer, localMap, modifier2)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The body lambda in state runs with content as its TooltipScope inside the
                    // open node, so that whatever it emits attaches as children; end(true) then
                    // closes the node.
                    arrangement.invoke(verticalAlignment, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                ObserveState(
                    owner as LifecycleOwner,
                    state as Function1<Any?, Any?>,
                    content as Function0,
                    composer,
                    updateChangedFlags(0x01),
                )
                Unit
            }
            else -> {
                // Scrolls by the part of the delta not yet consumed and records what was consumed.
                val deltaPixels = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val consumedRef = owner as FloatRef
                // Only the part of the delta not yet recorded in the FloatRef is scrolled: with a
                // delta of 30 and 10 already consumed, 20 is dispatched, and if 15 of it is
                // consumed, the ref ends at 25.
                val adjusted = deltaPixels - consumedRef.element
                val scrollState = state as ScrollingLogic
                val scope = content as ScrollScope
                // directed is applied both before the delta becomes an axis offset and to the
                // consumed amount, so the ref stays in the same direction as the incoming delta.
                val offset = scrollState.toAxisOffset(scrollState.directed(adjusted))
                val target = scope.scrollableState
                val consumed =
                    scrollState.directed(
                        scrollState.toAxisFloat(
                            ScrollingLogic.performNestedScroll(target, target.nestedScope, offset, 1),
                        ),
                    )
                consumedRef.element += consumed
                Unit
            }
        }
}
