/*
 * Describes a reference line at a value, with a color, a width, a visibility flag and an optional
 * path effect.
 */
package com.zoho.charts.model.data;

import android.graphics.Color;
import android.graphics.PathEffect;

import com.zoho.charts.ColorDeserializer;

import com.google.gson.annotations.JsonAdapter;

public class BaseLine {

    public double value;
    /**
     * A JSON value is unpacked as RGB by ColorDeserializer, so the line color comes out fully
     * opaque.
     */
    @JsonAdapter(ColorDeserializer.class)
    public int lineColor;
    public int lineWidth;
    public boolean showLine;
    public PathEffect pathEffect;

    /**
     * Defaults to value 0, a black line of width 10, shown and without a path effect.
     */
    public BaseLine(){
        value=0;
        lineColor= Color.BLACK;
        lineWidth=10;
        showLine=true;
        pathEffect=null;
    }

}
