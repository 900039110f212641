/*
 * Models a circular slice, optionally hollowed into a ring, with point hit-testing and a bounding
 * box derived from its angles, while drawing is handed to a swappable renderer. Angles are degrees
 * measured clockwise on screen from the positive x axis, so 90 points down. The slice ends
 * absoluteAngle away from startAngle and spans sliceAngle back from there, in the direction
 * isClockWise selects. getBound and contains(x, y) both rely on contains(angle), and all three,
 * like copy, need the centre to be set first.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.shape.Renderer.RendererUtils;

public class ArcShape extends AbstractShape {

    private float radius;
    private PointF center;
    private float startAngle;
    private float sliceAngle;
    private float absoluteAngle;
    private float innerArcRadius;
    private boolean innerArcEnabled;
    private boolean isClockWise = true;
    private boolean closeArc = true;

    private boolean isLeftEdgeCurved = false;
    private boolean isRightEdgeCurved = false;
    private float sliceSpace = 0f;

    private IShapeRenderer renderer = RendererUtils.ARC_SHAPE_RENDERER;

    public ArcShape() {
    }

    /**
     * Rejects points beyond radius or inside innerArcRadius, which is tested even when
     * innerArcEnabled is false, then maps the point to a screen angle. acos(dy / distance) is 0
     * straight down and 180 straight up; left-side points get 90 added and right-side ones become
     * 360 - a + 90. E.g. a point down-right at 45 degrees gives 405, which contains(angle) reduces
     * to 45.
     */
    @Override
    public boolean contains(float x, float y) {
        PointF centerPoint = getCenter();

        double squareDistance = Math.pow((x - centerPoint.x),2) + Math.pow((y - centerPoint.y),2);
        if(squareDistance > Math.pow(radius,2) || squareDistance < Math.pow(innerArcRadius,2)) {
            return false;
        }

        // At the exact centre with no hole the ratio is 0/0, so the angle is NaN, every comparison
        // fails and the result is false.
        float angle = (float) Math.toDegrees(Math.acos((y-centerPoint.y) / Math.sqrt((double)(y-centerPoint.y)*(y-centerPoint.y)+(double)(x-centerPoint.x)*(x-centerPoint.x))));
        return contains(x > centerPoint.x ? 360f - angle + 90f : angle + 90f);
    }

    /**
     * Angles above 360 are reduced modulo 360; negative ones are kept as given.
     */
    public boolean contains(float angle) {

        if(sliceAngle == 0) {
            //if slice angle is zero then the shape can't draw, so the shape can't contain any angle
            return false;
        }

        if(angle > 360) {
            angle = angle % 360f;
        }

        float tempStartAngle = 0, tempEndAngle = 0;
        float startAngle = this.startAngle, absoluteAngle = this.absoluteAngle;
        if(isClockWise) {
            // Clockwise, the span runs from startAngle + absoluteAngle - sliceAngle to startAngle
            // + absoluteAngle. E.g. start 270, absolute 120 and slice 60 give 330 to 390 % 360 =
            // 30.
            tempStartAngle = (startAngle + absoluteAngle - sliceAngle) % 360f;
            // Java's % keeps the dividend's sign, so adding 360 moves a negative remainder into 0
            // to 360.
            if(tempStartAngle < 0) {
                tempStartAngle = (tempStartAngle+360f) % 360f;
            }
            tempEndAngle = (startAngle + absoluteAngle) % 360f;
            if(tempEndAngle < 0) {
                tempEndAngle = (tempEndAngle+360f) % 360f;
            }
        } else {
            // Counter-clockwise, the span starts at startAngle - absoluteAngle + sliceAngle and
            // runs sliceAngle lower. E.g. start 20, absolute 50 and slice 50 give 20 down to -30,
            // normalised to 330.
            tempStartAngle = startAngle - (absoluteAngle - sliceAngle);
            if(tempStartAngle < 0) {
                tempStartAngle = (tempStartAngle+360f) % 360f;
            }
            tempEndAngle = tempStartAngle - sliceAngle;
            if(tempEndAngle < 0) {
                tempEndAngle = (tempEndAngle+360f) % 360f;
            }
        }

        if(isClockWise) {
            if(sliceAngle >= 0) {
                // A start above the end means the span crosses 0 and is tested as two ranges; with
                // 330 to 30, an angle of 10 matches the second range.
                if(tempStartAngle >= tempEndAngle) {
                    if(angle >= tempStartAngle &&  angle <= 360) {
                        return true;
                    }
                    if(angle >= 0 && angle <= tempEndAngle) {
                        return true;
                    }
                } else {
                    return (angle >= tempStartAngle &&  angle <= tempEndAngle);
                }
            } else {
                // A negative slice reverses direction, and if start plus slice drops below 0 the
                // span wraps. E.g. start 10 and slice -30 cover 0 to 10 and 340 upward.
                if(tempStartAngle >= 0 && (tempStartAngle + sliceAngle < 0)) {
                    if(angle >= 0 && angle <= tempStartAngle) {
                        return true;
                    }
                    if(angle >= tempStartAngle + sliceAngle + 360) {
                        return true;
                    }
                } else {
                    return (angle <= tempStartAngle &&  angle >= tempEndAngle);
                }
            }
        } else {
            if(sliceAngle < 0) {
                if(tempStartAngle >= tempEndAngle) {
                    if(angle >= tempStartAngle &&  angle <= 360) {
                        return true;
                    }
                    if(angle >= 0 && angle <= tempEndAngle) {
                        return true;
                    }
                } else {
                    return (angle >= tempStartAngle &&  angle <= tempEndAngle);
                }
            } else {
                // With the counter-clockwise example, start 20 and slice 50 cover 0 to 20 and 330
                // upward.
                if(tempStartAngle >= 0 && (tempStartAngle - sliceAngle < 0)) {
                    if(angle >= 0 && angle <= tempStartAngle) {
                        return true;
                    }
                    if(angle >= tempStartAngle - sliceAngle + 360) {
                        return true;
                    }
                } else {
                    return (angle <= tempStartAngle &&  angle >= tempEndAngle);
                }
            }
        }
        return false;
    }

    /**
     * Painting is left wholly to the renderer; the paint setup in AbstractShape.draw is not called
     * here.
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        renderer.render(this, canvas, paint);
    }

    public float getAbsoluteAngle() {
        return absoluteAngle;
    }

    /**
     * Boxes the arc's end points at eA and eA - sliceAngle together with the centre. It then
     * pushes an edge out to the full radius when contains says the slice covers that axis
     * direction (0 right, 90 down, 180 left, 270 up). E.g. centre (100,100), radius 50, start 0,
     * absolute 90 and slice 90 give points (150,100), (100,150) and the centre; only 0 and 90 are
     * covered, so the bound is 100, 100, 150, 150.
     */
    @Override
    public RectF getBound() {

        float sA = getStartAngle();
        float eA = sA+getAbsoluteAngle();

        if(eA > 360) {
            eA = eA % 360f;
        }

        float[] x = new float[3];
        x[0] = center.x + (radius * (float) Math.cos(Math.toRadians(eA - getSliceAngle())));
        x[1] = center.x + (radius * (float) Math.cos(Math.toRadians(eA)));
        x[2] = center.x;

        float[] y = new float[3];
        y[0] = center.y + (radius * (float) Math.sin(Math.toRadians(eA - getSliceAngle())));
        y[1] = center.y + (radius * (float) Math.sin(Math.toRadians(eA)));
        y[2] = center.y;

        float minX = x[0], minY = y[0], maxX = x[0], maxY = y[0];
        // A value not above the running minimum replaces it; otherwise it may raise the maximum.
        // Both start at the first point, so every point counts.
        for (int i = 1; i < 3; i ++) {
            if(minX < x[i]) {
                if(maxX < x[i]) {
                    maxX = x[i];
                }
            } else {
                minX = x[i];
            }
            if(minY < y[i]) {
                if(maxY < y[i]) {
                    maxY = y[i];
                }
            } else {
                minY = y[i];
            }
        }

        if(contains(0)) {
            maxX = center.x + radius;
        }
        if(contains(90)) {
            maxY = center.y + radius;
        }
        if(contains(180)) {
            minX = center.x - radius;
        }
        if(contains(270)) {
            minY = center.y - radius;
        }

        RectF bound = new RectF();
        bound.left = minX;
        bound.right = maxX;
        bound.top = minY;
        bound.bottom = maxY;

        return bound;
    }

    public PointF getCenter() {
        return center;
    }

    public float getInnerArcRadius() {
        return innerArcRadius;
    }

    public float getRadius() {
        return radius;
    }

    public IShapeRenderer getRenderer() {
        return renderer;
    }

    public float getSliceAngle() {
        return sliceAngle;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public boolean isClockWise() {
        return isClockWise;
    }

    public boolean isCloseArc() {
        return closeArc;
    }

    public boolean isInnerArcEnabled() {
        return innerArcEnabled;
    }

    public boolean isLeftEdgeCurved() {
        return isLeftEdgeCurved;
    }

    public boolean isRightEdgeCurved() {
        return isRightEdgeCurved;
    }

    public void setAbsoluteAngle(float absoluteAngle) {
        this.absoluteAngle = absoluteAngle;
    }

    public void setCenter(PointF center) {
        this.center = center;
    }

    public void setClockWise(boolean isClockWise) {
        this.isClockWise = isClockWise;
    }

    public void setCloseArc(boolean closeArc) {
        this.closeArc = closeArc;
    }

    public void setInnerArcEnabled(boolean innerArcEnabled) {
        this.innerArcEnabled = innerArcEnabled;
    }

    public void setInnerArcRadius(float innerArcRadius) {
        this.innerArcRadius = innerArcRadius;
    }

    public void setLeftEdgeCurved(boolean leftEdgeCurved) {
        isLeftEdgeCurved = leftEdgeCurved;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setRenderer(IShapeRenderer renderer) {
        this.renderer = renderer;
    }

    public void setRightEdgeCurved(boolean rightEdgeCurved) {
        isRightEdgeCurved = rightEdgeCurved;
    }

    public void setSliceAngle(float sliceAngle) {
        this.sliceAngle = sliceAngle;
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    /**
     * super.copy reaches AbstractShape.copy(AbstractShape), which brings over the styling and
     * gradient. The centre goes into a new PointF so later changes to one shape's centre leave the
     * other alone, while the renderer instance is shared.
     */
    @Override
    public ArcShape copy() {
        ArcShape arcShape = new ArcShape();
        super.copy(arcShape);
        arcShape.radius = radius;
        arcShape.center = new PointF(center.x, center.y);
        arcShape.startAngle = startAngle;
        arcShape.sliceAngle = sliceAngle;
        arcShape.absoluteAngle = absoluteAngle;
        arcShape.innerArcRadius = innerArcRadius;
        arcShape.innerArcEnabled = innerArcEnabled;
        arcShape.isClockWise = isClockWise;
        arcShape.closeArc = closeArc;
        arcShape.isRightEdgeCurved = isRightEdgeCurved;
        arcShape.isLeftEdgeCurved = isLeftEdgeCurved;
        arcShape.sliceSpace = sliceSpace;
        arcShape.renderer = renderer;
        return arcShape;
    }
}
