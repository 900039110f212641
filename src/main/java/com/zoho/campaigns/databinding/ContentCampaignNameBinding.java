/*
 * Binds the content_campaign_name layout, giving fields for the toolbar, the text input field and
 * its TextInputLayout under a CoordinatorLayout root. The inflate methods build the view tree and
 * pass it to bind, which looks up all three children by id. bind throws on the first absent child,
 * so a returned instance never has a null field.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.campaigns.R;

public final class ContentCampaignNameBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar campaignNameEditorToolbar;

  @NonNull
  public final TextInputEditText nameInputEditText;

  @NonNull
  public final TextInputLayout nameInputLayout;

  private ContentCampaignNameBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar campaignNameEditorToolbar, @NonNull TextInputEditText nameInputEditText,
      @NonNull TextInputLayout nameInputLayout) {
    this.rootView = rootView;
    this.campaignNameEditorToolbar = campaignNameEditorToolbar;
    this.nameInputEditText = nameInputEditText;
    this.nameInputLayout = nameInputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCampaignNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCampaignNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, the view is added by hand, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.content_campaign_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCampaignNameBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in id.
    int id;
    // Order decides the report: if both the toolbar and nameInputLayout are missing, the message
    // names only campaignNameEditorToolbar.
    missingId: {
      id = R.id.campaignNameEditorToolbar;
      Toolbar campaignNameEditorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameEditorToolbar == null) {
        break missingId;
      }

      id = R.id.nameInputEditText;
      TextInputEditText nameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameInputEditText == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so a root that is not a
      // CoordinatorLayout throws ClassCastException instead of the missing-view error.
      return new ContentCampaignNameBinding((CoordinatorLayout) rootView, campaignNameEditorToolbar,
          nameInputEditText, nameInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
