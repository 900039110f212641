/*
 * Binds the views of a template category header item, whose root is a ConstraintLayout. inflate
 * builds the layout and passes its root to bind, which finds the three children by id in a fixed
 * order and calls the private constructor. If any of them is missing, bind throws a
 * NullPointerException naming the first missing id.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ItemTemplateCategoryBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView templateCategoryNameTextView;

  @NonNull
  public final FrameLayout viewMoreFrameLayout;

  @NonNull
  public final ImageView viewMoreImageView;

  /**
   * Private, so each instance comes from bind with all three views present.
   */
  private ItemTemplateCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView templateCategoryNameTextView, @NonNull FrameLayout viewMoreFrameLayout,
      @NonNull ImageView viewMoreImageView) {
    this.rootView = rootView;
    this.templateCategoryNameTextView = templateCategoryNameTextView;
    this.viewMoreFrameLayout = viewMoreFrameLayout;
    this.viewMoreImageView = viewMoreImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so root layout parameters from the layout file are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the item root; a true flag is handled below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_template_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if the root is not a ConstraintLayout or a found child has another
   * class.
   */
  @NonNull
  public static ItemTemplateCategoryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.templateCategoryNameTextView;
      TextView templateCategoryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (templateCategoryNameTextView == null) {
        break missingId;
      }

      // Lookups stop at the first null, so if the name text view is missing this frame is never
      // searched for.
      id = R.id.viewMoreFrameLayout;
      FrameLayout viewMoreFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreFrameLayout == null) {
        break missingId;
      }

      id = R.id.viewMoreImageView;
      ImageView viewMoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreImageView == null) {
        break missingId;
      }

      return new ItemTemplateCategoryBinding((ConstraintLayout) rootView,
          templateCategoryNameTextView, viewMoreFrameLayout, viewMoreImageView);
    }
    // Reached only through a break; the message ends with the full resource name of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
