/*
 * Models one slice of a circle and answers hit tests and bounds for it. contains(float) decides
 * whether an angle falls inside the slice, handling wrap past 0/360 in both directions.
 * contains(x, y) turns a point inside the outer radius into such an angle. getBound uses contains
 * at 0, 90, 180 and 270 to widen the box spanned by the slice's edge points and center. Angles are
 * degrees, with 0 along +x and 90 along +y, as the cos/sin in getBound show.
 */
package com.drararex.core.shape;

import com.drararex.core.utils.CommonUtils;
import com.drararex.core.utils.RectBound;

/**
 * Shape class for an arc slice.
 */
public final class ArcShape extends AbstractShape {
    public static final int $stable = 8;
    private float centerX;
    private float centerY;
    private float innerArcRadius;
    private float radius;
    private float sliceAngle;
    private float startAngle;
    /**
     * Offset added to startAngle to reach the slice's far edge; clockwise, the slice covers
     * startAngle+absoluteAngle-sliceAngle up to startAngle+absoluteAngle.
     */
    private float absoluteAngle;
    private int sliceSpace;
    private boolean isRightEdgeCurved;
    private boolean isLeftEdgeCurved;
    private IShapeRenderer shapeRenderer;
    /**
     * Defaults to true and selects which formulas contains uses; isCloseArc also defaults to true,
     * and the other flags default to false.
     */
    private boolean isClockWise = true;
    private boolean isInnerArcEnabled;
    private boolean isCloseArc = true;

    public ArcShape() {
    }

    /**
     * Checks whether the given angle (in degrees) lies within this arc.
     */
    public final boolean contains(float atAngle) {
        float start = this.startAngle;
        float absolute = this.absoluteAngle;
        float slice = this.sliceAngle;
        float fullCircle = 360.0F;
        // Only angles above 360 are folded back; 360 itself and negative input are compared as
        // given.
        boolean exceedsCircle = atAngle > (float) 360;
        if (exceedsCircle) {
            atAngle %= fullCircle;
        }

        fullCircle = (float) 360;
        float startAngle;
        // Clockwise, both edges are reduced modulo 360, for example start 300, absolute 100 and
        // slice 80 give 320 to 40; counter-clockwise, the end is slice degrees below the start.
        if (this.isClockWise) {
            startAngle = (start + absolute - slice) % fullCircle;
        } else {
            startAngle = start - (absolute - slice);
        }

        // Java's % keeps the sign, so a start of -30 becomes (330)%360 = 330; the end angle gets
        // the same fix below.
        if (startAngle < (float) 0) {
            startAngle = (startAngle + fullCircle) % fullCircle;
        }

        float endAngle;
        if (this.isClockWise) {
            endAngle = (start + absolute) % fullCircle;
        } else {
            endAngle = startAngle - slice;
        }

        if (endAngle < 0.0F) {
            endAngle = (endAngle + fullCircle) % fullCircle;
        }

        // A start that is not below the end means the slice crosses 0, so two ranges are tested;
        // for 320 to 40, 350 and 20 match, but 100 does not.
        if (this.isClockWise) {
            if (slice >= 0.0F) {
                return startAngle >= endAngle ? (startAngle <= atAngle && atAngle <= (float) 360 || 0.0F <= atAngle && atAngle <= endAngle) : (startAngle <= atAngle && atAngle <= endAngle);
            } else {
                // A negative slice runs down from startAngle; if it dips below 0, both
                // 0..startAngle and the part near 360 are accepted, for example start 20 and slice
                // -50 accept 10 and anything from 330.
                float wrapEnd = startAngle + slice;
                if (startAngle >= 0.0F && wrapEnd < 0.0F) {
                    return 0.0F <= atAngle && atAngle <= startAngle || atAngle >= wrapEnd + (float) 360;
                } else {
                    // Here endAngle is the lower edge, for example start 100 and slice -30 give
                    // the range 70..100.
                    return endAngle <= atAngle && atAngle <= startAngle;
                }
            }
        } else if (slice < 0.0F) {
            // Counter-clockwise with a negative slice, the end lies above the start, so the
            // ascending or wrap-around test from the clockwise positive case applies.
            return startAngle >= endAngle ? (startAngle <= atAngle && atAngle <= (float) 360 || 0.0F <= atAngle && atAngle <= endAngle) : (startAngle <= atAngle && atAngle <= endAngle);
        } else {
            // A positive slice runs down from startAngle, for example start 90 and slice 30 accept
            // 60..90; below 0 it wraps as in the clockwise negative case.
            float wrapEnd = startAngle - slice;
            if (startAngle >= 0.0F && wrapEnd < 0.0F) {
                return 0.0F <= atAngle && atAngle <= startAngle || atAngle >= wrapEnd + (float) 360;
            } else {
                return endAngle <= atAngle && atAngle <= startAngle;
            }
        }
    }

