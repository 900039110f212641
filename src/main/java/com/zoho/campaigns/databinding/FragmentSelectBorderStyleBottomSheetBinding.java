/*
 * Wraps the fragment_select_border_style_bottom_sheet layout, a CoordinatorLayout holding one
 * RecyclerView. inflate builds the tree and passes its root to bind, which finds the RecyclerView
 * by id and throws, naming that id, if it is absent.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FragmentSelectBorderStyleBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView borderStyleRecyclerView;

  private FragmentSelectBorderStyleBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView borderStyleRecyclerView) {
    this.rootView = rootView;
    this.borderStyleRecyclerView = borderStyleRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectBorderStyleBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectBorderStyleBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_select_border_style_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectBorderStyleBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.borderStyleRecyclerView;
      RecyclerView borderStyleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (borderStyleRecyclerView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException.
      return new FragmentSelectBorderStyleBottomSheetBinding((CoordinatorLayout) rootView,
          borderStyleRecyclerView);
    }
    // id can only be R.id.borderStyleRecyclerView here, so the message carries that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
