/*
 * Adds waterfall settings to the bar options: a connector line that is on by default with a width
 * and a JSON-read color, a cascade categories data index starting at -1, and a zero-line flag that
 * is off by default.
 */
package com.zoho.charts.plot.plotdata;

import android.graphics.Color;

import com.zoho.charts.ColorDeserializer;

import com.google.gson.annotations.JsonAdapter;

public class WaterFallPlotOptions extends BarPlotOptions {

  public boolean isConnectorLineEnabled = true;
  public int connectorLineStrokeWidth = 2;
  @JsonAdapter(ColorDeserializer.class)
  public int connectorLineColor = Color.BLACK;
  public int cascadeCategoriesDataIndex = -1;
  public boolean isZeroLineEnabled = false;
}
