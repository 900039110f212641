package com.drararex.core.shape;

import com.drararex.core.utils.RectBound;

public abstract class IShape {
    public static final int $stable = 8;
    private boolean isEnabled = true;

    /**
     * A null renderer is replaced on each call by the type's current default. The fallback is
     * never stored back, so later changes to the defaults take effect.
     */
    public void draw() {
        IShapeRenderer renderer = this.getShapeRenderer();
        if (renderer == null) {
            renderer = ShapesKt.getShapeRenderer(this);
        }

        renderer.drawShape(this);
    }

    public abstract RectBound getBound();

    public abstract IShapeRenderer getShapeRenderer();

    /**
     * draw() does not consult this flag.
     */
    public final boolean isEnabled() {
        return this.isEnabled;
    }

    public final void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public abstract void setShapeRenderer(IShapeRenderer shapeRenderer);
}
