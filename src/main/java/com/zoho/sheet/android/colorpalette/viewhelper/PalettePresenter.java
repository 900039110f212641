package com.zoho.sheet.android.colorpalette.viewhelper;

import android.content.Context;
import android.graphics.Color;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The colours of the palette: the theme colours (one column), a row of lighter and darker
 * variants of each theme colour, and the standard colours.
 */
public class PalettePresenter {

    private static final String[] STANDARD_COLORS = {
            "#C00000", "#FF0000", "#FFC000", "#FFFF00", "#92D050",
            "#00B050", "#00B0F0", "#0070C0", "#002060", "#7030A0",
    };

    public JSONArray getGridColorsArray(Context context, ArrayList<String> themeColors, int variantNumber) {
        JSONArray colors = new JSONArray();
        for (String color : themeColors) {
            colors.put(color);
        }
        return colors;
    }

    /**
     * For each theme colour, variantNumber colours from lighter (mixed towards white) to darker
     * (mixed towards black), row after row.
     */
    public JSONArray getColorVariantArray(Context context, ArrayList<String> themeColors, int variantNumber) {
        JSONArray colors = new JSONArray();
        for (String themeColor : themeColors) {
            int color = Utils.parseColor(themeColor);
            for (int i = 0; i < variantNumber; i++) {
                // From 0.8 (mostly white) down to -0.5 (half black).
                float amount = variantNumber == 1 ? 0f : 0.8f - (1.3f * i) / (variantNumber - 1);
                colors.put(Utils.toHex(mix(color, amount)));
            }
        }
        return colors;
    }

    public JSONArray getStandardColorsArray(Context context, ArrayList<String> themeColors, int variantNumber) {
        JSONArray colors = new JSONArray();
        for (String color : STANDARD_COLORS) {
            colors.put(color);
        }
        return colors;
    }

    /** amount > 0 mixes towards white, amount < 0 towards black. */
    private static int mix(int color, float amount) {
        int target = amount >= 0 ? 255 : 0;
        float weight = Math.abs(amount);
        int red = Math.round(Color.red(color) + (target - Color.red(color)) * weight);
        int green = Math.round(Color.green(color) + (target - Color.green(color)) * weight);
        int blue = Math.round(Color.blue(color) + (target - Color.blue(color)) * weight);
        return Color.rgb(red, green, blue);
    }
}
