package com.drararex.core.color

/**
 * A gradient out from a center given as fractions (0 to 1) of the shape's bound.
 */
class RadialGradient(var centerXAnchor: Float = 0.5f, var centerYAnchor: Float = 0.5f) : Gradient()
