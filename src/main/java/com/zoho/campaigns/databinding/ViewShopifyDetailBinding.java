/*
 * Binds the data summary card layout: a card view, three data-row views, and optional dividers,
 * logo container and logo. The optional children are looked up first and kept as null when absent,
 * with each divider found wrapped in its own nested binding built by that binding's bind. The
 * required children are then checked in nested order, and the first missing one is reported by
 * resource name in a NullPointerException. The root ConstraintLayout serves both as the root and
 * as shopifyDetailContainer.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews.ShopifyDataRowView;

public final class ViewShopifyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no divider1 child, so callers must check before use.
   */
  @Nullable
  public final ViewDividerVerticalBinding divider1;

  @Nullable
  public final ViewDividerVerticalBinding divider2;

  @Nullable
  public final FrameLayout logoContainer;

  @NonNull
  public final CampaignCardView shopifyDetailCardView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout shopifyDetailContainer;

  @Nullable
  public final ImageView shopifyLogo;

  @NonNull
  public final ShopifyDataRowView totalOrdersView;

  @NonNull
  public final ShopifyDataRowView totalQuantityView;

  @NonNull
  public final ShopifyDataRowView totalSalesView;

  private ViewShopifyDetailBinding(@NonNull ConstraintLayout rootView,
      @Nullable ViewDividerVerticalBinding divider1,
      @Nullable ViewDividerVerticalBinding divider2, @Nullable FrameLayout logoContainer,
      @NonNull CampaignCardView shopifyDetailCardView,
      @NonNull ConstraintLayout shopifyDetailContainer, @Nullable ImageView shopifyLogo,
      @NonNull ShopifyDataRowView totalOrdersView,
      @NonNull ShopifyDataRowView totalQuantityView,
      @NonNull ShopifyDataRowView totalSalesView) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.logoContainer = logoContainer;
    this.shopifyDetailCardView = shopifyDetailCardView;
    this.shopifyDetailContainer = shopifyDetailContainer;
    this.shopifyLogo = shopifyLogo;
    this.totalOrdersView = totalOrdersView;
    this.totalQuantityView = totalQuantityView;
    this.totalSalesView = totalSalesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopifyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ViewShopifyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_shopify_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopifyDetailBinding bind(@NonNull View rootView) {
    // divider1, divider2, logoContainer and shopifyLogo are optional in this layout
    View divider1 = ViewBindings.findChildViewById(rootView, R.id.divider1);
    // Delegates to the divider's own bind, which can itself throw if that included view lacks its
    // required children.
    ViewDividerVerticalBinding binding_divider1 = divider1 != null ? ViewDividerVerticalBinding.bind(divider1) : null;
    View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider2);
    ViewDividerVerticalBinding binding_divider2 = divider2 != null ? ViewDividerVerticalBinding.bind(divider2) : null;
    FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, R.id.logoContainer);
    // The optional lookups above never touch id, so it only ever names a required view.
    int id;
    missingId: {
      CampaignCardView shopifyDetailCardView;
      // When the card view is absent this if is skipped and the block ends normally, reaching the
      // throw with id already set to the card view's resource.
      if ((shopifyDetailCardView = ViewBindings.findChildViewById(rootView, id = R.id.shopifyDetailCardView)) != null) {
        ConstraintLayout shopifyDetailContainer = (ConstraintLayout) rootView;
        // Looked up without assigning id, so a missing logo is never the reported id; the field
        // simply stays null.
        ImageView shopifyLogo = ViewBindings.findChildViewById(rootView, R.id.shopifyLogo);
        ShopifyDataRowView totalOrdersView;
        if ((totalOrdersView = ViewBindings.findChildViewById(rootView, id = R.id.totalOrdersView)) != null) {
          ShopifyDataRowView totalQuantityView;
          if ((totalQuantityView = ViewBindings.findChildViewById(rootView, id = R.id.totalQuantityView)) != null) {
            ShopifyDataRowView totalSalesView;
            if ((totalSalesView = ViewBindings.findChildViewById(rootView, id = R.id.totalSalesView)) != null) {
              // Reached only after all four required lookups succeed; the optional fields may
              // still be null.
              return new ViewShopifyDetailBinding((ConstraintLayout) rootView, binding_divider1, binding_divider2, logoContainer, shopifyDetailCardView, shopifyDetailContainer, shopifyLogo, totalOrdersView, totalQuantityView, totalSalesView);
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so a layout
    // missing only the sales row yields a message ending in id/totalSalesView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
