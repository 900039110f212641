package com.drararex.core.shape

import com.drararex.core.utils.RectBound

abstract class IShape {
    var isEnabled: Boolean = true

    /**
     * A null renderer is replaced on each call by the type's current default. The fallback is
     * never stored back, so later changes to the defaults take effect.
     */
    open fun draw() {
        var renderer = this.shapeRenderer
        if (renderer == null) {
            renderer = ShapesKt.getShapeRenderer(this)
        }

        renderer!!.drawShape(this)
    }

    abstract val bound: RectBound

    abstract var shapeRenderer: IShapeRenderer?

    /**
     * draw() does not consult isEnabled.
     */
    abstract fun contains(x: Float, y: Float): Boolean
}
