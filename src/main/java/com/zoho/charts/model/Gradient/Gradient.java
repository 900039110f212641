/*
 * Holds the shared gradient settings that subclasses turn into a Shader for a chart rectangle
 * through applyGradient: colors, stop points, an alpha and a tile mode. The setters keep the
 * arrays by reference.
 */
package com.zoho.charts.model.Gradient;

import android.graphics.RectF;
import android.graphics.Shader;

public abstract class Gradient {

    int colors[]=new int[0];
    float stopPoints[]=new float[0];
    /**
     * Defaults to 80, and the tile mode defaults to CLAMP, until a setter changes them.
     */
    int alpha=80;
    Shader.TileMode tilemode= Shader.TileMode.CLAMP;

    public abstract Shader applyGradient(RectF chartRect,int alpha);

    public void setAlpha(int alpha){
        this.alpha=alpha;
    }

    public void setColors(int [] colors) {
        this.colors = colors;
    }

    public void setStopPoints(float stopPoints []){
        this.stopPoints=stopPoints;
    }

    public void setTitlemode(Shader.TileMode tilemode) {
        this.tilemode = tilemode;
    }
}
