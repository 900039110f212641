package com.drararex.core.data

import com.drararex.core.utils.MPPointF

/**
 * Type for storing funnel slice coordinates
 *
 */
class FunnelSlicePoint {

    /**
     * Starts empty; nothing here limits how many points it holds.
     */
    var points: MutableList<MPPointF> = mutableListOf()
}
