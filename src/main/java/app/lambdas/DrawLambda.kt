/*
 * Wraps one of three one-argument callbacks chosen by caseIndex: cases 0 and 1 run a w_2 block
 * inside a PlacementScope, and any other index draws an ImageBitmap through a LayoutNodeDrawScope,
 * optionally mirrored. Each constructor fixes which types the fields hold, so the casts in invoke
 * only succeed for the cases that match it.
 */
package app.lambdas

import androidx.compose.ui.layout.Placeable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class DrawLambda : Lambda<Any?>, (Any?) -> Any? {
    val caseIndex:Int
    val source: Any
    val animated: Boolean
    val items: Any
    val scope: Any

    /**
     * Always selects the drawing branch: source is the condition, items the bitmap and scope its
     * color filter.
     */
    constructor(src: () -> Any?, anim:Boolean, itm: androidx.compose.ui.graphics.ImageBitmap, scp: androidx.compose.ui.graphics.BlendModeColorFilter) : super(1) {
        caseIndex = 2
        source = src
        animated = anim
        items = itm
        scope = scp
    }

    constructor(src: MutableState<Any?>, itm: ArrayList<*>, scp: List<*>, anim: Boolean, idx: Int) : super(1) {
        caseIndex = idx
        source = src
        items = itm
        scope = scp
        animated = anim
    }

    override fun invoke(p1: Any?): Any? {
        when(caseIndex) {
            0-> {
                val ctx = p1 as Placeable.PlacementScope
                val xItems = items as ArrayList<*>
                val xAgentVer = animated
                val xParams = scope as List<*>
                val lam = w_2(xItems, xParams, xAgentVer, 0)
                ctx.a = true
                lam.invoke(ctx)
                // After ctx.a is reset, source's value is read and discarded; reading snapshot
                // state here lets an active observer record it.
                ctx.a = false
                (source as MutableState<Any?>).value
                return Unit
            }
            1-> {
                val ctx = p1 as Placeable.PlacementScope
                val xItems = items as ArrayList<*>
                val xAgentVer = animated
                val xParams = scope as List<*>
                val lam = w_2(xItems, xParams, xAgentVer, 1)
                ctx.a = true
                lam.invoke(ctx)
                ctx.a = false
                (source as MutableState<Any?>).value
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val cond = source as () -> Any?
                val rs = scope as androidx.compose.ui.graphics.BlendModeColorFilter
                val res = items as androidx.compose.ui.graphics.ImageBitmap
                val dr = p1 as androidx.compose.ui.node.LayoutNodeDrawScope
                dr.a()
                val canvas = dr.i
                // cond must return a Boolean; false draws nothing, although dr.a() has already
                // run.
                val allow = cond.invoke() as Boolean
                if (allow) {
                    if (animated) {
                        val dWidth = canvas.k0()
                        val aCam = canvas.m
                        val zDst = aCam.p()
                        val lnm = aCam.l()
                        lnm.g()
                        try {
                            val aScan = aCam.m as androidx.compose.ui.graphics.drawscope.DrawTransform
                            // Scaling x by -1 about dWidth flips the bitmap horizontally.
                            aScan.scale(-1f, 1f, dWidth)
                            canvas.d(res, rs)
                        } finally {
                            // Runs even if drawing throws, handing aCam the zDst captured before
                            // the transform.
                            s6.l_2.A(aCam, zDst)
                        }
                    } else canvas.d(res, rs)
                }
                return Unit
            }
        }
    }
}
