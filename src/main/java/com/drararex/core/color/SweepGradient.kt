package com.drararex.core.color

/**
 * A gradient around a center; [sweepAngle] 0 means the angle of the shape itself.
 */
class SweepGradient(var sweepAngle: Int = 0) : Gradient()
