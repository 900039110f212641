/*
 * Holds typed references to the views of the layout_setting_row_view layout, so callers reach them
 * without their own lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * finds six child views by id in a fixed order, stops at the first one that is absent and throws
 * with that view's resource name. Only when all six are found does it call the private
 * constructor, so every instance carries all six views.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;


public final class LayoutSettingRowViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView chevronImageView;

  public final MaterialCardView iconCardView;

  public final ImageView iconImageView;

  public final TextView labelTextView;

  public final TextView valueTextView;

  public final ImageView warningImageView;

  private LayoutSettingRowViewBinding(ConstraintLayout rootView, ImageView chevronImageView,
      MaterialCardView iconCardView, ImageView iconImageView, TextView labelTextView,
      TextView valueTextView, ImageView warningImageView) {
    this.rootView = rootView;
    this.chevronImageView = chevronImageView;
    this.iconCardView = iconCardView;
    this.iconImageView = iconImageView;
    this.labelTextView = labelTextView;
    this.valueTextView = valueTextView;
    this.warningImageView = warningImageView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutSettingRowViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSettingRowViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated with attachToRoot false and added to parent only when asked, so the
    // returned root is the row itself, never parent. Passing attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.layout_setting_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSettingRowViewBinding bind(View rootView) {
    int id;
    // Each missing view breaks out of this block with id still set to it. For example, if the
    // chevron and icon card exist but icon_image_view does not, id stays R.id.icon_image_view and
    // the last three views are never looked up.
    missingId: {
      id = R.id.chevron_image_view;
      ImageView chevronImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevronImageView == null) {
        break missingId;
      }

      id = R.id.icon_card_view;
      MaterialCardView iconCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (iconCardView == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.label_text_view;
      TextView labelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      TextView valueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      id = R.id.warning_image_view;
      ImageView warningImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (warningImageView == null) {
        break missingId;
      }

      // This line is reached only after all six checks pass. The cast makes a root that is not a
      // ConstraintLayout fail with ClassCastException.
      return new LayoutSettingRowViewBinding((ConstraintLayout) rootView, chevronImageView,
          iconCardView, iconImageView, labelTextView, valueTextView, warningImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
