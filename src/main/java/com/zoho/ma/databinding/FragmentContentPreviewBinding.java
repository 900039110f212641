/*
 * Binds the fragment_content_preview layout to typed fields for a WebView, a progress bar, a
 * toolbar, an app bar and a constraint layout, with a CoordinatorLayout as root. Both inflate
 * overloads inflate the layout and delegate to bind. bind resolves the required children one at a
 * time in a set order and throws, naming the first missing id. previewCoordinatorLayout and
 * getRoot both refer to the root view.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;


public final class FragmentContentPreviewBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final WebView contentWebView;

  public final AppBarLayout previewAppBarLayout;

  public final ConstraintLayout previewConstraintLayout;

  /**
   * The root itself, taken by a cast in bind rather than by a lookup, so its presence is never
   * checked.
   */
  public final CoordinatorLayout previewCoordinatorLayout;

  public final Toolbar previewToolBar;

  public final ProgressBar progressBar;

  /**
   * Private, so every instance comes from bind with all five looked-up views non-null.
   */
  private FragmentContentPreviewBinding(CoordinatorLayout rootView,
      WebView contentWebView, AppBarLayout previewAppBarLayout,
      ConstraintLayout previewConstraintLayout,
      CoordinatorLayout previewCoordinatorLayout, Toolbar previewToolBar,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentWebView = contentWebView;
    this.previewAppBarLayout = previewAppBarLayout;
    this.previewConstraintLayout = previewConstraintLayout;
    this.previewCoordinatorLayout = previewCoordinatorLayout;
    this.previewToolBar = previewToolBar;
    this.progressBar = progressBar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentContentPreviewBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root then gets no parent layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentContentPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below; a true value with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.fragment_content_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentContentPreviewBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.content_web_view;
      WebView contentWebView = (WebView) ViewBindings.findChildViewById(rootView, R.id.content_web_view);
      if (contentWebView == null) {
        break missingId;
      }

      id = R.id.preview_app_bar_layout;
      AppBarLayout previewAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.preview_app_bar_layout);
      if (previewAppBarLayout == null) {
        break missingId;
      }

      id = R.id.preview_constraint_layout;
      ConstraintLayout previewConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.preview_constraint_layout);
      if (previewConstraintLayout == null) {
        break missingId;
      }

      // Taken from the root without an id lookup, so id still holds the previous view's id here.
      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout previewCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.preview_tool_bar;
      Toolbar previewToolBar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.preview_tool_bar);
      if (previewToolBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast a second time here and passed twice, once as rootView and once as
      // previewCoordinatorLayout.
      return new FragmentContentPreviewBinding((CoordinatorLayout) rootView, contentWebView,
          previewAppBarLayout, previewConstraintLayout, previewCoordinatorLayout, previewToolBar,
          progressBar);
    }
    // Turns the id of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
