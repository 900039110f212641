/*
 * Binds the default settings row: a chevron image, an icon image, a MaterialCardView and a label
 * text, all under a ConstraintLayout root. It uses the same four child ids as the account
 * information row, without the nested container. Inflation always ends in bind, which checks
 * chevron, card, icon and label in that order and returns the holder only when all four are
 * present; the first missing one ends bind with a NullPointerException naming its id.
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

public final class RowSettingsDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronImageView;

  @NonNull
  public final MaterialCardView iconCardView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView labelTextView;

  private RowSettingsDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronImageView, @NonNull MaterialCardView iconCardView,
      @NonNull ImageView iconImageView, @NonNull TextView labelTextView) {
    this.rootView = rootView;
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
  public static RowSettingsDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSettingsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching in the inflater means the parent only provides layout params; the explicit
    // addView below attaches the row when asked.
    View root = inflater.inflate(R.layout.row_settings_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSettingsDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Each check that fails sets id and breaks, so later lookups are skipped and only the first
    // missing child is reported.
    missingId: {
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

      // The root must be a ConstraintLayout; another root type fails this cast with a
      // ClassCastException.
      return new RowSettingsDefaultBinding((ConstraintLayout) rootView, chevronImageView,
          iconCardView, iconImageView, labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
