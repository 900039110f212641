/*
 * Binds the sms_from_view layout. bind finds eight child views by id under a ConstraintLayout root
 * and passes them to the private constructor, and the inflate overloads create the view tree from
 * the layout resource before calling bind. A missing id stops the lookups at that view and raises
 * NullPointerException naming it. The cast of the root happens only after every child has been
 * found.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class SmsFromViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView countryFlag;

  /**
   * Typed as plain View, so bind applies no cast to it and accepts any view class under this id.
   */
  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * changing it changes all of them together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView warning;

  @NonNull
  public final MaterialCardView warningCardView;

  @NonNull
  public final TextView warningDescription;

  @NonNull
  public final ImageView warningImageView;

  private SmsFromViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView countryFlag,
      @NonNull View divider, @NonNull Group group, @NonNull TextView phoneNumber,
      @NonNull TextView warning, @NonNull MaterialCardView warningCardView,
      @NonNull TextView warningDescription, @NonNull ImageView warningImageView) {
    this.rootView = rootView;
    this.countryFlag = countryFlag;
    this.divider = divider;
    this.group = group;
    this.phoneNumber = phoneNumber;
    this.warning = warning;
    this.warningCardView = warningCardView;
    this.warningDescription = warningDescription;
    this.warningImageView = warningImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsFromViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in field order, so if both warning and warningImageView are missing, the error
    // names warning because it is checked first.
    missingId: {
      id = R.id.countryFlag;
      ImageView countryFlag = (ImageView) ViewBindings.findChildViewById(rootView, R.id.countryFlag);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, R.id.group);
      if (group == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.phoneNumber);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = (TextView) ViewBindings.findChildViewById(rootView, R.id.warning);
      if (warning == null) {
        break missingId;
      }

      id = R.id.warningCardView;
      // Each cast is applied before its null check, so a view of the wrong class under this id
      // ends bind with ClassCastException instead of the missing-view error.
      MaterialCardView warningCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.warningCardView);
      if (warningCardView == null) {
        break missingId;
      }

      id = R.id.warningDescription;
      TextView warningDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.warningDescription);
      if (warningDescription == null) {
        break missingId;
      }

      id = R.id.warningImageView;
      ImageView warningImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.warningImageView);
      if (warningImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast runs only after all eight lookups succeed,
      // so a missing child is reported before a wrong root type.
      return new SmsFromViewBinding((ConstraintLayout) rootView, countryFlag, divider, group,
          phoneNumber, warning, warningCardView, warningDescription, warningImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SmsFromViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it. When it
   * is false, parent only supplies layout params for the inflated root.
   */
  @NonNull
  public static SmsFromViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sms_from_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
