/*
 * Binds the views of the fragment_sms_campaign_detail_container layout to typed, non-null fields,
 * so callers can reach each view without doing their own lookups. Callers either call inflate,
 * which builds the tree and then delegates to bind, or pass an already inflated root straight to
 * bind. bind resolves 22 child ids in a fixed order and casts each result to its declared widget
 * type. It throws a NullPointerException naming the first id it cannot find, so a returned
 * instance holds every view. The root itself must be a CoordinatorLayout, and it is exposed both
 * through getRoot and through rootCoordinateLayout.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.mobile.multicoloredprogressbar.MultiColorProgressBar;

import androidx.viewbinding.ViewBinding;


/**
 * Instances come only from bind, because the constructor is private and bind is its only caller;
 * every field is final and set once, so a binding stays tied to the one view tree it was built
 * from.
 */
public final class FragmentSmsCampaignDetailContainerBinding implements ViewBinding {
  /**
   * Refers to the same object as rootCoordinateLayout; it is kept private and handed out through
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View bottomViewDivider;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MaterialCardView createSmsCampaignNameCardTextView;

  @NonNull
  public final EditText createSmsCampaignNameEditTextView;

  @NonNull
  public final TextView createSmsCampaignNameTextView;

  @NonNull
  public final TextView dateTextView;

  /**
   * Typed as MultiColorProgressBar, and bind casts the found view to that type, so changing the
   * widget in the layout also means changing this declaration.
   */
  @NonNull
  public final MultiColorProgressBar linearProgressIndicator;

  @NonNull
  public final FrameLayout progressFrameLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ProgressBar progressIndicatorAlpha;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return the
   * same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinateLayout;

  @NonNull
  public final AppBarLayout smsCampaignDetailAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout smsCampaignDetailCollapsingToolBarLayout;

  /**
   * A second CoordinatorLayout found by id among the root's descendants, so it is never the same
   * object as rootCoordinateLayout.
   */
  @NonNull
  public final CoordinatorLayout smsCampaignDetailCoordinatorLayout;

  @NonNull
  public final ConstraintLayout smsCampaignDetailHeaderConstraintLayout;

  @NonNull
  public final ViewPager2 smsCampaignDetailViewPager;

  @NonNull
  public final TextView smsCampaignNameInToolbar;

  @NonNull
  public final TextView smsCampaignNameTextView;

  @NonNull
  public final TextView smsCampaignStatusBadge;

