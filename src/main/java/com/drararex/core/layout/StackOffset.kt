/*
 * Sends each offset mode to the matching StackOffsetKt routine, which gets every column and
 * returns nothing.
 */
package com.drararex.core.layout

enum class StackOffset {
    NONE, EXPAND, DIVERGING, SILHOUETTE, WIGGLE;

    /**
     * Called by StackGenerator.stack after the columns are ranked.
     */
    internal fun <T> offset(ret: List<StackParam<T>>) {
        when (this) {
            NONE -> StackOffsetKt.offsetNone(ret)
            EXPAND -> StackOffsetKt.offsetExpand(ret)
            DIVERGING -> StackOffsetKt.offsetDiverging(ret)
            SILHOUETTE -> StackOffsetKt.offsetSilhouette(ret)
            WIGGLE -> StackOffsetKt.offsetWiggle(ret)
        }
    }
}
