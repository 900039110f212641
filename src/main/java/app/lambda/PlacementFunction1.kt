package app.lambda

import kotlin.jvm.internal.Lambda

class PlacementFunction1(
    @JvmField val owner: o2_2,
    @JvmField val containerWidth: Int,
    @JvmField val placeable: d2.w0_2,
    @JvmField val containerHeight: Int,
    @JvmField val layoutScope: d2.m0_2
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        val placementScope = p0 as d2.v0_2
        // owner.F receives the free space and layout direction; the offset it returns positions
        // placeable.
        val lambda = owner.F as Function2<Any?, Any?, Any?>
        // Free space around the placeable, packed as width in the high and height in the low 32 bits.
        val freeSpace = ((containerWidth - placeable.i).toLong() shl 32) or
            ((containerHeight - placeable.m).toLong() and 0xffffffffL)
        d2.v0_2.f(
            placementScope,
            placeable,
            (lambda.invoke(d3.l_2(freeSpace), layoutScope.layoutDirection) as d3.j).a
        )
        return Unit
    }
}
