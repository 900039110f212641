/*
 * Connects the edit-template screen layout to typed view references: inflate builds the view tree,
 * and bind finds each required child by id and passes the views to the private constructor. The
 * resulting object only holds those references for the caller. If any required child is absent,
 * bind throws instead of returning a partly filled binding.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;

public final class FragmentEditTemplateBinding implements ViewBinding {
  /**
   * Same object as templatePreviewFrameLayout, because bind uses the root itself for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FloatingActionButton editComponentFloatingActionButton;

  @NonNull
  public final EmptyStateView emptyStateView;

  /**
   * A nested binding wrapping the included loading layout, not a plain view.
   */
  @NonNull
  public final LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout;

  /**
   * Not looked up by id: bind fills it with the root view cast to CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout templatePreviewFrameLayout;

  @NonNull
  public final WebView templateWebView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentEditTemplateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull FloatingActionButton editComponentFloatingActionButton,
      @NonNull EmptyStateView emptyStateView,
      @NonNull LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout,
      @NonNull CoordinatorLayout templatePreviewFrameLayout, @NonNull WebView templateWebView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.editComponentFloatingActionButton = editComponentFloatingActionButton;
    this.emptyStateView = emptyStateView;
    this.semiTransparentLoadingLayout = semiTransparentLoadingLayout;
    this.templatePreviewFrameLayout = templatePreviewFrameLayout;
    this.templateWebView = templateWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the new layout
    // root instead of parent, while a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_edit_template, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditTemplateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the id just tried. For example, if only toolbar is absent, all earlier checks pass
    // and id ends as R.id.toolbar. Checks run in alphabetical field order, so when several views
    // are missing the earliest in that order is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.editComponentFloatingActionButton;
      FloatingActionButton editComponentFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (editComponentFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.semiTransparentLoadingLayout;
      View semiTransparentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (semiTransparentLoadingLayout == null) {
        break missingId;
      }
      // The included layout is found as a plain View and wrapped by its own binding before the
      // next lookup.
      LayoutSemitransparentLoadingViewBinding binding_semiTransparentLoadingLayout = LayoutSemitransparentLoadingViewBinding.bind(semiTransparentLoadingLayout);

      // The root itself serves as this field, so the cast throws ClassCastException if the layout
      // root is not a CoordinatorLayout.
      CoordinatorLayout templatePreviewFrameLayout = (CoordinatorLayout) rootView;

      id = R.id.templateWebView;
      WebView templateWebView = ViewBindings.findChildViewById(rootView, id);
      if (templateWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentEditTemplateBinding((CoordinatorLayout) rootView, appBarLayout,
          constraintLayout, editComponentFloatingActionButton, emptyStateView,
          binding_semiTransparentLoadingLayout, templatePreviewFrameLayout, templateWebView,
          toolbar);
    }
    // getResourceName gives the full name in package:type/entry form, such as
    // <package>:id/toolbar, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
