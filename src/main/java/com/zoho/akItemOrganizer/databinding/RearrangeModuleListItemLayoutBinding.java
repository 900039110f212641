/*
 * Binds the rearrange_module_list_item_layout views for one item row: an item icon, a name text
 * view and a rearrange icon inside a ConstraintLayout root. inflate creates the tree and passes
 * its root to bind. bind looks up the three ids in order and builds the instance only when each is
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.zoho.akItemOrganizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.akItemOrganizer.R;

import androidx.viewbinding.ViewBindings;

public final class RearrangeModuleListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView reModuleItemIcon;

  /**
   * Typed as TextView, so the layout may use TextView or any subclass for this id.
   */
  @NonNull
  public final TextView reModuleItemName;

  @NonNull
  public final AppCompatImageView reModuleItemRearrangeIcon;

  private RearrangeModuleListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView reModuleItemIcon, @NonNull TextView reModuleItemName,
      @NonNull AppCompatImageView reModuleItemRearrangeIcon) {
    this.rootView = rootView;
    this.reModuleItemIcon = reModuleItemIcon;
    this.reModuleItemName = reModuleItemName;
    this.reModuleItemRearrangeIcon = reModuleItemRearrangeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RearrangeModuleListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RearrangeModuleListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; attaching is a separate addView, done when
    // attachToParent is true and needing a non-null parent.
    View root = inflater.inflate(R.layout.rearrange_module_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RearrangeModuleListItemLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // A null result at any step breaks out to the throw after the block, leaving id on the lookup
    // that failed.
    missingId: {
      id = R.id.re_module_item_icon;
      AppCompatImageView reModuleItemIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (reModuleItemIcon == null) {
        break missingId;
      }

      id = R.id.re_module_item_name;
      TextView reModuleItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reModuleItemName == null) {
        break missingId;
      }

      id = R.id.re_module_item_rearrange_icon;
      // Both icon lookups cast to AppCompatImageView, so the layout must use that class or a
      // subclass for these ids, or the cast throws ClassCastException.
      AppCompatImageView reModuleItemRearrangeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (reModuleItemRearrangeIcon == null) {
        break missingId;
      }

      // All three children are now known to be present; only the cast of the root to
      // ConstraintLayout can still fail.
      return new RearrangeModuleListItemLayoutBinding((ConstraintLayout) rootView, reModuleItemIcon,
          reModuleItemName, reModuleItemRearrangeIcon);
    }
    // For example, with re_module_item_name missing the message reads "Missing required view with
    // ID: <package>:id/re_module_item_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
