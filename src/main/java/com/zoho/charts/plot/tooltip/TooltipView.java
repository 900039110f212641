/*
 * A RecyclerView that shows a chart tooltip as a row or column of label/value cells. reLoadToolTip
 * takes the chart entries, asks the data-change listener to turn them into a TooltipEntry, hands
 * that to the adapter, and recomputes the padding so that short content is centered. The
 * getPadding overrides return those computed values instead of the view's real padding. setType
 * swaps the layout direction and the adapter, and taps picked up by the gesture detector send the
 * raw entries to the tap listener. Padding is computed only when a layout manager is set, which
 * the one-argument constructor and setType provide.
 */
package com.zoho.charts.plot.tooltip;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.State;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.data.TooltipEntry;
import com.zoho.charts.plot.utils.Utils;

import java.util.List;

public class TooltipView extends RecyclerView {


    public interface ToolTipDataChangeListener {
        TooltipEntry onTooltipDataChange(List<Entry> dataEntry);
    }

    public interface TooltipTapListener {
        public void onToolTipClicked(List<Entry> dataEntry);
    }

    public enum ToolTipType {
        HORIZONTAL,
        VERTICAL
    }

    private ToolTipDataChangeListener changeListener;
    private TooltipTapListener tapListener;

    /**
     * Holds the raw entries from the last reLoadToolTip call, passed back unchanged on a tap.
     */
    private List<Entry> entry;
    private ToolTipType type = ToolTipType.HORIZONTAL;


    private final GestureDetector gestureDetector = new GestureDetector(new TooltipTapGesture());
    private int paddingTop = 0;
    private int paddingBottom = 0;
    private int paddingLeft = 0;
    private int paddingRight = 0;

    private TooltipEntry tooltipEntry;
    private final TooltipDecorator tooltipDecorator = new TooltipDecorator();

    /**
     * The gap in pixels after each horizontal cell, also used in the centering math.
     */
    public int cellHorizontalSpace = 50;

    private boolean enable = true;

    /**
     * Field initializers run after the super constructor, so getContext is valid here, and type is
     * already HORIZONTAL because it is declared earlier.
     */
    private ToolTipAdapter toolTipAdapter = new ToolTipAdapter(getContext(), type);

    private final Paint longLabelPaint = new Paint();

    public class TooltipDecorator extends ItemDecoration {

        public ToolTipType type = ToolTipType.HORIZONTAL;

