/*
 * Exposes the note layout of the contact detail screen as typed fields: a note TextView inside a
 * NestedScrollView, plus an app bar and toolbar, all under a MaterialCardView root. inflate turns
 * the layout into views and passes the root to bind. bind finds the four children in order and
 * constructs the binding only if all are present.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;


public final class FragmentContactDetailNoteBinding implements ViewBinding {
    private final MaterialCardView rootView;

    /**
     * Text view that displays the note; this binding only exposes it, and any text has to be set
     * by the caller.
     */
    public final TextView note;

    /**
     * Scrolling child of the card root, distinct from the root returned by getRoot.
     */
    public final NestedScrollView scrollView;

    public final AppBarLayout tagsAppBarLayout;

    public final Toolbar tagsToolbar;

    private FragmentContactDetailNoteBinding(MaterialCardView rootView,
        TextView note, NestedScrollView scrollView,
        AppBarLayout tagsAppBarLayout, Toolbar tagsToolbar) {
        this.rootView = rootView;
        this.note = note;
        this.scrollView = scrollView;
        this.tagsAppBarLayout = tagsAppBarLayout;
        this.tagsToolbar = tagsToolbar;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static FragmentContactDetailNoteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentContactDetailNoteBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's root rather than the parent;
        // a requested attach is done on the next lines.
        View root = inflater.inflate(R.layout.fragment_contact_detail_note, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentContactDetailNoteBinding bind(View rootView) {
        // Looks up every required child view; a missing one is reported by its resource name.
        int id;
        // Because id is set before every lookup, a break reports the first missing view; e.g.
        // without a toolbar, the message names tagsToolbar.
        missingId: {
        id = R.id.note;
        TextView note = (TextView) ViewBindings.findChildViewById(rootView, R.id.note);
        if (note == null) {
            break missingId;
        }

        id = R.id.scrollView;
        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
        if (scrollView == null) {
            break missingId;
        }

        id = R.id.tagsAppBarLayout;
        AppBarLayout tagsAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.tagsAppBarLayout);
        if (tagsAppBarLayout == null) {
            break missingId;
        }

        id = R.id.tagsToolbar;
        Toolbar tagsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.tagsToolbar);
        if (tagsToolbar == null) {
            break missingId;
        }

        // Cast requires the layout's root to be a MaterialCardView; any other root type throws
        // ClassCastException.
        return new FragmentContactDetailNoteBinding((MaterialCardView) rootView, note, scrollView,
            tagsAppBarLayout, tagsToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
