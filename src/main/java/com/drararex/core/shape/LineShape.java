/*
 * Describes a straight segment by its start and end coordinates, with an optional list of
 * DashEffectValues and a renderer slot; getBound derives a rectangle from the two endpoints.
 */
package com.drararex.core.shape;

import com.drararex.core.utils.DashEffectValues;
import com.drararex.core.utils.RectBound;

import java.util.List;

/**
 * Default shape class for line object, draws line between two points
 */
public class LineShape extends AbstractShape {
    public static final int $stable = 8;
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    /**
     * Null until setDashEffectValues is called; the setter stores the list reference as given.
     */
    private List<DashEffectValues> dashEffectValues;
    /**
     * Starts null; WhiskerShape overrides both accessors and keeps its own field instead.
     */
    private IShapeRenderer shapeRenderer;

    @Override
    public RectBound getBound() {
        // A new RectBound is built on each call from the endpoint values, start then end, and
        // sort() is applied before it is returned, so changing the bound does not move the line.
        RectBound bound = new RectBound(startX, startY, endX, endY);
        bound.sort();
        return bound;
    }

    public final List<DashEffectValues> getDashEffectValues() {
        return this.dashEffectValues;
    }

    public final float getEndX() {
        return this.endX;
    }

    public final float getEndY() {
        return this.endY;
    }

    @Override
    public IShapeRenderer getShapeRenderer() {
        return this.shapeRenderer;
    }

    public final float getStartX() {
        return this.startX;
    }

    public final float getStartY() {
        return this.startY;
    }

    public final void setDashEffectValues(List<DashEffectValues> dashEffectValues) {
        this.dashEffectValues = dashEffectValues;
    }

    public final void setEndX(float endX) {
        this.endX = endX;
    }

    public final void setEndY(float endY) {
        this.endY = endY;
    }

    @Override
    public void setShapeRenderer(IShapeRenderer shapeRenderer) {
        this.shapeRenderer = shapeRenderer;
    }

    public final void setStartX(float startX) {
        this.startX = startX;
    }

    public final void setStartY(float startY) {
        this.startY = startY;
    }
}
