package com.zoho.charts.plot.utils;

import android.animation.TypeEvaluator;

import com.zoho.charts.shape.DataPathShape;

import java.util.ArrayList;

/**
 * The first appearance of a sankey link: the link grows from its source side to its target, its
 * commands taken from the end path with every x pulled towards the first point by (1 - fraction).
 */
public class SimpleSankeyInitialEvaluator implements TypeEvaluator<ArrayList<DataPathShape.PathObject>> {

    @Override
    public ArrayList<DataPathShape.PathObject> evaluate(float fraction, ArrayList<DataPathShape.PathObject> startValue,
                                                         ArrayList<DataPathShape.PathObject> endValue) {
        ArrayList<DataPathShape.PathObject> out = new ArrayList<>(endValue.size());
        if (endValue.isEmpty()) {
            return out;
        }
        float originX = endValue.get(0).x;
        for (DataPathShape.PathObject end : endValue) {
            DataPathShape.PathObject p = end.copy();
            p.x = originX + (end.x - originX) * fraction;
            if (p instanceof DataPathShape.QuadPathObject) {
                DataPathShape.QuadPathObject q = (DataPathShape.QuadPathObject) p;
                q.controlX1 = originX + (q.controlX1 - originX) * fraction;
                if (p instanceof DataPathShape.CubicPathObject) {
                    DataPathShape.CubicPathObject c = (DataPathShape.CubicPathObject) p;
                    c.controlX2 = originX + (c.controlX2 - originX) * fraction;
                }
            }
            out.add(p);
        }
        return out;
    }
}
