/*
 * Holds the app_level_search layout: a FrameLayout root with a ProgressBar, a RelativeLayout and a
 * RecyclerView inside it. inflate builds and optionally attaches the tree, then bind resolves the
 * three descendants in order. The root is also exposed as forShowMore. When any lookup fails, bind
 * throws a NullPointerException naming the missing resource.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class AppLevelSearchBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as getRoot(), because bind assigns the root to it.
   */
  @NonNull
  public final FrameLayout forShowMore;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressbarMailingParentlayout;

  @NonNull
  public final RecyclerView recyclerView;

  private AppLevelSearchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout forShowMore, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressbarMailingParentlayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.forShowMore = forShowMore;
    this.progressBar = progressBar;
    this.progressbarMailingParentlayout = progressbarMailingParentlayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLevelSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLevelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.app_level_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLevelSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    FrameLayout forShowMore = (FrameLayout) rootView;
    // The root is cast to FrameLayout just above, before any lookup. A root of another type
    // therefore fails with ClassCastException even when all its children are present.
    int id;
    // The order is progressBar, progressbar_mailing_Parentlayout, then recyclerView. A break after
    // the second lookup leaves id as R.id.progressbar_mailing_Parentlayout, and the message names
    // it.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressbar_mailing_Parentlayout;
      RelativeLayout progressbarMailingParentlayout = ViewBindings.findChildViewById(rootView, id);
      if (progressbarMailingParentlayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AppLevelSearchBinding((FrameLayout) rootView, forShowMore, progressBar,
          progressbarMailingParentlayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
