package app.callbacks

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.StaticProvidableCompositionLocal

object OwnerResolver {
    @JvmField
    val OWNER_LOCAL = StaticProvidableCompositionLocal(UuidProvider.NULL_PROVIDER_B)

    @JvmStatic
    fun findOwner(composer: Composer): OnBackPressedDispatcherOwner? {
        val composerImpl = composer as ComposerImpl
        // Each startReplaceableGroup call is matched by a later endReplaceableGroup call. Keep them paired if the branches
        // change.
        composerImpl.startReplaceableGroup(-2068013981)
        var owner = composerImpl.consume(OWNER_LOCAL) as OnBackPressedDispatcherOwner?
        composerImpl.startReplaceableGroup(1680121597)
        // The composition local wins. The view tree is searched only when that gives null.
        if (owner == null) {
            // Walk up the view tree looking for a registered owner
            val view = composerImpl.consume(LocalView) as View
            owner = view.findViewTreeOnBackPressedDispatcherOwner()
        }
        composerImpl.endReplaceableGroup()
        if (owner == null) {
            // Unwrap the context chain until an owner is found
            var contextCandidate = composerImpl.consume(LocalContext) as Context?
            while (contextCandidate is ContextWrapper) {
                if (contextCandidate is OnBackPressedDispatcherOwner) {
                    break
                }
                contextCandidate = contextCandidate.baseContext
            }
            // A wrapper survives the loop only through the break, so this cast cannot fail.
            owner = if (contextCandidate is ContextWrapper) contextCandidate as OnBackPressedDispatcherOwner else null
        }
        composerImpl.endReplaceableGroup()
        return owner
    }
}
