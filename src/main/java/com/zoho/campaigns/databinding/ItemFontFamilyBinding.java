/*
 * Gives typed access to the views of the font family list item, whose root is a FrameLayout.
 * inflate builds the layout and passes its root to bind, which finds the three children by id
 * below the root and then calls the private constructor. If any child is absent, bind throws a
 * NullPointerException naming the first missing id.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ItemFontFamilyBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout fontFamilyContentContainerConstraintLayout;

  @NonNull
  public final ImageView fontFamilyImageView;

  @NonNull
  public final ImageView selectedFontFamilyImageView;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ItemFontFamilyBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout fontFamilyContentContainerConstraintLayout,
      @NonNull ImageView fontFamilyImageView, @NonNull ImageView selectedFontFamilyImageView) {
    this.rootView = rootView;
    this.fontFamilyContentContainerConstraintLayout = fontFamilyContentContainerConstraintLayout;
    this.fontFamilyImageView = fontFamilyImageView;
    this.selectedFontFamilyImageView = selectedFontFamilyImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so root layout parameters from the layout file are not resolved against a
   * container.
   */
  @NonNull
  public static ItemFontFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item root, not the parent; a true flag is
    // handled below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_font_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if the root is not a FrameLayout or a found child has another class.
   */
  @NonNull
  public static ItemFontFamilyBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.fontFamilyContentContainerConstraintLayout;
      ConstraintLayout fontFamilyContentContainerConstraintLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (fontFamilyContentContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.fontFamilyImageView;
      ImageView fontFamilyImageView = ViewBindings.findChildViewById(rootView, id);
      if (fontFamilyImageView == null) {
        break missingId;
      }

      // Last lookup; if it fails, the error names selectedFontFamilyImageView even though the two
      // earlier views were found.
      id = R.id.selectedFontFamilyImageView;
      ImageView selectedFontFamilyImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedFontFamilyImageView == null) {
        break missingId;
      }

      return new ItemFontFamilyBinding((FrameLayout) rootView,
          fontFamilyContentContainerConstraintLayout, fontFamilyImageView,
          selectedFontFamilyImageView);
    }
    // Reached only through a break; the message ends with the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
