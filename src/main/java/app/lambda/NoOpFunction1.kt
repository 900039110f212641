/*
 * Exposes five shared one-argument instances, NoOp0 to NoOp4, which differ only in caseIndex;
 * every branch performs the same cast, so all five behave the same.
 */
package app.lambda

import kotlin.jvm.internal.Lambda

/**
 * Every case only checks that the argument is a androidx.compose.ui.layout.Placeable.PlacementScope and returns Unit; any other type throws
 * ClassCastException.
 */
class NoOpFunction1(arity: Int, @JvmField val caseIndex: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> p0 as androidx.compose.ui.layout.Placeable.PlacementScope
            1 -> p0 as androidx.compose.ui.layout.Placeable.PlacementScope
            2 -> p0 as androidx.compose.ui.layout.Placeable.PlacementScope
            3 -> p0 as androidx.compose.ui.layout.Placeable.PlacementScope
            else -> p0 as androidx.compose.ui.layout.Placeable.PlacementScope
        }
        // The result of the cast is discarded, and Unit is returned for any caseIndex, including
        // values outside 0 to 4.
        return Unit
    }

    companion object {
        @JvmField
        val NoOp0: NoOpFunction1 = NoOpFunction1(1, 0)

        @JvmField
        val NoOp1: NoOpFunction1 = NoOpFunction1(1, 1)

        @JvmField
        val NoOp2: NoOpFunction1 = NoOpFunction1(1, 2)

        @JvmField
        val NoOp3: NoOpFunction1 = NoOpFunction1(1, 3)

        @JvmField
        val NoOp4: NoOpFunction1 = NoOpFunction1(1, 4)
    }
}
