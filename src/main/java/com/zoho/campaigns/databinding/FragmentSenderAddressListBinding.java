/*
 * Gives typed access to the single RecyclerView in the fragment_sender_address_list layout,
 * alongside the CoordinatorLayout root. The inflate methods build the tree and pass it to bind,
 * which finds the list by id and either builds the binding or throws with the missing id's name.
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

public final class FragmentSenderAddressListBinding implements ViewBinding {
@NonNull
private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

@NonNull
public final androidx.recyclerview.widget.RecyclerView senderAddressListRecyclerView;

private FragmentSenderAddressListBinding(@NonNull
        androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
        @NonNull
        androidx.recyclerview.widget.RecyclerView senderAddressListRecyclerView) {
    this.rootView = rootView;
    this.senderAddressListRecyclerView = senderAddressListRecyclerView;
}

@Override
@NonNull
public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentSenderAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentSenderAddressListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind receives the layout root; attaching by hand requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_sender_address_list, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentSenderAddressListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // There is only one lookup, so any failure always names senderAddressListRecyclerView.
    missingId: {
        id = R.id.senderAddressListRecyclerView;
        // The RecyclerView is searched among the root's descendants only, so the root itself
        // cannot satisfy this id.
        androidx.recyclerview.widget.RecyclerView senderAddressListRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (senderAddressListRecyclerView == null) {
            break missingId;
        }

        // A root that is not a CoordinatorLayout throws ClassCastException here, after the list
        // has been found.
        return new FragmentSenderAddressListBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
                senderAddressListRecyclerView);
    }
    // getResourceName turns the failed id into package:id/senderAddressListRecyclerView for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
