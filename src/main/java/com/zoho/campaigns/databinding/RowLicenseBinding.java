/*
 * Binds the row_license layout: a ConstraintLayout root with a divider view and a licence-name
 * TextView. Both inflate paths end in bind, which finds the two children, reuses the root as
 * licenceConsLayoutId and constructs the binding. If a child is missing, bind throws naming the
 * first one it failed to find.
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

public final class RowLicenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Set to the root view itself in bind, so this field and getRoot return one and the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout licenceConsLayoutId;

  @NonNull
  public final TextView licenceName;

  private RowLicenseBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout licenceConsLayoutId, @NonNull TextView licenceName) {
    this.rootView = rootView;
    this.divider = divider;
    this.licenceConsLayoutId = licenceConsLayoutId;
    this.licenceName = licenceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLicenseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Taken from rootView by cast, not by lookup, so it is never the cause of the missing-view
      // exception. If the root is not a ConstraintLayout, this cast throws ClassCastException
      // before licenceName is searched.
      ConstraintLayout licenceConsLayoutId = (ConstraintLayout) rootView;

      id = R.id.licenceName;
      TextView licenceName = ViewBindings.findChildViewById(rootView, id);
      if (licenceName == null) {
        break missingId;
      }

      return new RowLicenseBinding((ConstraintLayout) rootView, divider, licenceConsLayoutId,
          licenceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
