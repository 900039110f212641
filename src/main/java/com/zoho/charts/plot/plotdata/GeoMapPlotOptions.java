/*
 * Holds geo map settings: whether all areas are used or only listed areas are included or
 * excluded, fill and stroke colors, stroke width, the key that identifies areas, and optional
 * scope and projection strings. All fields are private behind plain getters and setters. Both
 * color fields are read from JSON through ColorDeserializer. GeoMapKey pairs each key choice with
 * the string that getKey returns.
 */
package com.zoho.charts.plot.plotdata;

import android.graphics.Color;

import com.zoho.charts.ColorDeserializer;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

public class GeoMapPlotOptions extends IPlotOptions {

  private boolean allAreas = true;

  /**
   * Typed as a List of Object, so entries of any type can be stored; it is null until set, as is
   * includeAreas.
   */
  private List<Object> excludeAreas;

  @JsonAdapter(ColorDeserializer.class)
  private int fillColor = Color.LTGRAY;

  private List<Object> includeAreas;

  private int strokeWidth = 2;

  @JsonAdapter(ColorDeserializer.class)
  private int strokeColor = Color.WHITE;

  private GeoMapKey mapKey = GeoMapKey.ZCKEY;

  private String scope;

  private String projection = null;

  /**
   * Returns the stored list itself, so changes a caller makes to it are seen by this object, and
   * the same holds for includeAreas.
   */
  public List<Object> getExcludeAreas() {
    return excludeAreas;
  }

  public int getFillColor() {
    return fillColor;
  }

  public List<Object> getIncludeAreas() {
    return includeAreas;
  }

  public GeoMapKey getMapKey() {
    return mapKey;
  }

  public String getProjection() {
    return projection;
  }

  public String getScope() {
    return scope;
  }

  public int getStrokeColor() {
    return strokeColor;
  }

  public int getStrokeWidth() {
    return strokeWidth;
  }

  public boolean isAllAreas() {
    return allAreas;
  }

  public void setAllAreas(boolean allAreas) {
    this.allAreas = allAreas;
  }

  public void setExcludeAreas(List<Object> excludeList) {
    this.excludeAreas = excludeList;
  }

  public void setFillColor(int fillColor) {
    this.fillColor = fillColor;
  }

  public void setIncludeAreas(List<Object> includeList) {
    this.includeAreas = includeList;
  }

  public void setMapKey(GeoMapKey mapKey) {
    this.mapKey = mapKey;
  }

  public void setProjection(String projection) {
    this.projection = projection;
  }

  public void setScope(String scope) {
    this.scope = scope;
  }

  public void setStrokeColor(int strokeColor) {
    this.strokeColor = strokeColor;
  }

  public void setStrokeWidth(int stokeWidth) {
    strokeWidth = stokeWidth;
  }

  public enum GeoMapKey {
    /**
     * Each constant keeps the fixed string passed to its constructor; ZCKEY, the default mapKey,
     * returns "zc-key".
     */
    NAME("name"), ZCKEY("zc-key"), ZCA2("zc-a2"), ZCA3("zc-a3"), LATLONG("lat-long"), LONGLAT("long-lat");

    private final String key;

    GeoMapKey(String key) {
      this.key = key;
    }

    public String getKey() {
      return key;
    }
  }
}
