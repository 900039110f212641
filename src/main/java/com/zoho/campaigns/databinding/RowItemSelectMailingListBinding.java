/*
 * Gives typed access to a divider view and a mailing list name text inside the
 * row_item_select_mailing_list layout, whose root is a FrameLayout. Each inflate overload ends in
 * bind, which finds both children by id and returns a holder or throws naming the first id not
 * found.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowItemSelectMailingListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View since only its id is required; bind applies no narrower type to it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView mailingListName;

  private RowItemSelectMailingListBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull TextView mailingListName) {
    this.rootView = rootView;
    this.divider = divider;
    this.mailingListName = mailingListName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemSelectMailingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemSelectMailingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_select_mailing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemSelectMailingListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The divider is checked first, so if both children are missing the error names divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mailing_list_name;
      TextView mailingListName = ViewBindings.findChildViewById(rootView, id);
      if (mailingListName == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class makes this cast throw ClassCastException.
      return new RowItemSelectMailingListBinding((FrameLayout) rootView, divider, mailingListName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
