/*
 * Draws a percentage as a progress ring: a light grey filled disc, a coloured arc starting at the
 * top, and the number followed by a smaller "%" centred on the disc. The constructor turns the
 * value string into a sweep angle, onBoundsChange derives the arc rectangle, centre and radius
 * from the bounds, and draw combines both. The geometry stays at zero until onBoundsChange has
 * run.
 */
package com.zoho.campaigns.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.zoho.campaigns.R;

public class CircularProgressDrawable extends Drawable {

    private final RectF arcBounds = new RectF();

    private Paint progressRingPaint;
    private Paint percentPaint;
    private Paint textPaint;
    private Paint innerCirclePaint;

    private int strokeColor;
    private float strokeWidth;
    private float sweepAngle = 0;
    private float centerX, centerY, radius;
    private String value;
    private static final String TAG = "DRAWABLE_CHECK";
    private Context context;

    public CircularProgressDrawable(Context context, int width, int strokeColor, String value) {
        this.context = context;
        this.strokeWidth = width;
        this.value = value;
        // A trailing ".0" is dropped from the displayed text only, so "45.0" shows as "45".
        if (this.value.endsWith(".0")) {
            this.value = this.value.substring(0, this.value.length() - 2);
        }
        // Dividing by .277 maps a percentage onto degrees at about 3.6 per percent, so "45"
        // becomes about 162.5 degrees and 100 becomes about 361, which the next line clamps to a
        // full circle. This parses the original argument, not the trimmed text, and a non-numeric
        // value makes parseFloat throw.
        float val = (float) (Float.parseFloat(value) / .277);
        val = val > 360 ? 360 : val;
        this.sweepAngle = val;
        this.strokeColor = strokeColor;
        initPaint();
    }

    private void initPaint() {
        progressRingPaint = new Paint();
        progressRingPaint.setAntiAlias(true);
        progressRingPaint.setStyle(Paint.Style.STROKE);
        progressRingPaint.setStrokeWidth(strokeWidth);
        progressRingPaint.setStrokeCap(Paint.Cap.ROUND);
        progressRingPaint.setDither(true);
        progressRingPaint.setColor(strokeColor);

        innerCirclePaint = new Paint();
        innerCirclePaint.setAntiAlias(true);
        innerCirclePaint.setStyle(Paint.Style.FILL);
        innerCirclePaint.setDither(true);
        innerCirclePaint.setColor(Color.parseColor("#EEEEEE"));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_widget_report_percentValue));

        percentPaint = new Paint();
        percentPaint.setAntiAlias(true);
        percentPaint.setColor(Color.BLACK);
        percentPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_widget_report_percentSymbol));
    }

    @Override
    public void draw(Canvas canvas) {
        // The disc is drawn first so the arc and text sit on top of it. The arc starts at 270
        // degrees, the top of the circle, and runs clockwise.
        canvas.drawCircle(centerX, centerY, radius, innerCirclePaint);
        canvas.drawArc(arcBounds, 270, sweepAngle, false, progressRingPaint);

        Rect text_bounds = new Rect();
        textPaint.getTextBounds(value, 0, value.length(), text_bounds);
        Rect percent_text_bounds = new Rect();
        percentPaint.getTextBounds("%", 0, 1, percent_text_bounds);
        // The number is shifted left by half its width plus half the width of "%", so the pair is
        // centred as one unit. The baseline moves down by half the glyph height because bounds top
        // is negative. Integer division drops any odd pixel.
        canvas.drawText(String.valueOf(value),centerX - text_bounds.right / 2 - percent_text_bounds.right/2,
                centerY - text_bounds.top / 2, textPaint);
        // The "%" starts where the number ends, plus a gap taken from a dimension resource.
        canvas.drawText("%", centerX + text_bounds.right / 2 - percent_text_bounds.right/2 +
                        context.getResources().getDimensionPixelSize(R.dimen.subscriber_detail_card_elevation),
                centerY - text_bounds.top / 2, percentPaint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // calculate our bounds relative to the given bounds
        arcBounds.left = bounds.left + strokeWidth / 2;
        arcBounds.top = bounds.top + strokeWidth / 2;
        arcBounds.right = bounds.right - strokeWidth / 2;
        arcBounds.bottom = bounds.bottom - strokeWidth / 2;
        // The sum is halved with integer division before becoming a float, so bounds 0..101 give a
        // centre of 50.
        centerX = (bounds.left + bounds.right) / 2;
        centerY = (bounds.top + bounds.bottom) / 2;
        radius = Math.min(bounds.width(), bounds.height()) / 2f;
    }

    float getCurrentSweepAngle() {
        return sweepAngle;
    }

    /**
     * invalidateSelf asks the host to redraw with the new angle.
     */
    void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidateSelf();
    }
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
