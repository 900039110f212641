/*
 * Binds the row_shimmer_list layout and exposes three ConstraintLayout Guidelines and three plain
 * row views as fields. inflate creates the row from the layout and passes its root to bind. bind
 * fetches all six children by id and throws a NullPointerException naming the first absent one, so
 * no partial binding is ever built.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


@SuppressWarnings("all")
public final class RowShimmerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are held like any other child. bind casts them, so a view of another class under
   * these ids fails with ClassCastException.
   */
  @NonNull
  public final Guideline halfGuideline;

  @NonNull
  public final Guideline quarterGuideline;

  /**
   * rowOne, rowTwo and rowThree are held as plain View, so bind applies no cast to them and a view
   * of any class works under those ids.
   */
  @NonNull
  public final View rowOne;

  @NonNull
  public final View rowThree;

  @NonNull
  public final View rowTwo;

  @NonNull
  public final Guideline threeFourthGuideline;

  private RowShimmerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline halfGuideline, @NonNull Guideline quarterGuideline, @NonNull View rowOne,
      @NonNull View rowThree, @NonNull View rowTwo, @NonNull Guideline threeFourthGuideline) {
    this.rootView = rootView;
    this.halfGuideline = halfGuideline;
    this.quarterGuideline = quarterGuideline;
    this.rowOne = rowOne;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.threeFourthGuideline = threeFourthGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShimmerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowShimmerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind receives the layout's ConstraintLayout rather
    // than the parent. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_shimmer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShimmerListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow alphabetical field order, not numeric order. rowThree is checked before
    // rowTwo, so if both are missing the message names rowThree.
    missingId: {
      id = R.id.halfGuideline;
      Guideline halfGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.halfGuideline);
      if (halfGuideline == null) {
        break missingId;
      }

      id = R.id.quarterGuideline;
      Guideline quarterGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.quarterGuideline);
      if (quarterGuideline == null) {
        break missingId;
      }

      id = R.id.rowOne;
      View rowOne = ViewBindings.findChildViewById(rootView, R.id.rowOne);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.rowThree;
      View rowThree = ViewBindings.findChildViewById(rootView, R.id.rowThree);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.rowTwo;
      View rowTwo = ViewBindings.findChildViewById(rootView, R.id.rowTwo);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.threeFourthGuideline;
      Guideline threeFourthGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.threeFourthGuideline);
      if (threeFourthGuideline == null) {
        break missingId;
      }

      // The constructor arguments follow the same alphabetical order as the lookups, and all six
      // are non-null here.
      return new RowShimmerListBinding((ConstraintLayout) rootView, halfGuideline, quarterGuideline,
          rowOne, rowThree, rowTwo, threeFourthGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
