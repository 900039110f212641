/*
 * Wraps the contact segregation layout, whose root is a LinearLayout, and exposes its eight
 * required children as typed fields. The inflate overloads build the hierarchy and delegate to
 * bind. bind looks up each child below the root in a fixed order and builds the binding only when
 * all of them are found. The first id that finds nothing is reported through a
 * NullPointerException with its resource name. The root itself is reachable only through getRoot;
 * no public field refers to it.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.zoho.ma.R;
import com.zoho.ma.component.BaseMaterialCardView;
import com.zoho.ma.component.ReportStateView;
import com.zoho.ma.viewpresenter.campaignV3.ui.CampaignHeaderView;


/**
 * A view binding class for the {@link android.widget.LinearLayout} layout resource file {@code layout/layout_contact_segregation.xml}.
 *
 * <p> This class implements {@link androidx.viewbinding.ViewBinding} and provides access
 * to the root view, as well as the ID'd views in the layout.
 */
public final class LayoutContactSegregationBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseMaterialCardView baseMaterialCardView;

  /**
   * Typed as ReportStateView here, so the view with id errorLayout in this layout must be that
   * class, or the cast in bind fails.
   */
  @NonNull
  public final ReportStateView errorLayout;

  @NonNull
  public final CampaignHeaderView leadSegregationHeaderView;

  @NonNull
  public final ConstraintLayout locationConstraintLayout;

  @NonNull
  public final Flow locationFlow;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Kept as a plain View, so bind assigns the lookup result without a cast and any view type with
   * this id is accepted.
   */
  @NonNull
  public final View tabBorder;

  @NonNull
  public final TabLayout tabLayout;

  private LayoutContactSegregationBinding(@NonNull LinearLayout rootView,
      @NonNull BaseMaterialCardView baseMaterialCardView, @NonNull ReportStateView errorLayout,
      @NonNull CampaignHeaderView leadSegregationHeaderView,
      @NonNull ConstraintLayout locationConstraintLayout, @NonNull Flow locationFlow,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View tabBorder,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.baseMaterialCardView = baseMaterialCardView;
    this.errorLayout = errorLayout;
    this.leadSegregationHeaderView = leadSegregationHeaderView;
    this.locationConstraintLayout = locationConstraintLayout;
    this.locationFlow = locationFlow;
    this.shimmerLayout = shimmerLayout;
    this.tabBorder = tabBorder;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static LayoutContactSegregationBinding bind(@NonNull View rootView) {
    // Holds the most recent id tried; it is always assigned before its lookup, so whichever check
    // breaks out finds the matching id already in place for the error message.
    int id;
    // The labeled block gives every failed lookup one shared exit: break skips the return and
    // falls through to the throw below.
    missingId: {
      id = R.id.base_material_card_view;
      // Lookups run in field order; if several children are missing, only the first one reached is
      // named. For example, with both shimmerLayout and tabLayout absent, the exception reports
      // shimmerLayout.
      BaseMaterialCardView baseMaterialCardView = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, R.id.base_material_card_view);
      if (baseMaterialCardView == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      ReportStateView errorLayout = (ReportStateView) ViewBindings.findChildViewById(rootView, R.id.errorLayout);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.lead_segregation_header_view;
      CampaignHeaderView leadSegregationHeaderView = (CampaignHeaderView) ViewBindings.findChildViewById(rootView, R.id.lead_segregation_header_view);
      if (leadSegregationHeaderView == null) {
        break missingId;
      }

      id = R.id.location_constraint_layout;
      ConstraintLayout locationConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.location_constraint_layout);
      if (locationConstraintLayout == null) {
        break missingId;
      }

      id = R.id.location_flow;
      Flow locationFlow = (Flow) ViewBindings.findChildViewById(rootView, R.id.location_flow);
      if (locationFlow == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tab_border;
      // No cast is needed, because the field is declared as View.
      View tabBorder = ViewBindings.findChildViewById(rootView, R.id.tab_border);
      if (tabBorder == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast is done only after all children are found, so a non-LinearLayout root that
      // also lacks a child fails with the missing-view exception first.
      return new LayoutContactSegregationBinding((LinearLayout) rootView, baseMaterialCardView,
          errorLayout, leadSegregationHeaderView, locationConstraintLayout, locationFlow,
          shimmerLayout, tabBorder, tabLayout);
    }
    // getResourceName expands the numeric id into a readable package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutContactSegregationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, giving a standalone hierarchy whose root has no
    // parent layout parameters applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactSegregationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's root view, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.layout_contact_segregation, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would throw here, so callers that attach must pass
      // a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
