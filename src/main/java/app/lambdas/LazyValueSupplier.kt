package app.lambdas

import kotlin.jvm.internal.Lambda

class LazyValueSupplier(
	@JvmField val source: androidx.compose.runtime.MutableState<Any?>,
	@JvmField val caseIndex: Int,
) : Lambda<Any?>(0), Function0<Any?> {
	override fun invoke(): Any? =
		when (caseIndex) {
			0 -> l_2(source.value as Function1<Any?, Any?>)
			1 -> e0.i(source.value as Function1<Any?, Any?>)
			2 -> ((source.value as Function0<*>).invoke()) as f0.w_2
			3 -> source?.value as List<*>?
			4 -> source.value as Boolean
			// Toggles the stored Boolean in place and returns Unit, so each call flips it again.
			5 -> {
				source.value = !(source.value as Boolean)
				Unit
			}
			else -> source.value as d2.t_2
		}
}
