package com.zoho.charts.plot.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

import com.drararex.core.utils.FSize;
import com.zoho.charts.shape.TextShape;

import java.util.Collection;

/** Measuring and unit helpers of the chart engine. */
public final class Utils {

    private static final Rect TEXT_BOUNDS = new Rect();

    private Utils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** dp to pixels with the screen's density. */
    public static float convertDpToPixel(float dp) {
        return dp * metrics().density;
    }

    public static float convertPixelsToDp(float px) {
        return px / metrics().density;
    }

    public static float calcTextWidth(Paint paint, String text) {
        return text == null ? 0f : paint.measureText(text);
    }

    public static int calcTextHeight(Paint paint, String text) {
        if (text == null) {
            return 0;
        }
        TEXT_BOUNDS.set(0, 0, 0, 0);
        paint.getTextBounds(text, 0, text.length(), TEXT_BOUNDS);
        return TEXT_BOUNDS.height();
    }

    public static FSize calcTextSize(Paint paint, String text) {
        FSize size = FSize.getInstance(0f, 0f);
        calcTextSize(paint, text, size);
        return size;
    }

    public static void calcTextSize(Paint paint, String text, FSize out) {
        if (text == null) {
            out.width = 0f;
            out.height = 0f;
            return;
        }
        TEXT_BOUNDS.set(0, 0, 0, 0);
        paint.getTextBounds(text, 0, text.length(), TEXT_BOUNDS);
        out.width = TEXT_BOUNDS.width();
        out.height = TEXT_BOUNDS.height();
    }

    /** The point at {@code dist} from {@code center} in the direction {@code angle} (degrees, clockwise from 3 o'clock). */
    public static void getPosition(MPPointF center, float dist, float angle, MPPointF out) {
        double rad = Math.toRadians(angle);
        out.x = (float) (center.x + dist * Math.cos(rad));
        out.y = (float) (center.y + dist * Math.sin(rad));
    }

    public static MPPointF getPosition(MPPointF center, float dist, float angle) {
        MPPointF p = MPPointF.getInstance(0f, 0f);
        getPosition(center, dist, angle, p);
        return p;
    }

    /** Column {@code index} of each array in the collection, in its order. */
    public static double[] collectionToDoubleArray(Collection<double[]> values, int index) {
        double[] out = new double[values.size()];
        int i = 0;
        for (double[] v : values) {
            out[i++] = v != null && v.length > index ? v[index] : Double.NaN;
        }
        return out;
    }

    /** The elements from {@code from} (inclusive) to {@code to} (exclusive), clamped to the array. */
    public static double[] getSubArray(double[] array, int from, int to) {
        from = Math.max(0, from);
        to = Math.min(array.length, to);
        if (to <= from) {
            return new double[0];
        }
        double[] out = new double[to - from];
        System.arraycopy(array, from, out, 0, out.length);
        return out;
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }

    /** Whether the point lies in the bound of the text shape. */
    public static boolean contains(TextShape shape, float x, float y) {
        RectF bound = shape.getBound();
        return bound != null && bound.contains(x, y);
    }

    /** Width and height of the box that holds a w x h rectangle turned by {@code degrees}. */
    public static void getSizeOfRotatedRectangleByDegrees(float width, float height, float degrees, FSize out) {
        double rad = Math.toRadians(degrees);
        double c = Math.abs(Math.cos(rad));
        double s = Math.abs(Math.sin(rad));
        out.width = (float) (width * c + height * s);
        out.height = (float) (width * s + height * c);
    }

    public static FSize getSizeOfRotatedRectangleByDegrees(float width, float height, float degrees) {
        FSize size = FSize.getInstance(0f, 0f);
        getSizeOfRotatedRectangleByDegrees(width, height, degrees, size);
        return size;
    }

    /** Puts (x, y) into {@code out}, swapped when the chart is rotated (x runs vertically). */
    public static void getXYPixelForChart(boolean rotated, MPPointF out, float x, float y) {
        if (rotated) {
            out.x = y;
            out.y = x;
        } else {
            out.x = x;
            out.y = y;
        }
    }
}
