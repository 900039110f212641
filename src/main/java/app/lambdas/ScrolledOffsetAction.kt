/*
 * Three-argument layout callback taking a width, a height and a placement block. It shifts the
 * size by startX and startY, clamps each to the Constraints packed in offset, and passes the
 * result to the subcompose measure scope's layout with an empty alignment-line map.
 */
package app.lambdas

import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import kotlin.jvm.internal.Lambda

class ScrolledOffsetAction(
	@JvmField val owner: androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl,
	@JvmField val offset: Long,
	@JvmField val startX: Int,
	@JvmField val startY: Int,
	@JvmField val caseIndex: Int,
): Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
		when (caseIndex) {
			0 -> {
				val x = (p1 as Number).toInt()
				val y = (p2 as Number).toInt()
				val block = p3 as Function1<Any?, Any?>
				// The start offsets are added before constrainWidth and constrainHeight see the packed constraints. For
				// example, x 10 with startX 5 reaches constrainWidth as 15.
				val shiftedX = x + startX
				val packed = offset
				// constrainWidth clamps into the min and max width of the unpacked constraints;
				// with max width 12, the shifted 15 becomes 12.
				val constrainedX = androidx.compose.ui.unit.Constraints(packed).constrainWidth(shiftedX)
				val constrainedY = androidx.compose.ui.unit.Constraints(packed).constrainHeight(y + startY)
				owner.subcomposeMeasureScope.layout(constrainedX, constrainedY, emptyMap(), block)
			}
			else -> {
				val x = (p1 as Number).toInt()
				val y = (p2 as Number).toInt()
				val block = p3 as Function1<Any?, Any?>
				val shiftedX = x + startX
				val packed = offset
				val constrainedX = androidx.compose.ui.unit.Constraints(packed).constrainWidth(shiftedX)
				val constrainedY = androidx.compose.ui.unit.Constraints(packed).constrainHeight(y + startY)
				owner.subcomposeMeasureScope.layout(constrainedX, constrainedY, emptyMap(), block)
			}
		}
}
