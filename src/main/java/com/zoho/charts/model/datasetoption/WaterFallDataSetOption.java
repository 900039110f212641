package com.zoho.charts.model.datasetoption;

import android.graphics.Color;

import com.zoho.charts.ColorDeserializer;

import serialization.DeserializeWith;

/**
 * Class to define waterfall properties.
 *
 */
public class WaterFallDataSetOption extends IDataSetOption {

    /**
     * All three category colors are white until overridden.
     */
    @DeserializeWith(ColorDeserializer.class)
    public int fallingCategoriesColor = Color.WHITE;
    @DeserializeWith(ColorDeserializer.class)
    public int risingCategoriesColor = Color.WHITE;
    @DeserializeWith(ColorDeserializer.class)
    public int cascadeCategoriesColor = Color.WHITE;

}
