/*
 * Binds the row_settings_push_notification layout to typed references for its label, circular
 * progress indicator and switch. Both inflate overloads inflate the layout and pass the root to
 * bind. bind finds each child once by id and keeps it in a final field, so callers reach views
 * without further lookups. A layout missing any of the three children yields a
 * NullPointerException instead of a partly filled binding.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zoho.campaigns.R;

public final class RowSettingsPushNotificationBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final SwitchMaterial switchMaterial;

  private RowSettingsPushNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelTextView, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull SwitchMaterial switchMaterial) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.progressIndicator = progressIndicator;
    this.switchMaterial = switchMaterial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSettingsPushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSettingsPushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the row's own root. The parent, if any, only
    // supplies layout params. Attaching happens below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_settings_push_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSettingsPushNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.labelTextView;
      // Checks run in field order. If labelTextView is found but progressIndicator is not, id
      // still holds R.id.progressIndicator at the break, so only that name is reported.
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.switchMaterial;
      SwitchMaterial switchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new RowSettingsPushNotificationBinding((ConstraintLayout) rootView, labelTextView,
          progressIndicator, switchMaterial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
