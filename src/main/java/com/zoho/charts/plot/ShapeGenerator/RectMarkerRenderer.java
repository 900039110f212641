package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zoho.charts.shape.MarkerShape;

/** A dial's target mark: a rectangle of the marker's size, centred on it and turned by its angle. */
public class RectMarkerRenderer implements IMarkerShapeRenderer {

    @Override
    public void drawMarker(MarkerShape marker, Canvas canvas, Paint paint) {
        float w = marker.getBoundSize().width;
        float h = marker.getBoundSize().height;
        canvas.save();
        canvas.rotate(marker.getRotationAngle(), marker.getX(), marker.getY());
        canvas.drawRect(marker.getX() - w / 2f, marker.getY() - h / 2f, marker.getX() + w / 2f, marker.getY() + h / 2f, paint);
        canvas.restore();
    }
}
