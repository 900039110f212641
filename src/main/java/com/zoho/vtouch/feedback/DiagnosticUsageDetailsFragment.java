/*
 * Renders the listener's diagnostic JSON as grouped sections. Each top-level key becomes a header
 * view added to additionalDetailsView, and each key/value pair inside that key's object becomes a
 * row under that header. onCreateView inflates the root first and stores it in usageDetailsView,
 * which buildLayout then needs for its container lookups. onResume applies the listener's
 * screenshot setting to the activity window's secure flag.
 */
package com.zoho.vtouch.feedback;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Iterator;

import org.json.JSONObject;

public class DiagnosticUsageDetailsFragment extends Fragment {

    View usageDetailsView;

    /**
     * Expects every top-level value to be a JSON object; getJSONObject throws otherwise, and the
     * catch at the end stops the whole build at that point while keeping the sections already
     * added.
     */
    private void buildLayout(JSONObject jsonObject) {

        Iterator<?> categories = null;
        categories = jsonObject.keys();
        try {
            while (categories.hasNext()) {
                String heading = (String) categories.next(); //category Name
                LinearLayout row;

                JSONObject category = jsonObject.getJSONObject(heading);

                // The header layout is read by child position: child 0 is the heading TextView and
                // child 2 is the LinearLayout that holds the rows, so reordering that layout
                // breaks these casts.
                ViewGroup additionalDetailView =
                        (RelativeLayout) getLayoutInflater().inflate(R.layout.feedback_diagnostic_details_header_layout, (ViewGroup) usageDetailsView.findViewById(R.id.additionalDetailsView), false);

                ((TextView)additionalDetailView.getChildAt(0)).setText(heading); //This is Category Name
                ((TextView)additionalDetailView.getChildAt(0)).setTypeface(Typeface.create("sans-serif-medium",Typeface.NORMAL));
		if(!FeedbackUtil.listener.isCopyTextEnabled()){
		((TextView)additionalDetailView.getChildAt(0)).setCustomSelectionActionModeCallback(new FeedbackTextViewSelectionActionModeCallback());
		}
                ViewGroup rowsLayout = (LinearLayout) additionalDetailView.getChildAt(2); //This is for all the rows

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                ((ViewGroup) usageDetailsView.findViewById(R.id.additionalDetailsView)).addView(additionalDetailView,params);

                // Rows appear in the order returned by the category's keys() iterator.
                Iterator<?> keys = category.keys();

                while (keys.hasNext()) {

                    String key = (String) keys.next();
                    String value = category.getString(key);

                    // Each row is inflated against rowsLayout to get its layout params, but it is
                    // attached only by the addView call below.
                    row = (LinearLayout) getLayoutInflater().inflate(R.layout.feedback_diagnostic_details_view, rowsLayout, false);
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    ((TextView) row.findViewById(R.id.diagnosticDetailsFieldLabel)).setText(key);
                    ((TextView) row.findViewById(R.id.diagnosticDetailsFieldValue)).setText(value);
			if(!FeedbackUtil.listener.isCopyTextEnabled()){
				((TextView) row.findViewById(R.id.diagnosticDetailsFieldLabel)).setCustomSelectionActionModeCallback(new FeedbackTextViewSelectionActionModeCallback());
				((TextView) row.findViewById(R.id.diagnosticDetailsFieldValue)).setCustomSelectionActionModeCallback(new FeedbackTextViewSelectionActionModeCallback());
			}
                    rowsLayout.addView(row, layoutParam);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        usageDetailsView = inflater.inflate(R.layout.fragment_diagnostic_usage_details,container,false);

        JSONObject jsonObject = FeedbackUtil.listener.getDiagnosticDetails();

        // With no diagnostic details, the fragment shows only the empty inflated layout.
        if (jsonObject != null) {
            buildLayout(jsonObject);
        }

        return usageDetailsView;
    }
	 @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so a change in the listener's setting takes effect when the
            // user returns to this screen.
            if (!FeedbackUtil.listener.isScreenshotEnabled()) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

}
