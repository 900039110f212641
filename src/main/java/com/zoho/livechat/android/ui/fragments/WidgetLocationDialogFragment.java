/*
 * Builds a text field and an OK button in code. On OK, the trimmed text goes to the picker with a
 * values table of type "location", and the fragment then pops itself off the back stack.
 */
package com.zoho.livechat.android.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zoho.livechat.android.ui.listener.LocationWidgetPicker;

import java.util.Hashtable;

/** The place answer of a location widget, typed by the visitor; it goes to the picker. */
public class WidgetLocationDialogFragment extends Fragment {
    private LocationWidgetPicker locationWidgetPicker;

    public void setLocationWidgetPicker(LocationWidgetPicker picker) {
        this.locationWidgetPicker = picker;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The clickable root keeps touches from reaching the views beneath.
        root.setClickable(true);
        final EditText place = new EditText(getContext());
        place.setHint("Location");
        root.addView(place);
        Button send = new Button(getContext());
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> {
            String text = place.getText().toString().trim();
            // Blank input or a missing picker sends nothing, yet the screen still closes below;
            // input of "  home " would be sent as "home".
            if (!text.isEmpty() && locationWidgetPicker != null) {
                Hashtable<String, String> values = new Hashtable<>();
                values.put("type", "location");
                values.put("value", text);
                locationWidgetPicker.onLocationPicked(text, values);
            }
            getParentFragmentManager().popBackStack();
        });
        root.addView(send);
        return root;
    }
}
