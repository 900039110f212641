package com.drararex.core.utils

/**
 * A two-dimensional vector.
 */
data class Vec2(val x: Double, val y: Double)
