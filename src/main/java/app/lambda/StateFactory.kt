package app.lambda

import androidx.compose.foundation.layout.FixedIntInsets
import kotlin.jvm.internal.Lambda

class StateFactory(arity: Int) : () -> FixedIntInsets, Lambda<FixedIntInsets>(arity) {

    /**
     * Each call builds a new FixedIntInsets; the shared instance holds no state.
     */
    override fun invoke(): FixedIntInsets {
        return FixedIntInsets()
    }

    companion object {
        @JvmField
        val instance = StateFactory(0)
    }
}
