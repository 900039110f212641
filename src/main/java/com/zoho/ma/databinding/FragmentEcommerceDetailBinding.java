/*
 * Holds typed references to the views of a FrameLayout-rooted layout: stat cards, a
 * NestedScrollView, a Barrier, an empty-state view and an included product section. Both inflate
 * overloads end in bind, which fetches each required child by id in a fixed order and stops at the
 * first one that is absent. The product section is exposed not as a view but as its own
 * LayoutEcommerceProductBinding, so binding this layout also binds that one.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.BaseMaterialCardView;
import com.zoho.ma.component.DetailCountStatCardView;
import com.zoho.ma.component.SurveyStatCard;
import com.zoho.ma.component.chart.TabViewPagerCardView;


public final class FragmentEcommerceDetailBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final DetailCountStatCardView avgRevenuePerLead;

  public final SurveyStatCard conversionStatCard;

  public final EmptyStateViewV2 ecommerceDetailEmptyStateView;

  public final BaseMaterialCardView ecommerceProductStatCardView;

  /**
   * Nested binding built by LayoutEcommerceProductBinding.bind from the view found under
   * ecommerce_product_stat_view.
   */
  public final LayoutEcommerceProductBinding ecommerceProductStatView;

  /**
   * A ConstraintLayout Barrier helper; it draws nothing, yet bind still requires its id and fails
   * without it.
   */
  public final Barrier ecommerceStatBarrier;

  public final NestedScrollView ecommerceStatLayout;

  public final TabViewPagerCardView ecommerceStatOverTime;

  public final DetailCountStatCardView totalOrderCard;

  public final DetailCountStatCardView totalRevenueCard;

  public final DetailCountStatCardView visitsViaCampaignCard;

  private FragmentEcommerceDetailBinding(FrameLayout rootView,
      DetailCountStatCardView avgRevenuePerLead,
      SurveyStatCard conversionStatCard,
      EmptyStateViewV2 ecommerceDetailEmptyStateView,
      BaseMaterialCardView ecommerceProductStatCardView,
      LayoutEcommerceProductBinding ecommerceProductStatView,
      Barrier ecommerceStatBarrier, NestedScrollView ecommerceStatLayout,
      TabViewPagerCardView ecommerceStatOverTime,
      DetailCountStatCardView totalOrderCard,
      DetailCountStatCardView totalRevenueCard,
      DetailCountStatCardView visitsViaCampaignCard) {
    this.rootView = rootView;
    this.avgRevenuePerLead = avgRevenuePerLead;
    this.conversionStatCard = conversionStatCard;
    this.ecommerceDetailEmptyStateView = ecommerceDetailEmptyStateView;
    this.ecommerceProductStatCardView = ecommerceProductStatCardView;
    this.ecommerceProductStatView = ecommerceProductStatView;
    this.ecommerceStatBarrier = ecommerceStatBarrier;
    this.ecommerceStatLayout = ecommerceStatLayout;
    this.ecommerceStatOverTime = ecommerceStatOverTime;
    this.totalOrderCard = totalOrderCard;
    this.totalRevenueCard = totalRevenueCard;
    this.visitsViaCampaignCard = visitsViaCampaignCard;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentEcommerceDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEcommerceDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself; it is added to parent only when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_ecommerce_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEcommerceDetailBinding bind(View rootView) {
    // id is assigned before each lookup, so when a lookup returns null and the break leaves the
    // labelled block, id still holds the one that failed and the code after the block can name it.
    int id;
    missingId: {
      id = R.id.avg_revenue_per_lead;
      // The cast assumes the layout declares this id with this view type; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      DetailCountStatCardView avgRevenuePerLead = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (avgRevenuePerLead == null) {
        break missingId;
      }

      id = R.id.conversion_stat_card;
      SurveyStatCard conversionStatCard = (SurveyStatCard) ViewBindings.findChildViewById(rootView, id);
      if (conversionStatCard == null) {
        break missingId;
      }

      id = R.id.ecommerce_detail_empty_state_view;
      EmptyStateViewV2 ecommerceDetailEmptyStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, id);
      if (ecommerceDetailEmptyStateView == null) {
        break missingId;
      }

      id = R.id.ecommerce_product_stat_card_view;
      BaseMaterialCardView ecommerceProductStatCardView = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (ecommerceProductStatCardView == null) {
        break missingId;
      }

      id = R.id.ecommerce_product_stat_view;
      // Fetched as a plain View because it is handed to a nested binding. The null check runs
      // first, so an absent view is reported with this id.
      View ecommerceProductStatView = ViewBindings.findChildViewById(rootView, id);
      if (ecommerceProductStatView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method before the ids below
      // are checked.
      LayoutEcommerceProductBinding binding_ecommerceProductStatView = LayoutEcommerceProductBinding.bind(ecommerceProductStatView);

      id = R.id.ecommerce_stat_barrier;
      Barrier ecommerceStatBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (ecommerceStatBarrier == null) {
        break missingId;
      }

      id = R.id.ecommerce_stat_layout;
      NestedScrollView ecommerceStatLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (ecommerceStatLayout == null) {
        break missingId;
      }

      id = R.id.ecommerce_stat_over_time;
      TabViewPagerCardView ecommerceStatOverTime = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, id);
      if (ecommerceStatOverTime == null) {
        break missingId;
      }

      id = R.id.total_order_card;
      DetailCountStatCardView totalOrderCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (totalOrderCard == null) {
        break missingId;
      }

      id = R.id.total_revenue_card;
      DetailCountStatCardView totalRevenueCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (totalRevenueCard == null) {
        break missingId;
      }

      id = R.id.visits_via_campaign_card;
      DetailCountStatCardView visitsViaCampaignCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (visitsViaCampaignCard == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast requires the inflated root
      // to be a FrameLayout.
      return new FragmentEcommerceDetailBinding((FrameLayout) rootView, avgRevenuePerLead,
          conversionStatCard, ecommerceDetailEmptyStateView, ecommerceProductStatCardView,
          binding_ecommerceProductStatView, ecommerceStatBarrier, ecommerceStatLayout,
          ecommerceStatOverTime, totalOrderCard, totalRevenueCard, visitsViaCampaignCard);
    }
    // Example: if total_order_card is absent but the eight earlier lookups found their views, id
    // still holds R.id.total_order_card. getResourceName turns it into a
    // "package:id/total_order_card" style name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
