package app.lambdas

import androidx.compose.ui.draw.ShadowGraphicsLayerElement

import app.jobs.x1_2
import app.jobs.z1_2

import d2.d1_2

import f2.c2_2

import g2.s1_2
import g2.v1_2
import g2.w1_2
import g2.y1_2

import okhttp3.Call
import okhttp3.ResponseBody

import app.compose.ui.y0_2

import t0.e1_2
import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda
import kotlin.math.abs

/**
 * One lambda serves many call sites. caseIndex picks the branch, and target is cast to whatever
 * that branch expects, so a mismatched pair throws ClassCastException.
 */
class MultiCaseLambda : Lambda<Any?>, (Any?) -> Any? {
    val caseIndex:Int
    val target: Any?

    constructor(cases:Int, tgt:Any?): super(1) {
        caseIndex = cases
        target = tgt
    }

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0->{
                val v = (p1 as Number).toInt()
                val target = this.target as t_2
                return target.a(v, target.c)
            }
            1-> {
                val pixelDelta = (p1 as Number).toFloat()
                val obj = this.target as k0_2
                var consumedDelta = -pixelDelta
                // If we're trying to drag, but we can't move in that direction, just return
                // early
                if ((consumedDelta < 0f && !obj.d()) ||
                    (consumedDelta > 0f && !obj.c())
                ) {
                    // Returns negative zero, meaning nothing was consumed.
                    return -0.0f
                }

                // If we're moving for some other reason while a pending drag has not been
                // consumed, something has gone wrong
                if (!(abs(obj.g) <= 0.5f)) {
                    a0.a_2.c("entered drag with non-zero pending scroll")
                }

                // If we're trying to drag when we have a pending scroll to resolve, accumulate the
                // drag in the pending scroll
                obj.g += consumedDelta
                // Once more than half a pixel has accumulated, move by the rounded amount
                if (abs(obj.g) > 0.5f) {
                    val pendingScroll = obj.g
                    // Math.round rounds half up, so 1.6 becomes 2, -0.7 becomes -1 and -0.5
                    // becomes 0.
                    val roundedScroll = Math.round(pendingScroll)
                    var newAnchor =
                        (obj.e.value as z_2).d(roundedScroll, !obj.b)

                    val currentAnchor = obj.c
                    // A new anchor is kept only if the current anchor also has a sibling at the
                    // same rounded distance; otherwise the fallback branch runs.
                    if (newAnchor != null && currentAnchor != null) {
                        val sibling = currentAnchor.d(
                            roundedScroll,
                            true
                        )
                        if (sibling != null) {
                            obj.c = sibling
                        } else {
                            newAnchor = null
                        }
                    }
                    if (newAnchor != null) {
                        obj.g(newAnchor, obj.b, true)
                        obj.u.value = Unit
                        // Passes the value before the move minus what is left in g, which is the
                        // part of the pending scroll the move used.
                        obj.i(pendingScroll - obj.g, newAnchor)
                    } else {
                        obj.j?.l()
                        obj.i(pendingScroll - obj.g, obj.h())
                    }
                }
                // If more than half a pixel is still pending after the move, it is taken out of
                // the consumed amount and discarded. For example, pixelDelta -3 gives
                // consumedDelta 3; with 1 left in g the result is -2.
                if (!(abs(obj.g) <= 0.5f)) {
                    consumedDelta -= obj.g
                    obj.g = 0f
                }
                return -consumedDelta
            }
            2-> {
                val a = p1 as MutableState<Any?>
                require(a is e1.q_2)
                var b: Any? = null
                if (a.value != null) {
                    val obj = target as d1.m_2
                    b = obj.a(a.value!!)
                }
                return e1_2(b, a.h())
            }
            3-> {
                val a = (target as d1.g_2).c
                // A null handler accepts by returning true.
                if (a!=null) return a.a(p1)
                else return true
            }
            4-> {
                (target as ResponseBody?)?.close()
                return Unit
            }
            5-> {
                (target as Call).cancel()
                return Unit
            }
            // Same algorithm as case 1 for e0.a0_2, with rounding done by sk.a_2.F.
            6-> {
                val pixelDelta = (p1 as Number).toFloat()
                val obj = target as e0.a0_2
                var consumedDelta = -pixelDelta
                if ((consumedDelta < 0f && !obj.d()) ||
                    (consumedDelta > 0f && !obj.c())
                ) {
                    return -0.0f
                }
                if (!(abs(obj.g) <= 0.5f)) {
                    a0.a_2.c("entered drag with non-zero pending scroll")
                }
                obj.g += consumedDelta
                if (abs(obj.g) > 0.5f) {
                    val pendingScroll = obj.g
                    val roundedScroll = sk.a_2.F(pendingScroll)
                    var newAnchor =
                        (obj.e.value as e0.q_2).d(roundedScroll, !obj.b)
                    val currentAnchor = obj.c
                    if (newAnchor != null && currentAnchor != null) {
                        val sibling = currentAnchor.d(
                            roundedScroll,
                            true
                        )
                        if (sibling != null) {
                            obj.c = sibling
                        } else {
                            newAnchor = null
                        }
                    }
                    if (newAnchor != null) {
                        obj.f(newAnchor, obj.b, true)
                        obj.r.value = Unit
                        obj.h(pendingScroll - obj.g, newAnchor)
                    } else {
                        obj.j?.l()
                        obj.h(pendingScroll - obj.g, obj.g())
                    }
                }
                if (!(abs(obj.g) <= 0.5f)) {
                    consumedDelta -= obj.g
                    obj.g = 0f
                }
                return -consumedDelta
            }
            7-> {
                val target = target as e1.w_2
                // The reservation is created once, lazily, and registered with sx.f before sx.c
                // uses it, all under target.g's lock. The !! throws if i or b is null.
                synchronized(target.g) {
                    val sx = target.i!!
                    val state = sx.b!!
                    val reference = sx.d
                    var reservation = sx.c
                    if (reservation == null) {
                        reservation =  r.b0_2()
                        sx.c = reservation
                        sx.f.l(state, reservation)
                    }
                    sx.c(p1, reference, state, reservation)
                }
                return Unit
            }
            8->{
                val v = target as f0.t_2
                return c.b_2(2, v)
            }
            9->{
                val v = target as f0.f0_2
                return c.b_2(4, v)
            }
            10->{
                val a = (target as d1.j?)
                if (a!= null) return a.a(p1)
                else return true
            }
            11->{
                val oEntry = p1 as f2.a_2
                val target = target as f2.i0_2
                if (oEntry.S()) {
                    if (oEntry.a().b) { oEntry.K() }
                    oEntry.a().i.forEach {
                        f2.i0_2.a(target, it.key as d2.n_2, (it.value as Number).toInt(), oEntry.f())
                    }
                    var s = oEntry.f().D!!
                    // Walks up the D chain until it reaches target.a's f(). D!! throws if the
                    // chain ends first.
                    while (s != (target.a as f2.a_2).f()){
                        for (k  in target.b(s).keys) {
                            f2.i0_2.a(target, k ,target.c(s, k), s)
                        }
                        s = s.D!!
                    }
                }
                return Unit
            }
            12->{
                val e = p1 as Throwable?
                if (e != null) {
                    // A null throwable means the job completed normally rather than failed.
                    fj.f0_2.a.c("Cancelling request because engine Job failed with error: $e")
                    (target as z1_2).c(bl.f0_2.a("Engine failed", e))
                } else {
                    fj.f0_2.a.c("Cancelling request because engine Job completed")
                    (target as z1_2).h0()
                }
                return Unit
            }
            13-> {
                (target as x1_2).c(null)
                return Unit
            }
            14->{
                val v = (target as s1_2)
                return c.b_2(5, v)
            }
            15-> {
                val r = Unit
                // Only the call that flips v1_2.b from false to true runs k; every later call just
                // returns Unit.
                if (v1_2.b.compareAndSet(false, true)) {
                    (target as dl.c_2).k(r)
                }
                return r
            }
            16-> {
                val p = p1 as androidx.compose.ui.graphics.drawscope.DrawScope
                val d1 = target as w1_2
                val density = p.b0().l()
                val layoutDirection = p.b0().p_2 as q1.b_2
                d1.t?.invoke(density,layoutDirection)
                return Unit
            }
            17-> {
                val listener = p1 as v2.n_2
                // Any pending listener.b is delivered and cleared before the listener is removed.
                if (listener.b !=null) listener.a(listener.b!!).also { listener.b = null }
                val target = target as y1_2
                target.d.apply {
                    val size = p
                    var index = 0
                    // Linear search using ==. Only the first match is removed, and index stays -1
                    // when there is none.
                    while (true) {
                        if (index >= size) {
                            index = -1
                            break
                        }
                        if ((i[index] as c2_2?) == listener) break
                        index++
                    }
                    if (index >= 0) l(index)
                }
                // b runs whenever d is empty afterwards, including when nothing was removed.
                if (target.d.p == 0) { target.b.invoke() }
                return Unit
            }
            18-> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any?, Any?) -> Any?).invoke(p1 as n1.o_2, null)
                return Unit
            }
            19-> {
                (target as f2.h0_2).Z(p1 as d3.c_2)
                return Unit
            }
            20-> {
                (target as i7.d_2).A = true
                return Unit
            }
            21-> {
                val e = p1 as Throwable?
                if (e != null) (target as io.ktor.utils.io.jvm.javaio.c_2).b.resumeWith(com.bumptech.glide.c_2.l(e))
                return Unit
            }
            22-> {
                (p1 as n2.j).l(n0.y_2.c, n0.x_2(
                    j0.l0_2.Cursor,
                    (target as n0.l_2).a(), n0.w_2.Middle,true))
                return Unit
            }
            23-> {
                val state = (p1 as n1.z_2).a
                val m = target as d2.t_2
                if (m.k()) d1_2.g(m).j(m, state)
                return Unit
            }
            24-> {
                var dragAmount = (p1 as Number).toFloat()
                target as j0.w1_2
                (target.a.v() + dragAmount).also { newOffset ->
                    if (newOffset > target.b.v()) dragAmount = target.b.v() - target.a.v()
                    else if (newOffset < 0f) dragAmount = -target.a.v()
                }
                target.a.w( target.a.v() + dragAmount)
                return dragAmount
            }
            25-> {
                val v = (p1 as j1.f_2)
                // Nodes whose i_2.D is false are skipped together with their subtree.
                if (!v.i_2.D) return f2.z1_2.SkipSubtreeAndContinueTraversal
                if (v.F !== null) {
                    val target = target as b7.h_2
                    val visitor = MultiCaseLambda(25,target)
                    // The visitor checks F first and descends into F's subtree only on
                    // ContinueTraversal. F and E are cleared afterwards either way.
                    if ((visitor.invoke(v.F!!) ==
                                f2.z1_2.ContinueTraversal)) {
                        f2.f_2.C(v.F!!, visitor)
                    }
                }
                v.apply {
                    F = null
                    E = null
                }
                return f2.z1_2.ContinueTraversal
            }
            26-> {
                val v = (p1 as j3.v_2)
                val isLtr = (v.g !== d3.m_2.Rtl)
                // Both branches yield 0.5.
                v.a((target as j3.g_2).a).e = if (isLtr) 0.5f else 1.0f - 0.5f
                return Unit
            }
            27-> {
                val dr = (p1 as f2.j0_2)
                (target as y0_2).invoke(dr)
                dr.a()
                return Unit
            }
            28-> {
                val scope = (p1 as n1.i0_2)
                val target = target as ShadowGraphicsLayerElement
                scope.apply {
                    // k receives b() scaled by target.b.
                    k(b() * target.b)
                    n(target.c)
                    d(target.d)
                    c(target.e)
                    o(target.f)
                }
                return Unit
            }
            else -> {
                val n = p1 as v2.g_2
                (target as l0.s_2).a(n)
                return Unit
            }
        }
    }
}
