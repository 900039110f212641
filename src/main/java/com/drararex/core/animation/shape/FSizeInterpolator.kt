/*
 * Blends the width and height of two FSize values linearly.
 */
package com.drararex.core.animation.shape

import com.drararex.core.animation.ObjectInterpolator
import com.drararex.core.utils.FSize

class FSizeInterpolator : ObjectInterpolator<FSize>() {
    /**
     * One instance is mutated and returned by every evaluate, so a previously returned FSize
     * changes on the next call; copy it to keep a value.
     */
    private var source: FSize = FSize.getInstance(0f, 0f)
    override fun evaluate(fraction: Float, startValue: FSize, endValue: FSize): FSize {
        val startWidth = startValue.width
        val endWidth = endValue.width
        val startHeight = startValue.height
        val endHeight = endValue.height
        val width = startWidth + (endWidth - startWidth) * fraction
        val height = startHeight + (endHeight - startHeight) * fraction
        source.width = width
        source.height = height
        return source
    }
}
