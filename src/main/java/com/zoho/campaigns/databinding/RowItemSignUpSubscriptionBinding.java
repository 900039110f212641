/*
 * Binds the single CheckBox of the row_item_sign_up_subscription layout, rooted at a LinearLayout,
 * into a typed holder. Both inflate overloads create the view and pass it to bind, which finds
 * sign_up_check_box by id or throws NullPointerException naming it.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowItemSignUpSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox signUpCheckBox;

  private RowItemSignUpSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox signUpCheckBox) {
    this.rootView = rootView;
    this.signUpCheckBox = signUpCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemSignUpSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row inflated without any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemSignUpSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so parent can provide layout params; attaching happens
    // through addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_item_sign_up_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemSignUpSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sign_up_check_box;
      CheckBox signUpCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (signUpCheckBox == null) {
        break missingId;
      }

      // Reached only after the check box is found; casting a non-LinearLayout root throws
      // ClassCastException.
      return new RowItemSignUpSubscriptionBinding((LinearLayout) rootView, signUpCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
