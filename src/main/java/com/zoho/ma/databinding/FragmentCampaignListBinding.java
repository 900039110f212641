/*
 * Gives a fragment typed references to the views of the campaign list layout, so it can reach them
 * without repeated lookups. Either inflate overload builds the view tree from the layout resource
 * and passes its root to bind. bind finds each child by ID in a fixed order and hands the results
 * to the private constructor. After construction the object only stores references. The root
 * CoordinatorLayout is exposed twice: through getRoot and through the
 * campaignListRootCoordinatorLayout field.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.ColoredSwipeRefreshLayout;
import com.zoho.ma.component.ListShimmerLayout;
import com.zoho.ma.component.UtilityBar;


public final class FragmentCampaignListBinding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot; bind stores this same object in
     * campaignListRootCoordinatorLayout as well.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout campaignListAppBarLayout;

    public final FrameLayout campaignListContainer;

    public final RecyclerView campaignListRecyclerView;

    /**
     * Never searched for by ID: bind assigns the root view itself here, so this field and
     * getRoot() refer to one object.
     */
    public final CoordinatorLayout campaignListRootCoordinatorLayout;

    public final ColoredSwipeRefreshLayout campaignListSwipeRefreshLayout;

    public final Toolbar campaignListToolbar;

    public final ListShimmerLayout emailCampaignShimmerLayout;

    public final EmptyStateViewV2 emptyStateView;

    public final View snackBarAnchorView;

    public final UtilityBar utilityBar;

    /**
     * Private, so instances come only from bind, which has already checked every view argument for
     * null before calling this.
     */
    private FragmentCampaignListBinding(CoordinatorLayout rootView,
        AppBarLayout campaignListAppBarLayout, FrameLayout campaignListContainer,
        RecyclerView campaignListRecyclerView,
        CoordinatorLayout campaignListRootCoordinatorLayout,
        ColoredSwipeRefreshLayout campaignListSwipeRefreshLayout,
        Toolbar campaignListToolbar, ListShimmerLayout emailCampaignShimmerLayout,
        EmptyStateViewV2 emptyStateView, View snackBarAnchorView,
        UtilityBar utilityBar) {
        this.rootView = rootView;
        this.campaignListAppBarLayout = campaignListAppBarLayout;
        this.campaignListContainer = campaignListContainer;
        this.campaignListRecyclerView = campaignListRecyclerView;
        this.campaignListRootCoordinatorLayout = campaignListRootCoordinatorLayout;
        this.campaignListSwipeRefreshLayout = campaignListSwipeRefreshLayout;
        this.campaignListToolbar = campaignListToolbar;
        this.emailCampaignShimmerLayout = emailCampaignShimmerLayout;
        this.emptyStateView = emptyStateView;
        this.snackBarAnchorView = snackBarAnchorView;
        this.utilityBar = utilityBar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is inflated on its own and gets no layout params
     * derived from any container.
     */
    public static FragmentCampaignListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCampaignListBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and attaching is done by hand below. That way a given
        // parent still supplies layout params, while bind receives the layout's own root rather
        // than the parent, which inflate would return if it attached.
        View root = inflater.inflate(R.layout.fragment_campaign_list, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true; with a null parent
            // this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCampaignListBinding bind(View rootView) {
        // Looks up every required child view; a missing one is reported by its resource name.
        int id;
        // id is updated just before each lookup, so after a break it still holds the ID that was
        // not found. For example, if the toolbar lookup fails, id equals R.id.campaignListToolbar
        // and the later views are never searched.
        missingId: {
        id = R.id.campaignListAppBarLayout;
        AppBarLayout campaignListAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.campaignListAppBarLayout);
        if (campaignListAppBarLayout == null) {
            break missingId;
        }

        id = R.id.campaignListContainer;
        FrameLayout campaignListContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.campaignListContainer);
        if (campaignListContainer == null) {
            break missingId;
        }

        id = R.id.campaignListRecyclerView;
        RecyclerView campaignListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.campaignListRecyclerView);
        if (campaignListRecyclerView == null) {
            break missingId;
        }

        // The root itself is reused instead of being looked up; the cast throws ClassCastException
        // if the layout's root is not a CoordinatorLayout.
        CoordinatorLayout campaignListRootCoordinatorLayout = (CoordinatorLayout) rootView;

        id = R.id.campaignListSwipeRefreshLayout;
        ColoredSwipeRefreshLayout campaignListSwipeRefreshLayout = (ColoredSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.campaignListSwipeRefreshLayout);
        if (campaignListSwipeRefreshLayout == null) {
            break missingId;
        }

        id = R.id.campaignListToolbar;
        Toolbar campaignListToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.campaignListToolbar);
        if (campaignListToolbar == null) {
            break missingId;
        }

        id = R.id.email_campaign_shimmer_layout;
        ListShimmerLayout emailCampaignShimmerLayout = (ListShimmerLayout) ViewBindings.findChildViewById(rootView, R.id.email_campaign_shimmer_layout);
        if (emailCampaignShimmerLayout == null) {
            break missingId;
        }

        id = R.id.empty_state_view;
        EmptyStateViewV2 emptyStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, R.id.empty_state_view);
        if (emptyStateView == null) {
            break missingId;
        }

        id = R.id.snackBar_anchor_view;
        View snackBarAnchorView = ViewBindings.findChildViewById(rootView, R.id.snackBar_anchor_view);
        if (snackBarAnchorView == null) {
            break missingId;
        }

        id = R.id.utility_bar;
        UtilityBar utilityBar = (UtilityBar) ViewBindings.findChildViewById(rootView, R.id.utility_bar);
        if (utilityBar == null) {
            break missingId;
        }

        // Reached only when all nine ID lookups returned a view.
        return new FragmentCampaignListBinding((CoordinatorLayout) rootView, campaignListAppBarLayout,
            campaignListContainer, campaignListRecyclerView, campaignListRootCoordinatorLayout,
            campaignListSwipeRefreshLayout, campaignListToolbar, emailCampaignShimmerLayout,
            emptyStateView, snackBarAnchorView, utilityBar);
        }
        // Turns the numeric ID into its full resource name, in the form package:type/entry, so the
        // message points at the layout entry rather than an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
