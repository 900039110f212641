/*
 * Describes a point marker centred on (x, y) inside a box of boundSize. It is drawn as a star,
 * circle, line or rectangle, or by a custom renderer, according to its type. draw resets the
 * paint, applies the gradient over the bound if there is one, lets the base class draw, then
 * dispatches on type and finally draws any sub-shapes. The dash settings and rotation angle are
 * only stored and copied here.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zoho.charts.model.Gradient.Gradient;
import com.zoho.charts.plot.ShapeGenerator.IMarkerShapeRenderer;
import com.drararex.core.utils.FSize;

public class MarkerShape extends AbstractShape {

    public enum MarkerType {
        STAR, CIRCLE, LINE, RECT, CUSTOM;
    }

    private float x, y;
    private FSize boundSize = new FSize();
    private MarkerType type = MarkerType.CIRCLE;
    private float lineDashPhase = 0f;
    private float[] lineDashIntervals;
    private float rotationAngle = 0.0f;
    /**
     * Used only when type is CUSTOM.
     */
    private IMarkerShapeRenderer customMarkerRenderer;



    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (isEnabled()) {
            // Clears whatever an earlier shape left on the shared paint before this marker's
            // shader is set.
            paint.reset();
            Gradient gradient = this.gradient;
            if (gradient != null) {
                // The gradient is laid over this marker's own bound and colour.
                paint.setShader(gradient.applyGradient(getBound(), getColor()));
            }
            super.draw(canvas, paint);
            switch (type) {
                case STAR:
                    StarMarker.drawMarker(this, canvas, paint);
                    break;
                case CIRCLE:
                    CircleMarker.drawMarker(this, canvas, paint);
                    break;
                case LINE:
                    LineMarker.drawMarker(this, canvas, paint);
                    break;
                case RECT:
                    RectMarker.drawMarker(this, canvas, paint);
                    break;
                // With no custom renderer set, a CUSTOM marker draws nothing of its own, though
                // the sub-shapes below still draw.
                case CUSTOM:
                    if (getCustomMarkerRenderer() != null) {
                        getCustomMarkerRenderer().drawMarker(this, canvas, paint);
                    }
             }

            // Sub-shapes draw after the marker and with the same paint, so they appear on top of
            // it.
            if (getSubShapes() != null) {
                for(IShape shape : getSubShapes()){
                    shape.draw(canvas,paint);
                }
            }
        }
    }

    /**
     * Centres the box on (x, y): x = 50 and y = 20 with a 10 by 6 size give (45, 17, 55, 23).
     */
    @Override
    public RectF getBound() {

        return new RectF(x - boundSize.width /2, y - boundSize.height /2, x + boundSize.width /2, y + boundSize.height /2);
    }

    public FSize getBoundSize() {
        return boundSize;
    }

    public IMarkerShapeRenderer getCustomMarkerRenderer() {
        return customMarkerRenderer;
    }

    public float[] getLineDashIntervals() {
        return lineDashIntervals;
    }

    public float getLineDashPhase() {
        return lineDashPhase;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public MarkerType getType() {
        return type;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setBoundSize(FSize boundSize) {
        this.boundSize = boundSize;
    }

    public void setCustomMarkerRenderer(IMarkerShapeRenderer customMarkerRenderer) {
        this.customMarkerRenderer = customMarkerRenderer;
    }

    public void setLineDashIntervals(float[] lineDashIntervals) {
        this.lineDashIntervals = lineDashIntervals;
    }

    public void setLineDashPhase(float lineDashPhase) {
        this.lineDashPhase = lineDashPhase;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public void setType(MarkerType type) {
        this.type = type;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public MarkerShape copy() {
        MarkerShape shape = new MarkerShape();
        copy(shape);
        return shape;
    }

    /**
     * Fills an existing marker, so callers can copy into an instance they already hold. boundSize
     * gets a fresh FSize, so resizing one marker leaves the other alone. The dash-interval array
     * and the custom renderer are shared between the two.
     */
    public void copy(MarkerShape shape) {

        super.copy(shape);
        shape.x = getX();
        shape.y = getY();
        shape.boundSize = new FSize(getBoundSize().width,getBoundSize().height);
        shape.type = getType();
        shape.lineDashPhase = getLineDashPhase();
        shape.lineDashIntervals = getLineDashIntervals();
        shape.rotationAngle = getRotationAngle();
        shape.customMarkerRenderer = getCustomMarkerRenderer();
    }

}
