/*
 * Wraps the popup menu layout, whose root is a FrameLayout, in typed references to its options
 * card, options container, options list and background frame. The inflate overloads build the tree
 * and hand it to bind. bind looks up each of the four children by id in order, then either
 * constructs the binding or throws an exception for the first id it could not find.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FragmentCampaignPopupMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView optionsCardView;

  @NonNull
  public final FrameLayout optionsContainerFrameLayout;

  @NonNull
  public final LinearLayout optionsLinearLayout;

  @NonNull
  public final FrameLayout popupMenuBackgroundFrameLayout;

  private FragmentCampaignPopupMenuBinding(@NonNull FrameLayout rootView,
      @NonNull CardView optionsCardView, @NonNull FrameLayout optionsContainerFrameLayout,
      @NonNull LinearLayout optionsLinearLayout,
      @NonNull FrameLayout popupMenuBackgroundFrameLayout) {
    this.rootView = rootView;
    this.optionsCardView = optionsCardView;
    this.optionsContainerFrameLayout = optionsContainerFrameLayout;
    this.optionsLinearLayout = optionsLinearLayout;
    this.popupMenuBackgroundFrameLayout = popupMenuBackgroundFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, because attach is forced to false here; addView
    // does the attaching. attachToParent set to true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_campaign_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignPopupMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the first of the four views
    // that was absent, in the order they are searched.
    missingId: {
      id = R.id.optionsCardView;
      CardView optionsCardView = ViewBindings.findChildViewById(rootView, id);
      if (optionsCardView == null) {
        break missingId;
      }

      id = R.id.optionsContainerFrameLayout;
      FrameLayout optionsContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.optionsLinearLayout;
      LinearLayout optionsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLinearLayout == null) {
        break missingId;
      }

      id = R.id.popupMenuBackgroundFrameLayout;
      FrameLayout popupMenuBackgroundFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuBackgroundFrameLayout == null) {
        break missingId;
      }

      return new FragmentCampaignPopupMenuBinding((FrameLayout) rootView, optionsCardView,
          optionsContainerFrameLayout, optionsLinearLayout, popupMenuBackgroundFrameLayout);
    }
    // Converts the failing numeric id into its resource name, so the exception message says which
    // required view the inflated tree is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
