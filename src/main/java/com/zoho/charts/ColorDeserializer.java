/*
 * Reads one JSON number as a packed RGB value and returns it as a fully opaque Android color.
 */
package com.zoho.charts;

import android.graphics.Color;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Custom color deserializer which will be needed for deserializing color object
 */
public class ColorDeserializer implements JsonDeserializer {
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        int colorValue = json.getAsInt();
        // Any alpha byte in the input is dropped. For example, 0x0000FF00 gives red 0, green 255
        // and blue 0, which Color.rgb returns as 0xFF00FF00.
        int colorRed = (colorValue >> 16) & 0xFF;
        int colorGreen = (colorValue >> 8) & 0xFF;
        int colorBlue = colorValue & 0xFF;
        return Color.rgb(colorRed, colorGreen, colorBlue);
    }
}
