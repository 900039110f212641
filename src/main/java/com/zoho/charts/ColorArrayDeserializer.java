/*
 * Turns a JSON array of integer colors into an int array of opaque Android colors, one per element
 * and in the same order. An empty array gives an empty result.
 */
package com.zoho.charts;

import android.graphics.Color;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ColorArrayDeserializer implements JsonDeserializer {

    @Override
    public int[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        ArrayList jsonArray = new ArrayList<>(json.getAsJsonArray().asList());
        int[] colorArray = new int[jsonArray.size()];
        for (int i = 0; i < jsonArray.size(); i++) {
            int colorValue = ((JsonElement) jsonArray.get(i)).getAsInt();
            // Only the low 24 bits are kept; Color.rgb sets alpha to 255, so 0x80FF0000 becomes
            // 0xFFFF0000.
            int colorRed = (colorValue >> 16) & 0xFF;
            int colorGreen = (colorValue >> 8) & 0xFF;
            int colorBlue = colorValue & 0xFF;
            colorArray[i] = Color.rgb(colorRed, colorGreen, colorBlue);
        }
        return colorArray;
    }
}
