/*
 * Holds the intervals and phase of a dashed line, with equality, hashing and text based on the
 * array contents rather than its identity.
 */
package com.drararex.core.utils

import java.util.Arrays

data class DashEffectValues(var intervals: FloatArray, var phase: Float) {

    constructor(intervals: List<Float>, phase: Float) : this(intervals.toFloatArray(), phase)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DashEffectValues) return false
        // Float.compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, which
        // agrees with Float.hashCode.
        return (Arrays.equals(intervals, other.intervals)
                && 0 == phase.compareTo(other.phase))
    }

    override fun hashCode(): Int {
        var result = Arrays.hashCode(intervals)
        result = 31 * result + phase.hashCode()
        return result
    }

    override fun toString(): String {
        return "DashEffectValues(intervals=${Arrays.toString(intervals)}, phase=$phase)"
    }
}
