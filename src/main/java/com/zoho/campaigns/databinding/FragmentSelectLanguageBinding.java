/*
 * Wraps the fragment_select_language layout, a CoordinatorLayout root holding an app bar, toolbar,
 * frame layout, card view and RecyclerView. inflate builds the tree and delegates to bind; bind
 * finds each child by id in order and throws, naming the first absent id, if any is not found. The
 * root itself is bound twice, once as the private root and once as the public
 * languageCoordinatorLayout, so both refer to the same object.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

public final class FragmentSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout languageAppBarLayout;

  /**
   * Holds the same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final CoordinatorLayout languageCoordinatorLayout;

  @NonNull
  public final FrameLayout languageFrameLayout;

  @NonNull
  public final CampaignCardView languageListCardView;

  @NonNull
  public final RecyclerView languageRecyclerView;

  @NonNull
  public final Toolbar languageToolbar;

  private FragmentSelectLanguageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout languageAppBarLayout,
      @NonNull CoordinatorLayout languageCoordinatorLayout,
      @NonNull FrameLayout languageFrameLayout, @NonNull CampaignCardView languageListCardView,
      @NonNull RecyclerView languageRecyclerView, @NonNull Toolbar languageToolbar) {
    this.rootView = rootView;
    this.languageAppBarLayout = languageAppBarLayout;
    this.languageCoordinatorLayout = languageCoordinatorLayout;
    this.languageFrameLayout = languageFrameLayout;
    this.languageListCardView = languageListCardView;
    this.languageRecyclerView = languageRecyclerView;
    this.languageToolbar = languageToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; with attachToParent true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLanguageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.languageAppBarLayout;
      AppBarLayout languageAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageAppBarLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so a view id carried by the root itself
      // would never be found; the root is therefore cast and reused, and no id check or break
      // applies to this step.
      CoordinatorLayout languageCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.languageFrameLayout;
      FrameLayout languageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageFrameLayout == null) {
        break missingId;
      }

      id = R.id.languageListCardView;
      CampaignCardView languageListCardView = ViewBindings.findChildViewById(rootView, id);
      if (languageListCardView == null) {
        break missingId;
      }

      id = R.id.languageRecyclerView;
      RecyclerView languageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (languageRecyclerView == null) {
        break missingId;
      }

      id = R.id.languageToolbar;
      Toolbar languageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (languageToolbar == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts throw ClassCastException if the layout's
      // root is not a CoordinatorLayout.
      return new FragmentSelectLanguageBinding((CoordinatorLayout) rootView, languageAppBarLayout,
          languageCoordinatorLayout, languageFrameLayout, languageListCardView,
          languageRecyclerView, languageToolbar);
    }
    // id still holds the id of the lookup that failed; for example, an absent toolbar leaves
    // R.id.languageToolbar, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
