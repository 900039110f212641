/*
 * Binds view_advanced_campaign_detail, whose root is a NestedScrollView rather than a
 * ConstraintLayout, with one required LinearLayout child. getRoot returns the scroll view, which
 * callers add to a hierarchy unless inflate attached it.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ViewAdvancedCampaignDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout advancedCampaignDetailLinearLayout;

  private ViewAdvancedCampaignDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout advancedCampaignDetailLinearLayout) {
    this.rootView = rootView;
    this.advancedCampaignDetailLinearLayout = advancedCampaignDetailLinearLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdvancedCampaignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other bindings, the parent only shapes the root's layout params; attaching is done
   * afterwards by addView, which needs a non-null parent.
   */
  @NonNull
  public static ViewAdvancedCampaignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_advanced_campaign_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is a single lookup, so a failure always names advancedCampaignDetailLinearLayout. A root
   * of another type passes the lookup but then fails the NestedScrollView cast with a
   * ClassCastException.
   */
  @NonNull
  public static ViewAdvancedCampaignDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.advancedCampaignDetailLinearLayout;
      LinearLayout advancedCampaignDetailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (advancedCampaignDetailLinearLayout == null) {
        break missingId;
      }

      return new ViewAdvancedCampaignDetailBinding((NestedScrollView) rootView,
          advancedCampaignDetailLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
