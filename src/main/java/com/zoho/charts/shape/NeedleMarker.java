package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.zoho.charts.plot.ShapeGenerator.IMarkerShapeRenderer;

/**
 * A dial's needle: a thin triangle from the marker's point (the dial's centre) along its angle,
 * as long as the marker's width and as wide at its foot as its height, with a round hub.
 */
public class NeedleMarker extends AbstractShape implements IMarkerShapeRenderer {

    @Override
    public void drawMarker(MarkerShape marker, Canvas canvas, Paint paint) {
        float length = marker.getBoundSize().width;
        float half = marker.getBoundSize().height / 2f;
        float cx = marker.getX();
        float cy = marker.getY();
        Path path = new Path();
        path.moveTo(cx, cy - half);
        path.lineTo(cx + length, cy);
        path.lineTo(cx, cy + half);
        path.close();
        canvas.save();
        canvas.rotate(marker.getRotationAngle(), cx, cy);
        canvas.drawPath(path, paint);
        canvas.drawCircle(cx, cy, half * 1.5f, paint);
        canvas.restore();
    }

    @Override
    public RectF getBound() {
        return new RectF();
    }
}
