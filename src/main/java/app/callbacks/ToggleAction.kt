package app.callbacks

import kotlin.Unit
import el.p
import el.x_2
import kotlin.jvm.internal.Lambda

class ToggleAction : Lambda<Any?>, kotlin.jvm.functions.Function0<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val enabled: Boolean

    constructor(kind: Int, target: Any?, enabled: Boolean) : super(0) {
        this.kind = kind
        this.target = target
        this.enabled = enabled
    }

    /**
     * This constructor always selects kind 2, the branch that reads target as l0.c_2.
     */
    constructor(enabled: Boolean, composer: l0.c_2) : super(0) {
        this.kind = 2
        this.enabled = enabled
        this.target = composer
    }

    override fun invoke(): Any = when (kind) {
        0 -> {
            (target as EnabledCallback).setEnabled(enabled)
            Unit
        }
        1 -> {
            (target as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(!enabled)
            Unit
        }
        else -> {
            // Nothing is sent when enabled is false or when i() returns null.
            if (enabled) {
                val channel: p? = (target as l0.c_2).i()
                if (channel != null) {
                    (channel as x_2).b(Unit)
                }
            }
            Unit
        }
    }
}
