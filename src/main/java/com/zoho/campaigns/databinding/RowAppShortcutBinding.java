/*
 * Binds the app shortcut row and exposes its name text, divider, drag icon and remove icon as
 * typed fields. Both inflate overloads build the row and pass it to bind. bind looks up the four
 * children in order and either returns a holder with all of them or throws for the first absent
 * one. A view inflated elsewhere can be wrapped by calling bind directly.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowAppShortcutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appShortcutName;

  /**
   * A plain View, so bind puts no type requirement on it beyond its existing.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView dragIcon;

  @NonNull
  public final ImageView removeAppShortcut;

  /**
   * Private, so instances come only from bind, after every lookup succeeded.
   */
  private RowAppShortcutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appShortcutName, @NonNull View divider, @NonNull ImageView dragIcon,
      @NonNull ImageView removeAppShortcut) {
    this.rootView = rootView;
    this.appShortcutName = appShortcutName;
    this.divider = divider;
    this.dragIcon = dragIcon;
    this.removeAppShortcut = removeAppShortcut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAppShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so no container layout params are created for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAppShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call never attaches the root itself. The addView below does that only when asked, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.row_app_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAppShortcutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.appShortcutName;
      TextView appShortcutName = ViewBindings.findChildViewById(rootView, id);
      if (appShortcutName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dragIcon;
      ImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      // Checked last, so a missing remove icon is reported only when the name, divider and drag
      // icon were all found.
      id = R.id.removeAppShortcut;
      ImageView removeAppShortcut = ViewBindings.findChildViewById(rootView, id);
      if (removeAppShortcut == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      return new RowAppShortcutBinding((ConstraintLayout) rootView, appShortcutName, divider,
          dragIcon, removeAppShortcut);
    }
    // Builds the message from the resource name of the last id tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
