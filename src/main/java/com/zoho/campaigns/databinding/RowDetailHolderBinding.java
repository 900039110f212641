/*
 * Binds the row_detail_holder layout: a label and a value TextView, plus a CardView with its own
 * TextView named as an A/B indicator. bind resolves these four children below the ConstraintLayout
 * root and stores them, so callers can fill in and show or hide the parts of the row through
 * fields. Every child is required, and a layout without one of them makes bind throw before any
 * binding object exists.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowDetailHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView detailRowABIndicator;

  @NonNull
  public final TextView detailRowABIndicatorText;

  @NonNull
  public final TextView detailRowLabel;

  @NonNull
  public final TextView detailRowValue;

  private RowDetailHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView detailRowABIndicator, @NonNull TextView detailRowABIndicatorText,
      @NonNull TextView detailRowLabel, @NonNull TextView detailRowValue) {
    this.rootView = rootView;
    this.detailRowABIndicator = detailRowABIndicator;
    this.detailRowABIndicatorText = detailRowABIndicatorText;
    this.detailRowLabel = detailRowLabel;
    this.detailRowValue = detailRowValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDetailHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a row with no parent and no layout params from a container, which the caller must
    // supply before adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDetailHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it is used for layout params, while attaching happens only through
    // the addView below; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.row_detail_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDetailHolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order indicator card, indicator text, label, value, and the first one
    // that is missing decides which id the exception reports.
    missingId: {
      id = R.id.detailRowABIndicator;
      CardView detailRowABIndicator = ViewBindings.findChildViewById(rootView, id);
      if (detailRowABIndicator == null) {
        break missingId;
      }

      id = R.id.detailRowABIndicatorText;
      TextView detailRowABIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (detailRowABIndicatorText == null) {
        break missingId;
      }

      id = R.id.detailRowLabel;
      TextView detailRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailRowLabel == null) {
        break missingId;
      }

      id = R.id.detailRowValue;
      TextView detailRowValue = ViewBindings.findChildViewById(rootView, id);
      if (detailRowValue == null) {
        break missingId;
      }

      // The constructor gets the root cast to ConstraintLayout together with the four found views,
      // in the field order.
      return new RowDetailHolderBinding((ConstraintLayout) rootView, detailRowABIndicator,
          detailRowABIndicatorText, detailRowLabel, detailRowValue);
    }
    // Reached only by breaking out of the block, when id still holds the failing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
