/*
 * Maps the bottom-sheet layout for changing subscription type onto typed fields. Its root is a
 * MaterialCardView that contains a toolbar, a scroll view, dividers, a progress container and
 * three option rows. Each row (marketing, non-marketing, unsubscribed) is exposed as a
 * ConstraintLayout paired with a TextView and a tick ImageView. The inflate overloads inflate the
 * layout and defer to bind. bind looks up all fifteen children in declaration order, then hands
 * them to the private constructor. The object holds only references and adds no behaviour of its
 * own.
 */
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;


public final class FragmentChangeSubscriptionTypeBottomSheetBinding implements ViewBinding {
    /**
     * Card at the top of the tree; the scrolling container is the separate scrollView child, not
     * the root.
     */
    private final MaterialCardView rootView;

    public final View divider;

    public final View divider2;

    /**
     * First of three parallel option rows; each row's layout, text and tick image are separate
     * fields with matching prefixes, so a change to one row's IDs leaves the others untouched.
     */
    public final ConstraintLayout marketingLayout;

    public final TextView marketingTextView;

    public final ImageView marketingTickImageView;

    public final ConstraintLayout nonMarketingLayout;

    public final TextView nonMarketingTextView;

    public final ImageView nonMarketingTickImageView;

    /**
     * A FrameLayout rather than a progress widget type, so only FrameLayout and View methods are
     * available through this field.
     */
    public final FrameLayout progress;

    public final NestedScrollView scrollView;

    public final AppBarLayout tagsAppBarLayout;

    public final Toolbar tagsToolbar;

    public final ConstraintLayout unSubscribedLayout;

    public final TextView unSubscribedTextView;

    public final ImageView unSubscribedTickImageView;

    /**
     * Private, so instances come only from bind, after each of the fifteen views has been
     * null-checked.
     */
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
        // Delegates with a null parent and no attach, producing a standalone root without
        // container-derived layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentChangeSubscriptionTypeBottomSheetBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root, which bind needs; if the
        // inflater attached the view to the parent, it would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_change_subscription_type_bottom_sheet, parent, false);
        if (attachToParent) {
            // When attachToParent is true, the parent must be non-null; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChangeSubscriptionTypeBottomSheetBinding bind(View rootView) {
        // Looks up every required child view; a missing one is reported by its resource name.
        int id;
        // id always holds the ID of the lookup in progress, so on a break the code after the block
        // can name the missing view. Lookups stop at the first miss: a missing divider2 is
        // reported even if the tick images are also absent.
        missingId: {
        id = R.id.divider;
        // Kept as a plain View because the binding exposes no narrower type for the dividers.
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider == null) {
            break missingId;
        }

        id = R.id.divider2;
        View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider2);
        if (divider2 == null) {
            break missingId;
        }

        id = R.id.marketingLayout;
        ConstraintLayout marketingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.marketingLayout);
        if (marketingLayout == null) {
            break missingId;
        }

        id = R.id.marketingTextView;
        TextView marketingTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.marketingTextView);
        if (marketingTextView == null) {
            break missingId;
        }

        id = R.id.marketingTickImageView;
        ImageView marketingTickImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.marketingTickImageView);
        if (marketingTickImageView == null) {
            break missingId;
        }

        id = R.id.nonMarketingLayout;
        ConstraintLayout nonMarketingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.nonMarketingLayout);
        if (nonMarketingLayout == null) {
            break missingId;
        }

        id = R.id.nonMarketingTextView;
        TextView nonMarketingTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.nonMarketingTextView);
        if (nonMarketingTextView == null) {
            break missingId;
        }

        id = R.id.nonMarketingTickImageView;
        ImageView nonMarketingTickImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.nonMarketingTickImageView);
        if (nonMarketingTickImageView == null) {
            break missingId;
        }

        id = R.id.progress;
        FrameLayout progress = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.progress);
        if (progress == null) {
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

        id = R.id.unSubscribedLayout;
        ConstraintLayout unSubscribedLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.unSubscribedLayout);
        if (unSubscribedLayout == null) {
            break missingId;
        }

        id = R.id.unSubscribedTextView;
        TextView unSubscribedTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.unSubscribedTextView);
        if (unSubscribedTextView == null) {
            break missingId;
        }

        id = R.id.unSubscribedTickImageView;
        ImageView unSubscribedTickImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.unSubscribedTickImageView);
        if (unSubscribedTickImageView == null) {
            break missingId;
        }

        // Only reached once every lookup succeeded; the cast throws ClassCastException if the
        // layout's root is not a MaterialCardView.
        return new FragmentChangeSubscriptionTypeBottomSheetBinding((MaterialCardView) rootView,
            divider, divider2, marketingLayout, marketingTextView, marketingTickImageView,
            nonMarketingLayout, nonMarketingTextView, nonMarketingTickImageView, progress,
            scrollView, tagsAppBarLayout, tagsToolbar, unSubscribedLayout, unSubscribedTextView,
            unSubscribedTickImageView);
        }
        // Resolves the integer ID to its package:type/entry name for a readable failure message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
