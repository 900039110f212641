/*
 * Gives typed access to the app bar, tab layout, toolbar and ViewPager2 of the
 * fragment_user_agent_statistics_v2 layout. bind looks up these four children by id in turn, takes
 * the coordinator layout straight from the root, and throws naming the first id it cannot find.
 * The inflate overloads only produce a tree for bind, so a tree inflated elsewhere can be wrapped
 * by calling bind directly.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.AppTabLayout;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentUserAgentStatisticsV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ElevatedAppBarLayout userAgentAppBarLayout;

  /**
   * Holds the same object as rootView; bind fills both from the root.
   */
  @NonNull
  public final CoordinatorLayout userAgentCoordinatorLayout;

  @NonNull
  public final AppTabLayout userAgentTabLayout;

  @NonNull
  public final Toolbar userAgentToolbar;

  @NonNull
  public final ViewPager2 userAgentViewPager;

  private FragmentUserAgentStatisticsV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull ElevatedAppBarLayout userAgentAppBarLayout,
      @NonNull CoordinatorLayout userAgentCoordinatorLayout,
      @NonNull AppTabLayout userAgentTabLayout, @NonNull Toolbar userAgentToolbar,
      @NonNull ViewPager2 userAgentViewPager) {
    this.rootView = rootView;
    this.userAgentAppBarLayout = userAgentAppBarLayout;
    this.userAgentCoordinatorLayout = userAgentCoordinatorLayout;
    this.userAgentTabLayout = userAgentTabLayout;
    this.userAgentToolbar = userAgentToolbar;
    this.userAgentViewPager = userAgentViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAgentStatisticsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAgentStatisticsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root stays the layout root. Attaching, if wanted, happens on the
    // next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_agent_statistics_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAgentStatisticsV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = R.id.userAgentAppBarLayout;
      ElevatedAppBarLayout userAgentAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgentAppBarLayout == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, because findChildViewById searches only the root's
      // descendants and could never return the root itself. id is not updated here since a cast
      // cannot break out; a root of the wrong type throws ClassCastException instead.
      CoordinatorLayout userAgentCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.userAgentTabLayout;
      AppTabLayout userAgentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgentTabLayout == null) {
        break missingId;
      }

      id = R.id.userAgentToolbar;
      Toolbar userAgentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userAgentToolbar == null) {
        break missingId;
      }

      id = R.id.userAgentViewPager;
      ViewPager2 userAgentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (userAgentViewPager == null) {
        break missingId;
      }

      // rootView appears twice in this call: once as the private root and once through
      // userAgentCoordinatorLayout, which is the same object.
      return new FragmentUserAgentStatisticsV2Binding((CoordinatorLayout) rootView,
          userAgentAppBarLayout, userAgentCoordinatorLayout, userAgentTabLayout, userAgentToolbar,
          userAgentViewPager);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
