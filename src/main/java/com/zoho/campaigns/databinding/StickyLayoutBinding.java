/*
 * Binds the sticky_layout layout, a FrameLayout root containing a TextView labelled
 * sticky_text_label and a plain View with id stickyView. inflate builds the tree and delegates to
 * bind. bind checks the two children in order and returns a holder in which StickylistLayout and
 * getRoot are both the root FrameLayout.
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

public final class StickyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root FrameLayout itself, the same object getRoot returns, rather than a child view.
   */
  @NonNull
  public final FrameLayout StickylistLayout;

  @NonNull
  public final TextView stickyTextLabel;

  @NonNull
  public final View stickyView;

  private StickyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout StickylistLayout, @NonNull TextView stickyTextLabel,
      @NonNull View stickyView) {
    this.rootView = rootView;
    this.StickylistLayout = StickylistLayout;
    this.stickyTextLabel = stickyTextLabel;
    this.stickyView = stickyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent only supplies layout params. A true attachToParent with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.sticky_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Obtained by casting rootView instead of a child lookup, so it has no null check. It throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout StickylistLayout = (FrameLayout) rootView;

      // Looked up before stickyView. If both are absent, the reported id is sticky_text_label.
      TextView stickyTextLabel = ViewBindings.findChildViewById(rootView, R.id.sticky_text_label);
      if (stickyTextLabel == null) {
        id = R.id.sticky_text_label;
        break missingId;
      }

      View stickyView = ViewBindings.findChildViewById(rootView, R.id.stickyView);
      if (stickyView == null) {
        id = R.id.stickyView;
        break missingId;
      }

      return new StickyLayoutBinding((FrameLayout) rootView, StickylistLayout, stickyTextLabel,
          stickyView);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
