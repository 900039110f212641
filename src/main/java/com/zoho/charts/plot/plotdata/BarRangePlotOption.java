/*
 * Extends the bar settings with whisker options for range bars: min and max whisker data indices,
 * an enable flag that is off by default, band width, stroke, color, and an EDGES or OVERLAY
 * placement that defaults to OVERLAY.
 */
package com.zoho.charts.plot.plotdata;

import android.graphics.Color;

import com.zoho.charts.ColorDeserializer;

import com.google.gson.annotations.JsonAdapter;

public class BarRangePlotOption extends BarPlotOptions {

  public enum ShowType {
    EDGES, OVERLAY
  }

  public int minWhiskersDataIndex = -1;
  public int maxWhiskersDataIndex = -1;

  public boolean isWhiskersEnabled = false;
  public boolean drawWhiskersValueEnabled = true;

  public float whiskersBandWidth = .5f;

  @JsonAdapter(ColorDeserializer.class)
  public int whiskersColor = Color.BLACK;
  public int whiskersStrokeWidth = 1;
  public boolean isDrawRangeDifferenceValue = false;
  public ShowType whiskerShowOn = ShowType.OVERLAY;
}
