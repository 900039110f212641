/*
 * Binds the single required linear-layout child of the RSS detail layout, inflating the layout
 * first when an inflate method is used; bind throws if that child is absent, so the field is never
 * null.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

/**
 * Holds the ConstraintLayout root and its one child, both fixed at construction.
 */
public final class ViewRssDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rssDetailLinearLayout;

  private ViewRssDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rssDetailLinearLayout) {
    this.rootView = rootView;
    this.rssDetailLinearLayout = rssDetailLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRssDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to the parent only after inflation and only when attachToParent is true, so
   * the parent must be non-null in that case.
   */
  @NonNull
  public static ViewRssDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rss_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When the lookup fails, control leaves the labeled block and the stored id is turned into its
   * resource name for the NullPointerException message; the root is cast to ConstraintLayout
   * unchecked.
   */
  @NonNull
  public static ViewRssDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rssDetailLinearLayout;
      LinearLayout rssDetailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rssDetailLinearLayout == null) {
        break missingId;
      }

      return new ViewRssDetailBinding((ConstraintLayout) rootView, rssDetailLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
