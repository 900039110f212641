/*
 * Binds layout_appearance_view, a ConstraintLayout with a theme card, a theme image, a theme name
 * text and a selection indicator image. The inflate methods create this tree and pass the root to
 * bind. bind looks up the four children by ID and throws if any is absent, naming the first one
 * missing.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class LayoutAppearanceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored like the other fields. This class does not change its visibility or state; callers do.
   */
  @NonNull
  public final ImageView selectionIndicationImageView;

  @NonNull
  public final MaterialCardView themeCardView;

  @NonNull
  public final ImageView themeImageView;

  @NonNull
  public final TextView themeNameTextView;

  /**
   * Reached only from bind, once all four views have been found, so every field is non-null after
   * construction.
   */
  private LayoutAppearanceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectionIndicationImageView, @NonNull MaterialCardView themeCardView,
      @NonNull ImageView themeImageView, @NonNull TextView themeNameTextView) {
    this.rootView = rootView;
    this.selectionIndicationImageView = selectionIndicationImageView;
    this.themeCardView = themeCardView;
    this.themeImageView = themeImageView;
    this.themeNameTextView = themeNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppearanceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The short overload fixes the parent to null and attaching to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppearanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the value passed to bind is always the
    // inflated root and never the parent.
    View root = inflater.inflate(R.layout.layout_appearance_view, parent, false);
    // Requires a non-null parent when true; otherwise it throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppearanceViewBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up. Any failed lookup breaks out with id still set to it.
    int id;
    missingId: {
      id = R.id.selection_indication_image_view;
      ImageView selectionIndicationImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicationImageView == null) {
        break missingId;
      }

      id = R.id.theme_card_view;
      MaterialCardView themeCardView = ViewBindings.findChildViewById(rootView, id);
      if (themeCardView == null) {
        break missingId;
      }

      id = R.id.theme_image_view;
      ImageView themeImageView = ViewBindings.findChildViewById(rootView, id);
      if (themeImageView == null) {
        break missingId;
      }

      id = R.id.theme_name_text_view;
      TextView themeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (themeNameTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new LayoutAppearanceViewBinding((ConstraintLayout) rootView,
          selectionIndicationImageView, themeCardView, themeImageView, themeNameTextView);
    }
    // If theme_card_view is missing, lookup stops there, and its name is reported even if later
    // views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
