/*
 * Binds the mailing list selection item, a ConstraintLayout root holding one MaterialCheckBox.
 * inflate creates the layout and passes its root to bind, which finds the checkbox by id below the
 * root and builds the binding, or throws a NullPointerException naming the id when it is missing.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zoho.campaigns.R;

public final class ItemSelectMailingListBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox mailingListCheckBox;

  private ItemSelectMailingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox mailingListCheckBox) {
    this.rootView = rootView;
    this.mailingListCheckBox = mailingListCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMailingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters; a true attachToParent adds the root to it by hand
   * and so needs a non-null parent.
   */
  @NonNull
  public static ItemSelectMailingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_mailing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if the root is not a ConstraintLayout or the found view is not a
   * MaterialCheckBox.
   */
  @NonNull
  public static ItemSelectMailingListBinding bind(@NonNull View rootView) {
    int id;
    // A missing checkbox breaks out of this block and ends in the exception below.
    missingId: {
      id = R.id.mailingListCheckBox;
      MaterialCheckBox mailingListCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mailingListCheckBox == null) {
        break missingId;
      }

      // Reached only when the checkbox was found, so no null field is ever stored.
      return new ItemSelectMailingListBinding((ConstraintLayout) rootView, mailingListCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
