/*
 * Binds a text component editor screen rooted at a CoordinatorLayout, whose only required child is
 * a toolbar. The inflate methods build the tree and delegate to bind. bind looks up the toolbar by
 * id and throws a NullPointerException with its resource name when the toolbar is absent.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FragmentTextComponentEditorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar textComponentEditorToolbar;

  private FragmentTextComponentEditorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar textComponentEditorToolbar) {
    this.rootView = rootView;
    this.textComponentEditorToolbar = textComponentEditorToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextComponentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextComponentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the explicit addView below does it; a true flag
    // with a null parent fails with a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_text_component_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextComponentEditorBinding bind(@NonNull View rootView) {
    // With a single required view, no labeled block is needed and the failure is reported on the
    // spot.
    int id = R.id.textComponentEditorToolbar;
    Toolbar textComponentEditorToolbar = ViewBindings.findChildViewById(rootView, id);
    if (textComponentEditorToolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a CoordinatorLayout.
    return new FragmentTextComponentEditorBinding((CoordinatorLayout) rootView,
        textComponentEditorToolbar);
  }
}
