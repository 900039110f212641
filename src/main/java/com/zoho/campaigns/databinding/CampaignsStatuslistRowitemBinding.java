/*
 * Binds a status list row whose layout is a single TextView, so no child lookup takes place. The
 * root itself serves as both getRoot and statuslistTextview. inflate builds
 * R.layout.campaigns_statuslist_rowitem, and bind wraps the root after a null check.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.campaigns.R;

public final class CampaignsStatuslistRowitemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView statuslistTextview;

  private CampaignsStatuslistRowitemBinding(@NonNull TextView rootView,
      @NonNull TextView statuslistTextview) {
    this.rootView = rootView;
    this.statuslistTextview = statuslistTextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignsStatuslistRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignsStatuslistRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campaigns_statuslist_rowitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignsStatuslistRowitemBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id path, so a null root is the only case rejected, with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView, or this cast throws a ClassCastException; both fields end up
    // referring to this one view.
    TextView statuslistTextview = (TextView) rootView;
    return new CampaignsStatuslistRowitemBinding((TextView) rootView, statuslistTextview);
  }
}
