/*
 * Binds the product topic selection row, with a check box, product and topic name texts, and the
 * root ConstraintLayout exposed twice, once through getRoot and once as rowMailingListItem.
 * Inflation ends in bind, which looks up the check box, product name and topic name in that order.
 * Any missing one stops bind with a NullPointerException naming its id; otherwise the holder is
 * returned.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowProductTopicSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox mailingListName;

  @NonNull
  public final TextView productNameTextView;

  /**
   * Holds the same object as rootView; the two fields are two names for the row's root.
   */
  @NonNull
  public final ConstraintLayout rowMailingListItem;

  @NonNull
  public final TextView topicName;

  private RowProductTopicSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox mailingListName, @NonNull TextView productNameTextView,
      @NonNull ConstraintLayout rowMailingListItem, @NonNull TextView topicName) {
    this.rootView = rootView;
    this.mailingListName = mailingListName;
    this.productNameTextView = productNameTextView;
    this.rowMailingListItem = rowMailingListItem;
    this.topicName = topicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductTopicSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductTopicSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_product_topic_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductTopicSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check box is found first, so if it and a text view are both missing, the check box id
      // is reported.
      AppCompatCheckBox mailingListName = ViewBindings.findChildViewById(rootView, R.id.mailingListName);
      if (mailingListName == null) {
        id = R.id.mailingListName;
        break missingId;
      }

      TextView productNameTextView = ViewBindings.findChildViewById(rootView, R.id.productNameTextView);
      if (productNameTextView == null) {
        id = R.id.productNameTextView;
        break missingId;
      }

      // No lookup here: findChildViewById searches only the root's children, so the root's own id
      // could never be found that way and the root is used directly. A root of another type throws
      // a ClassCastException at this cast.
      ConstraintLayout rowMailingListItem = (ConstraintLayout) rootView;

      TextView topicName = ViewBindings.findChildViewById(rootView, R.id.topicName);
      if (topicName == null) {
        id = R.id.topicName;
        break missingId;
      }

      return new RowProductTopicSelectionBinding((ConstraintLayout) rootView, mailingListName,
          productNameTextView, rowMailingListItem, topicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
