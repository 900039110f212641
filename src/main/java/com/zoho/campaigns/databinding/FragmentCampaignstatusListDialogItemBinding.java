/*
 * Binds one row of the campaign status list dialog: a FrameLayout root with a selected-state
 * FrameLayout and a TextView. bind resolves both by ID and returns the binding only when both
 * exist; otherwise it throws with the name of the first missing one.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FragmentCampaignstatusListDialogItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout selectedState;

  @NonNull
  public final TextView text;

  private FragmentCampaignstatusListDialogItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout selectedState, @NonNull TextView text) {
    this.rootView = rootView;
    this.selectedState = selectedState;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignstatusListDialogItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container, so the row gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignstatusListDialogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does it, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_campaignstatus_list_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignstatusListDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters for error reporting: if both selected_state and text are absent, id
      // still holds selected_state when the block is left, so only that name appears in the
      // message.
      id = R.id.selected_state;
      FrameLayout selectedState = ViewBindings.findChildViewById(rootView, id);
      if (selectedState == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FragmentCampaignstatusListDialogItemBinding((FrameLayout) rootView, selectedState, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
