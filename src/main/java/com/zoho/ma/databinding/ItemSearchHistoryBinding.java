/*
 * Binds the item_search_history row, which holds a divider, an image and a name text, to typed
 * fields. The inflate methods create the row and pass it to bind. bind requires all three children
 * and throws naming the first one absent.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the layout can use any view class for the divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView searchHistoryName;

  private ItemSearchHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imageView, @NonNull TextView searchHistoryName) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageView = imageView;
    this.searchHistoryName = searchHistoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, which suits inflating a row that a caller will place
    // into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the row itself. Attaching is done by addView
    // only when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for, so the failure path after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.searchHistoryName;
      TextView searchHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryName == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout.
      return new ItemSearchHistoryBinding((ConstraintLayout) rootView, divider, imageView,
          searchHistoryName);
    }
    // With the divider present but imageView absent, id is R.id.imageView, and that is the name
    // put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