        private TooltipDecorator() {}

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only horizontal layouts get spacing, and the last cell gets none, so n cells have
            // n-1 gaps.
            if(type == ToolTipType.HORIZONTAL) {
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                    outRect.right = cellHorizontalSpace;
                }
            }
        }
    }


    public TooltipView(Context context) {
        super(context, null);

        getContext();
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setHorizontalFadingEdgeEnabled(true);

        setAdapter(toolTipAdapter);

        init();
    }

    /**
     * Estimates the row height from the label text size converted from dp to pixels; the value
     * text size is not included.
     */
    private float getCellHeight() {
        return Utils.convertDpToPixel(tooltipEntry.labelProp.textSize);
    }

    /**
     * Uses the same measurement as ToolTipAdapter: labels at the label size and values at the
     * value size, both in sp, returning the widest as an int.
     */
    private float getLongestLabel() {
        longLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tooltipEntry.labelProp.textSize, getContext().getResources().getDisplayMetrics()));
        int maxWidth = -999;
        for(String label : tooltipEntry.getLabel()) {
            if (Utils.calcTextWidth(longLabelPaint, label) > maxWidth) {
                maxWidth = (int) Utils.calcTextWidth(longLabelPaint, label);
            }
        }
        longLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tooltipEntry.valueProp.textSize, getContext().getResources().getDisplayMetrics()));
        for(String value : tooltipEntry.getValue()) {
            if (Utils.calcTextWidth(longLabelPaint, value) > maxWidth) {
                maxWidth = (int) Utils.calcTextWidth(longLabelPaint, value);
            }
        }

        return maxWidth;
    }

    private void updatePaddingForHorizontal() {

        if (getAdapter() != null) {

            tooltipDecorator.type = ToolTipType.HORIZONTAL;

            paddingBottom = 0;
            paddingTop = 0;
            paddingRight = 0;
            paddingLeft = 0;

            if (getLayoutParams() != null) {
                float width = getWidth();

                int currentTooltipWidth = getAdapter().getItemCount();

                // The estimated content width is (widest text + gap) per cell. For example, a
                // width of 1000, 3 cells, a widest text of 100 and a gap of 50 give 450, so
                // paddingLeft = round(500 - 225) + 25 = 300. When the content is as wide as the
                // view or wider, the padding stays 0.
                int itemWidth = (int) ((getLongestLabel()+ cellHorizontalSpace) * currentTooltipWidth);
                if (itemWidth < width) {
                    paddingLeft = Math.round(width / 2.0f - itemWidth / 2.0f);
                    paddingLeft += cellHorizontalSpace / 2;
                }
            }
        }
    }

    private void updatePaddingForVertical() {

        if (getAdapter() != null) {

            tooltipDecorator.type = ToolTipType.VERTICAL;

            paddingBottom = 0;
            paddingTop = 0;
            paddingRight = 0;
            paddingLeft = 0;

            if (getLayoutParams() != null) {
                float height = getHeight();
                int currentTooltipHeight = getAdapter().getItemCount();
                // For example, a height of 300 and 5 rows of 20 px give 100, so paddingTop =
                // round(150 - 50) = 100; only the top padding is set.
                int itemHeight = (int) (getCellHeight() * currentTooltipHeight);
                if (itemHeight < height) {
                    paddingTop = Math.round(height / 2.0f - itemHeight / 2.0f);
                }
            }
        }
    }

    /**
     * These four getters return the fields set by updatePadding, so layout reads those values
     * rather than anything given to setPadding.
     */
    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public int getPaddingRight() {
        return paddingRight;
    }

    @Override
    public int getPaddingTop() {
        return paddingTop;
    }

    /**
     * This constructor and the next set no layout manager and do not attach the adapter, so
     * updatePadding only logs until setType is called.
     */
    public TooltipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TooltipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        addItemDecoration(tooltipDecorator);
        setFadingEdgeLength(200);
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When the detector reports the event, the event is consumed and the tap listener receives
        // the raw entries, which may be null. Otherwise RecyclerView handles the event, for
        // example for scrolling.
        if (gestureDetector.onTouchEvent(e)) {
            if (tapListener != null) {
                tapListener.onToolTipClicked(entry);
            }
            return true;
        }

        return super.onTouchEvent(e);
    }

    /**
     * A null list clears the adapter, and with no change listener the entries are only stored. A
     * null TooltipEntry from the listener also clears the adapter. Otherwise the adapter measures
     * the new entry, updatePadding measures again on its own, and the adapter is set again before
     * it is notified.
     */
    public void reLoadToolTip(List<Entry> newEntry) {
        entry = newEntry;
        if (newEntry == null) {
            // clear keeps the adapter's entry but empties its lists, so getItemCount returns 0.
            toolTipAdapter.clear();
            toolTipAdapter.notifyDataSetChanged();
            return;
        }

        if (changeListener != null) {


            TooltipEntry temp = changeListener.onTooltipDataChange(entry);
            tooltipEntry = temp;

            if(tooltipEntry == null) {
                toolTipAdapter.clear();
                toolTipAdapter.notifyDataSetChanged();
                return;
            }

            toolTipAdapter.setTooltipEntry(tooltipEntry);


            updatePadding();
            setAdapter(toolTipAdapter);

            toolTipAdapter.notifyDataSetChanged();
        }
    }

    public void setDataChangeListener(ToolTipDataChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void setTapListener(TooltipTapListener tapListener) {
        this.tapListener = tapListener;
    }

    /**
     * The new adapter has no entry, so nothing is shown until the next reLoadToolTip. The
     * decorator's type is switched later by updatePadding, not here.
     */
    public void setType(ToolTipType type) {
        this.type = type;

        if (type == ToolTipType.HORIZONTAL) {
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            setHorizontalFadingEdgeEnabled(true);
            setVerticalFadingEdgeEnabled(false);
        } else {
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            setHorizontalFadingEdgeEnabled(false);
            setVerticalFadingEdgeEnabled(true);
        }

        toolTipAdapter = new ToolTipAdapter(getContext(), this.type);

        this.setAdapter(toolTipAdapter);
    }


    /**
     * A missing layout manager is signalled by throwing into the catch block, which logs it and
     * leaves the paddings as they were.
     */
    public void updatePadding() {
        try {
            if(getLayoutManager() == null) {
                throw new Exception();
            }
            if (type == ToolTipType.HORIZONTAL) {
                updatePaddingForHorizontal();
            } else {
                updatePaddingForVertical();
            }
        } catch (Exception e) {
            Log.e("Tooltip View", "No layout manager is attached");
        }
    }
}
