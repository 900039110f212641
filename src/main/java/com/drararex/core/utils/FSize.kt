/*
 * Width and height pairs are handed out from a bounded pool that callers share under one lock.
 * getInstance reuses the last recycled object or makes a new one, then overwrites both fields.
 */
package com.drararex.core.utils

/**
 * A width and height in pixels, pooled like [MPPointF].
 */
class FSize @JvmOverloads constructor(@JvmField var width: Float = 0f, @JvmField var height: Float = 0f) {

    override fun equals(other: Any?): Boolean =
        other is FSize && other.width == width && other.height == height

    override fun hashCode(): Int = width.toBits() xor height.toBits()

    override fun toString(): String = "${width}x$height"

    companion object {
        private val pool = ArrayDeque<FSize>()

        @JvmStatic
        fun getInstance(width: Float, height: Float): FSize {
            val s = synchronized(pool) { pool.removeLastOrNull() } ?: FSize()
            s.width = width
            s.height = height
            return s
        }

        @JvmStatic
        fun recycleInstance(instance: FSize?) {
            if (instance == null) return
            // At most 64 spare objects are kept, and null or extra ones are dropped. A recycled
            // instance can be handed out again, so its old holder must stop using it.
            synchronized(pool) { if (pool.size < 64) pool.addLast(instance) }
        }
    }
}
