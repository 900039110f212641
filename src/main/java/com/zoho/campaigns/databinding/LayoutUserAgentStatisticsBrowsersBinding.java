/*
 * Binds the browser statistics layout: a ScrollView root with six required TextViews, one per
 * browser plus an "other" bucket. inflate builds the tree, and bind looks up each TextView in
 * turn. If all are found, bind returns a binding whose public final fields expose them. The first
 * missing view aborts binding with an exception naming its ID.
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

public final class LayoutUserAgentStatisticsBrowsersBinding implements ViewBinding {
  /**
   * bind casts the root to ScrollView, so the layout's top element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView browserChromeCount;

  @NonNull
  public final TextView browserFirefoxCount;

  @NonNull
  public final TextView browserIeCount;

  @NonNull
  public final TextView browserOperaCount;

  @NonNull
  public final TextView browserOtherCount;

  @NonNull
  public final TextView browserSafariCount;

  private LayoutUserAgentStatisticsBrowsersBinding(@NonNull ScrollView rootView,
      @NonNull TextView browserChromeCount, @NonNull TextView browserFirefoxCount,
      @NonNull TextView browserIeCount, @NonNull TextView browserOperaCount,
      @NonNull TextView browserOtherCount, @NonNull TextView browserSafariCount) {
    this.rootView = rootView;
    this.browserChromeCount = browserChromeCount;
    this.browserFirefoxCount = browserFirefoxCount;
    this.browserIeCount = browserIeCount;
    this.browserOperaCount = browserOperaCount;
    this.browserOtherCount = browserOtherCount;
    this.browserSafariCount = browserSafariCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserAgentStatisticsBrowsersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserAgentStatisticsBrowsersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the ScrollView itself. Attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.layout_user_agent_statistics_browsers, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserAgentStatisticsBrowsersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching. A break then carries that ID to the error
    // path after the block.
    missingId: {
      // Lookups run in alphabetical field order. If chrome and firefox are found but ie is not, id
      // equals R.id.browser_ie_count when the block exits.
      id = R.id.browser_chrome_count;
      TextView browserChromeCount = ViewBindings.findChildViewById(rootView, id);
      if (browserChromeCount == null) {
        break missingId;
      }

      id = R.id.browser_firefox_count;
      TextView browserFirefoxCount = ViewBindings.findChildViewById(rootView, id);
      if (browserFirefoxCount == null) {
        break missingId;
      }

      id = R.id.browser_ie_count;
      TextView browserIeCount = ViewBindings.findChildViewById(rootView, id);
      if (browserIeCount == null) {
        break missingId;
      }

      id = R.id.browser_opera_count;
      TextView browserOperaCount = ViewBindings.findChildViewById(rootView, id);
      if (browserOperaCount == null) {
        break missingId;
      }

      id = R.id.browser_other_count;
      TextView browserOtherCount = ViewBindings.findChildViewById(rootView, id);
      if (browserOtherCount == null) {
        break missingId;
      }

      id = R.id.browser_safari_count;
      TextView browserSafariCount = ViewBindings.findChildViewById(rootView, id);
      if (browserSafariCount == null) {
        break missingId;
      }

      // Reached only when all six TextViews were found. The cast throws ClassCastException if the
      // root is not a ScrollView.
      return new LayoutUserAgentStatisticsBrowsersBinding((ScrollView) rootView, browserChromeCount,
          browserFirefoxCount, browserIeCount, browserOperaCount, browserOtherCount,
          browserSafariCount);
    }
    // Turns the missing ID into its resource name, so the message reads as an ID string rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
