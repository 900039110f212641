/*
 * Binds the single EditText of the row_item_create_mailing_list layout, whose root is a
 * LinearLayout, into a typed holder. Inflation through either inflate overload hands the new view
 * to bind, which finds the edit text by id and fails fast when it is missing.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowItemCreateMailingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mailingListEditText;

  private RowItemCreateMailingListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mailingListEditText) {
    this.rootView = rootView;
    this.mailingListEditText = mailingListEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemCreateMailingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemCreateMailingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets parent inform layout params without adding
    // the view; the explicit addView below does the attaching, so parent must be non-null when it
    // is true.
    View root = inflater.inflate(R.layout.row_item_create_mailing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemCreateMailingListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mailing_list_edit_text;
      EditText mailingListEditText = ViewBindings.findChildViewById(rootView, id);
      if (mailingListEditText == null) {
        break missingId;
      }

      return new RowItemCreateMailingListBinding((LinearLayout) rootView, mailingListEditText);
    }
    // With one required child, the id reported here can only be mailing_list_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
