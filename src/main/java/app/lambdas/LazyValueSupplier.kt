/*
 * Reads the single MutableState source and, by caseIndex, wraps its value in list or grid interval
 * content, invokes it as a provider factory, casts it, or toggles a stored Boolean.
 */
package app.lambdas

import kotlin.jvm.internal.Lambda

class LazyValueSupplier(
	@JvmField val source: androidx.compose.runtime.MutableState<Any?>,
	@JvmField val caseIndex: Int,
) : Lambda<Any?>(0), Function0<Any?> {
	override fun invoke(): Any? =
		when (caseIndex) {
			0 -> androidx.compose.foundation.lazy.LazyListIntervalContent(source.value as Function1<Any?, Any?>)
			1 -> androidx.compose.foundation.lazy.grid.LazyGridIntervalContent(source.value as Function1<Any?, Any?>)
			2 -> ((source.value as Function0<*>).invoke()) as androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
			3 -> source?.value as List<*>?
			4 -> source.value as Boolean
			// Case 5 writes the negation back, so repeated calls alternate true and false and
			// return Unit.
			5 -> {
				source.value = !(source.value as Boolean)
				Unit
			}
			else -> source.value as androidx.compose.ui.layout.LayoutCoordinates
		}
}
