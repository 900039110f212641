/*
 * Binds the tag_holder_item resource, exposing its RelativeLayout root and the single tagName text
 * view. inflate builds the tree and passes the root to bind. bind finds tagName by id or throws a
 * NullPointerException naming it.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class TagHolderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tagName;

  private TagHolderItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tagName) {
    this.rootView = rootView;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagHolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters without attaching, and addView attaches only when asked.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.tag_holder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagHolderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tagName;
      // Searches the root's children. A view with this id that is not a TextView throws
      // ClassCastException on assignment.
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      // Reached only when tagName was found. A root of another class throws ClassCastException
      // here.
      return new TagHolderItemBinding((RelativeLayout) rootView, tagName);
    }
    // The one possible failure is tagName, reported by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
