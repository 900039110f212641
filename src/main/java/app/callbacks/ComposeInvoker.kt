package app.callbacks

import kotlin.Unit
import j0.u0_2
import kotlin.jvm.internal.Lambda
import n0.m0_2
import androidx.compose.runtime.Composer

class ComposeInvoker : Lambda<Any?>, kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val flag: Boolean

    @JvmField
    val changedBits: Int

    constructor(composable: m0_2, flag: Boolean, changedBits: Int) : super(2) {
        this.kind = 1
        this.target = composable
        this.flag = flag
        this.changedBits = changedBits
    }

    constructor(flag: Boolean, action: kotlin.jvm.functions.Function0<Any?>, changedBits: Int) : super(2) {
        this.kind = 0
        this.flag = flag
        this.target = action
        this.changedBits = changedBits
    }

    /**
     * The second argument must be a Number but its value is unused. changedBits with bit 0 set is
     * forwarded instead.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any {
        val composer = obj as Composer
        (obj2 as Number).toInt()
        return when (kind) {
            0 -> {
                val action = target as kotlin.jvm.functions.Function0<Any?>
                g8.g_2.a(flag, action, composer, changedBits or 1)
                Unit
            }
            else -> {
                val composable = target as m0_2
                // Only kind 1 passes the bits through t0.b_2.y. Kind 0 forwards them unchanged.
                val changed = t0.b_2.y(changedBits or 1)
                u0_2.j(composable, flag, composer, changed)
                Unit
            }
        }
    }
}
