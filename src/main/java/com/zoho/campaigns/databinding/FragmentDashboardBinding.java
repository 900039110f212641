/*
 * Holds typed references to the views of the fragment_dashboard layout, so callers can reach them
 * without repeated id lookups. The inflate methods build the view tree from that layout and pass
 * its root to bind. bind searches the tree for each id, checks the required views in field order,
 * and hands them all to the private constructor, which only stores them. The two stat cards are
 * exposed as nested binding objects rather than plain views. Eight views are optional and may be
 * null, so callers must check them before use; a missing required view makes bind throw instead.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.scribble.ink.ScribbleView;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind casts the view it receives to
   * CoordinatorLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Binding for the included stat card, built by bind from the child view found under this id; the
   * card's own views are reached through it.
   */
  @NonNull
  public final ViewCampaignStatCardBinding campaignStatCardView;

  /**
   * Nested binding for the second included card, built the same way as campaignStatCardView.
   */
  @NonNull
  public final ViewSubscriberStatCardBinding contactStatCardView;

  @NonNull
  public final ConstraintLayout contentConstraintLayout;

  /**
   * Same object as rootView: bind takes it from the root by a cast, not by an id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout dashboardCoordinatorLayout;

  @NonNull
  public final TextView dashboardTitle;

  @NonNull
  public final Guideline endGuideLine;

  @NonNull
  public final FrameLayout notificationIconContainer;

  @NonNull
  public final ImageView pendingImageId;

  @NonNull
  public final MaterialButton pendingImportCancelId;

  @NonNull
  public final MaterialButton pendingImportContinueId;

  @NonNull
  public final TextView pendingImportDescId;

  @NonNull
  public final TextView pendingImportTitleId;

  @NonNull
  public final ConstraintLayout pendingImports;

  @NonNull
  public final MaterialCardView pendingImportsCardView;

  /**
   * Optional: bind looks it up without a null check, so it is null when the inflated tree has no
   * view with this id; check before use.
   */
  @Nullable
  public final FrameLayout recentCampaignContainer;

  /**
   * Optional, like recentCampaignContainer, and may be null.
   */
  @Nullable
  public final TextView recentCampaignPrivilegeErrorLabel;

  @NonNull
  public final RecyclerView recentCampaignsRecyclerView;

  @NonNull
  public final TextView recentCampaignsTextView;

  /**
   * Optional and may be null, unlike the other barrier field, which bind requires.
   */
  @Nullable
  public final Barrier recentSentCampaignsBarrier;

  @NonNull
  public final ShimmerFrameLayout recentSentCampaignsShimmerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CampaignCardView searchBarView;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final TextView searchTextView;

  @NonNull
  public final TextView seeAllTextView;

  /**
   * Optional and may be null.
   */
  @Nullable
  public final LinearLayout shimmerLinearLayout;

  /**
   * Optional and may be null.
   */
  @Nullable
  public final HorizontalScrollView starCardHorizontalScrollView;

  @NonNull
  public final Guideline startGuideLine;

  /**
   * Optional and may be null.
   */
  @Nullable
  public final LinearLayout statCardLinearLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout topBlurryFrameLayout;

  /**
   * Optional and may be null, as is userImageCardView below.
   */
  @Nullable
  public final ImageView userImage;

  @Nullable
  public final FrameLayout userImageCardView;

  @NonNull
  public final ScribbleView ziScribbleDrawingView;

  /**
   * Private, so instances come only from bind after every required view has been found; it
   * performs no checks of its own.
   */
  private FragmentDashboardBinding(@NonNull CoordinatorLayout rootView, @NonNull Barrier barrier,
      @NonNull ViewCampaignStatCardBinding campaignStatCardView,
      @NonNull ViewSubscriberStatCardBinding contactStatCardView,
      @NonNull ConstraintLayout contentConstraintLayout,
      @NonNull CoordinatorLayout dashboardCoordinatorLayout, @NonNull TextView dashboardTitle,
      @NonNull Guideline endGuideLine, @NonNull FrameLayout notificationIconContainer,
      @NonNull ImageView pendingImageId, @NonNull MaterialButton pendingImportCancelId,
      @NonNull MaterialButton pendingImportContinueId, @NonNull TextView pendingImportDescId,
      @NonNull TextView pendingImportTitleId, @NonNull ConstraintLayout pendingImports,
      @NonNull MaterialCardView pendingImportsCardView,
      @Nullable FrameLayout recentCampaignContainer,
      @Nullable TextView recentCampaignPrivilegeErrorLabel,
      @NonNull RecyclerView recentCampaignsRecyclerView, @NonNull TextView recentCampaignsTextView,
      @Nullable Barrier recentSentCampaignsBarrier,
      @NonNull ShimmerFrameLayout recentSentCampaignsShimmerLayout,
      @NonNull NestedScrollView scrollView, @NonNull CampaignCardView searchBarView,
      @NonNull ConstraintLayout searchContainer, @NonNull ImageView searchImageView,
      @NonNull TextView searchTextView, @NonNull TextView seeAllTextView,
      @Nullable LinearLayout shimmerLinearLayout,
      @Nullable HorizontalScrollView starCardHorizontalScrollView, @NonNull Guideline startGuideLine,
      @Nullable LinearLayout statCardLinearLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull FrameLayout topBlurryFrameLayout, @Nullable ImageView userImage,
      @Nullable FrameLayout userImageCardView,
      @NonNull ScribbleView ziScribbleDrawingView) {
    // Stores the references only; nothing is copied or validated here.
    this.rootView = rootView;
    this.barrier = barrier;
    this.campaignStatCardView = campaignStatCardView;
    this.contactStatCardView = contactStatCardView;
    this.contentConstraintLayout = contentConstraintLayout;
    this.dashboardCoordinatorLayout = dashboardCoordinatorLayout;
    this.dashboardTitle = dashboardTitle;
    this.endGuideLine = endGuideLine;
    this.notificationIconContainer = notificationIconContainer;
    this.pendingImageId = pendingImageId;
    this.pendingImportCancelId = pendingImportCancelId;
    this.pendingImportContinueId = pendingImportContinueId;
    this.pendingImportDescId = pendingImportDescId;
    this.pendingImportTitleId = pendingImportTitleId;
    this.pendingImports = pendingImports;
    this.pendingImportsCardView = pendingImportsCardView;
    this.recentCampaignContainer = recentCampaignContainer;
    this.recentCampaignPrivilegeErrorLabel = recentCampaignPrivilegeErrorLabel;
    this.recentCampaignsRecyclerView = recentCampaignsRecyclerView;
    this.recentCampaignsTextView = recentCampaignsTextView;
    this.recentSentCampaignsBarrier = recentSentCampaignsBarrier;
    this.recentSentCampaignsShimmerLayout = recentSentCampaignsShimmerLayout;
    this.scrollView = scrollView;
    this.searchBarView = searchBarView;
    this.searchContainer = searchContainer;
    this.searchImageView = searchImageView;
    this.searchTextView = searchTextView;
    this.seeAllTextView = seeAllTextView;
    this.shimmerLinearLayout = shimmerLinearLayout;
    this.starCardHorizontalScrollView = starCardHorizontalScrollView;
    this.startGuideLine = startGuideLine;
    this.statCardLinearLayout = statCardLinearLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topBlurryFrameLayout = topBlurryFrameLayout;
    this.userImage = userImage;
    this.userImageCardView = userImageCardView;
    this.ziScribbleDrawingView = ziScribbleDrawingView;
  }

  /**
   * Returns the view bind received, which is also the object held in dashboardCoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout params from a
   * container and is added nowhere.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent is used only to generate
    // the root's layout params; the actual attaching is the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws on a missing view, the root has already been added
    // to the parent.
    return bind(root);
  }

  /**
   * Resolves every field from an already inflated tree with ViewBindings.findChildViewById, which
   * returns null when no view under rootView has the id. Required views are checked in field
   * order, and the first missing one aborts. For example, if scrollView is absent, every earlier
   * required view was found, id holds R.id.scrollView at the break, and the later lookups never
   * run.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id; optional views may stay null.
    int id;
    // Labelled block: a break skips the return and lands on the error code after the block, with
    // id still holding the id of the view that failed.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The include's root is found as a plain View and is then wrapped by the nested binding's
      // bind, which resolves the card's children.
      id = R.id.campaignStatCardView;
      View campaignStatCardView = ViewBindings.findChildViewById(rootView, id);
      if (campaignStatCardView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here, and the remaining lookups do
      // not run.
      ViewCampaignStatCardBinding binding_campaignStatCardView = ViewCampaignStatCardBinding.bind(campaignStatCardView);

      id = R.id.contactStatCardView;
      View contactStatCardView = ViewBindings.findChildViewById(rootView, id);
      if (contactStatCardView == null) {
        break missingId;
      }
      // Same wrapping as the campaign card, using the subscriber card's binding type.
      ViewSubscriberStatCardBinding binding_contactStatCardView = ViewSubscriberStatCardBinding.bind(contactStatCardView);

      id = R.id.contentConstraintLayout;
      ConstraintLayout contentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentConstraintLayout == null) {
        break missingId;
      }

      // The root itself fills this field; the cast throws ClassCastException if rootView is not a
      // CoordinatorLayout, before any later lookup.
      CoordinatorLayout dashboardCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.dashboardTitle;
      TextView dashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTitle == null) {
        break missingId;
      }

      id = R.id.endGuideLine;
      Guideline endGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (endGuideLine == null) {
        break missingId;
      }

      id = R.id.notificationIconContainer;
      FrameLayout notificationIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationIconContainer == null) {
        break missingId;
      }

      id = R.id.pendingImageId;
      ImageView pendingImageId = ViewBindings.findChildViewById(rootView, id);
      if (pendingImageId == null) {
        break missingId;
      }

      id = R.id.pendingImportCancelId;
      MaterialButton pendingImportCancelId = ViewBindings.findChildViewById(rootView, id);
      if (pendingImportCancelId == null) {
        break missingId;
      }

      id = R.id.pendingImportContinueId;
      MaterialButton pendingImportContinueId = ViewBindings.findChildViewById(rootView, id);
      if (pendingImportContinueId == null) {
        break missingId;
      }

      id = R.id.pendingImportDescId;
      TextView pendingImportDescId = ViewBindings.findChildViewById(rootView, id);
      if (pendingImportDescId == null) {
        break missingId;
      }

      id = R.id.pendingImportTitleId;
      TextView pendingImportTitleId = ViewBindings.findChildViewById(rootView, id);
      if (pendingImportTitleId == null) {
        break missingId;
      }

      id = R.id.pendingImports;
      ConstraintLayout pendingImports = ViewBindings.findChildViewById(rootView, id);
      if (pendingImports == null) {
        break missingId;
      }

      id = R.id.pendingImportsCardView;
      MaterialCardView pendingImportsCardView = ViewBindings.findChildViewById(rootView, id);
      if (pendingImportsCardView == null) {
        break missingId;
      }

      // Optional lookup: no null check follows, so a missing view leaves this local null and it is
      // passed to the constructor as it is. The reassigned id matters only if a later required
      // lookup fails, and that lookup overwrites it first.
      id = R.id.recentCampaignContainer;
      FrameLayout recentCampaignContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.recentCampaignPrivilegeErrorLabel;
      TextView recentCampaignPrivilegeErrorLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.recentCampaignsRecyclerView;
      RecyclerView recentCampaignsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentCampaignsRecyclerView == null) {
        break missingId;
      }

      id = R.id.recentCampaignsTextView;
      TextView recentCampaignsTextView = ViewBindings.findChildViewById(rootView, id);
      if (recentCampaignsTextView == null) {
        break missingId;
      }

      // Optional, like recentCampaignContainer: kept even when null.
      id = R.id.recentSentCampaignsBarrier;
      Barrier recentSentCampaignsBarrier = ViewBindings.findChildViewById(rootView, id);

      id = R.id.recentSentCampaignsShimmerLayout;
      ShimmerFrameLayout recentSentCampaignsShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentSentCampaignsShimmerLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchBarView;
      CampaignCardView searchBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.searchTextView;
      TextView searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      id = R.id.seeAllTextView;
      TextView seeAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTextView == null) {
        break missingId;
      }

      // This view and starCardHorizontalScrollView are both optional, with no break on null.
      id = R.id.shimmerLinearLayout;
      LinearLayout shimmerLinearLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.starCardHorizontalScrollView;
      HorizontalScrollView starCardHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.startGuideLine;
      Guideline startGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (startGuideLine == null) {
        break missingId;
      }

      // Optional: no break on null.
      id = R.id.statCardLinearLayout;
      LinearLayout statCardLinearLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topBlurryFrameLayout;
      FrameLayout topBlurryFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBlurryFrameLayout == null) {
        break missingId;
      }

      // userImage and userImageCardView are optional; the final required check follows them.
      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.userImageCardView;
      FrameLayout userImageCardView = ViewBindings.findChildViewById(rootView, id);

      // The lookup uses the resource id zi_scribble_drawing_view, while the field name is camel
      // case.
      id = R.id.zi_scribble_drawing_view;
      ScribbleView ziScribbleDrawingView = ViewBindings.findChildViewById(rootView, id);
      if (ziScribbleDrawingView == null) {
        break missingId;
      }

      // Reached only when every required view was found; the root is cast again and also passed as
      // dashboardCoordinatorLayout, so both fields hold the same object.
      return new FragmentDashboardBinding((CoordinatorLayout) rootView, barrier,
          binding_campaignStatCardView, binding_contactStatCardView, contentConstraintLayout,
          dashboardCoordinatorLayout, dashboardTitle, endGuideLine, notificationIconContainer,
          pendingImageId, pendingImportCancelId, pendingImportContinueId, pendingImportDescId,
          pendingImportTitleId, pendingImports, pendingImportsCardView, recentCampaignContainer,
          recentCampaignPrivilegeErrorLabel, recentCampaignsRecyclerView, recentCampaignsTextView,
          recentSentCampaignsBarrier, recentSentCampaignsShimmerLayout, scrollView, searchBarView,
          searchContainer, searchImageView, searchTextView, seeAllTextView, shimmerLinearLayout,
          starCardHorizontalScrollView, startGuideLine, statCardLinearLayout, swipeRefreshLayout,
          topBlurryFrameLayout, userImage, userImageCardView, ziScribbleDrawingView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the failing view, for example ending in id/scrollView when that view is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
