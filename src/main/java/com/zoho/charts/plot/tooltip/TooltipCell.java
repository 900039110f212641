/*
 * Builds one tooltip row in code as a ConstraintLayout that holds a title TextView and a value
 * TextView with ids 2 and 3, which ToolTipAdapter's holder looks up. The vertical layout fills the
 * parent's width and pins the title to the start and the value to the end. The horizontal layout
 * uses a fixed width and stacks the title above the value around a horizontal guideline at half
 * the height. Only the constructor that takes a type and a width builds the children; the other
 * constructors leave the cell empty.
 */
package com.zoho.charts.plot.tooltip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams;
import androidx.constraintlayout.widget.ConstraintSet;

public class TooltipCell extends ConstraintLayout {

    public TooltipCell(Context context) {
        super(context);
    }

    @SuppressLint("ResourceType")
    public void createCellForVerticalTooltip() {

        // The cell's own id 1 is the anchor that the constraints below connect to.
        this.setId(1);

        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(getContext());
        title.setId(2);

        TextView value = new TextView(getContext());
        value.setId(3);


        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutParams valueParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(titleParams);
        value.setLayoutParams(valueParams);

        this.addView(title);
        this.addView(value);

        ConstraintSet set = new ConstraintSet();
        // Cloning has to come after addView so that the set holds entries for both children before
        // any connections are added; applyTo then writes them back.
        set.clone(this);
        // title start to cell start
        set.connect(2, 6, 1, 6);


        // value end to cell end
        set.connect(3, 7, 1, 7);
        set.applyTo(this);

    }

    @SuppressLint("ResourceType")
    public void createCellForhorizontalTooltip(int maxWidth) {

        this.setId(1);
        // maxWidth is the adapter's measured widest text, so each horizontal cell is exactly as
        // wide as its longest label or value.
        this.setLayoutParams(new LayoutParams(maxWidth, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView title = new TextView(getContext());
        title.setId(2);

        TextView value = new TextView(getContext());
        value.setId(3);
        // Single-line mode stops a long value from wrapping within the fixed cell width.
        value.setSingleLine(true);

        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutParams valueParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(titleParams);
        title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        value.setLayoutParams(valueParams);
        value.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        this.addView(title);
        this.addView(value);

        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        set.create(4, ConstraintSet.HORIZONTAL_GUIDELINE); // h(4) made the guideline when missing; getConstraint does not
        set.getConstraint(4).layout.mApply = true;
        set.getConstraint(4).layout.orientation = 0;
        // A percentage of one half places the guideline at the cell's mid-height.
        set.getConstraint(4).layout.guidePercent = 0.5f;
        set.getConstraint(4).layout.guideEnd = -1;
        set.getConstraint(4).layout.guideBegin = -1;

        // title bottom and value top both attach to the middle line
        set.connect(2, 4, 4, 4);
        set.connect(3, 3, 4, 3);
        set.applyTo(this);

    }


    /**
     * Any type other than VERTICAL, including null, builds the horizontal layout; vertical cells
     * ignore maxWidth.
     */
    public void init(TooltipView.ToolTipType type, int maxWidth) {

        if (type == TooltipView.ToolTipType.VERTICAL) {
            createCellForVerticalTooltip();
        } else {
            createCellForhorizontalTooltip(maxWidth);
        }

    }

    public TooltipCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TooltipCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This is the constructor ToolTipAdapter uses, and it builds the children right away.
     */
    public TooltipCell(Context context, TooltipView.ToolTipType type, int maxWidth) {
        super(context);
        init(type, maxWidth);
    }
}
