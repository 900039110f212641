/*
 * Holds a mutable float rectangle given by its left, top, right and bottom edges, with RectF-style
 * geometry: size and centre, containment, intersection, moving, insetting and normalizing. Each
 * mutator changes the instance in place. The containment checks treat a rectangle with left >=
 * right or top >= bottom as empty.
 */
package com.drararex.core.utils

data class RectBound(var left: Float,
                     var top: Float,
                     var right: Float,
                     var bottom: Float) {

    /**
     * Starts as the empty rectangle at the origin.
     */
    constructor() : this(0f, 0f, 0f, 0f)

    /**
     * Copies the four edges, so later changes to r do not affect this instance.
     */
    constructor(r: RectBound) : this(r.left, r.top, r.right, r.bottom)

    fun centerX(): Float {
        return (left + right) * 0.5f
    }

    fun centerY(): Float {
        return (top + bottom) * 0.5f
    }

    fun contains(x: Float, y: Float): Boolean {
        // The test is half-open: points on the left and top edges count as inside, points on the
        // right and bottom edges do not. For example, (0,0,10,10) contains (0,0) but not (10,5).
        return (left < right && top < bottom       // check for empty first
                && x >= left && x < right && y >= top && y < bottom)
    }

    /**
     * Builds the new bound from the argument r, not from this instance.
     */
    fun copy(r: RectBound): RectBound {
        return RectBound(r)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((other == null)) return false
        val b = other as? RectBound ?: return false
        return left == b.left && top == b.top && right == b.right && bottom == b.bottom
    }

    override fun hashCode(): Int {
        val f = 31f
        // Mixes the edges in float arithmetic and truncates the result to Int, so equal edges give
        // equal hashes, as equals requires.
        return (((left * f + top) * f + right) * f + bottom).toInt()
    }

    fun height(): Float {
        return bottom - top
    }

    /**
     * Positive dx and dy shrink the rectangle on both sides, and negative values grow it.
     */
    fun inset(dx: Float, dy: Float) {
        left += dx
        top += dy
        right -= dx
        bottom -= dy
    }

    fun intersects(a: RectBound, b: RectBound): Boolean {
        // Strict comparisons mean rectangles that only touch edges do not intersect; the same
        // holds for the four-float overload below. This instance's edges are not used here.
        return (a.left < b.right && b.left < a.right
                && a.top < b.bottom && b.top < a.bottom)
    }

    fun isEmpty(): Boolean {
        return left >= right || top >= bottom
    }

    fun offset(dx: Float, dy: Float) {
        left += dx
        top += dy
        right += dx
        bottom += dy
    }

    /**
     * Moves only the top-left corner and keeps the width and height.
     */
    fun offsetTo(newLeft: Float, newTop: Float) {
        val width = width()
        val height = height()
        left = newLeft
        top = newTop
        right = newLeft + width
        bottom = newTop + height
    }

    fun contains(left: Float, top: Float, right: Float, bottom: Float): Boolean {
        // An empty receiver contains nothing, and the rectangle tested may share edges with this
        // one.
        return (this.left < this.right && this.top < this.bottom
                && this.left <= left && this.top <= top
                && this.right >= right && this.bottom >= bottom)
    }

    fun contains(r: RectBound): Boolean {
        return (left < right && top < bottom
                && left <= r.left && top <= r.top
                && right >= r.right && bottom >= r.bottom)
    }

    fun set(src: RectBound) {
        left = src.left
        top = src.top
        right = src.right
        bottom = src.bottom
    }

    fun set(left: Float, top: Float, right: Float, bottom: Float) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    fun setEmpty() {
        left = 0.0f
        right = left
        bottom = right
        top = bottom
    }

    /**
     * Swaps reversed edges, so a rectangle built from a negative width or height ends with left <=
     * right and top <= bottom.
     */
    fun sort() {
        if (left > right) {
            val temp = left
            left = right
            right = temp
        }
        if (top > bottom) {
            val temp = top
            top = bottom
            bottom = temp
        }
    }

    override fun toString(): String {
        return "RectF($left, $top, $right, $bottom)"
    }

    fun width(): Float {
        return right - left
    }

    fun intersects(left: Float, top: Float, right: Float, bottom: Float): Boolean {
        return (this.left < right && left < this.right
                && this.top < bottom && top < this.bottom)
    }
}
