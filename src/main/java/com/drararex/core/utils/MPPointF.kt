/*
 * Mutable float points are handed out from a pool shared by all callers under one lock.
 * getInstance reuses the last recycled point or allocates one, and recycleInstance or
 * recycleInstances return points for reuse.
 */
package com.drararex.core.utils

/**
 * A mutable float point, taken from and given back to a small pool to spare allocations while
 * drawing.
 */
class MPPointF @JvmOverloads constructor(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f) {

    fun isZeroValue(): Boolean = x == 0f && y == 0f

    override fun toString(): String = "MPPointF($x, $y)"

    companion object {
        private val pool = ArrayDeque<MPPointF>()

        @JvmStatic
        fun getInstance(x: Float, y: Float): MPPointF {
            // Both fields are overwritten, so a reused point never carries values from its last
            // holder.
            val p = synchronized(pool) { pool.removeLastOrNull() } ?: MPPointF()
            p.x = x
            p.y = y
            return p
        }

        @JvmStatic
        fun getInstance(): MPPointF = getInstance(0f, 0f)

        /**
         * Copies the coordinates, so the new point does not follow later changes to copy.
         */
        @JvmStatic
        fun getInstance(copy: MPPointF): MPPointF = getInstance(copy.x, copy.y)

        @JvmStatic
        fun recycleInstance(instance: MPPointF?) {
            if (instance == null) return
            // At most 64 points are kept, and any beyond that are left to the garbage collector. A
            // point still in use must not be recycled, since it could be handed out again.
            synchronized(pool) { if (pool.size < 64) pool.addLast(instance) }
        }

        @JvmStatic
        fun recycleInstances(instances: List<MPPointF>) {
            instances.forEach { recycleInstance(it) }
        }
    }
}
