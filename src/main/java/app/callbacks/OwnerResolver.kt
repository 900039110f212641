package app.callbacks

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.k0_2
import androidx.activity.l0_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.runtime.Composer
import t0.o_2
import t0.y_2
import yk.h_2

object OwnerResolver {
    @JvmField
    val OWNER_LOCAL = y_2(UuidProvider.NULL_PROVIDER_B)

    @JvmStatic
    fun findOwner(composer: Composer): k0_2? {
        val composerImpl = composer as o_2
        // Each U call is matched by a later p(false) call. Keep them paired if the branches
        // change.
        composerImpl.U(-2068013981)
        var owner = composerImpl.k(OWNER_LOCAL) as k0_2?
        composerImpl.U(1680121597)
        // The composition local wins. The view tree is searched only when that gives null.
        if (owner == null) {
            // Walk up the view tree looking for a registered owner
            val view = composerImpl.k(AndroidCompositionLocals_androidKt.f) as View
            owner = h_2.X(h_2.a0(h_2.Y(l0_2.p, view), l0_2.t)) as k0_2?
        }
        composerImpl.p(false)
        if (owner == null) {
            // Unwrap the context chain until an owner is found
            var contextCandidate = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context?
            while (contextCandidate is ContextWrapper) {
                if (contextCandidate is k0_2) {
                    break
                }
                contextCandidate = contextCandidate.baseContext
            }
            // A wrapper survives the loop only through the break, so this cast cannot fail.
            owner = if (contextCandidate is ContextWrapper) contextCandidate as k0_2 else null
        }
        composerImpl.p(false)
        return owner
    }
}
