/*
 * Holds typed references into the list item layout under a ConstraintLayout root: a Material
 * checkbox, an item icon, a name text and a reorder icon. bind resolves them in that order and
 * throws on the first absent one. The inflate overloads differ only in whether a parent supplies
 * layout params and receives the root.
 */
package com.zoho.akNavigationbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zoho.akNavigationbar.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class EnListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox enItemCheckbox;

  @NonNull
  public final AppCompatImageView enItemIcon;

  @NonNull
  public final TextView enItemName;

  @NonNull
  public final AppCompatImageView enItemReorderIcon;

  private EnListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox enItemCheckbox, @NonNull AppCompatImageView enItemIcon,
      @NonNull TextView enItemName, @NonNull AppCompatImageView enItemReorderIcon) {
    this.rootView = rootView;
    this.enItemCheckbox = enItemCheckbox;
    this.enItemIcon = enItemIcon;
    this.enItemName = enItemName;
    this.enItemReorderIcon = enItemReorderIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps inflation identical whether or not the
    // root ends up attached.
    View root = inflater.inflate(R.layout.en_list_item_layout, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. Any null lookup jumps to the throw below
    // with id set to that lookup's id, and a successful run returns from inside the block.
    missingId: {
      id = R.id.en_item_checkbox;
      // The cast to MaterialCheckBox means the layout must declare that class or a subclass at
      // this id.
      MaterialCheckBox enItemCheckbox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (enItemCheckbox == null) {
        break missingId;
      }

      id = R.id.en_item_icon;
      AppCompatImageView enItemIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (enItemIcon == null) {
        break missingId;
      }

      id = R.id.en_item_name;
      TextView enItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enItemName == null) {
        break missingId;
      }

      id = R.id.en_item_reorder_icon;
      AppCompatImageView enItemReorderIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (enItemReorderIcon == null) {
        break missingId;
      }

      // Both image fields share the AppCompatImageView type, so the argument order here (icon,
      // then name, then reorder icon) is what keeps them apart.
      return new EnListItemLayoutBinding((ConstraintLayout) rootView, enItemCheckbox, enItemIcon,
          enItemName, enItemReorderIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
