/*
 * Animates a list of path commands. The output always has the end list's length, and each command
 * is copied from the end list before its coordinates are blended from the start list's command at
 * the same index.
 */
package com.zoho.charts.plot.utils;

import android.animation.TypeEvaluator;

import com.zoho.charts.shape.DataPathShape;

import java.util.ArrayList;

/**
 * Morphs one path into another command by command: each point (and control point) moves from the
 * start path's to the end path's by the fraction; commands the start lacks start at the end's.
 */
public class MyDataPathShapeEvaluator implements TypeEvaluator<ArrayList<DataPathShape.PathObject>> {

    @Override
    public ArrayList<DataPathShape.PathObject> evaluate(float fraction, ArrayList<DataPathShape.PathObject> startValue,
                                                         ArrayList<DataPathShape.PathObject> endValue) {
        // Start commands beyond the end list's length are ignored.
        ArrayList<DataPathShape.PathObject> out = new ArrayList<>(endValue.size());
        for (int i = 0; i < endValue.size(); i++) {
            DataPathShape.PathObject end = endValue.get(i);
            // A null start list, or one that is shorter, makes the command start at the end
            // command itself, so it stays fixed; with 2 start commands and 3 end commands, the
            // third does not move.
            DataPathShape.PathObject start = startValue != null && i < startValue.size() ? startValue.get(i) : end;
            DataPathShape.PathObject p = end.copy();
            // With start x at 0, end x at 100 and fraction 0.25, x becomes 25.
            p.x = start.x + (end.x - start.x) * fraction;
            p.y = start.y + (end.y - start.y) * fraction;
            // Control points are blended only when the start command has them too; otherwise the
            // copy keeps the end command's control points for the whole animation.
            if (p instanceof DataPathShape.QuadPathObject && start instanceof DataPathShape.QuadPathObject) {
                DataPathShape.QuadPathObject q = (DataPathShape.QuadPathObject) p;
                DataPathShape.QuadPathObject s = (DataPathShape.QuadPathObject) start;
                DataPathShape.QuadPathObject e = (DataPathShape.QuadPathObject) end;
                q.controlX1 = s.controlX1 + (e.controlX1 - s.controlX1) * fraction;
                q.controlY1 = s.controlY1 + (e.controlY1 - s.controlY1) * fraction;
                // When the start command is quadratic but the end one is cubic, controlX2 and
                // controlY2 keep the end command's values.
                if (p instanceof DataPathShape.CubicPathObject && start instanceof DataPathShape.CubicPathObject) {
                    DataPathShape.CubicPathObject c = (DataPathShape.CubicPathObject) p;
                    DataPathShape.CubicPathObject sc = (DataPathShape.CubicPathObject) start;
                    DataPathShape.CubicPathObject ec = (DataPathShape.CubicPathObject) end;
                    c.controlX2 = sc.controlX2 + (ec.controlX2 - sc.controlX2) * fraction;
                    c.controlY2 = sc.controlY2 + (ec.controlY2 - sc.controlY2) * fraction;
                }
            }
            out.add(p);
        }
        return out;
    }
}
