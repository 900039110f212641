/*
 * TextWatcher that, after each edit, refreshes its TextInputLayout and tracks the EditText's line
 * count. When the count drops, it resets the field's minimum height to the layout's J0 value if
 * the two differ.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class LineCountWatcher implements TextWatcher {

    public final EditText editText;
    public final TextInputLayout layout;
    public int lineCount;

    public LineCountWatcher(TextInputLayout layout, EditText editText) {
        this.layout = layout;
        this.editText = editText;
        // Seeded with the current count, so the first edit compares against the starting text.
        this.lineCount = editText.getLineCount();
    }

    @Override
    public final void afterTextChanged(Editable s) {
        layout.u(!layout.Q0, false);
        if (layout.A) {
            layout.n(s);
        }
        if (layout.I) {
            layout.v(s);
        }
        EditText editText = this.editText;
        int lines = editText.getLineCount();
        int currentLineCount = this.lineCount;
        if (lines != currentLineCount) {
            // Only a drop in line count touches the minimum height; growth just updates the stored
            // count. E.g. going from 3 lines to 2 with minimum height 120 and J0 80 sets the
            // minimum height to 80.
            if (lines < currentLineCount) {
                WeakHashMap viewStore = ViewCompat.viewMap;
                int minLines = editText.getMinimumHeight();
                int baseline = layout.J0;
                if (minLines != baseline) {
                    editText.setMinimumHeight(baseline);
                }
            }
            this.lineCount = lines;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
