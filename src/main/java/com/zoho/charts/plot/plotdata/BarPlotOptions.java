/*
 * Holds mutable bar chart settings: pixel and relative bar, bar-gap and group-gap sizes, value and
 * target label placement, level and target marker data indices, and stack options. Most settings
 * are public fields that callers read and write directly. Two flags are private and reached
 * through getter and setter pairs. The range, box and waterfall option classes build on these
 * defaults.
 */
package com.zoho.charts.plot.plotdata;

import android.graphics.Color;
import android.graphics.Typeface;

import com.zoho.charts.ColorDeserializer;
import com.zoho.charts.plot.formatter.DefaultValueFormatter;
import com.zoho.charts.plot.formatter.ValueFormatter;

import com.google.gson.annotations.JsonAdapter;

public class BarPlotOptions extends AxisChartPlotOption {
  public enum LabelRotation {
    VERTICAL, HORIZONTAL
  }

  public enum VerticalTargetLabelPosition {
    TOP, BOTTOM, CENTER
  }

  public enum HorizontalTargetLabelPosition {
    LEFT, RIGHT, CENTER
  }

  public enum LabelPosition {
    TOP, CENTER, BOTTOM
  }

  public float barMinWidPx = 0;

  public float barMaxWidPx = 0;

  public float barSpacePx = 0;

  public float groupSpacePx = 0;

  /**
   * Relative bar width. Default value 0.8
   */
  public float fBarWidth = 0.8f;

    private boolean restrictViewPortToLevelMarkerWidth = false;

  /**
   * Defaults to 0.2, which together with the 0.8 relative bar width adds up to 1.
   */
  public float fBarSpace = 0.2f;

  /**
   * Has no initializer, so it starts at 0.
   */
  public float fGroupSpace;

  public LabelRotation labelRotation = LabelRotation.HORIZONTAL;
  public LabelPosition labelPosition = LabelPosition.TOP;

  public boolean isTargetLabelEnabled = false;
  public float targetLabelTextSize = 40;
  public int targetLabelTextColor = Color.BLACK;
  public float targetLabelXOffset = 20;
  public float targetLabelYOffset = 20;
  public VerticalTargetLabelPosition verticalTargetLabelPosition = VerticalTargetLabelPosition.CENTER;
  public HorizontalTargetLabelPosition horizontalTargetLabelPosition = HorizontalTargetLabelPosition.CENTER;

  public float levelMarkerWidthPixel = 0;
  public float levelMarkerWidth = 0;

  /**
   * Both indices start at -1, which is outside any zero-based index.
   */
  public int levelMarkerDataIndex = -1;
  public int targetMarkerDataIndex = -1;

  public float segmentSpacePx = 3f;
  public float stackSpacePx = 0;

  public boolean isStack = false;
  public boolean isPercentStack = false;
  public boolean showStackSumValue = false;
  public Typeface stackSumValueTypeFace = null;
  /**
   * Gson reads this field from JSON through ColorDeserializer instead of as a plain int.
   */
  @JsonAdapter(ColorDeserializer.class)
  public int stackSumValueTextColor = Color.BLACK;
  public int stackSumValueTextSizeInPx = 35;
  public ValueFormatter stackSumValueFormatter = new DefaultValueFormatter(1);

  public float stackCornerRadius = 0;

  /**
   * Private and exposed only through the two accessors below; it stays true until
   * setDrawValueAboveBar(false) is called.
   */
  private boolean mDrawValueAboveBar = true;

    public boolean isDrawValueAboveBar() {
        return mDrawValueAboveBar;
    }

    public void setDrawValueAboveBar(boolean drawValueAboveBar) {
        mDrawValueAboveBar = drawValueAboveBar;
    }

    public boolean isRestrictViewPortToLevelMarkerWidth() {
        return restrictViewPortToLevelMarkerWidth;
    }

    public void setRestrictViewPortToLevelMarkerWidth(boolean restrictViewPortToLevelMarkerWidth) {
        this.restrictViewPortToLevelMarkerWidth = restrictViewPortToLevelMarkerWidth;
    }
}
