/*
 * Draws the chart legend as a custom View that works out its own height from the entries and the
 * orientation. A discrete legend draws each available entry as a form (a circle or a square)
 * followed by its label. In HORIZONTAL orientation a row wraps when the next item would pass the
 * right padding. rowsFor in onMeasure uses the same wrap test as onDraw, so the measured height
 * matches the drawn rows. A continuous legend draws one gradient bar from every entry's colours,
 * with the first and last labels under its two ends.
 */
package com.zoho.charts.plot.legend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zoho.charts.model.data.LegendEntry;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.MarkerShape;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart's legend: one colour form and label per legend entry, in a row (HORIZONTAL) or a
 * column (VERTICAL). A continuous legend draws a single colour bar from the entries' colours.
 * When disabled it takes no space.
 */
public class LegendView extends View {

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    public enum Position {
        TOP, BOTTOM, LEFT, RIGHT
    }

    /** Shape (type), colours and stroke of the form drawn before each label. */
    public MarkerProperties formProperties = new MarkerProperties();

    /**
     * When false, the view measures to 0 x 0 and onDraw draws nothing.
     */
    private boolean enable = true;
    private boolean continuousLegend = false;
    private Orientation orientation = Orientation.HORIZONTAL;
    private Position position = Position.BOTTOM;
    /**
     * The view keeps its own list, filled by setLegendEntries; getLegendEntries returns this list
     * itself, not a copy.
     */
    private final List<LegendEntry> entries = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The form is 8 dp square and the gap unit is 6 dp, both converted to pixels once at
     * construction.
     */
    private final float formSize = Utils.convertDpToPixel(8f);
    private final float spacing = Utils.convertDpToPixel(6f);

    public LegendView(Context context) {
        super(context);
        init();
    }

