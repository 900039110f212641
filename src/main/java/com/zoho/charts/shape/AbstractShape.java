/*
 * Holds the fill and stroke styling shared by drawable shapes and writes the fill part onto a
 * Paint before a subclass draws. Setting a fill or stroke colour resets the matching alpha from
 * the colour's alpha byte, so a separate alpha must be set afterwards, an order both copy methods
 * follow.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zoho.charts.ColorDeserializer;
import com.zoho.charts.model.Gradient.Gradient;

import com.google.gson.annotations.JsonAdapter;

public abstract class AbstractShape extends DataAbstractShape {

  @JsonAdapter(ColorDeserializer.class)
  protected int color = Color.GREEN;
  protected Gradient gradient = null;
  /**
   * setColor overwrites this with the colour's alpha byte, and draw applies it after the colour,
   * so it decides the final opacity.
   */
  protected int alpha = 255;

  protected float strokeWidth = 1;
  @JsonAdapter(ColorDeserializer.class)
  protected int strokeColor = Color.BLACK;
  protected int strokeAlpha = 255;

  protected Paint.Style style = Paint.Style.FILL;
  protected boolean isAntiAlias = true;

  /**
   * Only fill-related state and stroke width are written here; stroke colour, stroke alpha and
   * gradient are not. Paint.setColor also sets the paint's alpha, so setAlpha must come after it.
   */
  @Override
  public void draw(Canvas canvas, Paint paint) {
    paint.setAntiAlias(isAntiAlias);
    paint.setColor(color);
    paint.setStrokeWidth(strokeWidth);
    paint.setAlpha(alpha);
    paint.setStyle(style);
  }

  @Override
  public IShape copy() {
    // The class is abstract, so the copy is an anonymous subclass whose bound is always an empty
    // rectangle.
    AbstractShape abstractShape = new AbstractShape() {
      @Override
      public RectF getBound() {
        return new RectF();
      }
    };
    super.copy(abstractShape);
    abstractShape.setColor(getColor());
    abstractShape.setStyle(getStyle());
    // Must follow setColor: a colour of 0x80FF0000 with alpha later set to 255 would otherwise
    // come back with alpha 128.
    abstractShape.setAlpha(getAlpha());
    abstractShape.setStrokeWidth(getStrokeWidth());
    abstractShape.setStrokeColor(getStrokeColor());
    abstractShape.setStrokeAlpha(getStrokeAlpha());
    abstractShape.setAntiAlias(isAntiAlias());
    return abstractShape;
  }

  public int getAlpha() {
    return alpha;
  }

  public int getColor() {
    return color;
  }

  public Gradient getGradient() {
    return gradient;
  }

  public int getStrokeAlpha() {
    return strokeAlpha;
  }

  public int getStrokeColor() {
    return strokeColor;
  }

  public float getStrokeWidth() {
    return strokeWidth;
  }

  public Paint.Style getStyle() {
    return style;
  }

  public boolean isAntiAlias() {
    return isAntiAlias;
  }

  public void setAlpha(int alpha) {
    this.alpha = alpha;
  }

  public void setAntiAlias(boolean isAntiAlias) {
    this.isAntiAlias = isAntiAlias;
  }

  public void setColor(int color) {
    this.color = color;
    setAlpha(Color.alpha(this.color));
  }

  public void setGradient(Gradient gradient) {
    this.gradient = gradient;
  }
  public void setStrokeAlpha(int strokeAlpha) {
    this.strokeAlpha = strokeAlpha;
  }

  public void setStrokeColor(int strokeColor) {
    this.strokeColor = strokeColor;
    setStrokeAlpha(Color.alpha(this.strokeColor));
  }

  public void setStrokeWidth(float strokeWidth) {
    this.strokeWidth = strokeWidth;
  }

  public void setStyle(Paint.Style style) {
    this.style = style;
  }

  /**
   * Fills an existing shape, which lets concrete subclasses such as ArcShape reuse it through
   * super.copy. Unlike copy(), it also passes on the gradient, as the same instance.
   */
  public void copy(AbstractShape abstractShape) {
    super.copy(abstractShape);
    abstractShape.setColor(getColor());
    abstractShape.setStyle(getStyle());
    abstractShape.setAlpha(getAlpha());
    abstractShape.setStrokeWidth(getStrokeWidth());
    abstractShape.setStrokeColor(getStrokeColor());
    abstractShape.setStrokeAlpha(getStrokeAlpha());
    abstractShape.setAntiAlias(isAntiAlias());
    abstractShape.setGradient(getGradient());
  }
}
