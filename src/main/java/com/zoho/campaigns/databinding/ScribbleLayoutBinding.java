/*
 * Binds scribble_layout, a FrameLayout root holding an AnimatedGuideLine and a nested FrameLayout
 * container. bind requires both children and fails with a NullPointerException naming the first
 * missing ID. The root is returned from getRoot and is also stored as scribbleFrameLayout. The
 * inflate overloads inflate without attaching, optionally add the view to the parent, and then
 * call bind.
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

import com.zoho.campaigns.R;
import com.zoho.campaigns.scribble.ui.AnimatedGuideLine;

public final class ScribbleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AnimatedGuideLine addEditNoteScribbleGuideline;

  /**
   * This is a child FrameLayout found by ID and is distinct from the root. The root is held as
   * scribbleFrameLayout.
   */
  @NonNull
  public final FrameLayout scribbleContainer;

  @NonNull
  public final FrameLayout scribbleFrameLayout;

  private ScribbleLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AnimatedGuideLine addEditNoteScribbleGuideline,
      @NonNull FrameLayout scribbleContainer, @NonNull FrameLayout scribbleFrameLayout) {
    this.rootView = rootView;
    this.addEditNoteScribbleGuideline = addEditNoteScribbleGuideline;
    this.scribbleContainer = scribbleContainer;
    this.scribbleFrameLayout = scribbleFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScribbleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScribbleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params. Adding it with addView afterwards
    // keeps the inflated root as the value that bind receives and returns.
    View root = inflater.inflate(R.layout.scribble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScribbleLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below.
    int id;
    missingId: {
      id = R.id.add_edit_note_scribble_guideline;
      // This is checked first, so if both children are missing, the error names
      // add_edit_note_scribble_guideline.
      AnimatedGuideLine addEditNoteScribbleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (addEditNoteScribbleGuideline == null) {
        break missingId;
      }

      id = R.id.scribble_container;
      FrameLayout scribbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (scribbleContainer == null) {
        break missingId;
      }

      // No lookup is made here, because the frame is the root view itself. A root that is not a
      // FrameLayout throws ClassCastException.
      FrameLayout scribbleFrameLayout = (FrameLayout) rootView;

      return new ScribbleLayoutBinding((FrameLayout) rootView, addEditNoteScribbleGuideline,
          scribbleContainer, scribbleFrameLayout);
    }
    // id holds the last ID assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
