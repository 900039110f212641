// Stand-in for Google ML Kit (com.google.mlkit, digital ink recognition), which this build cannot
// fetch or run (model download and native recognizer). Only the members the app calls; written
// from the callers. Downloads complete at once; a recognition returns no candidate.
package com.google.mlkit.vision.digitalink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Strokes drawn on a surface, each a list of timed points. */
public final class Ink {
  private final List<Stroke> strokes;

  private Ink(List<Stroke> strokes) {
    this.strokes = Collections.unmodifiableList(new ArrayList<>(strokes));
  }

  public static Builder builder() {
    return new Builder();
  }

  public List<Stroke> getStrokes() {
    return strokes;
  }

  public static final class Builder {
    private final List<Stroke> strokes = new ArrayList<>();

    public Builder addStroke(Stroke stroke) {
      strokes.add(stroke);
      return this;
    }

    public Ink build() {
      return new Ink(strokes);
    }
  }

  public static final class Stroke {
    private final List<Point> points;

    private Stroke(List<Point> points) {
      this.points = Collections.unmodifiableList(new ArrayList<>(points));
    }

    public static Builder builder() {
      return new Builder();
    }

    public List<Point> getPoints() {
      return points;
    }

    public static final class Builder {
      private final List<Point> points = new ArrayList<>();

      public Builder addPoint(Point point) {
        points.add(point);
        return this;
      }

      public Stroke build() {
        return new Stroke(points);
      }
    }
  }

  public static final class Point {
    private final float x;
    private final float y;
    private final Long timestamp;

    private Point(float x, float y, Long timestamp) {
      this.x = x;
      this.y = y;
      this.timestamp = timestamp;
    }

    public static Point create(float x, float y) {
      return new Point(x, y, null);
    }

    public static Point create(float x, float y, long timestamp) {
      return new Point(x, y, timestamp);
    }

    public float getX() {
      return x;
    }

    public float getY() {
      return y;
    }

    public Long getTimestamp() {
      return timestamp;
    }
  }
}
