/*
 * Holds typed references to the views of the fragment_about layout, whose root must be a
 * CoordinatorLayout. Either inflate overload creates the layout detached, optionally adds it to a
 * parent and hands the new root to bind. bind fetches ten children by ID in field order and throws
 * with the resource name of the first one missing. The eleventh named view,
 * aboutCoordinatorLayout, is the root itself and is taken by a cast instead of a lookup, so it and
 * rootView always reference the same object.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;


public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as aboutCoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout aboutAppBarLayout;

  @NonNull
  public final ConstraintLayout aboutConstraintLayout;

  @NonNull
  public final TextView aboutContentTextView;

  /**
   * Holds the root: bind casts the root into this field rather than searching for it by ID.
   */
  @NonNull
  public final CoordinatorLayout aboutCoordinatorLayout;

  @NonNull
  public final ScrollView aboutScrollView;

  @NonNull
  public final Toolbar aboutToolBar;

  @NonNull
  public final TextView appNameTextView;

  @NonNull
  public final TextView appVersionTextView;

  @NonNull
  public final MaterialCardView logoCardView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView zohoTextView;

  /**
   * Parameters follow the order in which bind resolves the views; the root arrives twice, as
   * rootView and as aboutCoordinatorLayout.
   */
  private FragmentAboutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout aboutAppBarLayout, @NonNull ConstraintLayout aboutConstraintLayout,
      @NonNull TextView aboutContentTextView, @NonNull CoordinatorLayout aboutCoordinatorLayout,
      @NonNull ScrollView aboutScrollView, @NonNull Toolbar aboutToolBar,
      @NonNull TextView appNameTextView, @NonNull TextView appVersionTextView,
      @NonNull MaterialCardView logoCardView, @NonNull ImageView logoImageView,
      @NonNull TextView zohoTextView) {
    this.rootView = rootView;
    this.aboutAppBarLayout = aboutAppBarLayout;
    this.aboutConstraintLayout = aboutConstraintLayout;
    this.aboutContentTextView = aboutContentTextView;
    this.aboutCoordinatorLayout = aboutCoordinatorLayout;
    this.aboutScrollView = aboutScrollView;
    this.aboutToolBar = aboutToolBar;
    this.appNameTextView = appNameTextView;
    this.appVersionTextView = appVersionTextView;
    this.logoCardView = logoCardView;
    this.logoImageView = logoImageView;
    this.zohoTextView = zohoTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; any attaching is done by addView, so that bind
    // always receives the new root. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the view currently being looked up, so a break reports exactly that view.
    missingId: {
      id = R.id.about_app_bar_layout;
      AppBarLayout aboutAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.about_app_bar_layout);
      if (aboutAppBarLayout == null) {
        break missingId;
      }

      id = R.id.about_constraint_layout;
      ConstraintLayout aboutConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.about_constraint_layout);
      if (aboutConstraintLayout == null) {
        break missingId;
      }

      id = R.id.about_content_text_view;
      TextView aboutContentTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.about_content_text_view);
      if (aboutContentTextView == null) {
        break missingId;
      }

      // The root cannot be missing, so no id is set and no null check is made. The cast runs
      // before the remaining lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException here even when later children are also absent.
      CoordinatorLayout aboutCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.about_scroll_view;
      ScrollView aboutScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.about_scroll_view);
      if (aboutScrollView == null) {
        break missingId;
      }

      id = R.id.about_tool_bar;
      Toolbar aboutToolBar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.about_tool_bar);
      if (aboutToolBar == null) {
        break missingId;
      }

      id = R.id.app_name_text_view;
      TextView appNameTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_name_text_view);
      if (appNameTextView == null) {
        break missingId;
      }

      id = R.id.app_version_text_view;
      TextView appVersionTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_version_text_view);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.logo_card_view;
      MaterialCardView logoCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.logo_card_view);
      if (logoCardView == null) {
        break missingId;
      }

      id = R.id.logo_image_view;
      ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo_image_view);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.zoho_text_view;
      TextView zohoTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.zoho_text_view);
      if (zohoTextView == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, yielding the same object already held
      // in aboutCoordinatorLayout.
      return new FragmentAboutBinding((CoordinatorLayout) rootView, aboutAppBarLayout,
          aboutConstraintLayout, aboutContentTextView, aboutCoordinatorLayout, aboutScrollView,
          aboutToolBar, appNameTextView, appVersionTextView, logoCardView, logoImageView,
          zohoTextView);
    }
    // Reached only through a break, with id still naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
