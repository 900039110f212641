package com.zoho.charts.model.highlights;

import java.util.ArrayList;
import java.util.List;

/** Points and polygons for hit tests on shapes drawn as paths (map regions, sankey links). */
public final class PolyUtils {

    private PolyUtils() {
    }

    public static class Point {
        public float x;
        public float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /** A point of a quadratic curve with its control point. */
    public static class QuadPoint extends Point {
        public float controlX;
        public float controlY;

        public QuadPoint(float x, float y, float controlX, float controlY) {
            super(x, y);
            this.controlX = controlX;
            this.controlY = controlY;
        }
    }

    /** A polygon of one or more closed rings; contains() uses the even-odd rule over all rings. */
    public static class Polygon {

        private final List<List<Point>> rings;

        private Polygon(List<List<Point>> rings) {
            this.rings = rings;
        }

        public boolean contains(Point point) {
            boolean inside = false;
            for (List<Point> ring : rings) {
                int n = ring.size();
                for (int i = 0, j = n - 1; i < n; j = i++) {
                    Point a = ring.get(i);
                    Point b = ring.get(j);
                    if ((a.y > point.y) != (b.y > point.y)
                            && point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
                        inside = !inside;
                    }
                }
            }
            return inside;
        }

        /** Collects vertices into rings: close() ends a ring, build() makes the polygon. */
        public static class Builder {
            private final List<List<Point>> rings = new ArrayList<>();
            private List<Point> current = new ArrayList<>();

            public Builder addVertex(Point point) {
                current.add(point);
                return this;
            }

            /** A quadratic curve from the last vertex to the point, through its control point, as short segments. */
            public Builder addCurve(QuadPoint point) {
                if (current.isEmpty()) {
                    return addVertex(point);
                }
                Point start = current.get(current.size() - 1);
                for (int i = 1; i <= 8; i++) {
                    float t = i / 8f;
                    float u = 1 - t;
                    float x = u * u * start.x + 2 * u * t * point.controlX + t * t * point.x;
                    float y = u * u * start.y + 2 * u * t * point.controlY + t * t * point.y;
                    current.add(new Point(x, y));
                }
                return this;
            }

            public Builder close() {
                if (current.size() >= 3) {
                    rings.add(current);
                }
                current = new ArrayList<>();
                return this;
            }

            public Builder reset() {
                rings.clear();
                current = new ArrayList<>();
                return this;
            }

            public Polygon build() {
                if (current.size() >= 3) {
                    close();
                }
                return new Polygon(new ArrayList<>(rings));
            }
        }
    }
}
