/*
 * Writes into a shared Ref.ObjectRef, with caseIndex choosing what is stored and what is returned.
 * Cases 0 and 1 store a Placeable, case 2 gathers prefetch states into a list, and cases 3, 4 and
 * the default branch store a node and return a Boolean.
 */
package app.lambda

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ReferenceSetterFunction1(
    @JvmField val holder: Ref.ObjectRef<Any?>,
    @JvmField val caseIndex: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                holder.element = p0 as androidx.compose.ui.layout.Placeable
                return Unit
            }
            1 -> {
                holder.element = p0 as androidx.compose.ui.layout.Placeable
                return Unit
            }
            2 -> {
                val node = p0 as androidx.compose.ui.node.TraversableNode
                val t = (node as androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode).prefetchState
                // The first call creates the list, and later calls add to it, so holder ends up
                // with every visited prefetchState in visit order.
                var t1 = holder.element as MutableList<Any?>?
                if (t1 != null) {
                    t1.add(t)
                } else {
                    t1 = mutableListOf<Any?>(t)
                }
                holder.element = t1
                // Each node's prefetchState is collected, and its subtree is skipped.
                return androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
            3 -> {
                holder.element = p0 as androidx.compose.ui.focus.FocusTargetNode
                return true
            }
            4 -> {
                val node = p0 as androidx.compose.ui.node.TraversableNode
                val l1: Boolean =
                    if ((node as androidx.compose.ui.Modifier.Node).node.isAttached) {
                        holder.element = node
                        false
                    } else {
                        true
                    }
                return l1
            }
            else -> {
                val node = p0 as z1.e_2
                // Only the first node with G set is kept, and later matches leave holder as it is;
                // true is returned either way.
                if (holder.element == null && node.G) {
                    holder.element = node
                }
                return true
            }
        }
    }
}
