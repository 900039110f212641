package com.drararex.core.utils

/**
 * Bounds of an area; [PixelRect] gives them in pixels.
 */
interface BoundsRect
