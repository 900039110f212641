/*
 * Binds row_campaign_compact_dummy_layout, whose only bound view is its ConstraintLayout root, so
 * bind makes no child lookups and has no missing-view error; inflate builds the tree and passes it
 * to bind.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.campaigns.R;

public final class RowCampaignCompactDummyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rowCampaignCompactConstraint;

  private RowCampaignCompactDummyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rowCampaignCompactConstraint) {
    this.rootView = rootView;
    this.rowCampaignCompactConstraint = rowCampaignCompactConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCampaignCompactDummyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; attaching goes through addView because
   * inflate with true returns the parent, not the new root.
   */
  @NonNull
  public static RowCampaignCompactDummyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_campaign_compact_dummy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCampaignCompactDummyLayoutBinding bind(@NonNull View rootView) {
    // A null reference passes a cast in Java, so without this check a binding holding null fields
    // would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up as the same root object; a root of another type throws ClassCastException
    // here.
    ConstraintLayout rowCampaignCompactConstraint = (ConstraintLayout) rootView;

    return new RowCampaignCompactDummyLayoutBinding((ConstraintLayout) rootView,
        rowCampaignCompactConstraint);
  }
}