    /**
     * A point must lie strictly inside the outer radius; its direction from the center is then
     * turned into an angle and checked with contains(float).
     */
    @Override
    public boolean contains(float x, float y) {
        double xDiff = x - this.centerX;
        double yDiff = y - this.centerY;
        float xExp = (float) Math.pow(xDiff, 2.0D);
        float yExp = (float) Math.pow(yDiff, 2.0D);
        float radiusExp = (float) Math.pow(this.radius, 2.0D);
        if (xExp + yExp < radiusExp) {
            xDiff = x - this.centerX;
            yDiff = y - this.centerY;
            // acos of yDiff over the distance gives the angle from the +y direction, 0..180, which
            // cannot tell left from right; the x test below resolves that.
            double radians = Math.acos(yDiff / Math.sqrt(xDiff * xDiff + yDiff * yDiff));
            float radToDegrees = CommonUtils.INSTANCE.radToDegrees((float) radians);
            float angle;
            // Points right of the center are mirrored to 360 minus the value, then 90 is added:
            // straight below gives 0+90 = 90, left gives 90+90 = 180, and right gives 270+90 =
            // 360.
            if (x > this.centerX) {
                angle = (float) 360 - radToDegrees;
            } else {
                angle = radToDegrees;
            }

            return this.contains(angle + (float) 90);
        } else {
            return false;
        }
    }

    public final float getAbsoluteAngle() {
        return this.absoluteAngle;
    }

    /**
     * Builds the box from the two edge points on the circle and the center, then pushes each side
     * out to the full radius when the slice covers that axis direction.
     */
    @Override
    public RectBound getBound() {
        // angle is the slice's far edge and angle - sliceAngle its near edge; 0.017453292 converts
        // degrees to radians.
        float angle = this.startAngle + this.absoluteAngle;
        if (angle > (float) 360) {
            angle %= (float) 360;
        }

        float[] xPoints = new float[]{
                this.centerX + this.radius * (float) Math.cos((double) ((angle - this.sliceAngle) * 0.017453292F)),
                this.centerX + this.radius * (float) Math.cos((double) (angle * 0.017453292F)),
                this.centerX};
        float[] yPoints = new float[]{
                this.centerY + this.radius * (float) Math.sin((double) ((angle - this.sliceAngle) * 0.017453292F)),
                this.centerY + this.radius * (float) Math.sin((double) (angle * 0.017453292F)),
                this.centerY};
        float minX = xPoints[0];
        float maxX = xPoints[0];
        float minY = yPoints[0];
        float maxY = yPoints[0];

        for (int i = 1; i < 3; i++) {
            float pointX = xPoints[i];
            if (minX < pointX) {
                if (maxX < pointX) {
                    maxX = pointX;
                }
            } else {
                minX = pointX;
            }

            float pointY = yPoints[i];
            if (minY < pointY) {
                if (maxY < pointY) {
                    maxY = pointY;
                }
            } else {
                minY = pointY;
            }
        }

        // For example, start 0, absolute 90 and slice 90 give edge points (cx+r, cy) and (cx,
        // cy+r); contains(0) and contains(90) hold, so right and bottom reach the radius, while
        // left and top stay at cx and cy.
        float right;
        if (this.contains(0.0F)) {
            right = this.centerX + this.radius;
        } else {
            right = maxX;
        }

        float bottom;
        if (this.contains(90.0F)) {
            bottom = this.centerY + this.radius;
        } else {
            bottom = maxY;
        }

        float left;
        if (this.contains(180.0F)) {
            left = this.centerX - this.radius;
        } else {
            left = minX;
        }

        float top;
        if (this.contains(270.0F)) {
            top = this.centerY - this.radius;
        } else {
            top = minY;
        }

        RectBound bound = new RectBound();
        bound.setLeft(left);
        bound.setRight(right);
        bound.setTop(top);
        bound.setBottom(bottom);
        return bound;
    }

    public final float getCenterX() {
        return this.centerX;
    }

    public final float getCenterY() {
        return this.centerY;
    }

    public final float getInnerArcRadius() {
        return this.innerArcRadius;
    }

    public final float getRadius() {
        return this.radius;
    }

    @Override
    public IShapeRenderer getShapeRenderer() {
        return this.shapeRenderer;
    }

    public final float getSliceAngle() {
        return this.sliceAngle;
    }

    public final int getSliceSpace() {
        return this.sliceSpace;
    }

    public final float getStartAngle() {
        return this.startAngle;
    }

    public final boolean isClockWise() {
        return this.isClockWise;
    }

    public final boolean isCloseArc() {
        return this.isCloseArc;
    }

    public final boolean isInnerArcEnabled() {
        return this.isInnerArcEnabled;
    }

    public final boolean isLeftEdgeCurved() {
        return this.isLeftEdgeCurved;
    }

    public final boolean isRightEdgeCurved() {
        return this.isRightEdgeCurved;
    }

    public final void setAbsoluteAngle(float absoluteAngle) {
        this.absoluteAngle = absoluteAngle;
    }

    public final void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public final void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public final void setClockWise(boolean isClockWise) {
        this.isClockWise = isClockWise;
    }

    public final void setCloseArc(boolean isCloseArc) {
        this.isCloseArc = isCloseArc;
    }

    public final void setInnerArcEnabled(boolean isInnerArcEnabled) {
        this.isInnerArcEnabled = isInnerArcEnabled;
    }

    public final void setInnerArcRadius(float innerArcRadius) {
        this.innerArcRadius = innerArcRadius;
    }

    public final void setLeftEdgeCurved(boolean isLeftEdgeCurved) {
        this.isLeftEdgeCurved = isLeftEdgeCurved;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }

    public final void setRightEdgeCurved(boolean isRightEdgeCurved) {
        this.isRightEdgeCurved = isRightEdgeCurved;
    }

    @Override
    public void setShapeRenderer(IShapeRenderer shapeRenderer) {
        this.shapeRenderer = shapeRenderer;
    }

    public final void setSliceAngle(float sliceAngle) {
        this.sliceAngle = sliceAngle;
    }

    public final void setSliceSpace(int sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public final void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }
}
