/*
 * A slider whose positions are the entries of the tick mark text array, spaced evenly between
 * insets of half a thumb. leftIndex and rightIndex hold the thumbs as indices into that array, and
 * in single mode only rightIndex moves. Setting the mode, the texts or the range interval puts the
 * thumbs back at the ends. A touch snaps to the nearest tick, ACTION_DOWN chooses which thumb to
 * drag, and moveThumb applies the interval and calls the listener only when an index changed.
 */
package com.zoho.livechat.android.ui.customviews.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The chat's slider widget: a track of tick marks, one per value of the tick mark texts, with one
 * thumb (mode 1, a single value) or two (mode 2, a range whose ends stay at least the range
 * interval apart). Thumbs snap to the ticks; the listener hears the chosen values after each move.
 */
public class RangeSeekBar extends View {

    /**
     * Receives getValues() after each change made by a touch.
     */
    public interface OnRangeChangeListener {
        void onRangeChanged(ArrayList<String> value);
    }

    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int seekBarMode = SEEKBAR_MODE_SINGLE;
    /**
     * Never null, because the setter swaps null for an empty array; every method treats an empty
     * array as having no ticks.
     */
    private String[] tickMarkTexts = new String[0];
    private int rangeInterval;
    private int indicatorShowMode;
    private int indicatorBackgroundColor;
    private int progressDefaultColor = Color.LTGRAY;
    private int progressColor = Color.DKGRAY;
    private int dotColor = Color.GRAY;
    private int dotColorLight = Color.WHITE;
    /**
     * Track thickness in pixels; it also sets the default thumb size.
     */
    private int progressHeight = 8;
    private Drawable thumbDrawable;
    /**
     * Index of the range's lower end; it stays 0 in single mode.
     */
    private int leftIndex;
    /**
     * Index of the single value, or of the range's upper end.
     */
    private int rightIndex;
    /**
     * Which thumb the current gesture moves; set on ACTION_DOWN.
     */
    private boolean draggingRight;
    private OnRangeChangeListener listener;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSeekBarMode(int mode) {
        seekBarMode = mode;
        // Changing the mode puts both thumbs back at the ends.
        resetThumbs();
    }

    public void setTickMarkTextArray(String[] texts) {
        tickMarkTexts = texts != null ? texts : new String[0];
        resetThumbs();
    }

    /** The fewest ticks between the two ends of a range. */
    public void setRangeInterval(int interval) {
        // A negative interval counts as 0.
        rangeInterval = Math.max(0, interval);
        resetThumbs();
    }

    public void setIndicatorShowMode(int mode) {
        indicatorShowMode = mode;
    }

    public void setIndicatorBackgroundColor(int color) {
        indicatorBackgroundColor = color;
    }

    public void setProgressColor(int defaultColor, int color) {
        progressDefaultColor = defaultColor;
        progressColor = color;
        invalidate();
    }

    public void setDotColor(int color) {
        dotColor = color;
        invalidate();
    }

    public void setDotColorLight(int color) {
        dotColorLight = color;
        invalidate();
    }

    public void setProgressHeight(int height) {
        progressHeight = height;
        invalidate();
    }

    public void setThumbDrawable(Drawable drawable) {
        thumbDrawable = drawable;
        requestLayout();
        invalidate();
    }

