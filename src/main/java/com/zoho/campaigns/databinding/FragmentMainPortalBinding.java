/*
 * Binds the fragment_main_portal layout, whose root must be a CoordinatorLayout, to typed fields
 * for its app bar, tab layout, ViewPager, toolbar and title view. inflate builds the view tree and
 * delegates to bind. bind resolves each view by id beneath the root, stops at the first one
 * missing, and otherwise calls the private constructor. Every field is @NonNull and final, so a
 * returned binding has all of its views present.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.AppTabLayout;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentMainPortalBinding implements ViewBinding {
  /**
   * This is the same object as portalCoordinatorLayout, because bind passes the cast root for
   * both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout listDetailContainer;

  @NonNull
  public final CoordinatorLayout portalCoordinatorLayout;

  @NonNull
  public final ViewPager portalListViewPager;

  @NonNull
  public final ElevatedAppBarLayout portalMainAppBarLayout;

  @NonNull
  public final AppTabLayout portalTabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTextView;

  private FragmentMainPortalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout listDetailContainer,
      @NonNull CoordinatorLayout portalCoordinatorLayout, @NonNull ViewPager portalListViewPager,
      @NonNull ElevatedAppBarLayout portalMainAppBarLayout, @NonNull AppTabLayout portalTabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTextView) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.listDetailContainer = listDetailContainer;
    this.portalCoordinatorLayout = portalCoordinatorLayout;
    this.portalListViewPager = portalListViewPager;
    this.portalMainAppBarLayout = portalMainAppBarLayout;
    this.portalTabLayout = portalTabLayout;
    this.toolbar = toolbar;
    this.toolbarTextView = toolbarTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root, narrowing the View return type declared by
    // ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static FragmentMainPortalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is attached by addView below, so
    // the value returned here is always the layout root.
    View root = inflater.inflate(R.layout.fragment_main_portal, parent, false);
    if (attachToParent) {
      // parent must not be null on this path, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPortalBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in declaration order and id is reassigned before each one, so the error
      // reports the first required view that is absent.
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.listDetailContainer;
      ConstraintLayout listDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (listDetailContainer == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast rather than looked up by id. A root of any
      // other type throws ClassCastException instead of the missing-view error.
      CoordinatorLayout portalCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.portalListViewPager;
      ViewPager portalListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (portalListViewPager == null) {
        break missingId;
      }

      id = R.id.portalMainAppBarLayout;
      ElevatedAppBarLayout portalMainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (portalMainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.portalTabLayout;
      AppTabLayout portalTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (portalTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTextView;
      TextView toolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextView == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts give the same object.
      return new FragmentMainPortalBinding((CoordinatorLayout) rootView, collapsingToolbar,
          listDetailContainer, portalCoordinatorLayout, portalListViewPager, portalMainAppBarLayout,
          portalTabLayout, toolbar, toolbarTextView);
    }
    // For example, if toolbarTextView is absent, the message ends with the resource name for
    // id/toolbarTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
