/*
 * Wraps a row layout whose root is a ConstraintLayout and holds its one required text view in a
 * public final field. Both inflate methods end in bind, and a caller that already has an inflated
 * view can call bind directly. bind either returns a filled holder or throws a
 * NullPointerException naming the id it could not find.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowManageYourListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView manageYourList;

  private RowManageYourListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView manageYourList) {
    this.rootView = rootView;
    this.manageYourList = manageYourList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowManageYourListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowManageYourListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only supplies layout params; the
    // row is added by hand below when attachToParent is true.
    View root = inflater.inflate(R.layout.row_manage_your_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowManageYourListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return, so control reaches the throw below with
    // id holding the view that was not found.
    missingId: {
      TextView manageYourList = ViewBindings.findChildViewById(rootView, R.id.manageYourList);
      if (manageYourList == null) {
        id = R.id.manageYourList;
        break missingId;
      }

      return new RowManageYourListBinding((ConstraintLayout) rootView, manageYourList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
