/*
 * Holds four mutable float offsets (left, top, right, bottom) that start at zero; set() overwrites
 * all four at once, and copy() allocates a new instance then fills it through copy(target).
 */
package com.drararex.core.components

class TextOffset {
    var left: Float = 0.toFloat()
    var top: Float = 0.toFloat()
    var right: Float = 0.toFloat()
    var bottom: Float = 0.toFloat()

    constructor()

    constructor(left: Float, top: Float, right: Float, bottom: Float) {
        this.left   = left
        this.top    = top
        this.right  = right
        this.bottom = bottom
    }

    fun copy():TextOffset {
        val newInstance = TextOffset()
        copy(newInstance)
        return newInstance
    }

    fun set(left: Float, top: Float, right: Float, bottom: Float) {
        this.left   = left
        this.top    = top
        this.right  = right
        this.bottom = bottom
    }

    /**
     * Overwrites every field of an existing target instead of allocating, so a caller can reuse
     * one object.
     */
    fun copy(target: TextOffset) {
        target.left   = left
        target.top    = top
        target.right  = right
        target.bottom = bottom
    }
}
