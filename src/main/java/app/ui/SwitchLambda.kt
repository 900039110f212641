package app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.activity.q_2
import androidx.datastore.preferences.protobuf.j1_2
import androidx.lifecycle.u_2
import kotlinx.coroutines.CoroutineScope
import app.jobs.c1_2
import ck.w_2
import e0.a0_2
import e0.i
import e0.j
import f0.x0_2
import f2.f0_2
import f2.f_2
import f2.h0_2
import f2.h1_2
import f2.n0_2
import f2.n_2
import f2.o0_2
import f2.p0_2
import f2.t0_2
import f2.t1_2
import f2.w1_2
import f2.x1_2
import fk.h_2
import g1.p
import g2.b1_2
import g2.s2_2
import g2.u2_2
import g2.y_2
import g2.z2
import g3.r_2
import j0.g1_2
import j0.z1_2
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import l1.t_2
import app.lambda2.d2_2
import n0.m0_2
import n2.v_2
import app.compose.ui.o3_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetValue
import app.compose.ui.t5_2
import app.compose.ui.v2_2
import q2.g_2
import t0.a1_2
import androidx.compose.runtime.MutableState
import com.nostra13.universalimageloader.core.ImageLoader

// Zero-argument function that runs one of several closures, selected by caseIndex,
// over the two captured values.
class SwitchLambda(
    @JvmField val caseIndex: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Builds the case-15 closure, with the annotation as target and the uri handler as arg.
     */
    constructor(layoutResultHolder: z1_2?, annotation: q2.e_2, uriHandler: b1_2) : this(15, annotation, uriHandler)

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val holder = target as d_2
                val source = arg as ImageLoader
                // Computes the value once. Later calls keep the first result.
                if (holder.b == null) {
                    holder.b = holder.a(source)
                }
                Unit
            }
            1 -> {
                val context = target as h_2
                val block = u_2(arg as pj.d_2, null, 4)
                a.a_2.M(c1_2.i_2, context, false, block).m
            }
            2 -> {
                val value = (target as t0.b0_2<*>).value as i
                val owner = arg as a0_2
                val content = c6.c_2(owner.d.f.value as wk.g_2, value)
                j(owner, value, content)
            }
            3 -> x0_2(target as d1.j, w_2.i, arg as d1.g_2)
            4 -> {
                val nodeChain = (target as h0_2).V
                val ref = arg as Ref.ObjectRef<Any?>
                // The whole chain is skipped unless its aggregate flags contain bit 8.
                if (((nodeChain.f as p).t_3 and 8) != 0) {
                    var node: p? = nodeChain.e as x1_2
                    while (node != null) {
                        if ((node.p and 8) != 0) {
                            var current: p? = node
                            var stack: v0.e_2<p>? = null
                            while (current != null) {
                                if (current is w1_2) {
                                    // When E() is true, a fresh n2.j replaces ref.element. Nodes
                                    // visited afterwards write into that new object.
                                    if (current.E()) {
                                        val configuration = n2.j()
                                        ref.element = configuration
                                        configuration.t = true
                                    }
                                    if (current.u0()) {
                                        (ref.element as n2.j).p = true
                                    }
                                    current.t0(ref.element as v_2)
                                } else if ((current.p and 8) != 0 && current is n_2) {
                                    var child: p? = current.F
                                    var count = 0
                                    while (child != null) {
                                        if ((child.p and 8) != 0) {
                                            // While only one child carries bit 8, the walk moves
                                            // straight into it without touching the stack. A
                                            // second match pushes the pending node and every
                                            // further match, so the stack is allocated only when
                                            // the tree branches.
                                            if (++count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    // The stack is created lazily with an initial
                                                    // capacity of 16.
                                                    stack = v0.e_2(arrayOfNulls<p>(16))
                                                }
                                                if (current != null) {
                                                    stack.c(current)
                                                    current = null
                                                }
                                                stack.c(child)
                                            }
                                        }
                                        child = child.v_3
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Resumes with the next pending node from the stack once the
                                // current branch is done.
                                current = f_2.f(stack)
                            }
                        }
                        node = node.u_3
                    }
                }
                Unit
            }
            5 -> {
                val callback = (target as t1_2).i.c()
                if (callback != null) {
                    val lookahead = arg as o0_2
                    callback.invoke(n0_2(lookahead))
                }
                Unit
            }
            6 -> {
                val measureDelegate = target as t0_2
                val layoutDelegate = measureDelegate.v
                // Counter h is zeroed before placement begins.
                layoutDelegate.h = 0
                val children = layoutDelegate.a.z()
                val childArray = children.i
                val childCount = children.p
                for (index in 0 until childCount) {
                    val child = (childArray[index] as h0_2).W.q!!
                    child.x = child.y
                    // Int.MAX_VALUE marks "not placed in this pass". The x field keeps the
                    // previous order for comparison afterwards.
                    child.y = Int.MAX_VALUE
                    if (child.z == f0_2.InLayoutBlock) {
                        child.z = f0_2.NotUsed
                    }
                }
                val layoutNode = layoutDelegate.a
                val resetChildren = layoutNode.z()
                val resetArray = resetChildren.i
                val resetCount = resetChildren.p
                for (index in 0 until resetCount) {
                    val child = (resetArray[index] as h0_2).W.q!!
                    // Flag d is cleared on every child before placement, and is copied into e once
                    // placement is done.
                    child.H.d = false
                }
                val lookahead = measureDelegate.f().c0
                if (lookahead != null) {
                    // Lookahead children carry the placing-for-alignment flag only while block b()
                    // runs, and are reset to false right after.
                    val placingForAlignment = lookahead.x
                    val collection = layoutNode.p()
                    val size = collection.size
                    for (index in 0 until size) {
                        val childLookahead = ((collection[index] as h0_2).V.d as h1_2).S0()
                        if (childLookahead != null) {
                            childLookahead.x = placingForAlignment
                        }
                    }
                }
                (arg as p0_2).D0().b()
                if (measureDelegate.f().c0 != null) {
                    val collection = layoutNode.p()
                    val size = collection.size
                    for (index in 0 until size) {
                        val childLookahead = ((collection[index] as h0_2).V.d as h1_2).S0()
                        if (childLookahead != null) {
                            childLookahead.x = false
                        }
                    }
                }
                val placedChildren = layoutNode.z()
                val placedArray = placedChildren.i
                val placedCount = placedChildren.p
                for (index in 0 until placedCount) {
                    val child = (placedArray[index] as h0_2).W.q!!
                    val previousOrder = child.x
                    val currentOrder = child.y
                    // Only a child that had an order before and received none in this pass gets
                    // x0(true).
                    if (previousOrder != currentOrder && currentOrder == Int.MAX_VALUE) {
                        child.x0(true)
                    }
                }
                val alignedChildren = layoutNode.z()
                val alignedArray = alignedChildren.i
                val alignedCount = alignedChildren.p
                for (index in 0 until alignedCount) {
                    val child = (alignedArray[index] as h0_2).W.q!!
                    val alignmentLines = child.H
                    alignmentLines.e = alignmentLines.d
                }
                Unit
            }
            7 -> y_2.h(target as y_2, arg as KeyEvent)
            8 -> {
                val composeView = target as y_2
                y_2.g(arg as MotionEvent, composeView)
            }
            9 -> {
                val composeView = target as y_2
                val handler: ViewGroup = composeView.`getAndroidViewsHandler$ui_release`()
                val holder = arg as r_2
                handler.removeViewInLayout(holder)
                // The holder's entry is removed from holderToLayoutNode, and the layout node
                // returned by that removal is the key dropped from layoutNodeToHolder.
                composeView.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
                    .remove(composeView.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(holder))
                // Sets 0 (auto), the default importance for accessibility, on the detached view.
                holder.setImportantForAccessibility(0)
                Unit
            }
            10 -> {
                val delegate = arg as g2.f0_2
                val scrollObservation = target as s2_2
                val horizontal = scrollObservation.u
                val vertical = scrollObservation.v
                val oldX = scrollObservation.p
                val oldY = scrollObservation.t
                // A delta is computed only when both a reader and a previous reading exist.
                // Otherwise it is 0, so the first observation never dispatches.
                val deltaX = if (horizontal != null && oldX != null)
                    ((horizontal.a as () -> Any?).invoke() as Number).toFloat() - oldX else 0.0f
                val deltaY = if (vertical != null && oldY != null)
                    ((vertical.a as () -> Any?).invoke() as Number).toFloat() - oldY else 0.0f
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val virtualId = delegate.q(scrollObservation.i)
                    val focusedNode = delegate.j().b(delegate.k) as u2_2?
                    if (focusedNode != null) {
                        // An IllegalStateException from refreshing the focused node is ignored, so
                        // the scroll handling continues.
                        try {
                            val focusedInfo = delegate.m
                            if (focusedInfo != null) {
                                focusedInfo.i(delegate.b(focusedNode))
                            }
                        } catch (e: IllegalStateException) {
                        }
                    }
                    val hoveredNode = delegate.j().b(delegate.l) as u2_2?
                    if (hoveredNode != null) {
                        try {
                            val hoveredInfo = delegate.n
                            if (hoveredInfo != null) {
                                hoveredInfo.i(delegate.b(hoveredNode))
                            }
                        } catch (e: IllegalStateException) {
                        }
                    }
                    delegate.a.invalidate()
                    val scrolledNode = delegate.j().b(virtualId) as u2_2?
                    if (scrolledNode != null) {
                        val semanticsNode = scrolledNode.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c
                            if (layoutNode != null) {
                                if (horizontal != null) {
                                    delegate.p.h(virtualId, horizontal)
                                }
                                if (vertical != null) {
                                    delegate.q.h(virtualId, vertical)
                                }
                                delegate.m(layoutNode)
                            }
                        }
                    }
                }
                // The latest readings are stored even when nothing changed, so the next delta is
                // measured from here.
                if (horizontal != null) {
                    scrollObservation.p = (horizontal.a as () -> Any?).invoke() as Float?
                }
                if (vertical != null) {
                    scrollObservation.t = (vertical.a as () -> Any?).invoke() as Float?
                }
                Unit
            }
            11 -> {
                (target as g2.a_2).removeOnAttachStateChangeListener(arg as z2)
                Unit
            }
            12 -> {
                (target as androidx.lifecycle.r_2).c(arg as b6.c_2)
                Unit
            }
            13 -> {
                val newValue = target as v2.x_2
                val selection = newValue.b
                val state = arg as MutableState<Any?>
                // State is written only when the selection or c differs, which avoids redundant
                // writes and the updates they trigger.
                if (!q2.o0_2.a(selection, (state.value as v2.x_2).b) || newValue.c != (state.value as v2.x_2).c) {
                    state.value = newValue
                }
                Unit
            }
            14 -> {
                val layoutResultHolder = target as z1_2?
                var text: g_2?
                if (layoutResultHolder != null) {
                    val transforms = layoutResultHolder.c
                    if (transforms.isEmpty()) {
                        text = layoutResultHolder.b
                    } else {
                        val builder = g1_2(layoutResultHolder.b)
                        val size = transforms.size
                        // Transforms are applied in list order to one builder, and the result is
                        // cached back into holder.b.
                        for (index in 0 until size) {
                            (transforms[index] as (g1_2) -> Any?).invoke(builder)
                        }
                        text = builder.b
                    }
                    layoutResultHolder.b = text
                    if (text != null) {
                        return text
                    }
                }
                // Falls back to arg when there is no holder or its text is null.
                text = arg as g_2?
                text
            }
            15 -> {
                val annotation = (target as q2.e_2).a as q2.o_2
                val uriHandler = arg as b1_2
                if (annotation is q2.n_2) {
                    try {
                        val url = annotation.a
                        try {
                            uriHandler.a.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            // A missing activity is rethrown as IllegalArgumentException and then
                            // swallowed by the outer catch. As a result, an unopenable link does
                            // nothing.
                            throw IllegalArgumentException("Can't open $url.", e)
                        }
                    } catch (e: IllegalArgumentException) {
                    }
                }
                Unit
            }
            16 -> {
                val booleanState = target as MutableState<Any?>
                booleanState.value = !(booleanState.value as Boolean)
                (arg as j3.s_2).t = true
                Unit
            }
            17 -> {
                (target as k1.b_2).G.invoke(arg as k1.c_2)
                Unit
            }
            18 -> {
                val boundsProvider = target as (() -> Any?)?
                if (boundsProvider != null) {
                    val bounds = boundsProvider.invoke() as m1.b_2?
                    if (bounds != null) {
                        return bounds
                    }
                }
                var result: Any? = null
                var coordinator: h1_2? = arg as h1_2
                // A coordinator whose U0().D is false yields null instead of bounds.
                if (!coordinator.U0().D) {
                    coordinator = null
                }
                if (coordinator != null) {
                    // Bounds start at offset 0 and take their size from coordinator.p.
                    result = qc.d_2.d(0L, ge.c_2.S(coordinator.p))
                }
                result
            }
            19 -> {
                (target as Ref.ObjectRef<Any?>).element = (arg as t_2).J0()
                Unit
            }
            20 -> {
                val manager = target as m0_2
                val magnifierSize = ((arg as MutableState<*>).value as d3.l_2).a
                val position = manager.g()
                val offset = run {
                    if (position != null) {
                        val rawPosition = position.a
                        var text: g_2? = null
                        val textState = manager.d
                        if (textState != null) {
                            text = textState.a.e as g_2?
                        }
                        // Empty or absent text yields no position.
                        if (text != null && text.m.length != 0) {
                            val handle = manager.r.value as j0.l0_2?
                            val handleIndex = if (handle == null) {
                                -1
                            } else {
                                n0.o0_2.`$SwitchMap$j0$l0_2`[handle.ordinal]
                            }
                            if (handleIndex != -1) {
                                val rawOffset: Long
                                // Handle indices 1 and 2 read the high 32 bits of k().b, index 3
                                // reads the low 32 bits, and any other non-negative index throws.
                                if (handleIndex != 1 && handleIndex != 2) {
                                    if (handleIndex != 3) {
                                        throw j1_2(0)
                                    }
                                    rawOffset = manager.k().b and 0xffffffffL
                                } else {
                                    rawOffset = manager.k().b shr 32
                                }
                                val transformedOffset = rawOffset.toInt()
                                val layoutState = manager.d
                                if (layoutState != null) {
                                    val layoutResult = layoutState.d()
                                    if (layoutResult != null) {
                                        val currentState = manager.d
                                        if (currentState != null) {
                                            val transformedText = currentState.a.e as g_2?
                                            if (transformedText != null) {
                                                // Clamped to 0..length so a mapped offset never
                                                // points past the text.
                                                val textOffset = qc.d_2.g(manager.b.j(transformedOffset), 0, transformedText.m.length)
                                                val x = Float.fromBits((layoutResult.d(rawPosition) shr 32).toInt())
                                                val textLayout = layoutResult.a
                                                val paragraphs = textLayout.b
                                                val line = paragraphs.d(textOffset)
                                                val lineLeft = textLayout.e(line)
                                                val lineRight = textLayout.f(line)
                                                // Min and max are taken because the line's left and
                                                // right may come in either order, as in
                                                // right-to-left text.
                                                val clampedX = qc.d_2.f(x, Math.min(lineLeft, lineRight),
                                                    Math.max(lineLeft, lineRight))
                                                // A zero magnifier size skips the distance check.
                                                // Otherwise the position is kept only while the raw
                                                // x lies within half the width (the high 32 bits of
                                                // magnifierSize, halved with integer division) of
                                                // the clamped x. For a width of 101 the limit is 50:
                                                // a line from 10 to 200 with x = 250 clamps to 200
                                                // and is kept, but x = 251 is dropped.
                                                if (d3.l_2.a(magnifierSize, 0L)
                                                    || !(Math.abs(x - clampedX) > (magnifierSize shr 32).toInt() / 2)) {
                                                    val lineTop = paragraphs.f(line)
                                                    // Vertical midpoint of the line. A top of 40 and a
                                                    // bottom of 60 give 50.
                                                    val centerY = (paragraphs.b(line) - lineTop) / 2 + lineTop
                                                    return@run (clampedX.toRawBits().toLong() shl 32) or
                                                        (centerY.toRawBits().toLong() and 0xffffffffL)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // both coordinates NaN: no magnifier position
                    9205357640488583168L
                }
                m1.a_2(offset)
            }
            21 -> {
                Log.i("PlayServicesImpl", "During clear credential, signed out successfully!")
                val executor = target as Executor
                val callback = arg as k4.f_2
                // The callback runs on the given executor rather than on the calling thread.
                executor.execute(p0.j(1, callback))
                Unit
            }
            22 -> {
                val sheetState = target as ColumnScope
                // Launches only when the state's check accepts PartiallyExpanded. The closure
                // returns true either way.
                if ((sheetState.c.d as (Any?) -> Any?).invoke(SheetValue.PartiallyExpanded) as Boolean) {
                    bl.f0_2.x(arg as CoroutineScope, null, o3_2(sheetState, null, 7), 3)
                }
                true
            }
            23 -> {
                val current = target as t5_2
                val holder = arg as v2_2
                // Items and scope are touched only when the value differs from holder.a.
                if (current != holder.a) {
                    val items = holder.b
                    ck.r_2.H0(d2_2(10, current), items)
                    val scope = holder.c
                    if (scope != null) {
                        scope.c()
                    }
                }
                Unit
            }
            24 -> {
                (target as d2_2).invoke((arg as Ref.ObjectRef<*>).element)
                Unit
            }
            25 -> "Only found " + (target as Ref.IntRef).element + " digits in a row, but need to parse " +
                (arg as ql.i).b()
            26 -> {
                val listener = target as r0.o0_2
                val manager = arg as AccessibilityManager
                manager.removeAccessibilityStateChangeListener(listener)
                val touchListener = listener.m
                if (touchListener != null) {
                    manager.removeTouchExplorationStateChangeListener(touchListener)
                }
                // The third listener is removed only on API 33 and above.
                if (Build.VERSION.SDK_INT >= 33) {
                    val servicesListener = listener.p
                    if (servicesListener != null) {
                        h3.l_2.f(manager, q_2.f(servicesListener))
                    }
                }
                Unit
            }
            27 -> {
                val anchoredState = target as r0.p
                val anchors = anchoredState.n as r0.m_2
                val position = anchoredState.g().d(arg)
                // A NaN position means arg has no anchor. In that case owner.l, owner.m and
                // m(null) are left alone, but l(arg) still runs.
                if (!position.isNaN()) {
                    val owner = anchors.a
                    (owner.l as a1_2).w(position)
                    (owner.m as a1_2).w(0.0f)
                    anchoredState.m(null)
                }
                anchoredState.l(arg)
                Unit
            }
            28 -> {
                val taskExecutor = target as r4.c_2
                val executor = taskExecutor.d()
                val listener = arg as k4.m_2
                executor.execute(androidx.lifecycle.h_2(26, taskExecutor, listener))
                Unit
            }
            else -> {
                val taskExecutor = target as r4.c_2
                val executor = taskExecutor.d()
                val ref = arg as Ref.ObjectRef<*>
                executor.execute(androidx.lifecycle.h_2(27, taskExecutor, ref))
                Unit
            }
        }
    }
}
