/*
 * Binds the count stat layout, whose root is a ConstraintLayout, to typed fields for a chevron
 * icon, two TextViews, the root itself and a ReportShimmerLayout. inflate builds the layout and
 * hands the root to bind. bind looks up the four children by id in order and takes dataLayout
 * directly from the root. A NullPointerException naming the first id that finds nothing ends bind
 * before any binding is built.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.ma.R;
import com.zoho.ma.component.ReportShimmerLayout;


/**
 * A view binding class for the {@link androidx.constraintlayout.widget.ConstraintLayout} layout resource file {@code layout/layout_count_stat.xml}.
 *
 * <p> This class implements {@link androidx.viewbinding.ViewBinding} and provides access
 * to the root view, as well as the ID'd views in the layout.
 */
public final class LayoutCountStatBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronImageView;

  @NonNull
  public final TextView countLabelTextView;

  @NonNull
  public final TextView countValueTextView;

  /**
   * Refers to the root view rather than a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final ReportShimmerLayout shimmerLayout;

  private LayoutCountStatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronImageView, @NonNull TextView countLabelTextView,
      @NonNull TextView countValueTextView, @NonNull ConstraintLayout dataLayout,
      @NonNull ReportShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.chevronImageView = chevronImageView;
    this.countLabelTextView = countLabelTextView;
    this.countValueTextView = countValueTextView;
    this.dataLayout = dataLayout;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static LayoutCountStatBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so the throw after a break names the child
    // that was missing. For example, a missing countValueTextView leaves id at
    // R.id.countValueTextView.
    int id;
    missingId: {
      id = R.id.chevronImageView;
      // findChildViewById skips the root itself, so only descendants match. A matching view of the
      // wrong class throws ClassCastException.
      ImageView chevronImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.chevronImageView);
      if (chevronImageView == null) {
        break missingId;
      }

      id = R.id.countLabelTextView;
      TextView countLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.countLabelTextView);
      if (countLabelTextView == null) {
        break missingId;
      }

      id = R.id.countValueTextView;
      TextView countValueTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.countValueTextView);
      if (countValueTextView == null) {
        break missingId;
      }

      // No lookup or id update is done here, because the root is already in hand; the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout dataLayout = (ConstraintLayout) rootView;

      id = R.id.shimmerLayout;
      ReportShimmerLayout shimmerLayout = (ReportShimmerLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Built only when every lookup has succeeded; rootView and dataLayout are passed as the same
      // object.
      return new LayoutCountStatBinding((ConstraintLayout) rootView, chevronImageView,
          countLabelTextView, countValueTextView, dataLayout, shimmerLayout);
    }
    // Reached only through a break; the resource name replaces the numeric id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCountStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the result is the layout root needed by bind.
    View root = inflater.inflate(R.layout.layout_count_stat, parent, false);
    if (attachToParent) {
      // A parent must be supplied when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
