/*
 * Binds the views of the fragment_edit_social_widget layout, whose root is a CoordinatorLayout, to
 * six typed public fields: an app bar, a toolbar, and name and URL inputs, each with a
 * TextInputLayout of the same prefix. inflate produces the layout and passes its root to bind.
 * bind resolves each id in order and either builds the binding or throws a NullPointerException
 * naming the first missing id.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentEditSocialWidgetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * ElevatedAppBarLayout is a project class; the view under this id has to be of that class, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ElevatedAppBarLayout appBarLayout;

  @NonNull
  public final Toolbar editSocialWidgetToolbar;

  /**
   * Each input is bound twice, once as a TextInputEditText and once as a TextInputLayout with the
   * same name prefix, and bind requires both of them.
   */
  @NonNull
  public final TextInputEditText nameInputEditText;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText urlInputEditText;

  @NonNull
  public final TextInputLayout urlInputLayout;

  private FragmentEditSocialWidgetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ElevatedAppBarLayout appBarLayout, @NonNull Toolbar editSocialWidgetToolbar,
      @NonNull TextInputEditText nameInputEditText, @NonNull TextInputLayout nameInputLayout,
      @NonNull TextInputEditText urlInputEditText, @NonNull TextInputLayout urlInputLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.editSocialWidgetToolbar = editSocialWidgetToolbar;
    this.nameInputEditText = nameInputEditText;
    this.nameInputLayout = nameInputLayout;
    this.urlInputEditText = urlInputEditText;
    this.urlInputLayout = urlInputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSocialWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root only when attachToParent is true, which keeps the
   * returned binding on the CoordinatorLayout root; in that case parent must be non-null.
   */
  @NonNull
  public static FragmentEditSocialWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_social_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSocialWidgetBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so if both the app bar and the toolbar are absent, only
      // appBarLayout appears in the error.
      id = R.id.appBarLayout;
      ElevatedAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.editSocialWidgetToolbar;
      Toolbar editSocialWidgetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editSocialWidgetToolbar == null) {
        break missingId;
      }

      id = R.id.nameInputEditText;
      TextInputEditText nameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameInputEditText == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.urlInputEditText;
      TextInputEditText urlInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (urlInputEditText == null) {
        break missingId;
      }

      id = R.id.urlInputLayout;
      TextInputLayout urlInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlInputLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast to CoordinatorLayout fails here if the
      // root is of another type.
      return new FragmentEditSocialWidgetBinding((CoordinatorLayout) rootView, appBarLayout,
          editSocialWidgetToolbar, nameInputEditText, nameInputLayout, urlInputEditText,
          urlInputLayout);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message, for
    // example one ending in id/urlInputLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
