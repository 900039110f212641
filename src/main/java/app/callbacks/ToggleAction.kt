/*
 * Stores a kind, a target and a Boolean so that a no-argument callback can apply one of three
 * actions later. Kind 0 sets an OnBackPressedCallback's isEnabled to the flag. Kind 1 passes the
 * negated flag to a Function1. Any other kind emits Unit on the adapter's stylus handwriting flow.
 */
package app.callbacks

import kotlin.Unit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlin.jvm.internal.Lambda

class ToggleAction : Lambda<Any?>, kotlin.jvm.functions.Function0<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val enabled: Boolean

    /**
     * The general constructor accepts any kind. Values other than 0 and 1 fall through to the
     * emitting branch.
     */
    constructor(kind: Int, target: Any?, enabled: Boolean) : super(0) {
        this.kind = kind
        this.target = target
        this.enabled = enabled
    }

    /**
     * This constructor always selects kind 2, the branch that reads target as AndroidLegacyPlatformTextInputServiceAdapter.
     */
    constructor(enabled: Boolean, composer: androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter) : super(0) {
        this.kind = 2
        this.enabled = enabled
        this.target = composer
    }

    override fun invoke(): Any = when (kind) {
        0 -> {
            (target as androidx.activity.OnBackPressedCallback).isEnabled = enabled
            Unit
        }
        1 -> {
            (target as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(!enabled)
            Unit
        }
        else -> {
            // Nothing is sent when enabled is false or when stylusHandwritingTrigger is null.
            if (enabled) {
                val channel: MutableSharedFlow<Unit>? = (target as androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter).stylusHandwritingTrigger
                if (channel != null) {
                    (channel as SharedFlowImpl<Unit>).tryEmit(Unit)
                }
            }
            Unit
        }
    }
}
