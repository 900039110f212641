/*
 * Waterfall dataset options holding the colors for falling, rising and cascade categories, each
 * read from JSON through the color adapter and white by default.
 */
package com.zoho.charts.model.datasetoption;

import android.graphics.Color;

import com.zoho.charts.ColorDeserializer;

import com.google.gson.annotations.JsonAdapter;

/**
 * Class to define waterfall properties.
 *
 */
public class WaterFallDataSetOption extends IDataSetOption {

    @JsonAdapter(ColorDeserializer.class)
    public int fallingCategoriesColor = Color.WHITE;
    @JsonAdapter(ColorDeserializer.class)
    public int risingCategoriesColor = Color.WHITE;
    @JsonAdapter(ColorDeserializer.class)
    public int cascadeCategoriesColor = Color.WHITE;

}
