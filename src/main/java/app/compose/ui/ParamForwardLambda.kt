package app.compose.ui

import kotlin.jvm.internal.Lambda

/** Forwards its captured arguments to ModalBottomSheet's Scrim together with the updated change flags. */
class ParamForwardLambda(
    val color: Long,
    val body: kotlin.jvm.functions.Function0<Any?>,
    val active: Boolean,
    val requester: Int,
) : Lambda<Any?>(2), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer?
        val flags = androidx.compose.runtime.updateChangedFlags(requester or 1)
        androidx.compose.material3.Scrim(color, body, active, composer, flags)
        return Unit
    }
}
