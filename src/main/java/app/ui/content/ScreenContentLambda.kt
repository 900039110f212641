package app.ui.content

import androidx.lifecycle.LifecycleOwner
import app.composable.ComposableLambda
import app.compose.ui.ContentScope
import kotlin.Unit
import app.dialog.Dialogs
import app.fling.ScrollScope
import app.fling.ScrollableState
import kotlin.jvm.functions.Function3
import app.function.FlowCollector
import app.function.Function0
import app.helper.ComposerHelpers
import app.interaction.ClickState
import app.lambda.BoxLayouts
import app.lambda.ComposeLambda
import app.layout.Layouts
import app.layout.MeasurePolicy
import maps.WindowUtils
import app.modifier.Alignments
import app.modifier.ComposedModifiers
import app.modifier.Modifier
import app.modifier.ModifierCompanion
import app.node.ComposeOwner
import app.node.HashSetter
import app.node.NodeSetters
import app.platform.CompositionLocals
import app.platform.FocusView
import app.platform.OwnerContext
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.ComposerUtils
import app.style.SurfaceStyle
import app.surface.Containers
import app.text.TextUnitUtils
import app.window.WindowProperties
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.FloatRef
import java.util.Arrays

/** Two-argument lambda over three captured values; [kind] selects the body. */
class ScreenContentLambda :
    Lambda<Any?>,
    FlowCollector {
    /**
     * Picks the branch in invoke. Each branch casts owner, state and content to its own types, so
     * mismatched values throw ClassCastException.
     */
    @JvmField val kind: Int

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
     * Sets the same fields as the other constructor but takes kind last.
     */
    constructor(owner: Any?, state: Any?, content: Any?, kind: Int) : super(2) {
        this.kind = kind
        this.owner = owner
        this.state = state
        this.content = content
    }

    /**
     * p1 is a composer for kinds 0 to 7 and a float delta for the default branch. p2 is the change
     * flags or a second float.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (kind) {
            0 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Always passes an empty vararg, yet content must still be an Array or the
                    // cast throws.
                    TextUnitUtils.renderMessage(
                        owner as String?,
                        state as String?,
                        composer,
                        *Arrays.copyOf(content as Array<Any?>, 0),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                // In kinds 1, 3, 4, 5 and 7, p2 must still be a Number, but fixed flags are passed
                // down instead of the caller's.
                val composer = p1 as Composer
                (p2 as Number).toInt()
                Layouts.layout(
                    owner as Modifier,
                    state as ComposableLambda,
                    content as MeasurePolicy,
                    composer,
                    ComposerUtils.changedFlags(0x31),
                )
                Unit
            }
            2 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    CompositionLocals.provideForView(
                        owner as FocusView,
                        state as OwnerContext,
                        content as FlowCollector,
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
                CompositionLocals.provideForOwner(
                    owner as ComposeOwner,
                    state as OwnerContext,
                    content as FlowCollector,
                    composer,
                    ComposerUtils.changedFlags(0x01),
                )
                Unit
            }
            4 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                Dialogs.show(
                    owner as Function0,
                    state as WindowProperties,
                    content as ComposableLambda,
                    composer,
                    ComposerUtils.changedFlags(0x181),
                )
                Unit
            }
            5 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                Containers.container(
                    owner as Modifier,
                    state as SurfaceStyle,
                    content as ComposableLambda,
                    composer,
                    ComposerUtils.changedFlags(0x181),
                )
                Unit
            }
            6 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                // Skips only when the low two bits of the flags equal 2 and the composer allows
                // skipping.
                if ((changed and 3) != 2 || !composer.skipping()) {
                    val onClick = owner as ClickState
                    val taggedOnClick = ComposeLambda(7, onClick)
                    val modifier =
                        ComposedModifiers.composed(
                            ModifierCompanion.INSTANCE,
                            taggedOnClick,
                        )
                    val arrangement = state as ComposableLambda
                    val verticalAlignment = content as ContentScope
                    val layoutModifier = BoxLayouts.measurePolicy(Alignments.DEFAULT, false)
                    val localMap = composer.compoundKeyHash
                    val composed = composer.currentLocalMap()
                    val materialized =
                        ComposedModifiers.materialize(modifier, composer)
                    val constructor =
                        NodeSetters.construct
                    // The setters below run between starting the node and end(true), so they apply
                    // to this node. The content lambda also runs inside it.
                    composer.startNode()
                    // A fresh node is built only while inserting; on recomposition the existing
                    // node is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.update(layoutModifier, NodeSetters.setMeasurePolicy, composer)
                    ComposerUtils.update(composed, NodeSetters.setLocalMap, composer)
                    val modifier2: HashSetter = NodeSetters.setCompoundHash
                    // The compound hash is rewritten only on insert or when the stored value
                    // differs from compoundKeyHash.
                    if (composer.inserting ||
                        composer.rememberedValue() != localMap
                    ) {
                        ComposerHelpers.updateCompoundHash(localMap, composer, localMap, modifier2)
                    }
                    ComposerUtils.update(materialized, NodeSetters.setModifier, composer)
                    // Content runs after all setters, inside the node.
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
                WindowUtils.observe(
                    owner as LifecycleOwner,
                    state as Function3<Any?, Any?, Any?, Any?>,
                    content as Function0,
                    composer,
                    ComposerUtils.changedFlags(0x01),
                )
                Unit
            }
            else -> {
                // Scrolls by the part of the delta not yet consumed and records what was consumed.
                val deltaPixels = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                // The ref lives in this lambda and accumulates consumed pixels across calls.
                val consumedRef = owner as FloatRef
                // Subtracts what earlier calls already consumed. Example: delta 10 with 4 consumed
                // scrolls by 6; if 5 of that is consumed, the ref becomes 9.
                val adjusted = deltaPixels - consumedRef.element
                val scrollState = state as ScrollableState
                val scope = content as ScrollScope
                val offset = scrollState.toAxisOffset(scrollState.directed(adjusted))
                val target = scope.scrollableState
                // The result passes through directed again, like the input, before it is added to
                // the ref.
                val consumed =
                    scrollState.directed(
                        scrollState.toAxisFloat(
                            ScrollableState.performNestedScroll(target, target.nestedScope, offset, 1),
                        ),
                    )
                consumedRef.element += consumed
                Unit
            }
        }
}
