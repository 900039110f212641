/*
 * Binds the segment_view_more_button layout, a FrameLayout root wrapping one MaterialButton with
 * id viewMoreButton. inflate creates the views and delegates to bind. bind finds the button, fails
 * with a named NullPointerException if it is absent, and otherwise returns a holder exposing the
 * button and the root.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zoho.campaigns.R;

public final class SegmentViewMoreButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton viewMoreButton;

  private SegmentViewMoreButtonBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton viewMoreButton) {
    this.rootView = rootView;
    this.viewMoreButton = viewMoreButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentViewMoreButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentViewMoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards gives the same end result as
    // attaching directly, while bind still receives the inflated root itself. Passing true with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.segment_view_more_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentViewMoreButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      MaterialButton viewMoreButton = ViewBindings.findChildViewById(rootView, R.id.viewMoreButton);
      if (viewMoreButton == null) {
        id = R.id.viewMoreButton;
        break missingId;
      }

      // Only reached when viewMoreButton was found. The cast requires the layout root to be a
      // FrameLayout.
      return new SegmentViewMoreButtonBinding((FrameLayout) rootView, viewMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
