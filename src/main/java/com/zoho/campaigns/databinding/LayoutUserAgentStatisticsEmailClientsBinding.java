/*
 * Binds the email-client statistics layout: a ScrollView root with five required TextViews, one
 * per mail client plus an "other" bucket. inflate builds the tree and hands the root to bind. bind
 * finds each view in alphabetical field order and returns a binding with all five set, or throws
 * naming the first view it could not find.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class LayoutUserAgentStatisticsEmailClientsBinding implements ViewBinding {
  /**
   * The root must be a ScrollView, since bind casts to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView clientAppleMailCount;

  @NonNull
  public final TextView clientLotusCount;

  @NonNull
  public final TextView clientOtherCount;

  @NonNull
  public final TextView clientOutlookCount;

  @NonNull
  public final TextView clientThunderbirdCount;

  private LayoutUserAgentStatisticsEmailClientsBinding(@NonNull ScrollView rootView,
      @NonNull TextView clientAppleMailCount, @NonNull TextView clientLotusCount,
      @NonNull TextView clientOtherCount, @NonNull TextView clientOutlookCount,
      @NonNull TextView clientThunderbirdCount) {
    this.rootView = rootView;
    this.clientAppleMailCount = clientAppleMailCount;
    this.clientLotusCount = clientLotusCount;
    this.clientOtherCount = clientOtherCount;
    this.clientOutlookCount = clientOutlookCount;
    this.clientThunderbirdCount = clientThunderbirdCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserAgentStatisticsEmailClientsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserAgentStatisticsEmailClientsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the new ScrollView and not the parent.
    View root = inflater.inflate(R.layout.layout_user_agent_statistics_email_clients, parent, false);
    // Only attaches when asked, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserAgentStatisticsEmailClientsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break carries the failing ID to the
    // exception below.
    missingId: {
      // The search covers the root's descendants at any depth, but not the root itself.
      id = R.id.client_apple_mail_count;
      TextView clientAppleMailCount = ViewBindings.findChildViewById(rootView, id);
      if (clientAppleMailCount == null) {
        break missingId;
      }

      id = R.id.client_lotus_count;
      TextView clientLotusCount = ViewBindings.findChildViewById(rootView, id);
      if (clientLotusCount == null) {
        break missingId;
      }

      // If apple_mail and lotus are found but client_other_count is not, the block exits with id
      // equal to R.id.client_other_count.
      id = R.id.client_other_count;
      TextView clientOtherCount = ViewBindings.findChildViewById(rootView, id);
      if (clientOtherCount == null) {
        break missingId;
      }

      id = R.id.client_outlook_count;
      TextView clientOutlookCount = ViewBindings.findChildViewById(rootView, id);
      if (clientOutlookCount == null) {
        break missingId;
      }

      id = R.id.client_thunderbird_count;
      TextView clientThunderbirdCount = ViewBindings.findChildViewById(rootView, id);
      if (clientThunderbirdCount == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. A root of another type makes the cast throw
      // ClassCastException.
      return new LayoutUserAgentStatisticsEmailClientsBinding((ScrollView) rootView,
          clientAppleMailCount, clientLotusCount, clientOtherCount, clientOutlookCount,
          clientThunderbirdCount);
    }
    // Converts the numeric ID into its resource name to make the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
