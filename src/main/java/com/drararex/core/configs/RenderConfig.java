/*
 * Holds one optional renderer for each kind of chart shape: arc, bar, data path, line, marker,
 * needle, text and whisker. Each renderer is set and read on its own. Every field starts null, and
 * no setter rejects null, so code that reads a renderer must handle its absence.
 */
package com.drararex.core.configs;

import com.drararex.core.shape.IShapeRenderer;

public final class RenderConfig {
    public static final int $stable = 8;
    /**
     * No field has an initializer, so each renderer stays null until its setter runs.
     */
    private IShapeRenderer arcShapeRenderer;
    private IShapeRenderer barShapeRenderer;
    private IShapeRenderer dataPathShapeRenderer;
    private IShapeRenderer lineShapeRenderer;
    private IShapeRenderer markerShapeRenderer;
    private IShapeRenderer needleShapeRenderer;
    private IShapeRenderer textShapeRenderer;
    private IShapeRenderer whiskerShapeRenderer;

    /**
     * Returns null when no arc renderer has been set; the other getters behave the same way.
     */
    public final IShapeRenderer getArcShapeRenderer() {
        return this.arcShapeRenderer;
    }

    public final IShapeRenderer getBarShapeRenderer() {
        return this.barShapeRenderer;
    }

    public final IShapeRenderer getDataPathShapeRenderer() {
        return this.dataPathShapeRenderer;
    }

    public final IShapeRenderer getLineShapeRenderer() {
        return this.lineShapeRenderer;
    }

    public final IShapeRenderer getMarkerShapeRenderer() {
        return this.markerShapeRenderer;
    }

    public final IShapeRenderer getNeedleShapeRenderer() {
        return this.needleShapeRenderer;
    }

    public final IShapeRenderer getTextShapeRenderer() {
        return this.textShapeRenderer;
    }

    public final IShapeRenderer getWhiskerShapeRenderer() {
        return this.whiskerShapeRenderer;
    }

    /**
     * Replaces the stored reference outright, and passing null clears it; the same holds for every
     * setter below.
     */
    public final void setArcShapeRenderer(IShapeRenderer shapeRenderer) {
        this.arcShapeRenderer = shapeRenderer;
    }

    public final void setBarShapeRenderer(IShapeRenderer shapeRenderer) {
        this.barShapeRenderer = shapeRenderer;
    }

    public final void setDataPathShapeRenderer(IShapeRenderer shapeRenderer) {
        this.dataPathShapeRenderer = shapeRenderer;
    }

    public final void setLineShapeRenderer(IShapeRenderer shapeRenderer) {
        this.lineShapeRenderer = shapeRenderer;
    }

    public final void setMarkerShapeRenderer(IShapeRenderer shapeRenderer) {
        this.markerShapeRenderer = shapeRenderer;
    }

    public final void setNeedleShapeRenderer(IShapeRenderer shapeRenderer) {
        this.needleShapeRenderer = shapeRenderer;
    }

    public final void setTextShapeRenderer(IShapeRenderer shapeRenderer) {
        this.textShapeRenderer = shapeRenderer;
    }

    public final void setWhiskerShapeRenderer(IShapeRenderer shapeRenderer) {
        this.whiskerShapeRenderer = shapeRenderer;
    }
}
