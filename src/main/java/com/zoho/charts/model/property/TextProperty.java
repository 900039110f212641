package com.zoho.charts.model.property;

import android.graphics.Color;
import android.graphics.Typeface;

/** How a text looks: size (dp), colour and typeface. */
public class TextProperty {

    public int textSize = 12;
    public int color = Color.BLACK;
    public Typeface typeface;
}
