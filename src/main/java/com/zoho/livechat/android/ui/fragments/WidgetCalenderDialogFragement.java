/*
 * Builds a date picker and an OK button in code. On OK, the picked date goes to the picker as
 * year-month-day text, together with a values table of type "calendar". The fragment then pops
 * itself off the parent fragment manager's back stack.
 */
package com.zoho.livechat.android.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zoho.livechat.android.ui.listener.CalendarWidgetPicker;

import java.util.Hashtable;
import java.util.Locale;

/**
 * The date picker of a calendar widget, over the chat (its "data" argument is the widget's meta).
 * The picked date goes to the picker as the text to send and its values; the screen then closes.
 */
public class WidgetCalenderDialogFragement extends Fragment {
    private CalendarWidgetPicker calendarWidgetPicker;

    public void setCalendarWidgetPicker(CalendarWidgetPicker picker) {
        this.calendarWidgetPicker = picker;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The clickable root takes the touches, so they do not reach views beneath the overlay.
        root.setClickable(true);
        final DatePicker datePicker = new DatePicker(getContext());
        root.addView(datePicker);
        Button send = new Button(getContext());
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> {
            // The picker counts months from 0, so 1 is added: month 0 and day 5 end as "-01-05".
            // The English locale keeps the digits ASCII whatever the device language.
            String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            Hashtable<String, String> values = new Hashtable<>();
            values.put("type", "calendar");
            values.put("value", date);
            if (calendarWidgetPicker != null) {
                calendarWidgetPicker.onCalendarInfoPicked(date, values);
            }
            // Closes even when no picker was set, in which case the date is dropped.
            getParentFragmentManager().popBackStack();
        });
        root.addView(send);
        return root;
    }
}