    public void setOnRangeChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    /** The chosen value (mode 1) or the range's two ends (mode 2); empty without tick marks. */
    public ArrayList<String> getValues() {
        ArrayList<String> values = new ArrayList<>();
        if (tickMarkTexts.length == 0) {
            return values;
        }
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            // Both indices are in bounds, because resetThumbs runs whenever the texts change and
            // moveThumb only assigns values between 0 and the last index.
            values.add(tickMarkTexts[leftIndex]);
            values.add(tickMarkTexts[rightIndex]);
        } else {
            values.add(tickMarkTexts[rightIndex]);
        }
        return values;
    }

    private void resetThumbs() {
        // With five texts, for example, range mode starts the thumbs at 0 and 4, and single mode
        // starts at 0; with no texts both are 0 and getValues returns an empty list.
        int last = Math.max(0, tickMarkTexts.length - 1);
        leftIndex = 0;
        rightIndex = seekBarMode == SEEKBAR_MODE_RANGE ? last : 0;
        invalidate();
    }

    private int thumbSize() {
        // A missing drawable, or one without an intrinsic width, falls back to four times the
        // track height, at least 24 px; a height of 8 gives 32.
        int size = thumbDrawable != null ? thumbDrawable.getIntrinsicWidth() : -1;
        return size > 0 ? size : Math.max(progressHeight * 4, 24);
    }

    private float tickX(int index) {
        // The first and last ticks sit half a thumb inside the padding, so thumbs at the ends are
        // not clipped.
        float start = getPaddingLeft() + thumbSize() / 2f;
        float end = getWidth() - getPaddingRight() - thumbSize() / 2f;
        int count = tickMarkTexts.length;
        // Even spacing: with 5 ticks, tick 2 lies halfway between start and end. A single tick
        // sits at start, which also avoids dividing by zero.
        return count <= 1 ? start : start + (end - start) * index / (count - 1);
    }

    /**
     * Scans every tick; the strict comparison keeps the lower index when two ticks are equally
     * close.
     */
    private int nearestTick(float x) {
        int best = 0;
        for (int i = 1; i < tickMarkTexts.length; i++) {
            if (Math.abs(tickX(i) - x) < Math.abs(tickX(best) - x)) {
                best = i;
            }
        }
        return best;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits whichever is larger, the thumb or the track.
        int height = getPaddingTop() + getPaddingBottom() + Math.max(thumbSize(), progressHeight);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tickMarkTexts.length == 0) {
            return;
        }
        float cy = getHeight() / 2f;
        float half = progressHeight / 2f;
        // In single mode, the filled part runs from the first tick to the thumb.
        int from = seekBarMode == SEEKBAR_MODE_RANGE ? leftIndex : 0;
        paint.setColor(progressDefaultColor);
        // The full track is drawn first, then the chosen part over it.
        canvas.drawRect(tickX(0), cy - half, tickX(tickMarkTexts.length - 1), cy + half, paint);
        paint.setColor(progressColor);
        canvas.drawRect(tickX(from), cy - half, tickX(rightIndex), cy + half, paint);
        for (int i = 0; i < tickMarkTexts.length; i++) {
            // Ticks inside the chosen part take the light colour so they stand out on the filled
            // track.
            paint.setColor(i >= from && i <= rightIndex ? dotColorLight : dotColor);
            canvas.drawCircle(tickX(i), cy, half, paint);
        }
        // The left thumb is drawn first, so the right one is on top when they meet.
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            drawThumb(canvas, tickX(leftIndex), cy);
        }
        drawThumb(canvas, tickX(rightIndex), cy);
    }

    private void drawThumb(Canvas canvas, float cx, float cy) {
        int r = thumbSize() / 2;
        if (thumbDrawable != null) {
            thumbDrawable.setBounds((int) cx - r, (int) cy - r, (int) cx + r, (int) cy + r);
            thumbDrawable.draw(canvas);
        } else {
            paint.setColor(progressColor);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty slider returns false, so the touch passes on.
        if (!isEnabled() || tickMarkTexts.length == 0) {
            return false;
        }
        int tick = nearestTick(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // In range mode the nearer thumb is dragged, and a tie goes to the right one. For
                // example, with thumbs at 1 and 5, a touch at tick 3 is 2 from each, so the right
                // thumb moves.
                draggingRight = seekBarMode != SEEKBAR_MODE_RANGE
                        || Math.abs(tick - rightIndex) <= Math.abs(tick - leftIndex);
                // Stops a parent, such as a scrolling list, from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(tick);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(tick);
                return true;
            case MotionEvent.ACTION_UP:
                moveThumb(tick);
                // Fires a click on release, so click listeners and accessibility see the gesture.
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveThumb(int tick) {
        int oldLeft = leftIndex;
        int oldRight = rightIndex;
        if (seekBarMode != SEEKBAR_MODE_RANGE) {
            rightIndex = tick;
        } else if (draggingRight) {
            // The right end cannot go below leftIndex plus the interval, capped at the last tick.
            // For example, with 6 ticks, left at 1 and an interval of 2, touching tick 0 gives
            // max(0, min(3, 5)) = 3.
            rightIndex = Math.max(tick, Math.min(leftIndex + rangeInterval, tickMarkTexts.length - 1));
        } else {
            // The left end cannot go above rightIndex minus the interval, floored at 0. For
            // example, with right at 4 and an interval of 2, touching tick 5 gives min(5, max(2,
            // 0)) = 2.
            leftIndex = Math.min(tick, Math.max(rightIndex - rangeInterval, 0));
        }
        // A move that leaves both thumbs on the same ticks causes no redraw and no callback; the
        // listener is called only when a thumb lands on a new tick.
        if (oldLeft != leftIndex || oldRight != rightIndex) {
            invalidate();
            if (listener != null) {
                listener.onRangeChanged(getValues());
            }
        }
    }
}
