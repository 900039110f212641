/*
 * Holds typed references to the views of the fragment_contacts layout. The inflate overloads build
 * the view tree and pass its root to bind. bind looks up each required child by ID in a fixed
 * order, then either returns a fully filled, immutable binding or throws with the name of the
 * first ID it could not find.
 */
package com.zoho.import_device_contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.zoho.import_device_contacts.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FragmentContactsBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to CoordinatorLayout without a check, so a root of any
   * other type fails with ClassCastException.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbarToolbar;

  public final Toolbar campaignListToolbar;

  public final Chip companyNameFilters;

  public final Chip emailFilters;

  public final FrameLayout errorTextView;

  public final HorizontalScrollView filtersScrollview;

  public final LinearLayout frameLayout;

  public final Chip labelFilters;

  public final RecyclerView list;

  public final FrameLayout loadingFrame;

  /**
   * Not looked up by ID: bind stores the root view itself here, so this field and getRoot return
   * the same object.
   */
  public final CoordinatorLayout parentCoordinatorLayout;

  public final ConstraintLayout parentToolbarLayout;

  public final Chip phoneFilters;

  /**
   * Kept as a plain View, so bind does no cast on it and a view of any type under this ID is
   * accepted.
   */
  public final View topHackLayout;

  public final CoordinatorLayout topLayout;

  private FragmentContactsBinding(CoordinatorLayout rootView,
      AppBarLayout appbarToolbar, Toolbar campaignListToolbar,
      Chip companyNameFilters, Chip emailFilters,
      FrameLayout errorTextView, HorizontalScrollView filtersScrollview,
      LinearLayout frameLayout, Chip labelFilters,
      RecyclerView list, FrameLayout loadingFrame,
      CoordinatorLayout parentCoordinatorLayout,
      ConstraintLayout parentToolbarLayout, Chip phoneFilters,
      View topHackLayout, CoordinatorLayout topLayout) {
    this.rootView = rootView;
    this.appbarToolbar = appbarToolbar;
    this.campaignListToolbar = campaignListToolbar;
    this.companyNameFilters = companyNameFilters;
    this.emailFilters = emailFilters;
    this.errorTextView = errorTextView;
    this.filtersScrollview = filtersScrollview;
    this.frameLayout = frameLayout;
    this.labelFilters = labelFilters;
    this.list = list;
    this.loadingFrame = loadingFrame;
    this.parentCoordinatorLayout = parentCoordinatorLayout;
    this.parentToolbarLayout = parentToolbarLayout;
    this.phoneFilters = phoneFilters;
    this.topHackLayout = topHackLayout;
    this.topLayout = topLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are not turned into layout
   * params.
   */
  public static FragmentContactsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentContactsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the parent can still supply layout params
    // while bind gets the inflated root. With attaching, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The constructor is private, so this method and the inflate overloads are the only ways to get
   * an instance.
   */
  public static FragmentContactsBinding bind(View rootView) {
    // Set before each lookup so that, after a break, it holds the ID whose view came back null.
    int id;
    // A break out of this labelled block skips the return and lands on the error path below. The
    // block never ends normally, because its last statement returns.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported;
      // for example, appbarToolbar is reported ahead of campaignListToolbar.
      id = R.id.appbarToolbar;
      AppBarLayout appbarToolbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarToolbar == null) {
        break missingId;
      }

      id = R.id.campaignListToolbar;
      Toolbar campaignListToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (campaignListToolbar == null) {
        break missingId;
      }

      id = R.id.companyNameFilters;
      Chip companyNameFilters = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (companyNameFilters == null) {
        break missingId;
      }

      id = R.id.emailFilters;
      Chip emailFilters = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (emailFilters == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      FrameLayout errorTextView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.filtersScrollview;
      HorizontalScrollView filtersScrollview = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (filtersScrollview == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      LinearLayout frameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.labelFilters;
      Chip labelFilters = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (labelFilters == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loadingFrame;
      FrameLayout loadingFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      // No lookup or null check here; the cast throws if the layout's root is not a
      // CoordinatorLayout.
      CoordinatorLayout parentCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.parentToolbarLayout;
      ConstraintLayout parentToolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentToolbarLayout == null) {
        break missingId;
      }

      id = R.id.phoneFilters;
      Chip phoneFilters = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (phoneFilters == null) {
        break missingId;
      }

      id = R.id.topHackLayout;
      View topHackLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHackLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      CoordinatorLayout topLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root is passed twice, as
      // rootView and as parentCoordinatorLayout.
      return new FragmentContactsBinding((CoordinatorLayout) rootView, appbarToolbar,
          campaignListToolbar, companyNameFilters, emailFilters, errorTextView, filtersScrollview,
          frameLayout, labelFilters, list, loadingFrame, parentCoordinatorLayout,
          parentToolbarLayout, phoneFilters, topHackLayout, topLayout);
    }
    // getResourceName turns the numeric ID into its full name in package:id/entry form, so the
    // message names the view. It throws Resources.NotFoundException if these resources do not know
    // the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
