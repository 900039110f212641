/*
 * Binds the sheet_view_scrollview layout and exposes its root twice, as rootView and as the
 * constraintLayout field. It also exposes a divider, a Guideline, a HorizontalScrollView and two
 * LinearLayouts. inflate delivers the root to bind, which casts the root first and then looks up
 * the five remaining children by id. It throws a NullPointerException naming the first absent
 * child, so a returned instance has every field set.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


@SuppressWarnings("all")
public final class SheetViewScrollviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, exposed as a public field so callers can reach the root
   * as a ConstraintLayout without calling getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final Guideline guideline3;

  /**
   * bind casts this child to HorizontalScrollView, so the view under R.id.nestedScrollView must be
   * one, or the cast fails with ClassCastException.
   */
  @NonNull
  public final HorizontalScrollView nestedScrollView;

  @NonNull
  public final LinearLayout rightLinearLayout;

  @NonNull
  public final LinearLayout sheetValuesLayout;

  private SheetViewScrollviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull View divider1,
      @NonNull Guideline guideline3, @NonNull HorizontalScrollView nestedScrollView,
      @NonNull LinearLayout rightLinearLayout, @NonNull LinearLayout sheetValuesLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.divider1 = divider1;
    this.guideline3 = guideline3;
    this.nestedScrollView = nestedScrollView;
    this.rightLinearLayout = rightLinearLayout;
    this.sheetValuesLayout = sheetValuesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetViewScrollviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetViewScrollviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_view_scrollview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetViewScrollviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken before any lookup because a child search does not match the root's own
      // id. This cast throws ClassCastException at once if the root is not a ConstraintLayout,
      // before any missing-view check runs.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // If divider1 is found but guideline3 is absent, the break leaves id at R.id.guideline3, and
      // the nestedScrollView, right_linear_layout and sheet_values_layout lookups are skipped.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, R.id.divider1);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline3);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      HorizontalScrollView nestedScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.right_linear_layout;
      LinearLayout rightLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.right_linear_layout);
      if (rightLinearLayout == null) {
        break missingId;
      }

      id = R.id.sheet_values_layout;
      LinearLayout sheetValuesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.sheet_values_layout);
      if (sheetValuesLayout == null) {
        break missingId;
      }

      // rootView is cast again here. Both the root and the constraintLayout argument are the same
      // object, reached by two casts.
      return new SheetViewScrollviewBinding((ConstraintLayout) rootView, constraintLayout, divider1,
          guideline3, nestedScrollView, rightLinearLayout, sheetValuesLayout);
    }
    // getResourceName resolves the id through the root's Resources, so the message holds the
    // qualified name of the first missing child instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
