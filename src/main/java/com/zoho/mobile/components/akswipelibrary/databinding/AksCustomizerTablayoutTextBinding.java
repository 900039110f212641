/*
 * Binds a layout whose root is itself the text view, so the root and the one field point to the
 * same AppCompatTextView.
 */
package com.zoho.mobile.components.akswipelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zoho.mobile.components.akswipelibrary.R;

public final class AksCustomizerTablayoutTextBinding implements ViewBinding {
    private final AppCompatTextView rootView;

    public final AppCompatTextView aksCustomizerTablayoutText;

    private AksCustomizerTablayoutTextBinding(AppCompatTextView rootView,
                                              AppCompatTextView aksCustomizerTablayoutText) {
        this.rootView = rootView;
        this.aksCustomizerTablayoutText = aksCustomizerTablayoutText;
    }

    @Override
    public AppCompatTextView getRoot() {
        return rootView;
    }

    public static AksCustomizerTablayoutTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent throws NullPointerException at addView.
     */
    public static AksCustomizerTablayoutTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.aks_customizer_tablayout_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the other bindings no child lookup happens; the only checks are the null test and the
     * cast, which throws ClassCastException if the root is not an AppCompatTextView.
     */
    public static AksCustomizerTablayoutTextBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        AppCompatTextView view = (AppCompatTextView) rootView;
        // The field is the root itself, not a child, so no id can be missing.
        AppCompatTextView id = view;
        return new AksCustomizerTablayoutTextBinding(view, id);
    }
}
