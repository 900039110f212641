/*
 * Holds direct references to the views of the list_section_header layout: a FrameLayout root and
 * one TextView found inside it. Both inflate overloads inflate the layout and hand the root to
 * bind. bind is the only path that builds an instance, so every instance has a non-null label.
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

public final class ListSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView stickyTextLabel;

  private ListSectionHeaderBinding(@NonNull FrameLayout rootView,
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
  public static ListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params and never attaches it.
    // Attaching happens below and throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.list_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSectionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.sticky_text_label;
      TextView stickyTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (stickyTextLabel == null) {
        break missingId;
      }

      return new ListSectionHeaderBinding((FrameLayout) rootView, stickyTextLabel);
    }
    // Reached only through the break, with id still holding the lookup that failed, so the message
    // names the missing view by its resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
