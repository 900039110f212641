/*
 * Holds typed references to the views of the view_item_cmp_content layout. Callers get an instance
 * from one of the inflate overloads, which inflate the layout and pass its root to bind, or by
 * calling bind on a root that is already inflated. bind resolves every child by id and either
 * returns a binding with all seven views or throws, so a binding never holds a null view.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.viewpresenter.campaignV3.detail.InfoRowView;
import com.zoho.ma.viewpresenter.campaignV3.detail.InfoWithPersonalisationRowView;

/**
 * Binding for view_item_cmp_content: the subject, sender and reply-to rows of a campaign and a web view of its content, with its shimmer and empty state.
 */
public final class ViewItemCmpContentBinding implements ViewBinding {
  /**
   * Private because the root is exposed through getRoot, typed as the layout's ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final WebView content;

  @NonNull
  public final EmptyStateViewV2 contentEmptyStateView;

  @NonNull
  public final ShimmerFrameLayout contentShimmer;

  @NonNull
  public final InfoWithPersonalisationRowView replyToInfoView;

  @NonNull
  public final InfoWithPersonalisationRowView senderInfoView;

  @NonNull
  public final InfoRowView subjectInfoView;

  /**
   * Private, so instances exist only through bind, after every view has been found.
   */
  private ViewItemCmpContentBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView, @NonNull WebView content, @NonNull EmptyStateViewV2 contentEmptyStateView, @NonNull ShimmerFrameLayout contentShimmer, @NonNull InfoWithPersonalisationRowView replyToInfoView, @NonNull InfoWithPersonalisationRowView senderInfoView, @NonNull InfoRowView subjectInfoView) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.content = content;
    this.contentEmptyStateView = contentEmptyStateView;
    this.contentShimmer = contentShimmer;
    this.replyToInfoView = replyToInfoView;
    this.senderInfoView = senderInfoView;
    this.subjectInfoView = subjectInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCmpContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the layout_
    // attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCmpContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching is left to the next step.
    // Calling with attachToParent true and a null parent therefore throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.view_item_cmp_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCmpContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before searching, so when a lookup fails and breaks out of
    // the labeled block, id names that view. The lookups run in alphabetical id order, so the
    // first missing view in that order is the one reported.
    missingId: {
      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.content;
      WebView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentEmptyStateView;
      EmptyStateViewV2 contentEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (contentEmptyStateView == null) {
        break missingId;
      }

      id = R.id.contentShimmer;
      ShimmerFrameLayout contentShimmer = ViewBindings.findChildViewById(rootView, id);
      if (contentShimmer == null) {
        break missingId;
      }

      id = R.id.replyToInfoView;
      InfoWithPersonalisationRowView replyToInfoView = ViewBindings.findChildViewById(rootView, id);
      if (replyToInfoView == null) {
        break missingId;
      }

      id = R.id.senderInfoView;
      InfoWithPersonalisationRowView senderInfoView = ViewBindings.findChildViewById(rootView, id);
      if (senderInfoView == null) {
        break missingId;
      }

      id = R.id.subjectInfoView;
      InfoRowView subjectInfoView = ViewBindings.findChildViewById(rootView, id);
      if (subjectInfoView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new ViewItemCmpContentBinding((ConstraintLayout) rootView, clickView, content, contentEmptyStateView, contentShimmer, replyToInfoView, senderInfoView, subjectInfoView);
    }
    // getResourceName gives the full name in package:type/entry form, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
