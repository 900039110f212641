package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;

import views.ViewFinder;

/**
 * References to the change subscription type sheet. The marketing, non-marketing and unsubscribed
 * options each have a layout, a text view and a tick image. bind rejects the layout unless all
 * nine of these are present.
 */
public final class FragmentChangeSubscriptionTypeBottomSheetBinding implements ViewBinding {
    /**
     * Kept private. getRoot returns it with the narrower MaterialCardView type.
     */
    private final MaterialCardView rootView;

    public final View divider;

    public final View divider2;

    public final ConstraintLayout marketingLayout;

    public final TextView marketingTextView;

    public final ImageView marketingTickImageView;

    public final ConstraintLayout nonMarketingLayout;

    public final TextView nonMarketingTextView;

    public final ImageView nonMarketingTickImageView;

    /**
     * Bound as a FrameLayout. Code using it can rely only on FrameLayout members.
     */
    public final FrameLayout progress;

    public final NestedScrollView scrollView;

    /**
     * The contact note layout binds the same ids, tagsAppBarLayout, tagsToolbar and scrollView,
     * with the same types.
     */
    public final AppBarLayout tagsAppBarLayout;

    public final Toolbar tagsToolbar;

    public final ConstraintLayout unSubscribedLayout;

    public final TextView unSubscribedTextView;

    public final ImageView unSubscribedTickImageView;

