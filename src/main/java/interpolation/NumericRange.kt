package interpolation

/**
 * A continuous range from [a] to [b] (b may be smaller than a for a reversed range).
 */
data class NumericRange(var a: Double = 0.0, var b: Double = 1.0)
