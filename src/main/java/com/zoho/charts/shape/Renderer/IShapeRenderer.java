package com.zoho.charts.shape.Renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zoho.charts.shape.IShape;

/** Draws one kind of shape on the canvas. */
public interface IShapeRenderer {

    void render(IShape shape, Canvas canvas, Paint paint);
}
