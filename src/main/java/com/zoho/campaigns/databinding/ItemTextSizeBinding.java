/*
 * Binds the text size list item, a FrameLayout root that is also exposed as textSizeFrameLayout,
 * holding one TextView. inflate builds the layout and passes the root to bind, which casts the
 * root and finds the text view by id below it. If that view is absent, bind throws a
 * NullPointerException naming its id.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ItemTextSizeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object as textSizeFrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout textSizeFrameLayout;

  @NonNull
  public final TextView textSizeTextView;

  private ItemTextSizeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout textSizeFrameLayout, @NonNull TextView textSizeTextView) {
    this.rootView = rootView;
    this.textSizeFrameLayout = textSizeFrameLayout;
    this.textSizeTextView = textSizeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not searched for, because lookups cover only its descendants; a root
      // that is not a FrameLayout throws ClassCastException here.
      FrameLayout textSizeFrameLayout = (FrameLayout) rootView;

      id = R.id.textSizeTextView;
      TextView textSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (textSizeTextView == null) {
        break missingId;
      }

      // Both FrameLayout arguments are the same root view.
      return new ItemTextSizeBinding((FrameLayout) rootView, textSizeFrameLayout, textSizeTextView);
    }
    // Only a missing textSizeTextView can reach this line, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
