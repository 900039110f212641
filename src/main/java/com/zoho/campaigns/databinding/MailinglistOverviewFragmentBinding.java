/*
 * Wraps the mailinglist_overview_fragment layout, whose RelativeLayout root is the only view it
 * binds. inflate builds the tree and passes it to bind, which checks and casts the root.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.campaigns.R;

public final class MailinglistOverviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MailinglistOverviewFragmentBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailinglistOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailinglistOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mailinglist_overview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailinglistOverviewFragmentBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is caught here and
    // reported with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new MailinglistOverviewFragmentBinding((RelativeLayout) rootView);
  }
}
