/*
 * Binds searchresults_layout, a RelativeLayout holding a progress layout, a heading, a ListView of
 * results and a progress bar. bind casts the root first and then requires the four children in
 * order. The first missing child ends bind with a NullPointerException that names it. The root is
 * exposed both by getRoot and as recentactivityMainlayout. Both inflate overloads reach the layout
 * through bind.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class SearchresultsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as the root, not a separate child.
   */
  @NonNull
  public final RelativeLayout recentactivityMainlayout;

  @NonNull
  public final RelativeLayout recentactivityProgressLayout;

  @NonNull
  public final TextView searchHeading;

  @NonNull
  public final ListView searchresultList;

  @NonNull
  public final ProgressBar searchresultProgressbar;

  private SearchresultsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout recentactivityMainlayout,
      @NonNull RelativeLayout recentactivityProgressLayout, @NonNull TextView searchHeading,
      @NonNull ListView searchresultList, @NonNull ProgressBar searchresultProgressbar) {
    this.rootView = rootView;
    this.recentactivityMainlayout = recentactivityMainlayout;
    this.recentactivityProgressLayout = recentactivityProgressLayout;
    this.searchHeading = searchHeading;
    this.searchresultList = searchresultList;
    this.searchresultProgressbar = searchresultProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchresultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchresultsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives correct layout params and still
    // returns this layout's root. The optional addView then attaches it.
    View root = inflater.inflate(R.layout.searchresults_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchresultsLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any ID check. id is not read on that path.
      RelativeLayout recentactivityMainlayout = (RelativeLayout) rootView;

      id = R.id.recentactivity_progressLayout;
      // This RelativeLayout is a child found by ID. It is distinct from the root even though the
      // two field names share a prefix.
      RelativeLayout recentactivityProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentactivityProgressLayout == null) {
        break missingId;
      }

      id = R.id.search_heading;
      TextView searchHeading = ViewBindings.findChildViewById(rootView, id);
      if (searchHeading == null) {
        break missingId;
      }

      id = R.id.searchresult_list;
      ListView searchresultList = ViewBindings.findChildViewById(rootView, id);
      if (searchresultList == null) {
        break missingId;
      }

      id = R.id.searchresult_progressbar;
      ProgressBar searchresultProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (searchresultProgressbar == null) {
        break missingId;
      }

      // The root is cast again, which yields the same object already held as
      // recentactivityMainlayout.
      return new SearchresultsLayoutBinding((RelativeLayout) rootView, recentactivityMainlayout,
          recentactivityProgressLayout, searchHeading, searchresultList, searchresultProgressbar);
    }
    // This is reached only by a break, so id holds the ID whose lookup returned null. For example,
    // a missing list gives a message naming searchresult_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
