package com.drararex.core.layout

enum class StackOffset {
    NONE, EXPAND, DIVERGING, SILHOUETTE, WIGGLE;

    /**
     * Called after ordering, so each param's index is already set.
     */
    internal fun <T> offset(ret: List<StackParam<T>>) {
        when (this) {
            NONE -> offsetNone(ret)
            EXPAND -> offsetExpand(ret)
            DIVERGING -> offsetDiverging(ret)
            SILHOUETTE -> offsetSilhouette(ret)
            WIGGLE -> offsetWiggle(ret)
        }
    }
}
