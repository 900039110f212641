/*
 * Holds funnel chart layout and styling: outer padding, slice spacing and maximum slice height,
 * stem size, stroke, which data each slice shows, the funnel type and a reversed flag.
 * funnelDataMap, keyed by data set and then by entry, holds a FunnelSlicePoint per slice. The
 * getter returns that one map object, so all callers fill and read the same instance. Inter-slice
 * space can come from a pluggable IFunnelInterSpaceGenerator, and a DefaultFunnelInterSpace is
 * created lazily when none is set.
 */
package com.zoho.charts.plot.plotdata;

import android.graphics.Color;

import com.zoho.charts.ColorDeserializer;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.utils.FunnelSlicePoint;
import com.zoho.charts.plot.utils.Utils;

import com.google.gson.annotations.JsonAdapter;

import java.util.HashMap;
import java.util.Map;

public class FunnelPlotOption extends IPlotOptions {

  public enum FunnelType {
    Height, Width, None
  }

  public enum FunnelDataToShow {
    showValue, showLabel, showPercent
  }

  private float outerPadding = 50; /* This is outer padding for the funnel */
  private float interSliceSpacing = 20;
  private float stemWidth = 200;
  private float stemHeight = 500;
  private float maxSliceHeight = 200;
  private IFunnelInterSpaceGenerator funnelInterSpaceGenerator;
  @JsonAdapter(ColorDeserializer.class)
  private int strokeColor = Color.BLACK;
  private float strokeWidth = 1;
  private FunnelType funnelType = FunnelType.Height;
  private FunnelDataToShow dataToShow = FunnelDataToShow.showLabel;
  private boolean autoInterSliceSpacing = false;
  private boolean reversed = false;
  /**
   * The map is final, so it is created once and never replaced, and every change made through
   * getFunnelDataMap persists. Lookups depend on the equals and hashCode of DataSet and Entry.
   */
  private final Map<DataSet, Map<Entry, FunnelSlicePoint>> funnelDataMap = new HashMap<DataSet, Map<Entry, FunnelSlicePoint>>();

  public FunnelDataToShow getDataToShow() {
    return dataToShow;
  }

  public Map<DataSet, Map<Entry, FunnelSlicePoint>> getFunnelDataMap() {
    return funnelDataMap;
  }

  /**
   * Creates the default generator on the first call and caches it, so later calls return the same
   * object. DefaultFunnelInterSpace is a non-static inner class, so each default is bound to this
   * FunnelPlotOption instance.
   */
  public IFunnelInterSpaceGenerator getFunnelInterSpaceGenerator() {
    if(funnelInterSpaceGenerator == null) {
      funnelInterSpaceGenerator = new DefaultFunnelInterSpace();
    }
    return funnelInterSpaceGenerator;
  }

  public FunnelType getFunnelType() {
    return funnelType;
  }

  public float getInterSliceSpacing() {
    return interSliceSpacing;
  }

  public float getMaxSliceHeight() {
    return maxSliceHeight;
  }

  public float getOuterPadding() {
    return outerPadding;
  }

  public float getStemHeight() {
    return stemHeight;
  }

  public float getStemWidth() {
    return stemWidth;
  }

  public int getStrokeColor() {
    return strokeColor;
  }

  public float getStrokeWidth() {
    return strokeWidth;
  }

  public boolean isAutoInterSliceSpacing() {
    return autoInterSliceSpacing;
  }

  public boolean isReversed() {
    return reversed;
  }

  public void setAutoInterSliceSpacing(boolean enabled) {
    autoInterSliceSpacing = enabled;
  }

  public void setDataToShow(FunnelDataToShow dataToShow) {
    this.dataToShow = dataToShow;
  }

  /**
   * Null is accepted; the next getFunnelInterSpaceGenerator call then installs a fresh default.
   */
  public void setFunnelInterSpaceGenerator(IFunnelInterSpaceGenerator funnelInterSpaceGenerator) {
    this.funnelInterSpaceGenerator = funnelInterSpaceGenerator;
  }

  public void setFunnelType(FunnelType funnelType) {
    this.funnelType = funnelType;
  }

  public void setInterSliceSpacing(float interSliceSpacing) {
    this.interSliceSpacing = interSliceSpacing;
  }

  public void setMaxSliceHeight(float maxSliceHeight) {
    this.maxSliceHeight = maxSliceHeight;
  }

  public void setOuterPadding(float outerPadding) {
    this.outerPadding = outerPadding;
  }

  public void setReversed(boolean reversed) {
    this.reversed = reversed;
  }

  public void setStemHeight(float stemHeight) {
    this.stemHeight = stemHeight;
  }

  public void setStemWidth(float stemWidth) {
    this.stemWidth = stemWidth;
  }

  public void setStrokeColor(int strokeColor) {
    this.strokeColor = strokeColor;
  }

  public void setStrokeWidth(float strokeWidth) {
    this.strokeWidth = strokeWidth;
  }

  /* Interface which helps to generate inter space from outside */
  public interface IFunnelInterSpaceGenerator {
    float getInterSpace(ZChart chart, int sliceCount, float recHeight);
  }

  /* Default space generate of Funnel */
  public class DefaultFunnelInterSpace implements IFunnelInterSpaceGenerator {

    /* % of the each slice height, maximum space can be used as Inter space. Default it is 10% */
    float spacePercent = 10.0f;

    @Override
    public float getInterSpace(ZChart chart, int sliceCount, float recHeight) {
      // Takes the smaller of 5 dp converted to pixels and spacePercent of the average slice
      // height. Example: recHeight 1000 and sliceCount 5 give 10% of 200 = 20, so the result is
      // min(5 dp in px, 20). A sliceCount of 0 with positive recHeight makes the float division
      // infinite, which leaves the dp cap.
      return Math.min(Utils.convertDpToPixel(5), (spacePercent / 100.0f) * (recHeight / sliceCount));
    }
  }
}
