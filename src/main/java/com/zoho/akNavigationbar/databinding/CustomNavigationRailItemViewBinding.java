/*
 * Binds the navigation rail item layout to a FrameLayout root and four required children: a card,
 * two icons and a text view. Both inflate overloads funnel into bind, which resolves each child by
 * id in turn. The binding is constructed only once all four are found, so every public field is
 * non-null for the object's whole life.
 */
package com.zoho.akNavigationbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.zoho.akNavigationbar.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class CustomNavigationRailItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView customNavigationRailCard;

  @NonNull
  public final ImageView customNavigationRailPrimaryIcon;

  @NonNull
  public final TextView customNavigationRailPrimaryText;

  @NonNull
  public final ImageView customNavigationRailSecondaryIcon;

  private CustomNavigationRailItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView customNavigationRailCard,
      @NonNull ImageView customNavigationRailPrimaryIcon,
      @NonNull TextView customNavigationRailPrimaryText,
      @NonNull ImageView customNavigationRailSecondaryIcon) {
    this.rootView = rootView;
    this.customNavigationRailCard = customNavigationRailCard;
    this.customNavigationRailPrimaryIcon = customNavigationRailPrimaryIcon;
    this.customNavigationRailPrimaryText = customNavigationRailPrimaryText;
    this.customNavigationRailSecondaryIcon = customNavigationRailSecondaryIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNavigationRailItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNavigationRailItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params while
    // keeping attachment a separate, explicit step.
    View root = inflater.inflate(R.layout.custom_navigation_rail_item_view, parent, false);
    // Needs a non-null parent when true. The one-argument overload passes null and false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNavigationRailItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, then breaks out on null, so control lands after the block
    // with id still naming the view that was not found. A layout missing only the secondary icon
    // passes the first three checks, so the error names the secondary icon.
    missingId: {
      id = R.id.custom_navigation_rail_card;
      // The cast assumes the view with this id is a CardView. A view of another type under the
      // same id throws ClassCastException instead of being reported as missing.
      CardView customNavigationRailCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (customNavigationRailCard == null) {
        break missingId;
      }

      id = R.id.custom_navigation_rail_primary_icon;
      ImageView customNavigationRailPrimaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (customNavigationRailPrimaryIcon == null) {
        break missingId;
      }

      id = R.id.custom_navigation_rail_primary_text;
      TextView customNavigationRailPrimaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customNavigationRailPrimaryText == null) {
        break missingId;
      }

      id = R.id.custom_navigation_rail_secondary_icon;
      ImageView customNavigationRailSecondaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (customNavigationRailSecondaryIcon == null) {
        break missingId;
      }

      // Every local here is known non-null. The root must itself be a FrameLayout for this cast to
      // succeed.
      return new CustomNavigationRailItemViewBinding((FrameLayout) rootView,
          customNavigationRailCard, customNavigationRailPrimaryIcon, customNavigationRailPrimaryText,
          customNavigationRailSecondaryIcon);
    }
    // Runs only after a break, so id is always an id that was looked up and found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
