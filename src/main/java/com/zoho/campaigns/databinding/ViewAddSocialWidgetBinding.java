/*
 * Binds view_add_social_widget, a ConstraintLayout root with an edit image and a widget-name text,
 * through inflate or bind, following the same flow as the other bindings here.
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

public final class ViewAddSocialWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editSocialWidgetImageView;

  @NonNull
  public final TextView socialWidgetNameTextView;

  /**
   * Private; bind supplies both children only after confirming neither is null.
   */
  private ViewAddSocialWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editSocialWidgetImageView, @NonNull TextView socialWidgetNameTextView) {
    this.rootView = rootView;
    this.editSocialWidgetImageView = editSocialWidgetImageView;
    this.socialWidgetNameTextView = socialWidgetNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddSocialWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; attachToParent true needs a non-null
   * parent for the addView call.
   */
  @NonNull
  public static ViewAddSocialWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_add_social_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks editSocialWidgetImageView before socialWidgetNameTextView, so if both are missing the
   * message names the edit image only.
   */
  @NonNull
  public static ViewAddSocialWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editSocialWidgetImageView;
      ImageView editSocialWidgetImageView = ViewBindings.findChildViewById(rootView, id);
      if (editSocialWidgetImageView == null) {
        break missingId;
      }

      id = R.id.socialWidgetNameTextView;
      TextView socialWidgetNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialWidgetNameTextView == null) {
        break missingId;
      }

      return new ViewAddSocialWidgetBinding((ConstraintLayout) rootView, editSocialWidgetImageView,
          socialWidgetNameTextView);
    }
    // Reached only by a break; id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
