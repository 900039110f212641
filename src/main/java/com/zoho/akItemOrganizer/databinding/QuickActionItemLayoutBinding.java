/*
 * Binds the quick_action_item_layout views: a CardView root and the image inside it. inflate
 * creates the layout and passes the root to bind. bind finds the icon by id and takes the wrapper
 * field from the root itself, so the icon is the only lookup that can fail. A missing icon makes
 * bind throw a NullPointerException naming its id.
 */
package com.zoho.akItemOrganizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zoho.akItemOrganizer.R;

import androidx.viewbinding.ViewBindings;

public final class QuickActionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView quickActionIcon;

  /**
   * Refers to the same CardView as getRoot(); the root carries this layout id.
   */
  @NonNull
  public final CardView quickActionItemLayoutWrapper;

  private QuickActionItemLayoutBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView quickActionIcon, @NonNull CardView quickActionItemLayoutWrapper) {
    this.rootView = rootView;
    this.quickActionIcon = quickActionIcon;
    this.quickActionItemLayoutWrapper = quickActionItemLayoutWrapper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching is left to the optional addView
    // call below.
    View root = inflater.inflate(R.layout.quick_action_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickActionItemLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.quick_action_icon;
      AppCompatImageView quickActionIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (quickActionIcon == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view; a root that is not a CardView fails
      // here with ClassCastException.
      CardView quickActionItemLayoutWrapper = (CardView) rootView;

      return new QuickActionItemLayoutBinding((CardView) rootView, quickActionIcon,
          quickActionItemLayoutWrapper);
    }
    // id can only be quick_action_icon here, since it is the one lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
