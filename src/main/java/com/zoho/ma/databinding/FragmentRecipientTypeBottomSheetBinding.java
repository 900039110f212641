/*
 * Binds the recipient type bottom sheet, whose ConstraintLayout root holds a toolbar, a divider
 * and a LinearLayout container. inflate creates the tree from
 * R.layout.fragment_recipient_type_bottom_sheet, and bind checks that all three children exist
 * before building a binding whose fields never change.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class FragmentRecipientTypeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its children are not bound one by one, so callers reach them through this layout.
   */
  @NonNull
  public final LinearLayout recipientTypeContainerLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View toolbarDivider;

  private FragmentRecipientTypeBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout recipientTypeContainerLayout, @NonNull MaterialToolbar toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.recipientTypeContainerLayout = recipientTypeContainerLayout;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipientTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller must attach getRoot() to a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipientTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView below, and only when attachToParent is true; parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_recipient_type_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipientTypeBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.recipientTypeContainerLayout;
      LinearLayout recipientTypeContainerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recipientTypeContainerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDivider;
      // No cast, so the divider may be any View subclass.
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      return new FragmentRecipientTypeBottomSheetBinding((ConstraintLayout) rootView,
          recipientTypeContainerLayout, toolbar, toolbarDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