    private FragmentChangeSubscriptionTypeBottomSheetBinding(MaterialCardView rootView,
        View divider, View divider2, ConstraintLayout marketingLayout,
        TextView marketingTextView, ImageView marketingTickImageView,
        ConstraintLayout nonMarketingLayout, TextView nonMarketingTextView,
        ImageView nonMarketingTickImageView, FrameLayout progress,
        NestedScrollView scrollView, AppBarLayout tagsAppBarLayout,
        Toolbar tagsToolbar, ConstraintLayout unSubscribedLayout,
        TextView unSubscribedTextView, ImageView unSubscribedTickImageView) {
        this.rootView = rootView;
        this.divider = divider;
        this.divider2 = divider2;
        this.marketingLayout = marketingLayout;
        this.marketingTextView = marketingTextView;
        this.marketingTickImageView = marketingTickImageView;
        this.nonMarketingLayout = nonMarketingLayout;
        this.nonMarketingTextView = nonMarketingTextView;
        this.nonMarketingTickImageView = nonMarketingTickImageView;
        this.progress = progress;
        this.scrollView = scrollView;
        this.tagsAppBarLayout = tagsAppBarLayout;
        this.tagsToolbar = tagsToolbar;
        this.unSubscribedLayout = unSubscribedLayout;
        this.unSubscribedTextView = unSubscribedTextView;
        this.unSubscribedTickImageView = unSubscribedTickImageView;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static FragmentChangeSubscriptionTypeBottomSheetBinding inflate(
        LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentChangeSubscriptionTypeBottomSheetBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A parent is passed only so the inflater can build the root's layout params. Attaching is
        // done below, so bind always gets the layout root.
        View root = inflater.inflate(R.layout.fragment_change_subscription_type_bottom_sheet, parent, false);
        // attachToParent set to true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChangeSubscriptionTypeBottomSheetBinding bind(View rootView) {
        // Looks up every required child view; a missing one is reported by its resource name.
        int id;
        // id is set before each lookup, so a break leaves it naming the first missing view. For
        // example, if only unSubscribedTickImageView is missing, all fifteen earlier lookups
        // succeed and the message names that view.
        missingId: {
        id = R.ViewIds.divider;
        // Both dividers are looked up as plain View with no cast. Any view type satisfies them,
        // and only their presence is checked.
        View divider = ViewFinder.findViewById(R.ViewIds.divider, rootView);
        if (divider == null) {
            break missingId;
        }

        id = R.ViewIds.divider2;
        View divider2 = ViewFinder.findViewById(R.ViewIds.divider2, rootView);
        if (divider2 == null) {
            break missingId;
        }

        id = R.ViewIds.marketingLayout;
        ConstraintLayout marketingLayout = (ConstraintLayout) ViewFinder.findViewById(R.ViewIds.marketingLayout, rootView);
        if (marketingLayout == null) {
            break missingId;
        }

        id = R.ViewIds.marketingTextView;
        TextView marketingTextView = (TextView) ViewFinder.findViewById(R.ViewIds.marketingTextView, rootView);
        if (marketingTextView == null) {
            break missingId;
        }

        id = R.ViewIds.marketingTickImageView;
        ImageView marketingTickImageView = (ImageView) ViewFinder.findViewById(R.ViewIds.marketingTickImageView, rootView);
        if (marketingTickImageView == null) {
            break missingId;
        }

        id = R.ViewIds.nonMarketingLayout;
        ConstraintLayout nonMarketingLayout = (ConstraintLayout) ViewFinder.findViewById(R.ViewIds.nonMarketingLayout, rootView);
        if (nonMarketingLayout == null) {
            break missingId;
        }

        id = R.ViewIds.nonMarketingTextView;
        TextView nonMarketingTextView = (TextView) ViewFinder.findViewById(R.ViewIds.nonMarketingTextView, rootView);
        if (nonMarketingTextView == null) {
            break missingId;
        }

        id = R.ViewIds.nonMarketingTickImageView;
        ImageView nonMarketingTickImageView = (ImageView) ViewFinder.findViewById(R.ViewIds.nonMarketingTickImageView, rootView);
        if (nonMarketingTickImageView == null) {
            break missingId;
        }

        id = R.ViewIds.progress;
        FrameLayout progress = (FrameLayout) ViewFinder.findViewById(R.ViewIds.progress, rootView);
        if (progress == null) {
            break missingId;
        }

        id = R.ViewIds.scrollView;
        NestedScrollView scrollView = (NestedScrollView) ViewFinder.findViewById(R.ViewIds.scrollView, rootView);
        if (scrollView == null) {
            break missingId;
        }

        id = R.ViewIds.tagsAppBarLayout;
        AppBarLayout tagsAppBarLayout = (AppBarLayout) ViewFinder.findViewById(R.ViewIds.tagsAppBarLayout, rootView);
        if (tagsAppBarLayout == null) {
            break missingId;
        }

        id = R.ViewIds.tagsToolbar;
        Toolbar tagsToolbar = (Toolbar) ViewFinder.findViewById(R.ViewIds.tagsToolbar, rootView);
        if (tagsToolbar == null) {
            break missingId;
        }

        id = R.ViewIds.unSubscribedLayout;
        ConstraintLayout unSubscribedLayout = (ConstraintLayout) ViewFinder.findViewById(R.ViewIds.unSubscribedLayout, rootView);
        if (unSubscribedLayout == null) {
            break missingId;
        }

        id = R.ViewIds.unSubscribedTextView;
        TextView unSubscribedTextView = (TextView) ViewFinder.findViewById(R.ViewIds.unSubscribedTextView, rootView);
        if (unSubscribedTextView == null) {
            break missingId;
        }

        id = R.ViewIds.unSubscribedTickImageView;
        ImageView unSubscribedTickImageView = (ImageView) ViewFinder.findViewById(R.ViewIds.unSubscribedTickImageView, rootView);
        if (unSubscribedTickImageView == null) {
            break missingId;
        }

        // The root cast throws ClassCastException if the layout root is not a MaterialCardView.
        return new FragmentChangeSubscriptionTypeBottomSheetBinding((MaterialCardView) rootView,
            divider, divider2, marketingLayout, marketingTextView, marketingTickImageView,
            nonMarketingLayout, nonMarketingTextView, nonMarketingTickImageView, progress,
            scrollView, tagsAppBarLayout, tagsToolbar, unSubscribedLayout, unSubscribedTextView,
            unSubscribedTickImageView);
        }
        // getResourceName throws Resources.NotFoundException if the id is not defined in the
        // root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, while a view of the wrong type fails
        // earlier with ClassCastException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
