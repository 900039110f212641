/*
 * Adds median line settings to the range-bar options. The constructor turns whiskers on and sets
 * EDGES placement, replacing the inherited off and OVERLAY defaults.
 */
package com.zoho.charts.plot.plotdata;

import android.graphics.Color;

import com.zoho.charts.ColorDeserializer;

import com.google.gson.annotations.JsonAdapter;

public class BoxPlotOptions extends BarRangePlotOption {

  public int medianDataIndex = -1;

  public boolean isMedianEnabled = true;
  public boolean drawMedianValueEnabled = true;

  @JsonAdapter(ColorDeserializer.class)
  public int medianColor = Color.BLACK;
  public int medianStrokeWidth = 1;

  public BoxPlotOptions() {
    isWhiskersEnabled = true;
    whiskerShowOn = ShowType.EDGES;
  }
}
