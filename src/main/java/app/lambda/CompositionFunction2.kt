/*
 * Adapts a ComposableLambdaImpl to a two-argument function taking a Composer and a changed-flags
 * number, with caseIndex set only by the private constructor. The one-argument constructor picks
 * case 0, which runs content with FlowRowScopeInstance and flags 6 when impl.K returns true and
 * calls skipToGroupEnd otherwise. The two-argument constructor picks case 1 and ignores its Int.
 */
package app.lambda

import kotlin.jvm.internal.Lambda

class CompositionFunction2 private constructor(
    @JvmField val caseIndex: Int,
    @JvmField val content: androidx.compose.runtime.internal.ComposableLambdaImpl
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    constructor(content: androidx.compose.runtime.internal.ComposableLambdaImpl) : this(0, content)

    constructor(content: androidx.compose.runtime.internal.ComposableLambdaImpl, unused: Int) : this(1, content)

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = p0 as androidx.compose.runtime.Composer
                val changed = (p1 as Number).toInt()
                val notSkipping = (changed and 3) != 2
                val impl = composer as androidx.compose.runtime.ComposerImpl
                if (impl.K(changed and 1, notSkipping)) {
                    content.invoke(androidx.compose.foundation.layout.FlowRowScopeInstance, impl, 6)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p0 as androidx.compose.runtime.Composer
                (p1 as Number).toInt()
                // The incoming flags are read but not used; the forwarded flags are always
                // updateChangedFlags(7).
                val updatedChanged = androidx.compose.runtime.updateChangedFlags(7)
                f0.b0_2.e(content, composer, updatedChanged)
                return Unit
            }
        }
    }
}
