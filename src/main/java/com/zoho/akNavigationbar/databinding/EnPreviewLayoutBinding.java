/*
 * Binds the preview card: a header text and a FlexboxLayout for the items, inside a CardView root
 * that is also exposed as enPreviewWrapper. bind checks the two children and uses the root itself
 * as the wrapper.
 */
package com.zoho.akNavigationbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.akNavigationbar.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class EnPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView enPreviewHeader;

  @NonNull
  public final FlexboxLayout enPreviewItemsLayout;

  /**
   * Refers to the same CardView as rootView.
   */
  @NonNull
  public final CardView enPreviewWrapper;

  private EnPreviewLayoutBinding(@NonNull CardView rootView, @NonNull TextView enPreviewHeader,
      @NonNull FlexboxLayout enPreviewItemsLayout, @NonNull CardView enPreviewWrapper) {
    this.rootView = rootView;
    this.enPreviewHeader = enPreviewHeader;
    this.enPreviewItemsLayout = enPreviewItemsLayout;
    this.enPreviewWrapper = enPreviewWrapper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EnPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.en_preview_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnPreviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If the header is missing, the items layout is never checked; the reported id is the first
    // failing one.
    missingId: {
      id = R.id.en_preview_header;
      TextView enPreviewHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enPreviewHeader == null) {
        break missingId;
      }

      id = R.id.en_preview_items_layout;
      // Must be a FlexboxLayout; another view type at this id throws ClassCastException.
      FlexboxLayout enPreviewItemsLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (enPreviewItemsLayout == null) {
        break missingId;
      }

      // The wrapper is the root view, which a search among the root's children would not return,
      // so it is taken by cast.
      CardView enPreviewWrapper = (CardView) rootView;

      // rootView is cast twice to the same type, so the root field and the wrapper field point at
      // one CardView.
      return new EnPreviewLayoutBinding((CardView) rootView, enPreviewHeader, enPreviewItemsLayout,
          enPreviewWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
