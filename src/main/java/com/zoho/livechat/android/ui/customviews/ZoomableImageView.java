/*
 * Shows a picture fitted to the view that zooms between 1x and 4x around the pinch point and pans
 * only while above 1x. A scale detector and a gesture detector both see every touch. The scale
 * callback calls the listener on each step and tells it whether the pager may swipe, and a
 * confirmed single tap becomes onSingleTouch. The first layout with a drawable and a nonzero width
 * fits and centres the picture once; resetIsCenter clears that so the next layout fits it again.
 */
package com.zoho.livechat.android.ui.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.zoho.livechat.android.ui.listener.PreviewImageListener;

/**
 * A picture that pinches to zoom (1x to 4x) and pans while zoomed. While zoomed the pager must not
 * swipe (onPagingDisable); back at 1x it may (onPagingEnable). A tap is a single touch.
 */
public class ZoomableImageView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private PreviewImageListener listener;
    /**
     * The zoom relative to the fitted picture, kept between 1 and 4; the fit scale itself lives
     * only in matrix.
     */
    private float scale = 1f;
    /**
     * Set once the fit has been applied; it stops later layouts from undoing the user's zoom.
     */
    private boolean centered;

    public ZoomableImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total zoom, then applies only the ratio. For example, at 3x a
                // pinch factor of 2 gives next 4, so factor is 4/3 and the total stays at 4.
                float next = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                // postScale composes onto the fit and the earlier zooms, centred on the pinch
                // focus.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                if (listener != null) {
                    listener.onScale();
                    // Reported on every scale step; onPagingEnable fires only once the zoom is
                    // back at exactly 1.
                    if (scale > 1f) {
                        listener.onPagingDisable();
                    } else {
                        listener.onPagingEnable();
                    }
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onSingleTouch();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    // GestureDetector's distances run from the current point back to the previous
                    // one, so they are negated to move the picture with the finger.
                    matrix.postTranslate(-dx, -dy);
                    setImageMatrix(matrix);
                    return true;
                }
                // At 1x the scroll is not consumed.
                return false;
            }
        });
    }

    public void setListener(PreviewImageListener listener) {
        this.listener = listener;
    }

    /** Fits the picture in the view again at the next layout. */
    public void resetIsCenter() {
        // Scale is reset too, so the next pinch starts from 1x; the matrix itself is rebuilt only
        // at the next layout.
        centered = false;
        scale = 1f;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable drawable = getDrawable();
        // Waits for a drawable with a known width and a view that has been laid out; until then,
        // layouts leave the matrix alone.
        if (!centered && drawable != null && drawable.getIntrinsicWidth() > 0 && getWidth() > 0) {
            // The fit is the smaller of the two ratios. For example, a 400×200 view and a 200×200
            // picture give min(2, 1) = 1, and the next step shifts the picture 100 px right to
            // centre it.
            float fit = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
            matrix.reset();
            matrix.postScale(fit, fit);
            matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fit) / 2, (getHeight() - drawable.getIntrinsicHeight() * fit) / 2);
            setImageMatrix(matrix);
            centered = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consumes touches so that both detectors see the whole gesture, including the up
        // event a tap needs.
        return true;
    }
}
