/*
 * Configures a dial gauge: needle and target marker shapes, cycling level marker colors, padding,
 * min/max labels, the target label and an optional dashed target indicator line. An instance
 * initializer sets the inherited mMaxAngle and mRotationAngle to 180 and gives the needle and
 * target markers CUSTOM type with their own renderers, so every instance starts with them. The
 * min/max and target labels start out sharing one formatter object.
 */
package com.zoho.charts.plot.plotdata;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.zoho.charts.ColorArrayDeserializer;
import com.zoho.charts.ColorDeserializer;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.plot.ShapeGenerator.RectMarkerRenderer;
import com.zoho.charts.plot.formatter.DefaultValueFormatter;
import com.zoho.charts.plot.formatter.SIUnitFormat;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.NeedleMarker;

import com.google.gson.annotations.JsonAdapter;

public class DialPlotOption extends PolarPlotBase {

  public float needleLengthPercent = 0.85f;
  public float needleHeightPercent = 0.1f;

  /**
   * Gson reads this array through ColorArrayDeserializer; by default it holds a single gray entry.
   */
  @JsonAdapter(ColorArrayDeserializer.class)
  public int[] levelMarkerColors = new int[] {Color.GRAY};
  public int levelMarkerSpaceInPx = 0;
  public int levelMarkerDataIndex = -1;

  public float dialInnerPaddingPercent = 0;
  public float dialOuterPaddingPercent = 0;
  public float padding = 0;

  public MarkerProperties targetShapeProperty = new MarkerProperties();
  public int targetMarkerDataIndex = -1;
  public boolean isTargetValueEnabled = false;

  public boolean isNeedleEnabled = true;
  public MarkerProperties needleShapeProperty = new MarkerProperties();

  public boolean isMinMaxLabelEnabled = false;
  public float minMaxTextSizePx = 20;
  public float minSpaceBetweenMinMaxLabels = 20;
  @JsonAdapter(ColorDeserializer.class)
  public int minMaxTextColor = Color.BLACK;
  public Typeface minMaxTypeFace = null;
  public float minMaxLabelXOffsetPx = 0;
  public float minMaxLabelYOffsetPx = 0;
  public boolean isCurvedEdgeDial = false;
  public boolean isDrawValueCircle = true;

  public boolean isTargetLabelEnabled = false;
  public float targetLabelTextSize = 40;
  public int targetLabelTextColor = Color.BLACK;

  public boolean isTargetIndicatorLineEnabled = false;
  public float targetIndicatorLineWidth = 1;
  public int targetIndicatorLineColor = Color.BLACK;
  /**
   * Stays null until enableTargetIndicatorDashedLine is called, so the getter returns null before
   * then.
   */
  private DashPathEffect mTargetIndicatorDashPathEffect = null;

  public ValueFormatter targetLabelValueFormatter = new DefaultValueFormatter(new SIUnitFormat());
  // Shares the formatter instance with the target label
  public ValueFormatter minMaxLabelValueFormatter = targetLabelValueFormatter;

  {
    // Runs before any constructor body, so both angles and both marker setups are in place on
    // every instance: NeedleMarker draws the needle and RectMarkerRenderer draws the target.
    mMaxAngle = 180;
    mRotationAngle = 180;
    needleShapeProperty.setCustomMarkerRenderer(new NeedleMarker());
    needleShapeProperty.setType(MarkerShape.MarkerType.CUSTOM);
    targetShapeProperty.setType(MarkerShape.MarkerType.CUSTOM);
    targetShapeProperty.setCustomMarkerRenderer(new RectMarkerRenderer());
  }

  /**
   * Replaces any earlier effect with one dash of lineLength followed by one gap of spaceLength,
   * shifted by phase; for example (10, 5, 0) repeats a 10-unit dash and a 5-unit gap from the path
   * start.
   */
  public void enableTargetIndicatorDashedLine(float lineLength, float spaceLength, float phase) {
    mTargetIndicatorDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
  }

  /**
   * Wraps the index with modulo, so with three colors index 4 returns levelMarkerColors[1]. The
   * index must be non-negative because Java's % keeps the sign. A null or empty array gives gray
   * instead.
   */
  public int getLevelMarkerColor(int index) {
    if (levelMarkerColors != null && levelMarkerColors.length != 0) {
      return levelMarkerColors[index % levelMarkerColors.length];
    }
    return Color.GRAY;
  }

  public DashPathEffect getTargetIndicatorDashPathEffect() {
    return mTargetIndicatorDashPathEffect;
  }
}
