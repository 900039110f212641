/*
 * Binds the recent-search panel layout to its FrameLayout root and seven required children: a
 * clear action, two dividers, a container, a list, a header layout and a title. The inflate
 * overloads inflate recent_search_fragment and pass the root to bind. bind looks each id up in a
 * fixed order, casts the root partway through, and either returns the binding or throws naming the
 * first missing view.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RecentSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView clearRecents;

  /**
   * The dividers are typed as plain View, so any view class with these ids passes their lookups.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  /**
   * The root itself, cast rather than looked up; it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout mainHolderLayout;

  @NonNull
  public final LinearLayout recentLayout;

  @NonNull
  public final ListView recentList;

  @NonNull
  public final RelativeLayout recentSearchText;

  @NonNull
  public final TextView recentTitle;

  private RecentSearchFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView clearRecents, @NonNull View divider, @NonNull View divider1,
      @NonNull FrameLayout mainHolderLayout, @NonNull LinearLayout recentLayout,
      @NonNull ListView recentList, @NonNull RelativeLayout recentSearchText,
      @NonNull TextView recentTitle) {
    this.rootView = rootView;
    this.clearRecents = clearRecents;
    this.divider = divider;
    this.divider1 = divider1;
    this.mainHolderLayout = mainHolderLayout;
    this.recentLayout = recentLayout;
    this.recentList = recentList;
    this.recentSearchText = recentSearchText;
    this.recentTitle = recentTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recent_search_fragment, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws before any
    // view is checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSearchFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids mix underscore and camel-case forms, for example clear_recents next to recentLayout,
      // and each field maps to exactly the R.id written in its own lookup.
      id = R.id.clear_recents;
      TextView clearRecents = ViewBindings.findChildViewById(rootView, id);
      if (clearRecents == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      // Falls between lookups: a root that is not a FrameLayout throws ClassCastException only
      // when clear_recents, divider and divider1 were found.
      FrameLayout mainHolderLayout = (FrameLayout) rootView;

      id = R.id.recentLayout;
      LinearLayout recentLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentLayout == null) {
        break missingId;
      }

      id = R.id.recentList;
      // A ListView is required here; a different list widget with this id fails the cast on
      // assignment.
      ListView recentList = ViewBindings.findChildViewById(rootView, id);
      if (recentList == null) {
        break missingId;
      }

      id = R.id.recent_search_text;
      RelativeLayout recentSearchText = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchText == null) {
        break missingId;
      }

      id = R.id.recentTitle;
      TextView recentTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the second cast gives the same object as
      // mainHolderLayout.
      return new RecentSearchFragmentBinding((FrameLayout) rootView, clearRecents, divider, divider1,
          mainHolderLayout, recentLayout, recentList, recentSearchText, recentTitle);
    }
    // If recentTitle alone is missing, id equals R.id.recentTitle and its resource name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
