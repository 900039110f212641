/*
 * Wraps a tab-and-pager layout whose root is a LinearLayout and gives typed, non-null handles to
 * seven of its descendant views. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing view to bind. Both paths end in bind, which looks up every view by
 * id and then either builds the holder or throws, naming the first id it could not find. The
 * holder keeps no state beyond these final references, so its only work is the single lookup pass
 * at creation.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.zoho.ma.R;
import com.zoho.ma.component.BaseMaterialCardView;
import com.zoho.ma.component.ReportStateView;
import com.zoho.ma.viewpresenter.campaignV3.ui.CampaignHeaderView;


public final class TabLayoutViewPagerViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseMaterialCardView baseMaterialCardView;

  @NonNull
  public final ViewPager2 componentViewPager;

  @NonNull
  public final ReportStateView errorLayout;

  @NonNull
  public final CampaignHeaderView leadSegregationHeaderView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Typed as a plain View, so bind stores whatever view carries this id without any cast.
   */
  @NonNull
  public final View tabBorder;

  @NonNull
  public final TabLayout tabLayout;

  private TabLayoutViewPagerViewBinding(@NonNull LinearLayout rootView,
      @NonNull BaseMaterialCardView baseMaterialCardView, @NonNull ViewPager2 componentViewPager,
      @NonNull ReportStateView errorLayout, @NonNull CampaignHeaderView leadSegregationHeaderView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View tabBorder,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.baseMaterialCardView = baseMaterialCardView;
    this.componentViewPager = componentViewPager;
    this.errorLayout = errorLayout;
    this.leadSegregationHeaderView = leadSegregationHeaderView;
    this.shimmerLayout = shimmerLayout;
    this.tabBorder = tabBorder;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout params have no parent to be built
   * against.
   */
  @NonNull
  public static TabLayoutViewPagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutViewPagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; the inflater is never
    // told to attach, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.tab_layout_view_pager_view, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutViewPagerViewBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and success returns from
    // inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.base_material_card_view;
      BaseMaterialCardView baseMaterialCardView = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, R.id.base_material_card_view);
      if (baseMaterialCardView == null) {
        break missingId;
      }

      id = R.id.component_view_pager;
      ViewPager2 componentViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.component_view_pager);
      if (componentViewPager == null) {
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

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tab_border;
      // No cast here, unlike the other lookups, because the field accepts any View.
      View tabBorder = ViewBindings.findChildViewById(rootView, R.id.tab_border);
      if (tabBorder == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      // Casting the root assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new TabLayoutViewPagerViewBinding((LinearLayout) rootView, baseMaterialCardView,
          componentViewPager, errorLayout, leadSegregationHeaderView, shimmerLayout, tabBorder,
          tabLayout);
    }
    // getResourceName gives the package-qualified name, so a missing tab_border yields a message
    // ending in the package name followed by ":id/tab_border".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
