package app.lambdas

import kotlin.jvm.internal.Lambda

class ScrolledOffsetAction(
	@JvmField val owner: f0.z_2,
	@JvmField val offset: Long,
	@JvmField val startX: Int,
	@JvmField val startY: Int,
	@JvmField val caseIndex: Int,
): Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
	/**
	 * Every caseIndex runs the same steps.
	 */
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
		when (caseIndex) {
			0 -> {
				val x = (p1 as Number).toInt()
				val y = (p2 as Number).toInt()
				val block = p3 as Function1<Any?, Any?>
				// The start offsets are added before d3.b_2.g and f see the packed offset. For
				// example, x 10 with startX 5 reaches g as 15.
				val shiftedX = x + startX
				val packed = offset
				val constrainedX = d3.b_2.g(shiftedX, packed)
				val constrainedY = d3.b_2.f(y + startY, packed)
				owner.m.s0(constrainedX, constrainedY, ck.w_2.i, block)
			}
			else -> {
				val x = (p1 as Number).toInt()
				val y = (p2 as Number).toInt()
				val block = p3 as Function1<Any?, Any?>
				val shiftedX = x + startX
				val packed = offset
				val constrainedX = d3.b_2.g(shiftedX, packed)
				val constrainedY = d3.b_2.f(y + startY, packed)
				owner.m.s0(constrainedX, constrainedY, ck.w_2.i, block)
			}
		}
}
