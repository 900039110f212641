/*
 * Wraps one inflated bottom-navigation item layout and exposes its five required child views as
 * typed, final fields. Callers either inflate the layout through one of the inflate overloads or
 * pass an already inflated root to bind. Both paths end in bind, which looks up every child by id
 * and calls the private constructor only after all of them are found. The binding therefore never
 * exists with a missing view: a layout lacking any required id makes bind throw instead of
 * returning.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.akNavigationbar.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class CustomBottomNavigationItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView customBottomNavigationCard;

  @NonNull
  public final ConstraintLayout customBottomNavigationContainer;

  @NonNull
  public final ImageView customBottomNavigationPrimaryIcon;

  @NonNull
  public final TextView customBottomNavigationPrimaryText;

  @NonNull
  public final ImageView customBottomNavigationSecondaryIcon;

  private CustomBottomNavigationItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView customBottomNavigationCard,
      @NonNull ConstraintLayout customBottomNavigationContainer,
      @NonNull ImageView customBottomNavigationPrimaryIcon,
      @NonNull TextView customBottomNavigationPrimaryText,
      @NonNull ImageView customBottomNavigationSecondaryIcon) {
    this.rootView = rootView;
    this.customBottomNavigationCard = customBottomNavigationCard;
    this.customBottomNavigationContainer = customBottomNavigationContainer;
    this.customBottomNavigationPrimaryIcon = customBottomNavigationPrimaryIcon;
    this.customBottomNavigationPrimaryText = customBottomNavigationPrimaryText;
    this.customBottomNavigationSecondaryIcon = customBottomNavigationSecondaryIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomNavigationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and the result is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomNavigationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so bind sees the same unattached root either way.
    View root = inflater.inflate(R.layout.custom_bottom_navigation_item_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomNavigationItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup. A null result breaks out of this block,
    // skipping the return, so the code after the block reports exactly that id. Lookups run in
    // field order, so only the first missing view is named: if the card and container exist but
    // the primary icon does not, the message names the primary icon's id and the text and
    // secondary icon are never checked.
    missingId: {
      id = R.id.custom_bottom_navigation_card;
      CardView customBottomNavigationCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (customBottomNavigationCard == null) {
        break missingId;
      }

      id = R.id.custom_bottom_navigation_container;
      ConstraintLayout customBottomNavigationContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (customBottomNavigationContainer == null) {
        break missingId;
      }

      id = R.id.custom_bottom_navigation_primary_icon;
      ImageView customBottomNavigationPrimaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (customBottomNavigationPrimaryIcon == null) {
        break missingId;
      }

      id = R.id.custom_bottom_navigation_primary_text;
      TextView customBottomNavigationPrimaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customBottomNavigationPrimaryText == null) {
        break missingId;
      }

      id = R.id.custom_bottom_navigation_secondary_icon;
      ImageView customBottomNavigationSecondaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (customBottomNavigationSecondaryIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast requires the layout's root
      // to be a FrameLayout; any other root type makes this throw ClassCastException.
      return new CustomBottomNavigationItemViewBinding((FrameLayout) rootView,
          customBottomNavigationCard, customBottomNavigationContainer,
          customBottomNavigationPrimaryIcon, customBottomNavigationPrimaryText,
          customBottomNavigationSecondaryIcon);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
