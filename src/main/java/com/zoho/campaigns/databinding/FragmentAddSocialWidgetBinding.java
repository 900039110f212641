/*
 * Binds the fragment_add_social_widget layout, a CoordinatorLayout holding a toolbar, an app bar
 * and a RecyclerView, into one object with final references to those three views, looked up once
 * in bind after either inflate overload creates the tree.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.campaigns.R;

public final class FragmentAddSocialWidgetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar addSocialWidgetToolbar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView socialWidgetRecyclerView;

  private FragmentAddSocialWidgetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar addSocialWidgetToolbar, @NonNull AppBarLayout appBarLayout,
      @NonNull RecyclerView socialWidgetRecyclerView) {
    this.rootView = rootView;
    this.addSocialWidgetToolbar = addSocialWidgetToolbar;
    this.appBarLayout = appBarLayout;
    this.socialWidgetRecyclerView = socialWidgetRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSocialWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSocialWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back, not the parent; addView then
    // attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_add_social_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSocialWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order toolbar, app bar, list; the first one that returns null breaks out
    // with id still set to that view's id, and later ones are not tried.
    missingId: {
      id = R.id.addSocialWidgetToolbar;
      Toolbar addSocialWidgetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addSocialWidgetToolbar == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.socialWidgetRecyclerView;
      RecyclerView socialWidgetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (socialWidgetRecyclerView == null) {
        break missingId;
      }

      // Only the root is cast, so a root that is not a CoordinatorLayout throws ClassCastException
      // even when all three children exist.
      return new FragmentAddSocialWidgetBinding((CoordinatorLayout) rootView,
          addSocialWidgetToolbar, appBarLayout, socialWidgetRecyclerView);
    }
    // Converts the id to its resource name so the NullPointerException message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
