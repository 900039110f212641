/*
 * Wraps the horizontal template list item, a FrameLayout root holding a single RecyclerView.
 * inflate creates the layout and hands the root to bind, which finds the RecyclerView by id below
 * the root and builds the binding, or throws a NullPointerException naming the id if it is absent.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ItemHorizontalTemplateListBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView templateListRecyclerView;

  private ItemHorizontalTemplateListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView templateListRecyclerView) {
    this.rootView = rootView;
    this.templateListRecyclerView = templateListRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout parameters are not resolved against a container.
   */
  @NonNull
  public static ItemHorizontalTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_horizontal_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if the root is not a FrameLayout or the found view is not a
   * RecyclerView.
   */
  @NonNull
  public static ItemHorizontalTemplateListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to reach the error below is a missing
    // templateListRecyclerView.
    missingId: {
      id = R.id.templateListRecyclerView;
      RecyclerView templateListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (templateListRecyclerView == null) {
        break missingId;
      }

      return new ItemHorizontalTemplateListBinding((FrameLayout) rootView,
          templateListRecyclerView);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
