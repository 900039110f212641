/*
 * Feeds a tooltip entry's parallel label and value lists into RecyclerView rows, with one
 * TooltipCell per position. setTooltipEntry stores the entry and measures the widest label or
 * value text. That width is returned as every row's view type, and onCreateViewHolder passes it to
 * TooltipCell as the cell width. The holder looks up the two text views by the ids TooltipCell
 * assigns, and binding copies the text, size and color from the entry's label and value
 * properties.
 */
package com.zoho.charts.plot.tooltip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.zoho.charts.model.data.TooltipEntry;
import com.zoho.charts.plot.utils.Utils;

public class ToolTipAdapter extends Adapter<ToolTipAdapter.TooltipViewHolder> {


    private TooltipEntry entry;
    private final TooltipView.ToolTipType type ;
    private final Context context;
    private int maxWidth;
    private final Paint longLabelPaint = new Paint();


    /**
     * Labels are measured at the label text size and values at the value text size, both in sp,
     * and the largest width is kept, cut to an int. For example, labels of 40.7 and 60.2 px and a
     * value of 55 px give 60.
     */
    private void calcLongestCell() {
        longLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, entry.labelProp.textSize, context.getResources().getDisplayMetrics()));
        maxWidth = -999;
        for(String label : entry.getLabel()) {
            if (Utils.calcTextWidth(longLabelPaint, label) > maxWidth) {
                maxWidth = (int) Utils.calcTextWidth(longLabelPaint, label);
            }
        }
        longLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, entry.valueProp.textSize, context.getResources().getDisplayMetrics()));
        for(String value : entry.getValue()) {
            if (Utils.calcTextWidth(longLabelPaint, value) > maxWidth) {
                maxWidth = (int) Utils.calcTextWidth(longLabelPaint, value);
            }
        }
    }

    /**
     * Empties the lists inside the stored entry but keeps the entry itself. TooltipView passes its
     * own TooltipEntry object here, so that object's lists are emptied too. Callers still have to
     * notify the adapter afterwards.
     */
    public void clear() {
        if (entry != null) {
            entry.getLabel().clear();
            entry.getValue().clear();
        }
    }

    public class TooltipViewHolder extends ViewHolder {
        public TextView label;
        public TextView value;

        @SuppressLint("ResourceType")
        public TooltipViewHolder(View itemView) {
            super(itemView);
            // The ids 2 and 3 match the ones TooltipCell gives its title and value views.
            this.label = itemView.findViewById(2);
            this.value = itemView.findViewById(3);
        }
    }

    public ToolTipAdapter(Context context, TooltipView.ToolTipType type) {
        this.context = context;
        this.type = type;
    }

    /**
     * maxWidth is recomputed here and also serves as the view type, so cells built for an older
     * width are not reused for the new entry.
     */
    public void setTooltipEntry(TooltipEntry entry) {
        this.entry = entry;
        calcLongestCell();
    }

    @Override
    public int getItemCount() {
        if (entry != null) {
            return entry.getLabel().size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return maxWidth;
    }

    @Override
    public ToolTipAdapter.TooltipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TooltipViewHolder(new TooltipCell(context, type, viewType));
    }

    @Override
    public void onBindViewHolder(TooltipViewHolder holder, int position) {
        holder.label.setText(entry.getLabel().get(position));
        holder.label.setTextSize(entry.labelProp.textSize);
        holder.label.setTextColor(entry.labelProp.color);

        holder.value.setText(entry.getValue().get(position));
        holder.value.setTextSize(entry.valueProp.textSize);
        holder.value.setTextColor(entry.valueProp.color);
    }
}
