/*
 * Binds the fragment_add_topic layout: a CoordinatorLayout root with an app bar, a toolbar, name
 * and description input fields with their TextInputLayout wrappers, and an included loading
 * layout. bind finds each view by id, in field order, and throws naming the first one missing. The
 * included layout is not exposed as a plain view but as its own
 * LayoutSemitransparentLoadingViewBinding, so its inner views are reached through that nested
 * object.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.campaigns.R;

public final class FragmentAddTopicBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Nested binding built in bind from the view carrying the semiTransparentLoadingLayout id; this
   * class holds no direct reference to that view.
   */
  @NonNull
  public final LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputEditText topicDescTextInputEditText;

  @NonNull
  public final TextInputLayout topicDescTextInputLayout;

  @NonNull
  public final TextInputEditText topicNameTextInputEditText;

  @NonNull
  public final TextInputLayout topicNameTextInputLayout;

  private FragmentAddTopicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout,
      @NonNull Toolbar toolbar, @NonNull TextInputEditText topicDescTextInputEditText,
      @NonNull TextInputLayout topicDescTextInputLayout,
      @NonNull TextInputEditText topicNameTextInputEditText,
      @NonNull TextInputLayout topicNameTextInputLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.semiTransparentLoadingLayout = semiTransparentLoadingLayout;
    this.toolbar = toolbar;
    this.topicDescTextInputEditText = topicDescTextInputEditText;
    this.topicDescTextInputLayout = topicDescTextInputLayout;
    this.topicNameTextInputEditText = topicNameTextInputEditText;
    this.topicNameTextInputLayout = topicNameTextInputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching.
   */
  @NonNull
  public static FragmentAddTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so the inflater always returns this
    // layout's root, which bind then casts to CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_add_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The include is found as a generic View first, so the null check can report this id before
      // the nested binding is built.
      id = R.id.semiTransparentLoadingLayout;
      View semiTransparentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (semiTransparentLoadingLayout == null) {
        break missingId;
      }
      // The found view is handed to the nested class's bind, which handles the views inside the
      // include; only the wrapper object, not the raw view, is kept.
      LayoutSemitransparentLoadingViewBinding binding_semiTransparentLoadingLayout = LayoutSemitransparentLoadingViewBinding.bind(semiTransparentLoadingLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topicDescTextInputEditText;
      TextInputEditText topicDescTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (topicDescTextInputEditText == null) {
        break missingId;
      }

      id = R.id.topicDescTextInputLayout;
      TextInputLayout topicDescTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicDescTextInputLayout == null) {
        break missingId;
      }

      id = R.id.topicNameTextInputEditText;
      TextInputEditText topicNameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (topicNameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.topicNameTextInputLayout;
      TextInputLayout topicNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicNameTextInputLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the constructor receives the nested binding
      // in place of the raw include view.
      return new FragmentAddTopicBinding((CoordinatorLayout) rootView, appBarLayout,
          binding_semiTransparentLoadingLayout, toolbar, topicDescTextInputEditText,
          topicDescTextInputLayout, topicNameTextInputEditText, topicNameTextInputLayout);
    }
    // For example, with the description edit text absent, id still holds
    // R.id.topicDescTextInputEditText here, and the message ends with its resource name,
    // id/topicDescTextInputEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
