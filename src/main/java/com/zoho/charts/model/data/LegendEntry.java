/*
 * Holds one legend item, meaning a label, its colors, an optional data object and a color-axis
 * type. The two-argument constructor stores exactly one color, and the empty constructor leaves
 * the color array empty.
 */
package com.zoho.charts.model.data;

import com.zoho.charts.plot.components.ColorAxis;

public class LegendEntry {

    public boolean isAvailable = true;

    /**
     * Entry label.
     */
    public String label;

    /**
     * Colors of the entry.
     */
    public int[] colors;

    public Object data = null;

    public ColorAxis.Type type;

    public LegendEntry(String label, int color) {
        this.label = label;
        colors = new int[1];
        colors[0] = color;
    }

    public LegendEntry() {
        colors = new int[0];
    }

}
