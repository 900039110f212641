/*
 * Wraps an Android Path and an optional PathEffect as a drawable shape, with a renderer of its own
 * that a caller may replace through setShapeRenderer; path and pathEffect stay null until set.
 */
package com.drararex.core.shape;

import android.graphics.Path;
import android.graphics.PathEffect;

import kotlin.NotImplementedError;

import com.drararex.core.utils.RectBound;

/**
 * Shape class that holds a path to be drawn
 */
public final class SimplePathShape extends AbstractShape {
    public static final int $stable = 8;
    private Path path;
    private PathEffect pathEffect;
    /**
     * Unlike LineShape and ArcShape, whose renderer field starts null, each instance here gets its
     * own new SimplePathShapeRenderer, so getShapeRenderer returns a renderer before any setter
     * runs.
     */
    private IShapeRenderer shapeRenderer = new SimplePathShapeRenderer();

    @Override
    public RectBound getBound() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    public final Path getPath() {
        return this.path;
    }

    public final PathEffect getPathEffect() {
        return this.pathEffect;
    }

    @Override
    public IShapeRenderer getShapeRenderer() {
        return this.shapeRenderer;
    }

    public final void setPath(Path path) {
        this.path = path;
    }

    public final void setPathEffect(PathEffect pathEffect) {
        this.pathEffect = pathEffect;
    }

    @Override
    public void setShapeRenderer(IShapeRenderer shapeRenderer) {
        this.shapeRenderer = shapeRenderer;
    }
}
