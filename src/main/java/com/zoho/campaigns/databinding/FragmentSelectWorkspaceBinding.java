/*
 * Gives typed access to the views in the fragment_select_workspace layout: an app bar, a toolbar,
 * a RecyclerView, an EmptyStateView and a CampaignCardView. The inflate methods build the tree and
 * pass its root to bind, which finds each view by id. Only the coordinator field is filled
 * differently: it is the root itself, cast, and not looked up. A missing view ends bind with an
 * exception naming its id. Otherwise the private constructor stores every reference once in a
 * final field.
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

public final class FragmentSelectWorkspaceBinding implements ViewBinding {
@NonNull
private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

@NonNull
public final com.google.android.material.appbar.AppBarLayout workspaceAppBarLayout;

/**
 * This field refers to the same object as rootView and getRoot, so either handle reaches the root
 * CoordinatorLayout.
 */
@NonNull
public final androidx.coordinatorlayout.widget.CoordinatorLayout workspaceCoordinatorLayout;

@NonNull
public final com.zoho.campaigns.base.EmptyStateView workspaceEmptyView;

@NonNull
public final com.zoho.campaigns.components.CampaignCardView workspaceListCardView;

@NonNull
public final androidx.recyclerview.widget.RecyclerView workspaceRecyclerView;

@NonNull
public final androidx.appcompat.widget.Toolbar workspaceToolbar;

/**
 * The constructor is private, so instances come only from bind, which supplies the root twice: as
 * rootView and as workspaceCoordinatorLayout.
 */
private FragmentSelectWorkspaceBinding(@NonNull
        androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
        @NonNull
        com.google.android.material.appbar.AppBarLayout workspaceAppBarLayout,
        @NonNull
        androidx.coordinatorlayout.widget.CoordinatorLayout workspaceCoordinatorLayout,
        @NonNull
        com.zoho.campaigns.base.EmptyStateView workspaceEmptyView,
        @NonNull
        com.zoho.campaigns.components.CampaignCardView workspaceListCardView,
        @NonNull
        androidx.recyclerview.widget.RecyclerView workspaceRecyclerView,
        @NonNull
        androidx.appcompat.widget.Toolbar workspaceToolbar) {
    this.rootView = rootView;
    this.workspaceAppBarLayout = workspaceAppBarLayout;
    this.workspaceCoordinatorLayout = workspaceCoordinatorLayout;
    this.workspaceEmptyView = workspaceEmptyView;
    this.workspaceListCardView = workspaceListCardView;
    this.workspaceRecyclerView = workspaceRecyclerView;
    this.workspaceToolbar = workspaceToolbar;
}

@Override
@NonNull
public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentSelectWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentSelectWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the returned view is the layout root rather than parent. Adding it by hand
    // when attachToParent is true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_workspace, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentSelectWorkspaceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The four lookups run in alphabetical order of field name, and only the first absent view is
    // named in the error.
    missingId: {
        id = R.id.workspaceAppBarLayout;
        com.google.android.material.appbar.AppBarLayout workspaceAppBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (workspaceAppBarLayout == null) {
            break missingId;
        }

        // The root is used for this field instead of a lookup, because findChildViewById searches
        // only below the root. The cast throws ClassCastException for a root of another type
        // before any later lookup runs. id is not reassigned here because nothing can go missing
        // at this step.
        androidx.coordinatorlayout.widget.CoordinatorLayout workspaceCoordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView;

        id = R.id.workspaceEmptyView;
        com.zoho.campaigns.base.EmptyStateView workspaceEmptyView = ViewBindings.findChildViewById(rootView, id);
        if (workspaceEmptyView == null) {
            break missingId;
        }

        id = R.id.workspaceListCardView;
        com.zoho.campaigns.components.CampaignCardView workspaceListCardView = ViewBindings.findChildViewById(rootView, id);
        if (workspaceListCardView == null) {
            break missingId;
        }

        id = R.id.workspaceRecyclerView;
        androidx.recyclerview.widget.RecyclerView workspaceRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (workspaceRecyclerView == null) {
            break missingId;
        }

        id = R.id.workspaceToolbar;
        androidx.appcompat.widget.Toolbar workspaceToolbar = ViewBindings.findChildViewById(rootView, id);
        if (workspaceToolbar == null) {
            break missingId;
        }

        // This line runs only when all four lookups returned views. The cast repeats the one made
        // above for the coordinator field, so it cannot fail at this point.
        return new FragmentSelectWorkspaceBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
                workspaceAppBarLayout, workspaceCoordinatorLayout, workspaceEmptyView,
                workspaceListCardView, workspaceRecyclerView, workspaceToolbar);
    }
    // id holds the failed lookup. getResourceName renders it as package:id/entry, for example
    // "<package>:id/workspaceToolbar" when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
