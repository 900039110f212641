/*
 * Binds the views of the fragment_sync_crm_mapping layout, including a nested binding for an
 * included progress layout. inflate creates the tree and calls bind, which searches for each
 * required view in turn and wraps the loading view in LayoutProgressBarWithTextBinding. bind also
 * reuses the root as the coordinator field and throws on the first missing ID. The finished
 * binding gives callers fixed, non-null references to two sets of card, list and label views, plus
 * the toolbar, app bar, scroll view and empty state.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.CampaignCardView;

public final class FragmentSyncCrmMappingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A child binding rather than a View, so callers reach the included layout's views through it;
   * it is built from the view found under R.id.loadingLayout.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding loadingLayout;

  @NonNull
  public final CampaignCardView mappedRecyclerViewCard;

  @NonNull
  public final RecyclerView mappedRecyclerViewId;

  @NonNull
  public final TextView mappedText;

  @NonNull
  public final AppBarLayout mappingAppBarLayout;

  /**
   * The root itself, assigned by cast in bind, so this field and getRoot refer to the same object.
   */
  @NonNull
  public final CoordinatorLayout mappingCoordinatorLayout;

  @NonNull
  public final EmptyStateView mappingEmptyStateView;

  @NonNull
  public final LinearLayout mappingRootLayout;

  @NonNull
  public final Toolbar mappingToolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CampaignCardView unMappedRecyclerViewCard;

  @NonNull
  public final RecyclerView unMappedRecyclerViewId;

  @NonNull
  public final TextView unMappedText;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private FragmentSyncCrmMappingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutProgressBarWithTextBinding loadingLayout,
      @NonNull CampaignCardView mappedRecyclerViewCard, @NonNull RecyclerView mappedRecyclerViewId,
      @NonNull TextView mappedText, @NonNull AppBarLayout mappingAppBarLayout,
      @NonNull CoordinatorLayout mappingCoordinatorLayout,
      @NonNull EmptyStateView mappingEmptyStateView, @NonNull LinearLayout mappingRootLayout,
      @NonNull Toolbar mappingToolbar, @NonNull NestedScrollView scrollView,
      @NonNull CampaignCardView unMappedRecyclerViewCard,
      @NonNull RecyclerView unMappedRecyclerViewId, @NonNull TextView unMappedText) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.mappedRecyclerViewCard = mappedRecyclerViewCard;
    this.mappedRecyclerViewId = mappedRecyclerViewId;
    this.mappedText = mappedText;
    this.mappingAppBarLayout = mappingAppBarLayout;
    this.mappingCoordinatorLayout = mappingCoordinatorLayout;
    this.mappingEmptyStateView = mappingEmptyStateView;
    this.mappingRootLayout = mappingRootLayout;
    this.mappingToolbar = mappingToolbar;
    this.scrollView = scrollView;
    this.unMappedRecyclerViewCard = unMappedRecyclerViewCard;
    this.unMappedRecyclerViewId = unMappedRecyclerViewId;
    this.unMappedText = unMappedText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncCrmMappingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout parameters suited to it, then attaches by hand
   * only when asked; attachToParent true requires a non-null parent because parent.addView is
   * called directly.
   */
  @NonNull
  public static FragmentSyncCrmMappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sync_crm_mapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so a break out of the labeled block leaves the failing
   * ID there for the message below. Checks stop at the first miss: if mappedText and scrollView
   * are both absent, only mappedText is reported.
   */
  @NonNull
  public static FragmentSyncCrmMappingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingLayout;
      // Found as a plain View because its typed form is the nested binding created just below.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Bound before the later lookups, so any exception from the nested bind surfaces ahead of
      // the checks that follow.
      LayoutProgressBarWithTextBinding binding_loadingLayout = LayoutProgressBarWithTextBinding.bind(loadingLayout);

      id = R.id.mappedRecyclerViewCard;
      CampaignCardView mappedRecyclerViewCard = ViewBindings.findChildViewById(rootView, id);
      if (mappedRecyclerViewCard == null) {
        break missingId;
      }

      id = R.id.mappedRecyclerViewId;
      RecyclerView mappedRecyclerViewId = ViewBindings.findChildViewById(rootView, id);
      if (mappedRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.mappedText;
      TextView mappedText = ViewBindings.findChildViewById(rootView, id);
      if (mappedText == null) {
        break missingId;
      }

      id = R.id.mappingAppBarLayout;
      AppBarLayout mappingAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mappingAppBarLayout == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById skips the root; it comes after the
      // first five checks, so a non-CoordinatorLayout root raises ClassCastException only if those
      // views exist.
      CoordinatorLayout mappingCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.mappingEmptyStateView;
      EmptyStateView mappingEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (mappingEmptyStateView == null) {
        break missingId;
      }

      id = R.id.mappingRootLayout;
      LinearLayout mappingRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (mappingRootLayout == null) {
        break missingId;
      }

      id = R.id.mappingToolbar;
      Toolbar mappingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mappingToolbar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.unMappedRecyclerViewCard;
      CampaignCardView unMappedRecyclerViewCard = ViewBindings.findChildViewById(rootView, id);
      if (unMappedRecyclerViewCard == null) {
        break missingId;
      }

      id = R.id.unMappedRecyclerViewId;
      RecyclerView unMappedRecyclerViewId = ViewBindings.findChildViewById(rootView, id);
      if (unMappedRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.unMappedText;
      TextView unMappedText = ViewBindings.findChildViewById(rootView, id);
      if (unMappedText == null) {
        break missingId;
      }

      // rootView fills both the private root and mappingCoordinatorLayout, and loadingLayout is
      // stored as its binding, not as the found View.
      return new FragmentSyncCrmMappingBinding((CoordinatorLayout) rootView, binding_loadingLayout,
          mappedRecyclerViewCard, mappedRecyclerViewId, mappedText, mappingAppBarLayout,
          mappingCoordinatorLayout, mappingEmptyStateView, mappingRootLayout, mappingToolbar,
          scrollView, unMappedRecyclerViewCard, unMappedRecyclerViewId, unMappedText);
    }
    // getResourceName expands the failed ID to its full resource name, so the NullPointerException
    // message identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
