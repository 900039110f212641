/*
 * Binds the customizer toolbar layout: a ConstraintLayout root holding close and save
 * MaterialButtons and a title text view. The inflate overloads produce the root and delegate to
 * bind, which finds close, save and title in that order and throws NullPointerException naming the
 * first id with no matching child, so a returned binding has all three views.
 */
package com.zoho.mobile.components.akswipelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zoho.mobile.components.akswipelibrary.R;

import androidx.viewbinding.ViewBindings;

public final class AksCustomizerToolbarLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton aksCustomizerToolbarClose;

    public final MaterialButton aksCustomizerToolbarSave;

    public final AppCompatTextView aksCustomizerToolbarTitleText;

    private AksCustomizerToolbarLayoutBinding(ConstraintLayout rootView,
                                              MaterialButton aksCustomizerToolbarClose,
                                              MaterialButton aksCustomizerToolbarSave,
                                              AppCompatTextView aksCustomizerToolbarTitleText) {
        this.rootView = rootView;
        this.aksCustomizerToolbarClose = aksCustomizerToolbarClose;
        this.aksCustomizerToolbarSave = aksCustomizerToolbarSave;
        this.aksCustomizerToolbarTitleText = aksCustomizerToolbarTitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AksCustomizerToolbarLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches on its own; the root is added to parent only when attachToParent is
     * true, which then needs a non-null parent.
     */
    public static AksCustomizerToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.aks_customizer_toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AksCustomizerToolbarLayoutBinding bind(View rootView) {
        // Set before each lookup so that, on a break out of the labeled block, it still names the
        // view that was not found.
        int id;
        missingId:
        {
            id = R.id.aks_customizer_toolbar_close;
            // Each lookup casts its result, so a child with the right id but a different view
            // class throws ClassCastException instead of the missing-view error.
            MaterialButton aksCustomizerToolbarClose = (MaterialButton) ViewBindings.findChildViewById(rootView, id);

            if (aksCustomizerToolbarClose != null) {
                id = R.id.aks_customizer_toolbar_save;
                MaterialButton aksCustomizerToolbarSave = (MaterialButton) ViewBindings.findChildViewById(rootView, id);

                if (aksCustomizerToolbarSave != null) {
                    id = R.id.aks_customizer_toolbar_title_text;
                    AppCompatTextView aksCustomizerToolbarTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);

                    if (aksCustomizerToolbarTitleText != null) {
                        // The root must be a ConstraintLayout for this cast to succeed.
                        return new AksCustomizerToolbarLayoutBinding((ConstraintLayout) rootView, aksCustomizerToolbarClose, aksCustomizerToolbarSave, aksCustomizerToolbarTitleText);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Example: close found, save absent; id is aks_customizer_toolbar_save, so the message
        // reads Missing required view with ID: followed by that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
