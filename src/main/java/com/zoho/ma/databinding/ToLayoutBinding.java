/*
 * Gives typed, non-null handles to five views of the to_layout resource, whose root is a
 * LinearLayout: two text views, a header view, a RecyclerView and a shimmer container. Both
 * inflate methods end in bind, which resolves each view by id in a fixed order and throws at the
 * first one that is absent. A holder that is returned therefore always has every field set.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.ma.R;
import com.zoho.ma.viewpresenter.campaignV3.ui.CampaignHeaderView;


public final class ToLayoutBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which is typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView extraCountTextView;

  @NonNull
  public final TextView noRecipientAssociatedTextView;

  @NonNull
  public final CampaignHeaderView toHeader;

  @NonNull
  public final RecyclerView toRecyclerView;

  @NonNull
  public final ShimmerFrameLayout toShimmerLayout;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ToLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView extraCountTextView,
      @NonNull TextView noRecipientAssociatedTextView, @NonNull CampaignHeaderView toHeader,
      @NonNull RecyclerView toRecyclerView, @NonNull ShimmerFrameLayout toShimmerLayout) {
    this.rootView = rootView;
    this.extraCountTextView = extraCountTextView;
    this.noRecipientAssociatedTextView = noRecipientAssociatedTextView;
    this.toHeader = toHeader;
    this.toRecyclerView = toRecyclerView;
    this.toShimmerLayout = toShimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get its layout params but never lets the inflater attach;
    // attaching below happens only on request.
    View root = inflater.inflate(R.layout.to_layout, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the throw below reports exactly the view that caused the
    // break.
    int id;
    // Breaking out of this block is the only way to reach the throw; the return inside it is the
    // success path.
    missingId: {
      id = R.id.extra_count_text_view;
      TextView extraCountTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.extra_count_text_view);
      if (extraCountTextView == null) {
        break missingId;
      }

      id = R.id.no_recipient_associated_text_view;
      TextView noRecipientAssociatedTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_recipient_associated_text_view);
      if (noRecipientAssociatedTextView == null) {
        break missingId;
      }

      id = R.id.to_header;
      CampaignHeaderView toHeader = (CampaignHeaderView) ViewBindings.findChildViewById(rootView, R.id.to_header);
      if (toHeader == null) {
        break missingId;
      }

      id = R.id.to_recycler_view;
      RecyclerView toRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.to_recycler_view);
      if (toRecyclerView == null) {
        break missingId;
      }

      id = R.id.to_shimmer_layout;
      ShimmerFrameLayout toShimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.to_shimmer_layout);
      if (toShimmerLayout == null) {
        break missingId;
      }

      // Assumes the inflated root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ToLayoutBinding((LinearLayout) rootView, extraCountTextView,
          noRecipientAssociatedTextView, toHeader, toRecyclerView, toShimmerLayout);
    }
    // Example: if to_recycler_view is absent, the first three lookups pass, id stays at
    // R.id.to_recycler_view, and the message ends in the package name followed by
    // ":id/to_recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
