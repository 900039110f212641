/*
 * Bar dataset options that add level-marker colors, read from JSON through a color-array adapter,
 * and target-marker properties that start as a default MarkerProperties instance.
 */
package com.zoho.charts.model.datasetoption;

import com.zoho.charts.ColorArrayDeserializer;

import com.google.gson.annotations.JsonAdapter;

public class BarDataSetOption extends AxisChartDataSetOption {

    /**
     * Gson fills this array through the adapter; if the JSON has no such value, the field stays
     * null, so callers of getLevelMarkerColors must handle null.
     */
    @JsonAdapter( ColorArrayDeserializer.class )
    private int [] levelMarkerColors;
    private MarkerProperties targetMarkerProperties = new MarkerProperties();

    public int[] getLevelMarkerColors() {
        return levelMarkerColors;
    }

    public MarkerProperties getTargetMarkerProperties() {
        return targetMarkerProperties;
    }

    public void setLevelMarkerColors(int[] levelMarkerColors) {
        this.levelMarkerColors = levelMarkerColors;
    }

    /**
     * The reference is stored as given, so later changes to the passed object show up here;
     * MarkerProperties.copy gives an independent value.
     */
    public void setTargetMarkerProperties(MarkerProperties targetMarkerProperties) {
        this.targetMarkerProperties = targetMarkerProperties;
    }
}
