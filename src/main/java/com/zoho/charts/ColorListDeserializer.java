/*
 * Builds a List of opaque Android colors from a JSON array of integers, keeping element order. It
 * works the same way as ColorArrayDeserializer but returns boxed Integers.
 */
package com.zoho.charts;

import android.graphics.Color;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ColorListDeserializer implements JsonDeserializer {

    @Override
    public List<Integer> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        ArrayList jsonArray = new ArrayList<>(json.getAsJsonArray().asList());
        List<Integer> colorArray = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            int colorValue = ((JsonElement) jsonArray.get(i)).getAsInt();
            // Splits out the three colour bytes so that the alpha byte is discarded and Color.rgb
            // makes the colour opaque.
            int colorRed = (colorValue >> 16) & 0xFF;
            int colorGreen = (colorValue >> 8) & 0xFF;
            int colorBlue = colorValue & 0xFF;
            int colorRGB = Color.rgb(colorRed, colorGreen, colorBlue);
            colorArray.add(colorRGB);
        }
        return colorArray;
    }
}
