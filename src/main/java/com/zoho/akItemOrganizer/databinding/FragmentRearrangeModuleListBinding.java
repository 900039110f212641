/*
 * Holds typed references to the views of the fragment_rearrange_module_list layout, so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each required child by id, wraps the included toolbar in its own
 * binding, and builds an instance only once all four are found. A missing id makes bind throw a
 * NullPointerException that names that id, so a caller gets either a complete binding or an
 * exception, never a partly filled one.
 */
package com.zoho.akItemOrganizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.akItemOrganizer.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentRearrangeModuleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View previousFragmentBitmapHolder;

  /**
   * The included toolbar is held as its own binding rather than as a raw view; its top view comes
   * from that binding's getRoot().
   */
  @NonNull
  public final TeamspaceToolbarBinding rearrangeAppbar;

  @NonNull
  public final RecyclerView rearrangeRecyclerview;

  @NonNull
  public final ConstraintLayout rearrangeRecyclerviewWrapper;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private FragmentRearrangeModuleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View previousFragmentBitmapHolder, @NonNull TeamspaceToolbarBinding rearrangeAppbar,
      @NonNull RecyclerView rearrangeRecyclerview,
      @NonNull ConstraintLayout rearrangeRecyclerviewWrapper) {
    this.rootView = rootView;
    this.previousFragmentBitmapHolder = previousFragmentBitmapHolder;
    this.rearrangeAppbar = rearrangeAppbar;
    this.rearrangeRecyclerview = rearrangeRecyclerview;
    this.rearrangeRecyclerviewWrapper = rearrangeRecyclerviewWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRearrangeModuleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRearrangeModuleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters from it, but attaching
    // waits for the addView below; attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rearrange_module_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRearrangeModuleListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // A failed lookup breaks to the throw after this block, and id still holds the id that was not
    // found.
    missingId: {
      id = R.id.previous_fragment_bitmap_holder;
      View previousFragmentBitmapHolder = ViewBindings.findChildViewById(rootView, id);
      if (previousFragmentBitmapHolder == null) {
        break missingId;
      }

      id = R.id.rearrange_appbar;
      View rearrangeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (rearrangeAppbar == null) {
        break missingId;
      }
      TeamspaceToolbarBinding binding_rearrangeAppbar = TeamspaceToolbarBinding.bind(rearrangeAppbar);

      id = R.id.rearrange_recyclerview;
      // If the view with this id is not a RecyclerView, the cast throws ClassCastException instead
      // of the missing-view error.
      RecyclerView rearrangeRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rearrangeRecyclerview == null) {
        break missingId;
      }

      id = R.id.rearrange_recyclerview_wrapper;
      ConstraintLayout rearrangeRecyclerviewWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rearrangeRecyclerviewWrapper == null) {
        break missingId;
      }

      return new FragmentRearrangeModuleListBinding((ConstraintLayout) rootView,
          previousFragmentBitmapHolder, binding_rearrangeAppbar, rearrangeRecyclerview,
          rearrangeRecyclerviewWrapper);
    }
    // Worked case: if rearrange_appbar is absent, id is R.id.rearrange_appbar here and the message
    // reads "Missing required view with ID: <package>:id/rearrange_appbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
