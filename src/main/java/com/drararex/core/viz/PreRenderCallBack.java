/*
 * Hooks that receive a ZChart around drawing, plus a map from each chart type to its prepared plot
 * object.
 */
package com.drararex.core.viz;

import com.drararex.core.shape.IPlotObject;

import java.util.Map;

public interface PreRenderCallBack {
    void onPreDraw(ZChart zChart);

    void onPostDraw(ZChart zChart);

    void onShapesPrepared(ZChart zChart, Map<ChartType, IPlotObject> map);
}
