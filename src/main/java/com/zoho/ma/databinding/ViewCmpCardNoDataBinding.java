/*
 * Wraps a layout whose root is a ConstraintLayout holding an image card, an image and two text
 * views, and gives typed access to each of them. The two inflate overloads turn the layout
 * resource into views and pass the root to bind, which finds each child by id and builds the
 * binding. The other bindings in this package also call bind directly on an included copy of this
 * layout. A missing child makes bind throw, so it never returns a partly filled binding.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ViewCmpCardNoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView imageCardView;

  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final ConstraintLayout noDataConstraintLayout;

  @NonNull
  public final TextView tvNoReportBody;

  @NonNull
  public final TextView tvNoReportTitle;

  private ViewCmpCardNoDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView imageCardView, @NonNull ImageView imgNoData,
      @NonNull ConstraintLayout noDataConstraintLayout, @NonNull TextView tvNoReportBody,
      @NonNull TextView tvNoReportTitle) {
    this.rootView = rootView;
    this.imageCardView = imageCardView;
    this.imgNoData = imgNoData;
    this.noDataConstraintLayout = noDataConstraintLayout;
    this.tvNoReportBody = tvNoReportBody;
    this.tvNoReportTitle = tvNoReportTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCmpCardNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCmpCardNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached so that attaching happens only below. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_cmp_card_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCmpCardNoDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on a break it holds the id that was not found. For
    // example, if imageCardView exists but img_no_data does not, the message names img_no_data.
    missingId: {
      id = R.id.imageCardView;
      MaterialCardView imageCardView = ViewBindings.findChildViewById(rootView, R.id.imageCardView);
      if (imageCardView == null) {
        break missingId;
      }

      id = R.id.img_no_data;
      ImageView imgNoData = ViewBindings.findChildViewById(rootView, R.id.img_no_data);
      if (imgNoData == null) {
        break missingId;
      }

      // No lookup happens here: the root itself fills this field, so rootView and
      // noDataConstraintLayout are the same object, and the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      ConstraintLayout noDataConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.tv_no_report_body;
      TextView tvNoReportBody = ViewBindings.findChildViewById(rootView, R.id.tv_no_report_body);
      if (tvNoReportBody == null) {
        break missingId;
      }

      id = R.id.tv_no_report_title;
      TextView tvNoReportTitle = ViewBindings.findChildViewById(rootView, R.id.tv_no_report_title);
      if (tvNoReportTitle == null) {
        break missingId;
      }

      return new ViewCmpCardNoDataBinding((ConstraintLayout) rootView, imageCardView, imgNoData,
          noDataConstraintLayout, tvNoReportBody, tvNoReportTitle);
    }
    // getResourceName turns the numeric id into its full resource name, which is more readable in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
