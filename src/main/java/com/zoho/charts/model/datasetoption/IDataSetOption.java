package com.zoho.charts.model.datasetoption;

import com.zoho.charts.shape.Renderer.IShapeRenderer;

/** How the shapes of one data set look; each chart type has its own kind. */
public abstract class IDataSetOption {

    /** Draws the data set's shapes instead of their own renderer when set (e.g. rounded bars). */
    public IShapeRenderer shapeRenderer;
}
