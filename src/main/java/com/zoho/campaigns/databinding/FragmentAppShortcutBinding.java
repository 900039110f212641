/*
 * Gives typed, final access to the views of the fragment_app_shortcut layout, whose root is a
 * CoordinatorLayout. inflate inflates the layout and passes its root to bind. bind resolves nine
 * descendant views in a fixed order and builds the object only when all are present; otherwise it
 * throws a NullPointerException naming the first absent resource. The fields are set once and
 * never reassigned.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.LiftingNestedScrollView;

public final class FragmentAppShortcutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot. bind casts the view it receives to
   * CoordinatorLayout, so that must be the layout's top-level type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appShortcutAppBarLayout;

  @NonNull
  public final CampaignCardView appShortcutRecyclerViewCard;

  @NonNull
  public final TextView otherText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView unMappedRecyclerView;

  @NonNull
  public final LinearLayout unSelectedAppShortcut;

  @NonNull
  public final CampaignCardView unSelectedAppShortcutView;

  @NonNull
  public final LiftingNestedScrollView viewAppShortcutNestedScrollView;

  @NonNull
  public final ConstraintLayout viewConstraintLayout;

  private FragmentAppShortcutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appShortcutAppBarLayout,
      @NonNull CampaignCardView appShortcutRecyclerViewCard, @NonNull TextView otherText,
      @NonNull Toolbar toolbar, @NonNull RecyclerView unMappedRecyclerView,
      @NonNull LinearLayout unSelectedAppShortcut, @NonNull CampaignCardView unSelectedAppShortcutView,
      @NonNull LiftingNestedScrollView viewAppShortcutNestedScrollView,
      @NonNull ConstraintLayout viewConstraintLayout) {
    this.rootView = rootView;
    this.appShortcutAppBarLayout = appShortcutAppBarLayout;
    this.appShortcutRecyclerViewCard = appShortcutRecyclerViewCard;
    this.otherText = otherText;
    this.toolbar = toolbar;
    this.unMappedRecyclerView = unMappedRecyclerView;
    this.unSelectedAppShortcut = unSelectedAppShortcut;
    this.unSelectedAppShortcutView = unSelectedAppShortcutView;
    this.viewAppShortcutNestedScrollView = viewAppShortcutNestedScrollView;
    this.viewConstraintLayout = viewConstraintLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes get no LayoutParams from a
   * container. Use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static FragmentAppShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached, and a non-null parent only supplies the root's LayoutParams. An
    // attaching inflate would return the parent instead of the layout's own root, which bind
    // needs, so attaching is done by addView.
    View root = inflater.inflate(R.layout.fragment_app_shortcut, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block is a shared failure exit. id is set before each lookup, so a null result
   * breaks out with the failing ID and skips the return. Example: if otherText is missing, the two
   * lookups before it pass, id is R.id.otherText, the message names it, and later views are not
   * checked.
   */
  @NonNull
  public static FragmentAppShortcutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appShortcutAppBarLayout;
      AppBarLayout appShortcutAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appShortcutAppBarLayout == null) {
        break missingId;
      }

      id = R.id.appShortcutRecyclerViewCard;
      CampaignCardView appShortcutRecyclerViewCard = ViewBindings.findChildViewById(rootView, id);
      if (appShortcutRecyclerViewCard == null) {
        break missingId;
      }

      id = R.id.otherText;
      TextView otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unMappedRecyclerView;
      RecyclerView unMappedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (unMappedRecyclerView == null) {
        break missingId;
      }

      id = R.id.unSelectedAppShortcut;
      LinearLayout unSelectedAppShortcut = ViewBindings.findChildViewById(rootView, id);
      if (unSelectedAppShortcut == null) {
        break missingId;
      }

      id = R.id.unSelectedAppShortcutView;
      CampaignCardView unSelectedAppShortcutView = ViewBindings.findChildViewById(rootView, id);
      if (unSelectedAppShortcutView == null) {
        break missingId;
      }

      id = R.id.viewAppShortcutNestedScrollView;
      LiftingNestedScrollView viewAppShortcutNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (viewAppShortcutNestedScrollView == null) {
        break missingId;
      }

      id = R.id.viewConstraintLayout;
      ConstraintLayout viewConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewConstraintLayout == null) {
        break missingId;
      }

      // rootView must really be a CoordinatorLayout; any other type fails here with
      // ClassCastException after all nine lookups have passed.
      return new FragmentAppShortcutBinding((CoordinatorLayout) rootView, appShortcutAppBarLayout,
          appShortcutRecyclerViewCard, otherText, toolbar, unMappedRecyclerView, unSelectedAppShortcut,
          unSelectedAppShortcutView, viewAppShortcutNestedScrollView, viewConstraintLayout);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
