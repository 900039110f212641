/*
 * A TextView that animates a ring of up to three coloured arcs around two centred lines of text: a
 * large black main value over a grey caption. initValue sets the stroke width, colours, segment
 * sizes in degrees and text, and it has to run before the first draw; setRefreshedData later swaps
 * only the sizes and text. Each onDraw grows the sweep by four degrees and calls invalidate, so
 * the ring fills over successive frames until a final branch draws every arc at full size. With
 * unique_clicked_check set, the second arc is half as thick and grows from the top over the first,
 * and the third arc follows the first.
 */
package com.zoho.campaigns.views;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

public class StatsView extends TextView {
    /**
     * paint, paint1 and paint2 colour the first, second and third arcs; paint3 draws the whole
     * ring when all angles are zero. The constructor replaces these instances.
     */
    Paint paint = new Paint(), paint1 = new Paint(), paint2 = new Paint(), paint3 = new Paint();
    RectF rect1, rect2, rect3,rect4;
    private int mStrokeWidth;
    /**
     * first_deg, sec_angle and third_angle are segment sizes in degrees; sec_deg and third_deg are
     * the cumulative end angles derived from them.
     */
    private float oldVal = 0, startAngle = -1, first_deg = 120, sec_angle = 120, third_angle = 120, sec_deg, third_deg, oldVal2 = 0;
    /**
     * These are the animation counters: sweepAngle for the main sweep, and sweepAngle1 for the
     * second arc in unique mode. Neither initValue nor setRefreshedData resets them, so once the
     * sweep has passed 361, new angles are drawn at once by the final branch.
     */
    private int sweepAngle, sweepAngle1;
    /**
     * At four degrees per frame, a full sweep to 361 takes about 91 frames.
     */
    private static final float SWEEP_INC = 4;
    private boolean unique_clicked_check = false;


