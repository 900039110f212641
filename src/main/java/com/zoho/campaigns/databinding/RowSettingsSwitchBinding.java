/*
 * Binds the row_settings_switch layout to final typed fields: a ConstraintLayout row with an icon
 * image inside a card, a label and a switch. inflate builds the view tree and hands its root to
 * bind. bind resolves all four children by id in declaration order and either returns a complete
 * binding or throws a NullPointerException naming the first child it could not find.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zoho.campaigns.R;

public final class RowSettingsSwitchBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the very view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView iconCardView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final SwitchMaterial switchMaterial;

  private RowSettingsSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView iconCardView, @NonNull ImageView iconImageView,
      @NonNull TextView labelTextView, @NonNull SwitchMaterial switchMaterial) {
    this.rootView = rootView;
    this.iconCardView = iconCardView;
    this.iconImageView = iconImageView;
    this.labelTextView = labelTextView;
    this.switchMaterial = switchMaterial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets its layout params apply while inflate still
    // returns the row root. With attachToParent true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.row_settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSettingsSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iconCardView;
      // A null result ends the block with id naming this entry, so the later lookups are skipped.
      MaterialCardView iconCardView = ViewBindings.findChildViewById(rootView, id);
      if (iconCardView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.switchMaterial;
      SwitchMaterial switchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial == null) {
        break missingId;
      }

      return new RowSettingsSwitchBinding((ConstraintLayout) rootView, iconCardView, iconImageView,
          labelTextView, switchMaterial);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
