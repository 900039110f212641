package app.lambda

import app.lambda.i0_2
import kotlin.jvm.internal.Lambda

class StateFactory(arity: Int) : () -> i0_2, Lambda<i0_2>(arity) {

    /**
     * Each call builds a new i0_2; the shared instance holds no state.
     */
    override fun invoke(): i0_2 {
        return i0_2()
    }

    companion object {
        @JvmField
        val instance = StateFactory(0)
    }
}