  @NonNull
  public final EmptyStateViewV2 stateView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Only stores references; every null check and cast happens in bind before this runs, which is
   * what lets each field be marked NonNull.
   */
  private FragmentSmsCampaignDetailContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomViewDivider, @NonNull ComposeView composeView,
      @NonNull MaterialCardView createSmsCampaignNameCardTextView,
      @NonNull EditText createSmsCampaignNameEditTextView,
      @NonNull TextView createSmsCampaignNameTextView, @NonNull TextView dateTextView,
      @NonNull MultiColorProgressBar linearProgressIndicator,
      @NonNull FrameLayout progressFrameLayout, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull ProgressBar progressIndicatorAlpha, @NonNull CoordinatorLayout rootCoordinateLayout,
      @NonNull AppBarLayout smsCampaignDetailAppBarLayout,
      @NonNull CollapsingToolbarLayout smsCampaignDetailCollapsingToolBarLayout,
      @NonNull CoordinatorLayout smsCampaignDetailCoordinatorLayout,
      @NonNull ConstraintLayout smsCampaignDetailHeaderConstraintLayout,
      @NonNull ViewPager2 smsCampaignDetailViewPager,
      @NonNull TextView smsCampaignNameInToolbar, @NonNull TextView smsCampaignNameTextView,
      @NonNull TextView smsCampaignStatusBadge, @NonNull EmptyStateViewV2 stateView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.bottomViewDivider = bottomViewDivider;
    this.composeView = composeView;
    this.createSmsCampaignNameCardTextView = createSmsCampaignNameCardTextView;
    this.createSmsCampaignNameEditTextView = createSmsCampaignNameEditTextView;
    this.createSmsCampaignNameTextView = createSmsCampaignNameTextView;
    this.dateTextView = dateTextView;
    this.linearProgressIndicator = linearProgressIndicator;
    this.progressFrameLayout = progressFrameLayout;
    this.progressIndicator = progressIndicator;
    this.progressIndicatorAlpha = progressIndicatorAlpha;
    this.rootCoordinateLayout = rootCoordinateLayout;
    this.smsCampaignDetailAppBarLayout = smsCampaignDetailAppBarLayout;
    this.smsCampaignDetailCollapsingToolBarLayout = smsCampaignDetailCollapsingToolBarLayout;
    this.smsCampaignDetailCoordinatorLayout = smsCampaignDetailCoordinatorLayout;
    this.smsCampaignDetailHeaderConstraintLayout = smsCampaignDetailHeaderConstraintLayout;
    this.smsCampaignDetailViewPager = smsCampaignDetailViewPager;
    this.smsCampaignNameInToolbar = smsCampaignNameInToolbar;
    this.smsCampaignNameTextView = smsCampaignNameTextView;
    this.smsCampaignStatusBadge = smsCampaignStatusBadge;
    this.stateView = stateView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers need no cast to use the
   * root as one.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until it is added to one.
   */
  @NonNull
  public static FragmentSmsCampaignDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static FragmentSmsCampaignDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: parent is given only so the inflater can build the root's
    // layout params from it, and the addView below does the attaching before bind runs.
    View root = inflater.inflate(R.layout.fragment_sms_campaign_detail_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the root alone, so the lookups behave the same whether or not the root was
    // attached.
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required child id is missing. Throws ClassCastException
   * when a view found under an id is not of the expected type, or when rootView is not a
   * CoordinatorLayout.
   */
  @NonNull
  public static FragmentSmsCampaignDetailContainerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message reports.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and only the return at its
    // end avoids it. Example: if the first 19 lookups succeed and tabLayout is missing, id is left
    // as the tabLayout id, the message names it, and toolbar and toolbarDivider are never looked
    // up.
    missingId: {
      id = R.id.bottomViewDivider;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none of them has the id.
      View bottomViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewDivider == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.createSmsCampaignNameCardTextView;
      // The cast is checked only at runtime, so a view of another type under this id raises
      // ClassCastException rather than the missing-id error.
      MaterialCardView createSmsCampaignNameCardTextView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (createSmsCampaignNameCardTextView == null) {
        break missingId;
      }

      id = R.id.createSmsCampaignNameEditTextView;
      EditText createSmsCampaignNameEditTextView = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (createSmsCampaignNameEditTextView == null) {
        break missingId;
      }

      id = R.id.createSmsCampaignNameTextView;
      TextView createSmsCampaignNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createSmsCampaignNameTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.linearProgressIndicator;
      MultiColorProgressBar linearProgressIndicator = (MultiColorProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.progressFrameLayout;
      FrameLayout progressFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressFrameLayout == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progressIndicatorAlpha;
      ProgressBar progressIndicatorAlpha = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorAlpha == null) {
        break missingId;
      }

      // The root fills this field by cast with no id check, because the child search cannot return
      // the root; a root of another type fails here with ClassCastException before the remaining
      // lookups run.
      CoordinatorLayout rootCoordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.smsCampaignDetailAppBarLayout;
      AppBarLayout smsCampaignDetailAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (smsCampaignDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.smsCampaignDetailCollapsingToolBarLayout;
      CollapsingToolbarLayout smsCampaignDetailCollapsingToolBarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (smsCampaignDetailCollapsingToolBarLayout == null) {
        break missingId;
      }

      id = R.id.smsCampaignDetailCoordinatorLayout;
      CoordinatorLayout smsCampaignDetailCoordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (smsCampaignDetailCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.smsCampaignDetailHeaderConstraintLayout;
      ConstraintLayout smsCampaignDetailHeaderConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (smsCampaignDetailHeaderConstraintLayout == null) {
        break missingId;
      }

      id = R.id.smsCampaignDetailViewPager;
      ViewPager2 smsCampaignDetailViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (smsCampaignDetailViewPager == null) {
        break missingId;
      }

      id = R.id.smsCampaignNameInToolbar;
      TextView smsCampaignNameInToolbar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (smsCampaignNameInToolbar == null) {
        break missingId;
      }

      id = R.id.smsCampaignNameTextView;
      TextView smsCampaignNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (smsCampaignNameTextView == null) {
        break missingId;
      }

      id = R.id.smsCampaignStatusBadge;
      TextView smsCampaignStatusBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (smsCampaignStatusBadge == null) {
        break missingId;
      }

      id = R.id.stateView;
      EmptyStateViewV2 stateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDivider;
      // A plain View needs no cast, so any widget carrying this id satisfies the lookup.
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null; rootView is cast again for the first
      // argument and is the same object passed as rootCoordinateLayout.
      return new FragmentSmsCampaignDetailContainerBinding((CoordinatorLayout) rootView,
          bottomViewDivider, composeView, createSmsCampaignNameCardTextView,
          createSmsCampaignNameEditTextView, createSmsCampaignNameTextView, dateTextView,
          linearProgressIndicator, progressFrameLayout, progressIndicator, progressIndicatorAlpha,
          rootCoordinateLayout, smsCampaignDetailAppBarLayout, smsCampaignDetailCollapsingToolBarLayout,
          smsCampaignDetailCoordinatorLayout, smsCampaignDetailHeaderConstraintLayout, smsCampaignDetailViewPager,
          smsCampaignNameInToolbar, smsCampaignNameTextView, smsCampaignStatusBadge, stateView,
          tabLayout, toolbar, toolbarDivider);
    }
    // Turns the numeric id into its resource name so the message identifies the missing view; for
    // example, it ends in id/toolbar when the toolbar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either returns a fully populated binding or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
