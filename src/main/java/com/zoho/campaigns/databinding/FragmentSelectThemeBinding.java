/*
 * Gives typed access to the views in the fragment_select_theme layout, so callers read fields
 * instead of searching by id again. Both inflate methods build the view tree from that layout and
 * pass its root to bind. bind looks up fifteen descendants by id and throws at the first one that
 * is absent. If all are found, it hands them with the root to the private constructor. The object
 * it returns cannot be changed: every field is final and set once, and getRoot returns the
 * CoordinatorLayout that was bound.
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

/**
 * The views come in three parallel sets named dark, device and light, each an ImageView, a
 * TextView and a CampaignCardView. All are public final fields read directly, with no getters.
 */
public final class FragmentSelectThemeBinding implements ViewBinding {
/**
 * This field is private and reached only through getRoot. Its CoordinatorLayout type narrows the
 * plain View that ViewBinding.getRoot declares.
 */
@NonNull
private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

@NonNull
public final androidx.constraintlayout.widget.Barrier contentBarrier;

@NonNull
public final android.widget.ImageView darkImageView;

@NonNull
public final android.widget.TextView darkTextView;

@NonNull
public final com.zoho.campaigns.components.CampaignCardView darkThemeCardView;

@NonNull
public final android.widget.ImageView deviceImageView;

@NonNull
public final android.widget.TextView deviceTextView;

@NonNull
public final com.zoho.campaigns.components.CampaignCardView deviceThemeCardView;

@NonNull
public final android.widget.ImageView lightImageView;

@NonNull
public final android.widget.TextView lightTextView;

@NonNull
public final com.zoho.campaigns.components.CampaignCardView lightThemeCardView;

@NonNull
public final com.google.android.material.appbar.AppBarLayout themeAppBarLayout;

@NonNull
public final androidx.constraintlayout.widget.ConstraintLayout themeConstraintLayout;

@NonNull
public final android.widget.TextView themeDesc;

@NonNull
public final com.zoho.campaigns.components.LiftingNestedScrollView themeNestedScrollView;

@NonNull
public final androidx.appcompat.widget.Toolbar toolbar;

/**
 * The constructor is private, so bind is the only way to create an instance. It only stores
 * references and checks nothing itself, relying on bind to pass non-null views in field order.
 */
private FragmentSelectThemeBinding(@NonNull
        androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
        @NonNull
        androidx.constraintlayout.widget.Barrier contentBarrier,
        @NonNull
        android.widget.ImageView darkImageView, @NonNull
        android.widget.TextView darkTextView, @NonNull
        com.zoho.campaigns.components.CampaignCardView darkThemeCardView,
        @NonNull
        android.widget.ImageView deviceImageView, @NonNull
        android.widget.TextView deviceTextView, @NonNull
        com.zoho.campaigns.components.CampaignCardView deviceThemeCardView,
        @NonNull
        android.widget.ImageView lightImageView, @NonNull
        android.widget.TextView lightTextView, @NonNull
        com.zoho.campaigns.components.CampaignCardView lightThemeCardView,
        @NonNull
        com.google.android.material.appbar.AppBarLayout themeAppBarLayout,
        @NonNull
        androidx.constraintlayout.widget.ConstraintLayout themeConstraintLayout,
        @NonNull
        android.widget.TextView themeDesc,
        @NonNull
        com.zoho.campaigns.components.LiftingNestedScrollView themeNestedScrollView,
        @NonNull
        androidx.appcompat.widget.Toolbar toolbar) {
    this.rootView = rootView;
    this.contentBarrier = contentBarrier;
    this.darkImageView = darkImageView;
    this.darkTextView = darkTextView;
    this.darkThemeCardView = darkThemeCardView;
    this.deviceImageView = deviceImageView;
    this.deviceTextView = deviceTextView;
    this.deviceThemeCardView = deviceThemeCardView;
    this.lightImageView = lightImageView;
    this.lightTextView = lightTextView;
    this.lightThemeCardView = lightThemeCardView;
    this.themeAppBarLayout = themeAppBarLayout;
    this.themeConstraintLayout = themeConstraintLayout;
    this.themeDesc = themeDesc;
    this.themeNestedScrollView = themeNestedScrollView;
    this.toolbar = toolbar;
}

/**
 * This returns the exact root that bind received, not a copy, so changes made through it show in
 * the live view tree.
 */
@Override
@NonNull
public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
}

