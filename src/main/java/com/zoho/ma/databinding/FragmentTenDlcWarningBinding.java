/*
 * Keeps the seven required views of the fragment_ten_dlc_warning layout in final fields: two text
 * views, a button, a toolbar with its app bar, a constraint layout and an inner card. The root
 * MaterialCardView is held privately and returned by getRoot. Either inflate overload creates the
 * tree and calls bind. bind looks up each child by id in a fixed sequence and builds the binding
 * only when all are present; otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class FragmentTenDlcWarningBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView description;

  /**
   * A second card, separate from rootView. bind looks it up among the root's children and their
   * descendants, so it is not the root card itself.
   */
  @NonNull
  public final MaterialCardView materialCardView;

  /**
   * Uses the same id names as the tags bottom sheet binding. Lookups are confined to this
   * binding's own root, so each binding gets its own app bar and toolbar.
   */
  @NonNull
  public final AppBarLayout tagsAppBarLayout;

  @NonNull
  public final Toolbar tagsToolbar;

  @NonNull
  public final TextView title;

  /**
   * Private and only reached from bind. Its argument order must match the call at the end of bind,
   * where two TextView and two MaterialCardView parameters sit side by side, so swapping them
   * would still compile.
   */
  private FragmentTenDlcWarningBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton cancelButton, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView description, @NonNull MaterialCardView materialCardView,
      @NonNull AppBarLayout tagsAppBarLayout, @NonNull Toolbar tagsToolbar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.constraintLayout = constraintLayout;
    this.description = description;
    this.materialCardView = materialCardView;
    this.tagsAppBarLayout = tagsAppBarLayout;
    this.tagsToolbar = tagsToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTenDlcWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that will place the card themselves; no parent means no layout
    // params are derived for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTenDlcWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the card and not the parent. Attaching
    // is done by addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_ten_dlc_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTenDlcWarningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks follow field order from cancelButton to title. For a tree that lacks both
      // description and title, id is left at R.id.description, and the message names that id.
      id = R.id.cancelButton;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.description;
      // A view with this id but of another class makes the cast throw ClassCastException rather
      // than reach the missing-id path.
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.tagsAppBarLayout;
      AppBarLayout tagsAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsAppBarLayout == null) {
        break missingId;
      }

      id = R.id.tagsToolbar;
      Toolbar tagsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (tagsToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast only after every child was found, so a root of the wrong class fails here
      // with ClassCastException.
      return new FragmentTenDlcWarningBinding((MaterialCardView) rootView, cancelButton,
          constraintLayout, description, materialCardView, tagsAppBarLayout, tagsToolbar, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It runs
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
