/*
 * Binds the account information settings row, which nests a second layout under the id
 * accountInformationContainer alongside a chevron, an icon image, a MaterialCardView and a label,
 * all under a ConstraintLayout root. bind finds the container first and hands it to
 * AccountInformationLayoutBinding.bind, storing the nested holder instead of the raw view. The
 * four remaining children are then checked in order, and the holder is returned only when every
 * lookup succeeds; the first missing id ends bind with a NullPointerException naming it.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;

public final class RowSettingsAccountInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the object built by AccountInformationLayoutBinding.bind for the nested container, not
   * the container view itself.
   */
  @NonNull
  public final AccountInformationLayoutBinding accountInformationContainer;

  @NonNull
  public final ImageView chevronImageView;

  @NonNull
  public final MaterialCardView iconCardView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView labelTextView;

  private RowSettingsAccountInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountInformationLayoutBinding accountInformationContainer,
      @NonNull ImageView chevronImageView, @NonNull MaterialCardView iconCardView,
      @NonNull ImageView iconImageView, @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.accountInformationContainer = accountInformationContainer;
    this.chevronImageView = chevronImageView;
    this.iconCardView = iconCardView;
    this.iconImageView = iconImageView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSettingsAccountInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the row detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSettingsAccountInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_settings_account_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSettingsAccountInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up as a plain View; it is passed on to the nested bind call below.
      View accountInformationContainer = ViewBindings.findChildViewById(rootView, R.id.accountInformationContainer);
      if (accountInformationContainer == null) {
        id = R.id.accountInformationContainer;
        break missingId;
      }
      // The nested bind runs before the chevron, card, icon and label lookups, so it is reached
      // even if one of those later children is missing.
      AccountInformationLayoutBinding binding_accountInformationContainer = AccountInformationLayoutBinding.bind(accountInformationContainer);

      ImageView chevronImageView = ViewBindings.findChildViewById(rootView, R.id.chevronImageView);
      if (chevronImageView == null) {
        id = R.id.chevronImageView;
        break missingId;
      }

      MaterialCardView iconCardView = ViewBindings.findChildViewById(rootView, R.id.iconCardView);
      if (iconCardView == null) {
        id = R.id.iconCardView;
        break missingId;
      }

      ImageView iconImageView = ViewBindings.findChildViewById(rootView, R.id.iconImageView);
      if (iconImageView == null) {
        id = R.id.iconImageView;
        break missingId;
      }

      TextView labelTextView = ViewBindings.findChildViewById(rootView, R.id.labelTextView);
      if (labelTextView == null) {
        id = R.id.labelTextView;
        break missingId;
      }

      return new RowSettingsAccountInformationBinding((ConstraintLayout) rootView,
          binding_accountInformationContainer, chevronImageView, iconCardView, iconImageView,
          labelTextView);
    }
    // id holds whichever of the five lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