    public StatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 270 degrees is the top of the circle, because Canvas angles run clockwise from three
        // o'clock.
        startAngle = 270;
        sweepAngle = 0;
        sweepAngle1 = 0;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.BUTT);
        // The copies take the style, dither, join and cap set above, so only colour and width
        // differ later.
        paint1 = new Paint(paint);
        paint2 = new Paint(paint);
        paint3 = new Paint(paint);
        setSingleLine(false);


    }

    private int getPixel(int dps) {
        // Converts dp to pixels using the display density; 4 dp at density 2 gives 8, and the cast
        // drops any fraction.
        int mPaddingDps = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());
        return mPaddingDps;
    }

    public void initValue(int strokeWidth, float first_deg, float sec_angle, float third_angle,
                          int color1, int color2, int color3, int color4, String sub_Text, String main_Text, boolean unique_clicked_check) {
        this.mStrokeWidth = getPixel(strokeWidth);
        this.first_deg = first_deg;
        this.sec_angle = sec_angle;
        this.third_angle = third_angle;
        // For example, 120, 90 and 150 give sec_deg 210 and third_deg 360, the angles where the
        // second and third arcs end.
        this.sec_deg = first_deg + sec_angle;
        this.third_deg = sec_deg + third_angle;
        // The colour arguments are resource ids, resolved to colours here.
        paint.setColor(getResources().getColor(color1));
        paint1.setColor(getResources().getColor(color2));
        paint2.setColor(getResources().getColor(color3));
        paint3.setColor(getResources().getColor(color4));
        setLayerType(LAYER_TYPE_HARDWARE, paint);
        paint.setShadowLayer(5, 2, 2, Color.TRANSPARENT);
        this.unique_clicked_check = unique_clicked_check;
        paint.setStrokeWidth(mStrokeWidth);
        if (unique_clicked_check) {
            // In unique mode the second arc, which is drawn over the first from the top, is half
            // as thick.
            paint1.setStrokeWidth(mStrokeWidth / 2);
        } else {
            paint1.setStrokeWidth(mStrokeWidth);
        }
        paint2.setStrokeWidth(mStrokeWidth);
        paint3.setStrokeWidth(mStrokeWidth);
        setTextColor(Color.GRAY);
        setGravity(Gravity.CENTER);
        Spannable text = new SpannableString(sub_Text);
        text.setSpan(new RelativeSizeSpan(1f), 0, text.length(),
                SPAN_EXCLUSIVE_EXCLUSIVE);

        text.setSpan(new ForegroundColorSpan(Color.GRAY), 0, text.length(),
                SPAN_EXCLUSIVE_EXCLUSIVE);

        Spannable text1 = new SpannableString(main_Text);
        text1.setSpan(new RelativeSizeSpan(2f), 0, text1.length(),
                SPAN_EXCLUSIVE_EXCLUSIVE);

        text1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text1.length(),
                SPAN_EXCLUSIVE_EXCLUSIVE);
        // The main text comes first at double size, then a line break and the grey caption at
        // normal size.
        setText(text1);
        append("\n");
        append(text);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is a square centred in the view, with its half side taken from getWidthWithPadding;
        // the width is used for both axes.
        this.rect1 = new RectF(getWidth() / 2 - getWidthWithPadding(),
                getHeight() / 2 - getWidthWithPadding(), getWidth() / 2 + getWidthWithPadding(), getHeight() / 2 + getWidthWithPadding());
        // When all three angles are zero there is nothing to split, so the whole ring is drawn in
        // paint3.
        if (first_deg == 0 && sec_deg == 0 && third_deg == 0) {
            canvas.drawArc(rect1, 0, 360, false, paint3);

        } else {
            if (unique_clicked_check == false) {

                // Each frame draws the arcs already finished plus the one the sweep is currently
                // inside. Finished arcs get one extra degree so they overlap the next arc and
                // leave no seam.
                if (sweepAngle <= first_deg) { //Draw first portion
                    canvas.drawArc(rect1, startAngle, sweepAngle, false, paint);
                    oldVal = sweepAngle;
                    oldVal2 = oldVal;

                } else if (sweepAngle <= sec_deg && sweepAngle >= first_deg) {
                    //Draw first portion
                    if (first_deg != 0)
                        canvas.drawArc(rect1, startAngle, first_deg + 1, false, paint);

                    //Draw second portion
                    canvas.drawArc(rect1, getStartPosition(first_deg), sweepAngle - first_deg, false,
                            paint1);
                    oldVal2 = sweepAngle;
                } else if (sweepAngle >= sec_deg && sweepAngle <= third_deg) {
                    //Draw first portion
                    if (first_deg != 0)
                        canvas.drawArc(rect1, startAngle, first_deg + 1, false,
                                paint);
                    //Draw second portion
                    if (sec_angle != 0)
                        canvas.drawArc(rect1, getStartPosition(first_deg), sec_angle + 1, false,
                                paint1);

                    //Draw third portion
                    canvas.drawArc(rect1, getStartPosition(sec_deg), sweepAngle - sec_deg, false,
                            paint2);
                }
                // The sweep advances after drawing, so this frame showed the old angle and the
                // next frame shows four degrees more.
                sweepAngle = (int) (sweepAngle + SWEEP_INC);

                // Frames continue until the sweep passes 361. The last frame falls into the else
                // branch, which draws all three arcs in full wherever the branches above stopped.
                if (sweepAngle <= 360 + 1) {
                    invalidate();
                } else {
                    // Last catch all Portion
                    //Draw first portion
                    if (first_deg != 0)
                        canvas.drawArc(rect1, startAngle, first_deg + 1, false,
                                paint);

                    //Draw second portion
                    if (sec_angle != 0)
                        canvas.drawArc(rect1, getStartPosition(first_deg), sec_angle + 1, false,
                                paint1);

                    //Draw third portion
                    if (third_angle != 0)
                        canvas.drawArc(rect1, getStartPosition(sec_deg), third_angle + 1, false,
                                paint2);
                }
            } else {

                // In unique mode the first arc grows alone from the top until it reaches
                // first_deg.
                if (sweepAngle <= first_deg) { //Draw first portion
                    canvas.drawArc(rect1, startAngle, sweepAngle, false, paint);
                    oldVal = sweepAngle;
                    oldVal2 = oldVal;
                    sweepAngle = (int) (sweepAngle + SWEEP_INC);
                }
                // Once the first arc is complete, sweepAngle1 grows the second arc from the top
                // over the first, while sweepAngle stays where it is.
                if (sweepAngle1 <= sec_angle && sweepAngle > first_deg) {
                    if (first_deg != 0)
                        canvas.drawArc(rect1, startAngle, first_deg + 1, false, paint);

                    canvas.drawArc(rect1, startAngle, sweepAngle1, false, paint1);
                    sweepAngle1 = (int) (sweepAngle1 + SWEEP_INC);
                    oldVal2 = sweepAngle;

                } else if (sweepAngle > first_deg && sweepAngle <= third_deg) {
                    if (first_deg != 0)
                        canvas.drawArc(rect1, startAngle, first_deg + 1, false,
                                paint);
                    if (sec_angle != 0)
                        canvas.drawArc(rect1, startAngle, sec_angle + 1, false, paint1);

                    canvas.drawArc(rect1, getStartPosition(first_deg), sweepAngle - (first_deg - 1), false,
                            paint2);
                    sweepAngle = (int) (sweepAngle + SWEEP_INC);
                }

                // Frames continue while the sweep is within 361 and either the third arc or the
                // second counter is unfinished. Otherwise the final branch draws every arc in
                // full, with the second arc again starting at the top.
                if (sweepAngle <= 360 + 1 && (sweepAngle <= third_deg || sweepAngle1 <= sec_angle)) {
                    invalidate();
                } else {
                    // Last catch all Portion
                    //Draw first portion
                    if (first_deg != 0)
                        canvas.drawArc(rect1, startAngle, first_deg + 1, false,
                                paint);

                    //Draw second portion
                    if (sec_angle != 0)
                        canvas.drawArc(rect1, startAngle, sec_angle + 1, false,
                                paint1);

                    //Draw third portion
                    if (third_angle != 0)
                        canvas.drawArc(rect1, getStartPosition(first_deg), third_angle - 1, false,
                                paint2);
                }
            }
        }
    }

    private int getWidthWithPadding() {
        // For example, a width of 400 and a stroke of 10 give 200 minus 20, a half side of 180,
        // which leaves room for the stroke inside the view.
        int offset = this.mStrokeWidth * 2;
        int width = getWidth() / 2;
        int value = width - offset;
        return value;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returns true after the TextView has handled the key, so every key press is reported as
        // consumed.
        super.onKeyDown(keyCode, keyEvent);
        return true;
    }

    private float getStartPosition(float deg) {
        // Offsets are added to the top angle and wrapped once past 360; an offset of 120 gives
        // 390, which wraps to 30.
        float ret = startAngle + deg;
        if (ret > 360) {
            ret = ret - 360;
        }
        return ret;
    }

    public void setRefreshedData(float first_deg, float sec_angle, float third_angle,
                                 String sub_Text, String main_Text) {
        // This repeats the angle and text setup of initValue but keeps the current colours, stroke
        // widths and mode.
        this.first_deg = first_deg;
        this.sec_angle = sec_angle;
        this.third_angle = third_angle;
        this.sec_deg = first_deg + sec_angle;
        this.third_deg = sec_deg + third_angle;
        Spannable text = new SpannableString(sub_Text);
        text.setSpan(new RelativeSizeSpan(1f), 0, text.length(),
                SPAN_EXCLUSIVE_EXCLUSIVE);

        text.setSpan(new ForegroundColorSpan(Color.GRAY), 0, text.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

        Spannable text1 = new SpannableString(main_Text);
        text1.setSpan(new RelativeSizeSpan(2f), 0, text1.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

        text1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text1.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(text1);
        append("\n");
        append(text);

    }
}
