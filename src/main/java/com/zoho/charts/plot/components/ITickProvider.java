package com.zoho.charts.plot.components;

import com.drararex.core.utils.FSize;
import com.zoho.charts.shape.IShape;

/** Draws an axis' tick labels itself (custom tick type): one shape and its size per tick. */
public interface ITickProvider {

    IShape getTickShapeForData(AxisBase axis, Double value, float x, float y);

    FSize getTickSizeForData(AxisBase axis, Double value);

    IShape getTickShapeForData(AxisBase axis, String key, float x, float y);

    FSize getTickSizeForData(AxisBase axis, String key);
}