/**
 * With no parent, the layout_ attributes on the layout's root element have no container to resolve
 * against. Use the three-argument form when the view will sit inside a known ViewGroup.
 */
@NonNull
public static FragmentSelectThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentSelectThemeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent with false still lets it build
    // layout params for that parent, and because attachment is done by hand below, bind gets the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_select_theme, parent, false);
    // Passing true with a null parent fails at addView, so attachToParent requires a non-null
    // parent.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

/**
 * The root may come from inflate or from a view already inflated elsewhere, for example one a
 * fragment received. Either way it must contain every id below.
 */
@NonNull
public static FragmentSelectThemeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in alphabetical order of field name. If several views are absent, only the first
    // in this order is reported; for example, a missing contentBarrier hides a missing toolbar.
    missingId: {
        id = R.id.contentBarrier;
        // findChildViewById searches only the descendants of rootView, never the root itself. When
        // no descendant has the id it returns null instead of throwing, which is what the null
        // checks rely on.
        androidx.constraintlayout.widget.Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
        if (contentBarrier == null) {
            break missingId;
        }

        id = R.id.darkImageView;
        android.widget.ImageView darkImageView = ViewBindings.findChildViewById(rootView, id);
        if (darkImageView == null) {
            break missingId;
        }

        id = R.id.darkTextView;
        android.widget.TextView darkTextView = ViewBindings.findChildViewById(rootView, id);
        if (darkTextView == null) {
            break missingId;
        }

        id = R.id.darkThemeCardView;
        com.zoho.campaigns.components.CampaignCardView darkThemeCardView = ViewBindings.findChildViewById(rootView, id);
        if (darkThemeCardView == null) {
            break missingId;
        }

        id = R.id.deviceImageView;
        android.widget.ImageView deviceImageView = ViewBindings.findChildViewById(rootView, id);
        if (deviceImageView == null) {
            break missingId;
        }

        id = R.id.deviceTextView;
        android.widget.TextView deviceTextView = ViewBindings.findChildViewById(rootView, id);
        if (deviceTextView == null) {
            break missingId;
        }

        id = R.id.deviceThemeCardView;
        com.zoho.campaigns.components.CampaignCardView deviceThemeCardView = ViewBindings.findChildViewById(rootView, id);
        if (deviceThemeCardView == null) {
            break missingId;
        }

        id = R.id.lightImageView;
        android.widget.ImageView lightImageView = ViewBindings.findChildViewById(rootView, id);
        if (lightImageView == null) {
            break missingId;
        }

        id = R.id.lightTextView;
        android.widget.TextView lightTextView = ViewBindings.findChildViewById(rootView, id);
        if (lightTextView == null) {
            break missingId;
        }

        id = R.id.lightThemeCardView;
        com.zoho.campaigns.components.CampaignCardView lightThemeCardView = ViewBindings.findChildViewById(rootView, id);
        if (lightThemeCardView == null) {
            break missingId;
        }

        id = R.id.themeAppBarLayout;
        com.google.android.material.appbar.AppBarLayout themeAppBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (themeAppBarLayout == null) {
            break missingId;
        }

        id = R.id.themeConstraintLayout;
        androidx.constraintlayout.widget.ConstraintLayout themeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
        if (themeConstraintLayout == null) {
            break missingId;
        }

        id = R.id.themeDesc;
        android.widget.TextView themeDesc = ViewBindings.findChildViewById(rootView, id);
        if (themeDesc == null) {
            break missingId;
        }

        id = R.id.themeNestedScrollView;
        com.zoho.campaigns.components.LiftingNestedScrollView themeNestedScrollView = ViewBindings.findChildViewById(rootView, id);
        if (themeNestedScrollView == null) {
            break missingId;
        }

        id = R.id.toolbar;
        androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }

        // This line is reached only when all fifteen lookups succeeded. The cast comes last, so a
        // root that is not a CoordinatorLayout throws ClassCastException only after every lookup
        // has passed.
        return new FragmentSelectThemeBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
                contentBarrier, darkImageView, darkTextView, darkThemeCardView, deviceImageView,
                deviceTextView, deviceThemeCardView, lightImageView, lightTextView,
                lightThemeCardView, themeAppBarLayout, themeConstraintLayout, themeDesc,
                themeNestedScrollView, toolbar);
    }
    // At this point id still holds the one lookup that failed. getResourceName renders it as
    // package:type/entry, so a missing themeDesc gives the message "Missing required view with ID:
    // <package>:id/themeDesc".
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here rather than returning null, so any binding it returns has every field
    // filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
