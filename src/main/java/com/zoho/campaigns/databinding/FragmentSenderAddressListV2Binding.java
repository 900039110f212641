/*
 * Gives typed access to the fragment_sender_address_list_v2 layout: an app bar, a toolbar and a
 * RecyclerView under a CoordinatorLayout root. Both inflate methods hand the layout root to bind.
 * bind resolves the three views by id in alphabetical order, throws naming the first one that is
 * absent, and otherwise builds an immutable binding through the private constructor.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FragmentSenderAddressListV2Binding implements ViewBinding {
@NonNull
private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

/**
 * The field is named appBarLayout, unlike the prefixed ids in the sibling layouts, so bind looks
 * up R.id.appBarLayout. Any other layout in the app that uses the same id would share that R
 * constant.
 */
@NonNull
public final com.google.android.material.appbar.AppBarLayout appBarLayout;

@NonNull
public final androidx.recyclerview.widget.RecyclerView senderAddressListRecyclerView;

@NonNull
public final androidx.appcompat.widget.Toolbar senderAddressListToolbar;

private FragmentSenderAddressListV2Binding(@NonNull
        androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
        @NonNull
        com.google.android.material.appbar.AppBarLayout appBarLayout,
        @NonNull
        androidx.recyclerview.widget.RecyclerView senderAddressListRecyclerView,
        @NonNull
        androidx.appcompat.widget.Toolbar senderAddressListToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.senderAddressListRecyclerView = senderAddressListRecyclerView;
    this.senderAddressListToolbar = senderAddressListToolbar;
}

@Override
@NonNull
public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentSenderAddressListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentSenderAddressListV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root instead of parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_sender_address_list_v2, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentSenderAddressListV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The lookup order is appBarLayout, senderAddressListRecyclerView, senderAddressListToolbar.
    // If both the app bar and the toolbar are absent, only appBarLayout is reported.
    missingId: {
        id = R.id.appBarLayout;
        // findChildViewById searches below rootView only and returns null for an absent id, which
        // sends control to the throw after the block.
        com.google.android.material.appbar.AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            break missingId;
        }

        id = R.id.senderAddressListRecyclerView;
        androidx.recyclerview.widget.RecyclerView senderAddressListRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (senderAddressListRecyclerView == null) {
            break missingId;
        }

        id = R.id.senderAddressListToolbar;
        androidx.appcompat.widget.Toolbar senderAddressListToolbar = ViewBindings.findChildViewById(rootView, id);
        if (senderAddressListToolbar == null) {
            break missingId;
        }

        // This line runs only after all three views were found. The root cast throws
        // ClassCastException if the view passed to bind is not a CoordinatorLayout.
        return new FragmentSenderAddressListV2Binding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
                appBarLayout, senderAddressListRecyclerView, senderAddressListToolbar);
    }
    // id holds whichever lookup failed. For a missing toolbar the message ends in
    // "<package>:id/senderAddressListToolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
