/*
 * Binds the views of the aks_more_bottom_sheet_dialog_layout resource to typed final fields, so
 * callers reach them without repeated lookups. Both inflate overloads lead into bind, and callers
 * can also pass an already inflated root straight to bind. bind resolves each child by id in a
 * fixed order and hands the included content layout to AksMoreContentViewLayoutBinding.bind. It
 * only builds the object once every view is found; otherwise it throws a NullPointerException
 * naming the first missing id. The fields are final, so they never change after construction.
 */
package com.zoho.mobile.components.akswipelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zoho.mobile.components.akswipelibrary.R;

import androidx.viewbinding.ViewBindings;

public final class AksMoreBottomSheetDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested content layout's own binding, so its list, preview container and drag view
   * are reached through this field rather than as fields of this class.
   */
  @NonNull
  public final AksMoreContentViewLayoutBinding akBottomSheetContentView;

  @NonNull
  public final MaterialCardView aksMoreBottomSheetContentViewWrapper;

  @NonNull
  public final LinearLayout aksMoreBottomSheetDialogToolBar;

  @NonNull
  public final ImageView aksMoreBottomSheetDialogToolBarClose;

  @NonNull
  public final ConstraintLayout aksMoreBottomSheetMainLayout;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private AksMoreBottomSheetDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AksMoreContentViewLayoutBinding akBottomSheetContentView,
      @NonNull MaterialCardView aksMoreBottomSheetContentViewWrapper,
      @NonNull LinearLayout aksMoreBottomSheetDialogToolBar,
      @NonNull ImageView aksMoreBottomSheetDialogToolBarClose,
      @NonNull ConstraintLayout aksMoreBottomSheetMainLayout) {
    this.rootView = rootView;
    this.akBottomSheetContentView = akBottomSheetContentView;
    this.aksMoreBottomSheetContentViewWrapper = aksMoreBottomSheetContentViewWrapper;
    this.aksMoreBottomSheetDialogToolBar = aksMoreBottomSheetDialogToolBar;
    this.aksMoreBottomSheetDialogToolBarClose = aksMoreBottomSheetDialogToolBarClose;
    this.aksMoreBottomSheetMainLayout = aksMoreBottomSheetMainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AksMoreBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AksMoreBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. The parent is still passed
    // so the root's layout params are built for that container. When attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.aks_more_bottom_sheet_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AksMoreBottomSheetDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // This is checked first, so if it and a later view are both missing, the error names this
      // id.
      id = R.id.ak_bottom_sheet_content_view;
      View akBottomSheetContentView = ViewBindings.findChildViewById(rootView, id);
      if (akBottomSheetContentView == null) {
        break missingId;
      }
      // Binding the included layout here means a missing view inside it throws from the nested
      // bind, before any of the ids below are checked.
      AksMoreContentViewLayoutBinding binding_akBottomSheetContentView = AksMoreContentViewLayoutBinding.bind(akBottomSheetContentView);

      id = R.id.aks_more_bottom_sheet_content_view_wrapper;
      // If a view with this id has another class, the cast throws ClassCastException instead of
      // the NullPointerException below.
      MaterialCardView aksMoreBottomSheetContentViewWrapper = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (aksMoreBottomSheetContentViewWrapper == null) {
        break missingId;
      }

      id = R.id.aks_more_bottom_sheet_dialog_tool_bar;
      LinearLayout aksMoreBottomSheetDialogToolBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aksMoreBottomSheetDialogToolBar == null) {
        break missingId;
      }

      id = R.id.aks_more_bottom_sheet_dialog_tool_bar_close;
      ImageView aksMoreBottomSheetDialogToolBarClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (aksMoreBottomSheetDialogToolBarClose == null) {
        break missingId;
      }

      id = R.id.aks_more_bottom_sheet_main_layout;
      ConstraintLayout aksMoreBottomSheetMainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (aksMoreBottomSheetMainLayout == null) {
        break missingId;
      }

      // The root itself is cast, so bind accepts only a ConstraintLayout root; any other root
      // fails here, after all its children were found.
      return new AksMoreBottomSheetDialogLayoutBinding((ConstraintLayout) rootView, binding_akBottomSheetContentView, aksMoreBottomSheetContentViewWrapper, aksMoreBottomSheetDialogToolBar, aksMoreBottomSheetDialogToolBarClose, aksMoreBottomSheetMainLayout);
    }
    // id still holds the lookup that failed. For example, if the toolbar check fails, the message
    // names aks_more_bottom_sheet_dialog_tool_bar in its full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
