/*
 * Binds the views of the fragment_no_gateway_warning layout, whose root is a MaterialCardView, to
 * typed final fields, so callers reach the OK button, state view, app bar and toolbar without
 * doing their own lookups. Both inflate overloads end in bind. bind looks up each required child
 * by id and either builds the binding or throws, so a returned binding has every looked-up field
 * non-null.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;

import androidx.viewbinding.ViewBinding;


public final class FragmentNoGatewayWarningBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which the ViewBinding interface requires; bind never searches
     * for it, it only casts the view it is given.
     */
    private final MaterialCardView rootView;

    public final ConstraintLayout constraintLayout;

    public final MaterialButton okButton;

    public final EmptyStateViewV2 stateView;

    public final AppBarLayout tagsAppBarLayout;

    public final Toolbar tagsToolbar;

    private FragmentNoGatewayWarningBinding(MaterialCardView rootView,
            ConstraintLayout constraintLayout, MaterialButton okButton,
            EmptyStateViewV2 stateView, AppBarLayout tagsAppBarLayout,
            Toolbar tagsToolbar) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.okButton = okButton;
        this.stateView = stateView;
        this.tagsAppBarLayout = tagsAppBarLayout;
        this.tagsToolbar = tagsToolbar;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static FragmentNoGatewayWarningBinding inflate(LayoutInflater inflater) {
        // Passes no parent and false, so the view is created detached and the caller must place
        // getRoot into a container itself.
        return inflate(inflater, null, false);
    }

    public static FragmentNoGatewayWarningBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching is wanted, because inflating with attach
        // true would return the parent rather than the layout root; the explicit addView below
        // attaches it, so bind receives the root.
        View root = inflater.inflate(R.layout.fragment_no_gateway_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNoGatewayWarningBinding bind(View rootView) {
        // A missing child leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.constraintLayout;
            // Lookups run in this order and the first null stops them, so when several views are
            // missing only the earliest one in this sequence is reported.
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.okButton;
            MaterialButton okButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.stateView;
            EmptyStateViewV2 stateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.tagsAppBarLayout;
            AppBarLayout tagsAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagsAppBarLayout == null) {
                break missingId;
            }

            id = R.id.tagsToolbar;
            Toolbar tagsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (tagsToolbar == null) {
                break missingId;
            }

            // The root cast happens only after every child is found; a root that is not a
            // MaterialCardView throws ClassCastException here instead of the missing-view error.
            return new FragmentNoGatewayWarningBinding((MaterialCardView) rootView, constraintLayout,
                    okButton, stateView, tagsAppBarLayout, tagsToolbar);
        }
        // getResourceName turns the numeric id into its qualified name of the form
        // package:id/okButton, so the message names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
