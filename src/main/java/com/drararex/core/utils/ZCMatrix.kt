package com.drararex.core.utils

/**
 * A 2D affine matrix: x' = a * x + c * y + tx, y' = b * x + d * y + ty.
 */
class ZCMatrix(
    var a: Double = 1.0,
    var b: Double = 0.0,
    var c: Double = 0.0,
    var d: Double = 1.0,
    var tx: Double = 0.0,
    var ty: Double = 0.0
) {
    fun reset(): ZCMatrix {
        a = 1.0; b = 0.0; c = 0.0; d = 1.0; tx = 0.0; ty = 0.0
        return this
    }

    fun copy(): ZCMatrix = ZCMatrix(a, b, c, d, tx, ty)

    /**
     * this = this x m: m is applied first, then this matrix.
     */
    fun append(m: ZCMatrix): ZCMatrix {
        val na = a * m.a + c * m.b
        val nb = b * m.a + d * m.b
        val nc = a * m.c + c * m.d
        val nd = b * m.c + d * m.d
        val ntx = a * m.tx + c * m.ty + tx
        val nty = b * m.tx + d * m.ty + ty
        a = na; b = nb; c = nc; d = nd; tx = ntx; ty = nty
        return this
    }

    /**
     * this = m x this: m is applied after this matrix.
     */
    fun postConcat(m: ZCMatrix): ZCMatrix {
        val na = m.a * a + m.c * b
        val nb = m.b * a + m.d * b
        val nc = m.a * c + m.c * d
        val nd = m.b * c + m.d * d
        val ntx = m.a * tx + m.c * ty + m.tx
        val nty = m.b * tx + m.d * ty + m.ty
        a = na; b = nb; c = nc; d = nd; tx = ntx; ty = nty
        return this
    }

    fun setScale(sx: Double, sy: Double): ZCMatrix {
        reset()
        a = sx
        d = sy
        return this
    }

    /** Sets the scale to (sx, sy) and the translation to (dx, dy); nothing else is kept. */
    fun setScale(sx: Double, sy: Double, dx: Double, dy: Double): ZCMatrix {
        setScale(sx, sy)
        tx = dx
        ty = dy
        return this
    }

    /** Translates before this matrix (in its source space). */
    fun translate(dx: Double, dy: Double): ZCMatrix = append(ZCMatrix(tx = dx, ty = dy))

    /** Translates after this matrix (in its result space). */
    fun postTranslate(dx: Double, dy: Double): ZCMatrix {
        tx += dx
        ty += dy
        return this
    }

    /** Scales the result of this matrix about (px, py). */
    fun postScale(sx: Double, sy: Double, px: Double, py: Double): ZCMatrix =
        postConcat(ZCMatrix(sx, 0.0, 0.0, sy, px - sx * px, py - sy * py))

    fun scale(sx: Double, sy: Double, px: Double, py: Double): ZCMatrix = postScale(sx, sy, px, py)

    fun scale(sx: Double, sy: Double, anchor: AnchorPoint): ZCMatrix = postScale(sx, sy, anchor.x, anchor.y)

    fun scale(s: Double, anchor: AnchorPoint): ZCMatrix = postScale(s, s, anchor.x, anchor.y)

    fun transform(p: Vec2): Vec2 = Vec2(a * p.x + c * p.y + tx, b * p.x + d * p.y + ty)

    fun inverseTransform(p: Vec2): Vec2 {
        val det = a * d - b * c
        val x = p.x - tx
        val y = p.y - ty
        return Vec2((d * x - c * y) / det, (a * y - b * x) / det)
    }

    override fun toString(): String = "ZCMatrix(a=$a, b=$b, c=$c, d=$d, tx=$tx, ty=$ty)"
}
