/*
 * Holds direct references to the views of the layout_ecommerce_product layout so callers can reach
 * them without looking each one up. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each required child by id in a fixed order and throws on the first one it
 * cannot find. Every reference is final, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.ma.R;
import com.zoho.ma.component.NoDataView;
import com.zoho.ma.viewpresenter.campaignV3.ui.CampaignHeaderView;


public final class LayoutEcommerceProductBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same view that bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View extraCountTextDivider;

  @NonNull
  public final TextView extraCountTextView;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final LinearLayout productStatContentLayout;

  @NonNull
  public final NoDataView productStatNoDataView;

  @NonNull
  public final ShimmerFrameLayout productStatShimmerLayout;

  @NonNull
  public final CampaignHeaderView productStatsHeaderView;

  /**
   * Private so that an instance can only come from bind, after every required view has been found
   * non-null.
   */
  private LayoutEcommerceProductBinding(@NonNull LinearLayout rootView,
      @NonNull View extraCountTextDivider, @NonNull TextView extraCountTextView,
      @NonNull RecyclerView productRecyclerView, @NonNull LinearLayout productStatContentLayout,
      @NonNull NoDataView productStatNoDataView,
      @NonNull ShimmerFrameLayout productStatShimmerLayout,
      @NonNull CampaignHeaderView productStatsHeaderView) {
    this.rootView = rootView;
    this.extraCountTextDivider = extraCountTextDivider;
    this.extraCountTextView = extraCountTextView;
    this.productRecyclerView = productRecyclerView;
    this.productStatContentLayout = productStatContentLayout;
    this.productStatNoDataView = productStatNoDataView;
    this.productStatShimmerLayout = productStatShimmerLayout;
    this.productStatsHeaderView = productStatsHeaderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEcommerceProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the root's layout params are not
    // built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEcommerceProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it, and attaching is
    // done separately below. With attachToRoot true the inflater would return the parent rather
    // than this layout's own root.
    View root = inflater.inflate(R.layout.layout_ecommerce_product, parent, false);
    // If attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEcommerceProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a null result breaks out with that view's id still in it.
    // For example, if product_recycler_view is absent, the first two lookups succeed, id becomes
    // R.id.product_recycler_view, and that is the name reported below. Later views are never
    // checked, so only the first missing one is named.
    missingId: {
      id = R.id.extra_count_text_divider;
      View extraCountTextDivider = ViewBindings.findChildViewById(rootView, R.id.extra_count_text_divider);
      if (extraCountTextDivider == null) {
        break missingId;
      }

      id = R.id.extra_count_text_view;
      TextView extraCountTextView = ViewBindings.findChildViewById(rootView, R.id.extra_count_text_view);
      if (extraCountTextView == null) {
        break missingId;
      }

      id = R.id.product_recycler_view;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, R.id.product_recycler_view);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.product_stat_content_layout;
      LinearLayout productStatContentLayout = ViewBindings.findChildViewById(rootView, R.id.product_stat_content_layout);
      if (productStatContentLayout == null) {
        break missingId;
      }

      id = R.id.product_stat_no_data_view;
      NoDataView productStatNoDataView = ViewBindings.findChildViewById(rootView, R.id.product_stat_no_data_view);
      if (productStatNoDataView == null) {
        break missingId;
      }

      id = R.id.product_stat_shimmer_layout;
      ShimmerFrameLayout productStatShimmerLayout = ViewBindings.findChildViewById(rootView, R.id.product_stat_shimmer_layout);
      if (productStatShimmerLayout == null) {
        break missingId;
      }

      id = R.id.product_stats_header_view;
      CampaignHeaderView productStatsHeaderView = ViewBindings.findChildViewById(rootView, R.id.product_stats_header_view);
      if (productStatsHeaderView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new LayoutEcommerceProductBinding((LinearLayout) rootView, extraCountTextDivider,
          extraCountTextView, productRecyclerView, productStatContentLayout, productStatNoDataView,
          productStatShimmerLayout, productStatsHeaderView);
    }
    // Reached only through a break. It turns the numeric id back into its full resource name so
    // the exception message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
