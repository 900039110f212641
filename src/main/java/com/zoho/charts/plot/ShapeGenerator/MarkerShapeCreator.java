/*
 * Turns a MarkerProperties and a caller-given position and rotation into a ready MarkerShape in
 * one static call. Each look-related value is read from the properties at that moment, so later
 * setter calls on the properties do not reach a marker already made.
 */
package com.zoho.charts.plot.ShapeGenerator;

import com.drararex.core.utils.FSize;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.shape.MarkerShape;

/** Makes a marker shape at (x, y) from marker properties. */
public final class MarkerShapeCreator {

    /**
     * Only the static factory is used; the class cannot be instantiated.
     */
    private MarkerShapeCreator() {
    }

    /**
     * properties must not be null, since every style line reads from it; x, y and rotationAngle
     * come from the caller, not from the properties.
     */
    public static MarkerShape createMarker(MarkerProperties properties, float x, float y, float rotationAngle) {
        MarkerShape marker = new MarkerShape();
        marker.setX(x);
        marker.setY(y);
        marker.setRotationAngle(rotationAngle);
        marker.setType(properties.getType());
        FSize size = properties.getSize();
        // A missing size gives a default FSize rather than a null bound. A present size is copied
        // into a new FSize, so later changes to the properties' size object leave this marker's
        // bounds as they were.
        marker.setBoundSize(size == null ? new FSize() : new FSize(size.width, size.height));
        marker.setColor(properties.getFillColor());
        marker.setAlpha(properties.getFillAlpha());
        marker.setStrokeColor(properties.getStrokeColor());
        marker.setStrokeAlpha(properties.getStrokeAlpha());
        marker.setStrokeWidth(properties.getStrokeWidth());
        marker.setStyle(properties.getStyle());
        marker.setLineDashIntervals(properties.getLineDashIntervals());
        marker.setLineDashPhase(properties.getLineDashPhase());
        marker.setCustomMarkerRenderer(properties.getCustomMarkerRenderer());
        return marker;
    }
}
