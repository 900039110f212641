/*
 * Gives typed access to a row of five image views and a Material radio button under a
 * ConstraintLayout root. The inflate overloads inflate the row layout, optionally add it to a
 * parent, then hand the row to bind. bind resolves all six children by id in a fixed order and
 * fails on the first one that is absent. Nothing is kept between calls; each bind builds a new
 * holder around the views it finds.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zoho.campaigns.R;

public final class RowIconSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconSetImageView1;

  @NonNull
  public final ImageView iconSetImageView2;

  @NonNull
  public final ImageView iconSetImageView3;

  @NonNull
  public final ImageView iconSetImageView4;

  @NonNull
  public final ImageView iconSetImageView5;

  @NonNull
  public final MaterialRadioButton radioButton;

  private RowIconSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconSetImageView1, @NonNull ImageView iconSetImageView2,
      @NonNull ImageView iconSetImageView3, @NonNull ImageView iconSetImageView4,
      @NonNull ImageView iconSetImageView5, @NonNull MaterialRadioButton radioButton) {
    this.rootView = rootView;
    this.iconSetImageView1 = iconSetImageView1;
    this.iconSetImageView2 = iconSetImageView2;
    this.iconSetImageView3 = iconSetImageView3;
    this.iconSetImageView4 = iconSetImageView4;
    this.iconSetImageView5 = iconSetImageView5;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowIconSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowIconSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the row, not parent; attaching,
    // when requested, happens right after, so bind always gets the row's root.
    View root = inflater.inflate(R.layout.row_icon_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of the row layout and is a ConstraintLayout, or the cast
   * before the constructor throws ClassCastException. ViewBindings.findChildViewById searches the
   * children of rootView and returns null when the id is not there.
   */
  @NonNull
  public static RowIconSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set, so the error can name it.
    int id;
    // The order of the checks decides which id is reported. If both iconSetImageView3 and
    // radioButton are absent, the error names iconSetImageView3, because the block is left at its
    // check and radioButton is never tried.
    missingId: {
      id = R.id.iconSetImageView1;
      ImageView iconSetImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (iconSetImageView1 == null) {
        break missingId;
      }

      id = R.id.iconSetImageView2;
      ImageView iconSetImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (iconSetImageView2 == null) {
        break missingId;
      }

      id = R.id.iconSetImageView3;
      ImageView iconSetImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (iconSetImageView3 == null) {
        break missingId;
      }

      id = R.id.iconSetImageView4;
      ImageView iconSetImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (iconSetImageView4 == null) {
        break missingId;
      }

      id = R.id.iconSetImageView5;
      ImageView iconSetImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (iconSetImageView5 == null) {
        break missingId;
      }

      id = R.id.radioButton;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned non-null views, which is what lets
      // every field be @NonNull.
      return new RowIconSetBinding((ConstraintLayout) rootView, iconSetImageView1, iconSetImageView2,
          iconSetImageView3, iconSetImageView4, iconSetImageView5, radioButton);
    }
    // Control arrives here only through a break, so id is the first required view that was not
    // found. getResourceName renders it as package:type/entry to make the failing layout easy to
    // identify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
