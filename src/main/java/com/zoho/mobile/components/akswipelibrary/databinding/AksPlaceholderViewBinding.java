/*
 * Binds the aks_placeholder_view layout: a ConstraintLayout root plus six descendants, namely a
 * dummy view, an inner aksPlaceHolderRoot layout, three line views and a profile view. inflate
 * builds the view tree and passes it to bind. bind looks each descendant up in a fixed order and
 * builds the binding only when all six exist. The line and profile views are typed as plain View,
 * so only their presence is checked, not their class.
 */
package com.zoho.mobile.components.akswipelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.mobile.components.akswipelibrary.R;

import androidx.viewbinding.ViewBindings;

public final class AksPlaceholderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View aksPlaceHolderDummyView;

  /**
   * Found by its own id among the root's descendants, so it is a different object from the one
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout aksPlaceHolderRoot;

  @NonNull
  public final View aksPlaceholderLine1;

  @NonNull
  public final View aksPlaceholderLine2;

  @NonNull
  public final View aksPlaceholderLine3;

  @NonNull
  public final View aksPlaceholderProfile;

  /**
   * Private; only bind calls it, after it has confirmed that each argument is non-null.
   */
  private AksPlaceholderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View aksPlaceHolderDummyView, @NonNull ConstraintLayout aksPlaceHolderRoot,
      @NonNull View aksPlaceholderLine1, @NonNull View aksPlaceholderLine2,
      @NonNull View aksPlaceholderLine3, @NonNull View aksPlaceholderProfile) {
    this.rootView = rootView;
    this.aksPlaceHolderDummyView = aksPlaceHolderDummyView;
    this.aksPlaceHolderRoot = aksPlaceHolderRoot;
    this.aksPlaceholderLine1 = aksPlaceholderLine1;
    this.aksPlaceholderLine2 = aksPlaceholderLine2;
    this.aksPlaceholderLine3 = aksPlaceholderLine3;
    this.aksPlaceholderProfile = aksPlaceholderProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AksPlaceholderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AksPlaceholderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, since the inflater is never asked
    // to attach.
    View root = inflater.inflate(R.layout.aks_placeholder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AksPlaceholderViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // This is the first lookup, so a layout missing several of these ids reports this one.
      id = R.id.aks_place_holder_dummy_view;
      View aksPlaceHolderDummyView = ViewBindings.findChildViewById(rootView, id);
      if (aksPlaceHolderDummyView == null) {
        break missingId;
      }

      id = R.id.aks_place_holder_root;
      // The only descendant that is cast; a view of another class here throws ClassCastException.
      ConstraintLayout aksPlaceHolderRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (aksPlaceHolderRoot == null) {
        break missingId;
      }

      id = R.id.aks_placeholder_line_1;
      // Plain View lookup, so any widget class with this id passes.
      View aksPlaceholderLine1 = ViewBindings.findChildViewById(rootView, id);
      if (aksPlaceholderLine1 == null) {
        break missingId;
      }

      id = R.id.aks_placeholder_line_2;
      View aksPlaceholderLine2 = ViewBindings.findChildViewById(rootView, id);
      if (aksPlaceholderLine2 == null) {
        break missingId;
      }

      id = R.id.aks_placeholder_line_3;
      View aksPlaceholderLine3 = ViewBindings.findChildViewById(rootView, id);
      if (aksPlaceholderLine3 == null) {
        break missingId;
      }

      id = R.id.aks_placeholder_profile;
      View aksPlaceholderProfile = ViewBindings.findChildViewById(rootView, id);
      if (aksPlaceholderProfile == null) {
        break missingId;
      }

      // Casting the root last means a root that is not a ConstraintLayout fails only after all six
      // lookups succeed.
      return new AksPlaceholderViewBinding((ConstraintLayout) rootView, aksPlaceHolderDummyView,
          aksPlaceHolderRoot, aksPlaceholderLine1, aksPlaceholderLine2, aksPlaceholderLine3,
          aksPlaceholderProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
