/*
 * Returns a fresh random UUID string on each call for kind 0 and null for any other kind. The
 * companion keeps shared instances for kinds 0, 1 and 2.
 */
package app.callbacks

import java.util.UUID
import kotlin.jvm.internal.Lambda

class UuidProvider(
    arity: Int,
    @JvmField val kind: Int
) : Lambda<Any?>(arity), kotlin.jvm.functions.Function0<Any?> {
    companion object {
        @JvmField
        val UUID_GENERATOR = UuidProvider(0, 0)

        @JvmField
        val NULL_PROVIDER_A = UuidProvider(0, 1)

        @JvmField
        val NULL_PROVIDER_B = UuidProvider(0, 2)
    }

    override fun invoke(): Any? = when (kind) {
        0 -> UUID.randomUUID().toString()
        1 -> null
        else -> null
    }
}
