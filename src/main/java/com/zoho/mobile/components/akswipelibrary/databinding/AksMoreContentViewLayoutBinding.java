/*
 * Binds the aks_more_content_view_layout resource, which AksMoreBottomSheetDialogLayoutBinding
 * nests as its content view, to a drag view, an AKAListView and a FrameLayout container. inflate
 * builds the view tree and passes its root to bind. bind looks the three children up in a fixed
 * order and builds the object, or throws naming the first missing id.
 */
package com.zoho.mobile.components.akswipelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.mobile.aklist.gridlist.AKAListView;
import com.zoho.mobile.components.akswipelibrary.R;

import androidx.viewbinding.ViewBindings;

public final class AksMoreContentViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget class can carry this id without breaking the lookup.
   */
  @NonNull
  public final View aksMoreBottomSheetDragToExpand;

  @NonNull
  public final AKAListView aksMoreContentViewList;

  @NonNull
  public final FrameLayout aksMoreContentViewPreviewContainer;

  private AksMoreContentViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View aksMoreBottomSheetDragToExpand, @NonNull AKAListView aksMoreContentViewList,
      @NonNull FrameLayout aksMoreContentViewPreviewContainer) {
    this.rootView = rootView;
    this.aksMoreBottomSheetDragToExpand = aksMoreBottomSheetDragToExpand;
    this.aksMoreContentViewList = aksMoreContentViewList;
    this.aksMoreContentViewPreviewContainer = aksMoreContentViewPreviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AksMoreContentViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AksMoreContentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.aks_more_content_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AksMoreContentViewLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id the error reports when several are missing.
      id = R.id.aks_more_bottom_sheet_drag_to_expand;
      View aksMoreBottomSheetDragToExpand = ViewBindings.findChildViewById(rootView, id);
      if (aksMoreBottomSheetDragToExpand == null) {
        break missingId;
      }

      id = R.id.aks_more_content_view_list;
      // A view of another class under this id fails the cast with ClassCastException.
      AKAListView aksMoreContentViewList = (AKAListView) ViewBindings.findChildViewById(rootView, id);
      if (aksMoreContentViewList == null) {
        break missingId;
      }

      id = R.id.aks_more_content_view_preview_container;
      FrameLayout aksMoreContentViewPreviewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (aksMoreContentViewPreviewContainer == null) {
        break missingId;
      }

      // The root is cast last, so calling bind on a root that is not a ConstraintLayout fails here
      // even when all three children exist.
      return new AksMoreContentViewLayoutBinding((ConstraintLayout) rootView,
          aksMoreBottomSheetDragToExpand, aksMoreContentViewList, aksMoreContentViewPreviewContainer);
    }
    // For example, a layout without the preview container passes the first two checks and reports
    // aks_more_content_view_preview_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