    public LegendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(Utils.convertDpToPixel(11f));
        // onDraw draws a circle only for CIRCLE and a square for any other type.
        formProperties.setType(MarkerShape.MarkerType.CIRCLE);
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        // GONE makes the parent skip this view, and requestLayout lets onMeasure report zero size.
        setVisibility(enable ? VISIBLE : GONE);
        requestLayout();
    }

    public boolean isContinuousLegend() {
        return continuousLegend;
    }

    public void setContinuousLegend(boolean continuousLegend) {
        this.continuousLegend = continuousLegend;
        invalidate();
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
        requestLayout();
    }

    /** The entries to show (the chart's legend data); entries not available are skipped. */
    public void setLegendEntries(List<LegendEntry> legendEntries) {
        entries.clear();
        if (legendEntries != null) {
            entries.addAll(legendEntries);
        }
        requestLayout();
        invalidate();
    }

    public List<LegendEntry> getLegendEntries() {
        return entries;
    }

    private float lineHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Row height is the taller of the form and the text (descent minus ascent, since ascent is
        // negative), plus spacing; with an 8 px form, 13 px text and 6 px spacing, a row is 19 px.
        return Math.max(formSize, fm.descent - fm.ascent) + spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!enable || entries.isEmpty()) {
            setMeasuredDimension(0, 0);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float height;
        if (continuousLegend) {
            // Two rows: one for the gradient bar and one for the end labels; padding is not added
            // in this case.
            height = lineHeight() * 2;
        } else if (orientation == Orientation.VERTICAL) {
            // One row per available entry, stacked top to bottom.
            height = lineHeight() * countAvailable() + getPaddingTop() + getPaddingBottom();
        } else {
            height = lineHeight() * rowsFor(width) + getPaddingTop() + getPaddingBottom();
        }
        // Width is taken as the parent offers it, and resolveSize keeps the height within an
        // EXACTLY or AT_MOST limit from the parent.
        setMeasuredDimension(width, resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    private int countAvailable() {
        int n = 0;
        for (LegendEntry e : entries) if (e.isAvailable) n++;
        return n;
    }

    private float itemWidth(LegendEntry entry) {
        // Item width is the form, a half-spacing gap, the label text and two spacings of trailing
        // gap; a null label measures as empty.
        return formSize + spacing / 2 + textPaint.measureText(entry.label == null ? "" : entry.label) + spacing * 2;
    }

    private int rowsFor(int width) {
        int rows = 1;
        float x = getPaddingLeft();
        for (LegendEntry e : entries) {
            if (!e.isAvailable) continue;
            float w = itemWidth(e);
            // Wraps only when the item would cross the right padding and is not first on its row.
            // An item wider than the view therefore still gets a row of its own. With width 200,
            // no padding and items 80 wide, the third item would start at 160 and end at 240, so
            // it wraps and gives 2 rows.
            if (x + w > width - getPaddingRight() && x > getPaddingLeft()) {
                rows++;
                x = getPaddingLeft();
            }
            x += w;
        }
        return rows;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!enable || entries.isEmpty()) {
            return;
        }
        float lh = lineHeight();
        if (continuousLegend) {
            List<Integer> colors = new ArrayList<>();
            for (LegendEntry e : entries) {
                // Colours are gathered in entry order, including entries that are not available.
                if (e.colors != null) for (int c : e.colors) colors.add(c);
            }
            if (colors.isEmpty()) return;
            // LinearGradient needs at least two colours, so a lone colour is repeated: [c] becomes
            // [c, c].
            int[] array = new int[Math.max(2, colors.size())];
            for (int i = 0; i < array.length; i++) array[i] = colors.get(Math.min(i, colors.size() - 1));
            // The bar spans the width inside the padding and starts half a spacing below the top
            // padding.
            float left = getPaddingLeft(), right = getWidth() - getPaddingRight(), top = getPaddingTop() + spacing / 2;
            formPaint.setShader(new LinearGradient(left, 0, right, 0, array, null, Shader.TileMode.CLAMP));
            canvas.drawRect(left, top, right, top + formSize, formPaint);
            // The shader is cleared so that later plain fills with formPaint are not drawn as the
            // gradient.
            formPaint.setShader(null);
            // The end labels come from the first and last list entries, whether available or not.
            LegendEntry first = entries.get(0), last = entries.get(entries.size() - 1);
            float baseline = top + formSize + lh / 2 + spacing / 2;
            if (first.label != null) canvas.drawText(first.label, left, baseline, textPaint);
            // The last label is right-aligned to the bar's end.
            if (last.label != null) canvas.drawText(last.label, right - textPaint.measureText(last.label), baseline, textPaint);
            return;
        }
        float x = getPaddingLeft(), y = getPaddingTop();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (LegendEntry e : entries) {
            if (!e.isAvailable) continue;
            float w = itemWidth(e);
            // The same wrap test as rowsFor, measured against the actual width.
            if (orientation == Orientation.HORIZONTAL && x + w > getWidth() - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lh;
            }
            float centerY = y + lh / 2;
            // Each form takes the entry's first colour, or grey when the entry has none.
            formPaint.setColor(e.colors != null && e.colors.length > 0 ? e.colors[0] : Color.GRAY);
            formPaint.setStyle(Paint.Style.FILL);
            if (formProperties.getType() == MarkerShape.MarkerType.CIRCLE) {
                canvas.drawCircle(x + formSize / 2, centerY, formSize / 2, formPaint);
            } else {
                canvas.drawRect(x, centerY - formSize / 2, x + formSize, centerY + formSize / 2, formPaint);
            }
            if (e.label != null) {
                // Subtracting (ascent + descent) / 2 from centerY places the text's vertical
                // middle on the form's centre line.
                canvas.drawText(e.label, x + formSize + spacing / 2, centerY - (fm.ascent + fm.descent) / 2, textPaint);
            }
            // In a vertical legend only y advances, so every item starts at the left padding.
            if (orientation == Orientation.VERTICAL) {
                y += lh;
            } else {
                x += w;
            }
        }
    }
}
