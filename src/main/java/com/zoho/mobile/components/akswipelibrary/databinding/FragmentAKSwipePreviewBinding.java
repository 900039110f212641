/*
 * Inflates or binds the swipe preview fragment's layout, then exposes its root together with the
 * bindings of its left, right and toolbar parts. Both inflate paths end in bind. bind looks up
 * each part by id under the root and wraps it with that part's own binding class.
 */
package com.zoho.mobile.components.akswipelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.mobile.components.akswipelibrary.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Binds fragment_a_k_swipe_preview, whose root must be a ConstraintLayout. All three fields are
 * bindings of included layouts.
 */
public final class FragmentAKSwipePreviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AksPreviewFragmentLeftLayoutBinding aksPreviewFragmentLeftLayout;

  public final AksPreviewFragmentRightLayoutBinding aksPreviewFragmentRightLayout;

  public final AksPreviewToolbarLayoutBinding aksPreviewToolbar;

  private FragmentAKSwipePreviewBinding(ConstraintLayout rootView,
      AksPreviewFragmentLeftLayoutBinding aksPreviewFragmentLeftLayout,
      AksPreviewFragmentRightLayoutBinding aksPreviewFragmentRightLayout,
      AksPreviewToolbarLayoutBinding aksPreviewToolbar) {
    this.rootView = rootView;
    this.aksPreviewFragmentLeftLayout = aksPreviewFragmentLeftLayout;
    this.aksPreviewFragmentRightLayout = aksPreviewFragmentRightLayout;
    this.aksPreviewToolbar = aksPreviewToolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAKSwipePreviewBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static FragmentAKSwipePreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the addView below does the attaching instead. parent must
    // therefore be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_a_k_swipe_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in field order, and only the first missing one is named.
   */
  public static FragmentAKSwipePreviewBinding bind(View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // A missing view breaks out of this labelled block, and only a complete match reaches the
    // return inside it.
    missingId: {
      id = R.id.aks_preview_fragment_left_layout;
      View aksPreviewFragmentLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewFragmentLeftLayout == null) {
        break missingId;
      }
      // Each included view is bound by its own binding class before the next id is looked up.
      AksPreviewFragmentLeftLayoutBinding binding_aksPreviewFragmentLeftLayout = AksPreviewFragmentLeftLayoutBinding.bind(aksPreviewFragmentLeftLayout);

      id = R.id.aks_preview_fragment_right_layout;
      View aksPreviewFragmentRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewFragmentRightLayout == null) {
        break missingId;
      }
      AksPreviewFragmentRightLayoutBinding binding_aksPreviewFragmentRightLayout = AksPreviewFragmentRightLayoutBinding.bind(aksPreviewFragmentRightLayout);

      id = R.id.aks_preview_toolbar;
      View aksPreviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewToolbar == null) {
        break missingId;
      }
      AksPreviewToolbarLayoutBinding binding_aksPreviewToolbar = AksPreviewToolbarLayoutBinding.bind(aksPreviewToolbar);

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentAKSwipePreviewBinding((ConstraintLayout) rootView,
          binding_aksPreviewFragmentLeftLayout, binding_aksPreviewFragmentRightLayout,
          binding_aksPreviewToolbar);
    }
    // getResourceName gives the qualified form "package:type/entry", such as
    // "<package>:id/aks_preview_toolbar", which makes the message point to the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
