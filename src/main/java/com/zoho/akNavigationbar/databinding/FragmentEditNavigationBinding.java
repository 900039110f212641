/*
 * Binds the edit-navigation fragment layout, whose root is a ConstraintLayout, by finding three
 * included sub-layouts and two guidelines. Each sub-layout view is handed to its own binding's
 * bind method and wrapped in that binding. For that reason a toolbar child that cannot be found
 * throws from EnToolbarBinding.bind, not here. Inflation takes the same inflate-then-bind path as
 * EnToolbarBinding.
 */
package com.zoho.akNavigationbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zoho.akNavigationbar.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEditNavigationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EnToolbarBinding enAppbar;

  public final EnListWithSearchBarLayoutBinding enListWrapper;

  public final EnPreviewLayoutBinding enPreviewLayout;

  /**
   * These guideline fields are not checked and can be null, unlike the three nested bindings.
   */
  public final Guideline ptbPreviewModuleListGuidelineEnd;

  public final Guideline ptbPreviewModuleListGuidelineStart;

  private FragmentEditNavigationBinding(ConstraintLayout rootView,
      EnToolbarBinding enAppbar, EnListWithSearchBarLayoutBinding enListWrapper,
      EnPreviewLayoutBinding enPreviewLayout,
      Guideline ptbPreviewModuleListGuidelineEnd,
      Guideline ptbPreviewModuleListGuidelineStart) {
    this.rootView = rootView;
    this.enAppbar = enAppbar;
    this.enListWrapper = enListWrapper;
    this.enPreviewLayout = enPreviewLayout;
    this.ptbPreviewModuleListGuidelineEnd = ptbPreviewModuleListGuidelineEnd;
    this.ptbPreviewModuleListGuidelineStart = ptbPreviewModuleListGuidelineStart;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentEditNavigationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEditNavigationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand when asked. parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.fragment_edit_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEditNavigationBinding bind(View rootView) {
    int id;
    // A failed required lookup breaks out of this labeled block with id still set to the failing
    // view and falls through to the throw below. Success returns from inside the block, so the
    // throw runs only on failure.
    missingId: {
      id = R.id.en_appbar;
      View enAppbar = ViewBindings.findChildViewById(rootView, id);
      if (enAppbar == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. A toolbar with a missing child therefore
      // throws from there, even if en_list_wrapper is also absent.
      EnToolbarBinding binding__enAppbar = EnToolbarBinding.bind(enAppbar);

      id = R.id.en_list_wrapper;
      View enListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (enListWrapper == null) {
        break missingId;
      }
      EnListWithSearchBarLayoutBinding binding__enListWrapper = EnListWithSearchBarLayoutBinding.bind(enListWrapper);

      id = R.id.en_preview_layout;
      View enPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (enPreviewLayout == null) {
        break missingId;
      }
      EnPreviewLayoutBinding binding__enPreviewLayout = EnPreviewLayoutBinding.bind(enPreviewLayout);

      // The guidelines are optional and may be null.
      Guideline ptbPreviewModuleListGuidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.ptb_preview_module_list_guideline_end);

      Guideline ptbPreviewModuleListGuidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.ptb_preview_module_list_guideline_start);

      // The root cast runs only after every lookup, and it throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentEditNavigationBinding((ConstraintLayout) rootView, binding__enAppbar,
          binding__enListWrapper, binding__enPreviewLayout, ptbPreviewModuleListGuidelineEnd,
          ptbPreviewModuleListGuidelineStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
