package interpolation

/**
 * A continuous range from [from] to [to] (to may be smaller than from for a reversed range).
 */
data class NumericRange(var from: Double = 0.0, var to: Double = 1.0)
