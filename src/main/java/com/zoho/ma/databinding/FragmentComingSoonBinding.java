/*
 * Binds the coming-soon layout, whose root is a ConstraintLayout, to two TextView fields. inflate
 * builds the tree and calls bind, which checks that both text views exist before constructing the
 * object.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.ma.R;


public final class FragmentComingSoonBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView textView3;

    public final TextView textView4;

    private FragmentComingSoonBinding(ConstraintLayout rootView,
        TextView textView3, TextView textView4) {
        this.rootView = rootView;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentComingSoonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentComingSoonBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout's root; attaching, when requested,
        // is done by hand and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_coming_soon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentComingSoonBinding bind(View rootView) {
        // Looks up every required child view; a missing one is reported by its resource name.
        int id;
        // id records the current lookup, so a missing textView4 is reported by its own name, not
        // textView3's.
        missingId: {
        id = R.id.textView3;
        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView3);
        if (textView3 == null) {
            break missingId;
        }

        id = R.id.textView4;
        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView4);
        if (textView4 == null) {
            break missingId;
        }

        // The cast requires the layout's root to be a ConstraintLayout.
        return new FragmentComingSoonBinding((ConstraintLayout) rootView, textView3, textView4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
