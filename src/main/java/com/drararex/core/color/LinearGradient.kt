package com.drararex.core.color

/**
 * A gradient along the line from (x1, y1) to (x2, y2), given as fractions (0 to 1) of the shape's bound.
 */
class LinearGradient(var x1: Float, var y1: Float, var x2: Float, var y2: Float) : Gradient()
