/*
 * Renders a two-level slot picker. The outer adapter makes one row per date, showing a title and a
 * nested grid adapter of that date's times. One selection string, shared by all nested adapters,
 * records the chosen date and time, and getSelection returns it. Tapping a time toggles it, then
 * the outer adapter is notified, so every date row is rebound with a fresh nested adapter and only
 * the matching time is drawn as selected.
 */
package com.zoho.livechat.android.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.WidgetDateTimeSlots;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.ArrayList;

public class DateTimeSlotsAdapter extends RecyclerView.Adapter {

    private ArrayList<WidgetDateTimeSlots> dateTimeSlots;

    /**
     * Holds a single "date time" key, for example "Mon 10:00" for time "10:00" under date "Mon".
     * Because there is one value for the whole picker, choosing a slot in one date row deselects
     * any slot in another.
     */
    private String selection = "";

    /**
     * The list is raw-typed, but onBindViewHolder reads each element as WidgetDateTimeSlots, so
     * every element must be of that type.
     */
    public DateTimeSlotsAdapter(ArrayList array) {
        dateTimeSlots = array;
    }

    @Override
    public int getItemCount() {
        return dateTimeSlots == null ? 0 : dateTimeSlots.size();
    }

    @Override
    public DateTimeSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateTimeSlotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_timeslot, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((DateTimeSlotViewHolder) holder, position);
    }

    public void onBindViewHolder(final DateTimeSlotViewHolder holder, int position) {

        final WidgetDateTimeSlots slots = dateTimeSlots.get(position);
        holder.slotTitleView.setText(slots.getDate());
        // A new nested adapter is built on every bind, so after a selection change each date's
        // times are redrawn against the current selection.
        TimeSlotAdapter timeSlotAdapter = new TimeSlotAdapter(slots.getDate(), slots.getTimes());
        // The grid layout manager belongs to the holder and is reused on each bind of that holder,
        // not recreated.
        holder.slotsLayout.setLayoutManager(holder.gridLayoutManager);
        holder.slotsLayout.setAdapter(timeSlotAdapter);
    }

    /**
     * After the chosen slot is tapped a second time, this is reset to its starting value.
     */
    public String getSelection() {
        return selection;
    }
    public class TimeSlotAdapter extends RecyclerView.Adapter {

        String date;
        /**
         * Raw list; each element becomes display text through LiveChatUtil.getString.
         */
        ArrayList times;

        public TimeSlotAdapter(String date, ArrayList times) {
            this.date = date;
            this.times = times;
        }

        @Override
        public int getItemCount() {
            return times == null ? 0 : times.size();
        }

        @Override
        public TimeSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TimeSlotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_timeslot_times, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((TimeSlotViewHolder) holder, position);
        }

        /**
         * A new drawable is built for each use; the context is needed to fetch the SDK's primary
         * colour for the fill.
         */
        private GradientDrawable getSelectedShape(Context context) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(DeviceConfig.dpToPx(4.0F));
            shape.setColor(ResourceUtil.fetchPrimaryColor(context));
            return shape;
        }

        /**
         * Uses the same corner radius as the selected shape, with a thin outline and fixed fill
         * colours, so only the colouring changes between the two states.
         */
        private GradientDrawable getUnSelectedShape() {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(DeviceConfig.dpToPx(4.0F));
            shape.setStroke(DeviceConfig.dpToPx(1.0F), Color.parseColor("#1e000000"));
            shape.setColor(Color.parseColor("#0c000000"));
            return shape;
        }

        public void onBindViewHolder(final TimeSlotViewHolder holder, int position) {

            // The same text is shown and used in the selection key, so a slot matches only when it
            // is formatted identically on every bind.
            final String time = LiveChatUtil.getString(times.get(position));
            holder.timeslotTextView.setText(time);

            // The selection is stored as "date time" across all date rows
            if(selection.equals(date+" "+time)) {
                holder.parentView.setBackground(getSelectedShape(holder.itemView.getContext()));
                holder.timeslotTextView.setTextColor(Color.WHITE);
            }
            else {
                holder.parentView.setBackground(getUnSelectedShape());
                holder.timeslotTextView.setTextColor(Color.parseColor("#212121"));
            }

            // The listener is reattached on each bind and captures this row's date and time.
            holder.timeslotView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected slot clears it, any other slot becomes the selection
                    if(selection.equals(date+" "+time)){
                        selection = "";
                        // The tapped view is restyled at once for immediate feedback, before the
                        // full rebind below.
                        holder.parentView.setBackground(getUnSelectedShape());
                        holder.timeslotTextView.setTextColor(Color.parseColor("#212121"));
                    } else {
                        selection = date + " " + time;
                        holder.parentView.setBackground(getSelectedShape(holder.itemView.getContext()));
                        holder.timeslotTextView.setTextColor(Color.WHITE);
                    }
                    // The outer adapter is notified, not this one, because that rebinds every date
                    // row; without it, a slot chosen earlier in another row would stay
                    // highlighted.
                    DateTimeSlotsAdapter.this.notifyDataSetChanged();
                }
            });
        }

        public class TimeSlotViewHolder extends RecyclerView.ViewHolder {

            LinearLayout parentView;
            RelativeLayout timeslotView;
            TextView timeslotTextView;

            public TimeSlotViewHolder(View itemView) {
                super(itemView);
                timeslotView = (RelativeLayout) itemView.findViewById(R.id.siq_timeslot_view);
                parentView = (LinearLayout) itemView.findViewById(R.id.siq_timeslot_parent);
                timeslotTextView = (TextView) itemView.findViewById(R.id.siq_timeslot_text);
                // This default colour is overwritten by onBindViewHolder on every bind.
                timeslotTextView.setTextColor(Color.parseColor("#212121"));
            }
        }
    }

    public class DateTimeSlotViewHolder extends RecyclerView.ViewHolder {

        RecyclerView slotsLayout;
        TextView slotTitleView;
        GridLayoutManager gridLayoutManager;

        public DateTimeSlotViewHolder(View itemView) {
            super(itemView);
            slotTitleView = (TextView) itemView.findViewById(R.id.siq_timeslot_title);
            slotTitleView.setTypeface(DeviceConfig.getMediumFont());
            slotsLayout = itemView.findViewById(R.id.siq_timeslot_slot_layout);
            Context context = itemView.getContext();
            // Four columns per date row; each holder needs its own manager because a layout
            // manager can be attached to only one RecyclerView at a time.
            gridLayoutManager = new GridLayoutManager(itemView.getContext(), 4);
        }
    }

}
