package app.lambda

import kotlin.jvm.internal.Lambda

class PlacementFunction1(
    @JvmField val owner: androidx.compose.foundation.layout.WrapContentNode,
    @JvmField val containerWidth: Int,
    @JvmField val placeable: androidx.compose.ui.layout.Placeable,
    @JvmField val containerHeight: Int,
    @JvmField val layoutScope: androidx.compose.ui.layout.MeasureScope
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        val placementScope = p0 as androidx.compose.ui.layout.Placeable.PlacementScope
        // owner.alignmentCallback receives the free space and layout direction; the offset it returns positions
        // placeable.
        val lambda = owner.alignmentCallback as Function2<Any?, Any?, Any?>
        // Free space around the placeable, packed as width in the high and height in the low 32 bits.
        val freeSpace = ((containerWidth - placeable.i).toLong() shl 32) or
            ((containerHeight - placeable.m).toLong() and 0xffffffffL)
        androidx.compose.ui.layout.Placeable.PlacementScope.f(
            placementScope,
            placeable,
            (lambda.invoke(androidx.compose.ui.unit.IntSize(freeSpace), layoutScope.layoutDirection) as androidx.compose.ui.unit.IntOffset).a
        )
        return Unit
    }
}
