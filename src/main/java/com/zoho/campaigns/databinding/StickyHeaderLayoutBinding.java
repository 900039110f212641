/*
 * Binds the sticky_header_layout layout, a FrameLayout root holding one TextView with id
 * sticky_text_label. inflate builds the tree and calls bind. bind looks up the label and returns a
 * holder of the label and the root, or throws NullPointerException naming the missing id.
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

public final class StickyHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView stickyTextLabel;

  private StickyHeaderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView stickyTextLabel) {
    this.rootView = rootView;
    this.stickyTextLabel = stickyTextLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation. Attachment is done by addView below,
    // and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.sticky_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyHeaderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a missing label, the break carries its id out of this block to the exception that
    // follows.
    missingId: {
      TextView stickyTextLabel = ViewBindings.findChildViewById(rootView, R.id.sticky_text_label);
      if (stickyTextLabel == null) {
        id = R.id.sticky_text_label;
        break missingId;
      }

      // The cast assumes the root is a FrameLayout, and any other root type throws
      // ClassCastException.
      return new StickyHeaderLayoutBinding((FrameLayout) rootView, stickyTextLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
