/*
 * Reads the widget's meta from the "data" argument and turns its input card's "slots" map into one
 * entry per date, holding that date's times. It lists these through the slots adapter. On OK, the
 * adapter's current selection goes to the picker with a values table of type "timeslots". The
 * fragment then pops itself off the back stack whether or not anything was sent.
 */
package com.zoho.livechat.android.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.models.WidgetDateTimeSlots;
import com.zoho.livechat.android.ui.adapters.DateTimeSlotsAdapter;
import com.zoho.livechat.android.ui.listener.CalendarWidgetPicker;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * The time slots of a time slot widget, by date (its "data" argument is the widget's meta, whose
 * input card's "slots" maps each date to its times). The picked slot goes to the picker.
 */
public class WidgetTimeSlotDialogFragement extends Fragment {
    private CalendarWidgetPicker calendarWidgetPicker;

    public void setCalendarWidgetPicker(CalendarWidgetPicker picker) {
        this.calendarWidgetPicker = picker;
    }

    /**
     * Every missing or mistyped level yields an empty list rather than an error: no arguments,
     * meta that is not a Hashtable, no input card, or slots that are not a map.
     */
    private ArrayList<WidgetDateTimeSlots> slots() {
        ArrayList<WidgetDateTimeSlots> list = new ArrayList<>();
        Object meta = getArguments() == null ? null : HttpDataWraper.getObject(getArguments().getString("data"));
        Object card = meta instanceof Hashtable ? ((Hashtable) meta).get("input_card") : null;
        Object slots = card instanceof Hashtable ? ((Hashtable) card).get("slots") : null;
        if (slots instanceof Map) {
            // Dates come in the map's own iteration order, and each key is turned to text by
            // getString.
            for (Object date : ((Map) slots).keySet()) {
                Object times = ((Map) slots).get(date);
                // Times that are not an ArrayList become an empty list, so that date shows with no
                // slots.
                list.add(new WidgetDateTimeSlots(LiveChatUtil.getString(date), times instanceof ArrayList ? (ArrayList) times : new ArrayList()));
            }
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        final DateTimeSlotsAdapter adapter = new DateTimeSlotsAdapter(slots());
        list.setAdapter(adapter);
        // Zero height with weight 1 lets the list fill the space left above the OK button.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button send = new Button(getContext());
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> {
            // The selection is null when nothing is chosen; then nothing is sent, but the screen
            // still closes.
            String selection = adapter.getSelection();
            if (selection != null && calendarWidgetPicker != null) {
                Hashtable<String, String> values = new Hashtable<>();
                values.put("type", "timeslots");
                values.put("value", selection);
                calendarWidgetPicker.onCalendarInfoPicked(selection, values);
            }
            getParentFragmentManager().popBackStack();
        });
        root.addView(send);
        return root;
    }
}
