/*
 * Wraps the row_mailing_list_recipient layout, a ConstraintLayout root with a list image and a
 * list name, behind typed fields. Every instance comes from bind, reached either directly or
 * through inflate. bind looks up both children by id and throws when either is absent, so no field
 * is ever null.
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

import com.zoho.campaigns.R;

public final class RowMailingListRecipientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView listImageView;

  @NonNull
  public final TextView listName;

  private RowMailingListRecipientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView listImageView, @NonNull TextView listName) {
    this.rootView = rootView;
    this.listImageView = listImageView;
    this.listName = listName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMailingListRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMailingListRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root for that parent without adding
    // it. The addView below then attaches it only when asked, and throws if the parent is null.
    View root = inflater.inflate(R.layout.row_mailing_list_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMailingListRecipientBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // listImageView is looked up first and listName second. id always holds the id of the last
    // lookup tried, which after a break is the missing view's id.
    missingId: {
      id = R.id.listImageView;
      ImageView listImageView = ViewBindings.findChildViewById(rootView, id);
      if (listImageView == null) {
        break missingId;
      }

      id = R.id.listName;
      TextView listName = ViewBindings.findChildViewById(rootView, id);
      if (listName == null) {
        break missingId;
      }

      return new RowMailingListRecipientBinding((ConstraintLayout) rootView, listImageView,
          listName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
