/*
 * Binds the views of the fragment_mailing_list_detailview_v2 layout to typed fields so callers can
 * reach them without repeated lookups. Callers either hand an existing view tree to bind or call
 * an inflate overload, which inflates the layout and then passes its root to bind. bind resolves
 * each child ID in a fixed order and throws on the first required view that is missing, while the
 * two nullable views are stored as found. The resulting object does not change afterwards: every
 * field is final and set once by the private constructor.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.AppTabLayout;
import com.zoho.campaigns.components.StatusDotView;

/**
 * Holds one reference per bound view; instances come only from bind, because the constructor is
 * private.
 */
public final class FragmentMailingListDetailviewV2Binding implements ViewBinding {
  /**
   * The inflated or supplied root, returned by getRoot; bind casts it to CoordinatorLayout, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addContactChooseFab;

  @NonNull
  public final TextView dateTextView;

  /**
   * Null whenever the bound tree has no view with this ID; callers must check before use.
   */
  @Nullable
  public final FlexboxLayout flexBoxLayout;

  @NonNull
  public final CollapsingToolbarLayout mailingListCollapsingToolBarLayout;

  @NonNull
  public final AppBarLayout mailingListDetailAppBarLayout;

  @NonNull
  public final LinearLayout mailingListDetailContainer;

  @NonNull
  public final CoordinatorLayout mailingListDetailCoordinatorLayout;

  @NonNull
  public final EmptyStateView mailingListDetailEmptyStateView;

  @NonNull
  public final FrameLayout mailingListDetailFrame;

  @NonNull
  public final ConstraintLayout mailingListDetailMiniFabContainer;

  @NonNull
  public final FrameLayout mailingListDetailMiniFabOverlay;

  /**
   * The same object as rootView, exposed under the layout's own ID for the root element.
   */
  @NonNull
  public final CoordinatorLayout mailingListDetailRootCoordinateLayout;

  /**
   * Like flexBoxLayout, this is left null when the ID is absent, so check it before use.
   */
  @Nullable
  public final StatusDotView mailingListDetailSeperatorTwo;

  @NonNull
  public final AppTabLayout mailingListDetailTabLayout;

  @NonNull
  public final Toolbar mailingListDetailToolbar;

  @NonNull
  public final ViewPager2 mailingListDetailViewPager;

  @NonNull
  public final TextView mailingListName;

  @NonNull
  public final TextView mailingListNameInToolbar;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final View topHackLayout;

  /**
   * Stores the references as given without checking them; bind has already rejected null for every
   * parameter marked NonNull.
   */
  private FragmentMailingListDetailviewV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addContactChooseFab, @NonNull TextView dateTextView,
      @Nullable FlexboxLayout flexBoxLayout,
      @NonNull CollapsingToolbarLayout mailingListCollapsingToolBarLayout,
      @NonNull AppBarLayout mailingListDetailAppBarLayout,
      @NonNull LinearLayout mailingListDetailContainer,
      @NonNull CoordinatorLayout mailingListDetailCoordinatorLayout,
      @NonNull EmptyStateView mailingListDetailEmptyStateView,
      @NonNull FrameLayout mailingListDetailFrame,
      @NonNull ConstraintLayout mailingListDetailMiniFabContainer,
      @NonNull FrameLayout mailingListDetailMiniFabOverlay,
      @NonNull CoordinatorLayout mailingListDetailRootCoordinateLayout,
      @Nullable StatusDotView mailingListDetailSeperatorTwo,
      @NonNull AppTabLayout mailingListDetailTabLayout, @NonNull Toolbar mailingListDetailToolbar,
      @NonNull ViewPager2 mailingListDetailViewPager, @NonNull TextView mailingListName,
      @NonNull TextView mailingListNameInToolbar, @NonNull TextView timeTextView,
      @NonNull View topHackLayout) {
    this.rootView = rootView;
    this.addContactChooseFab = addContactChooseFab;
    this.dateTextView = dateTextView;
    this.flexBoxLayout = flexBoxLayout;
    this.mailingListCollapsingToolBarLayout = mailingListCollapsingToolBarLayout;
    this.mailingListDetailAppBarLayout = mailingListDetailAppBarLayout;
    this.mailingListDetailContainer = mailingListDetailContainer;
    this.mailingListDetailCoordinatorLayout = mailingListDetailCoordinatorLayout;
    this.mailingListDetailEmptyStateView = mailingListDetailEmptyStateView;
    this.mailingListDetailFrame = mailingListDetailFrame;
    this.mailingListDetailMiniFabContainer = mailingListDetailMiniFabContainer;
    this.mailingListDetailMiniFabOverlay = mailingListDetailMiniFabOverlay;
    this.mailingListDetailRootCoordinateLayout = mailingListDetailRootCoordinateLayout;
    this.mailingListDetailSeperatorTwo = mailingListDetailSeperatorTwo;
    this.mailingListDetailTabLayout = mailingListDetailTabLayout;
    this.mailingListDetailToolbar = mailingListDetailToolbar;
    this.mailingListDetailViewPager = mailingListDetailViewPager;
    this.mailingListName = mailingListName;
    this.mailingListNameInToolbar = mailingListNameInToolbar;
    this.timeTextView = timeTextView;
    this.topHackLayout = topHackLayout;
  }

  /**
   * Returns the root view the bindings were resolved against.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailingListDetailviewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailingListDetailviewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; the parent, when given, only supplies layout parameters, and attachment happens
    // explicitly below.
    View root = inflater.inflate(R.layout.fragment_mailing_list_detailview_v2, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailingListDetailviewV2Binding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up; when the block is left early it still names the
    // missing view for the error message.
    int id;
    // Every required lookup breaks out of this labeled block on null, so the code after it runs
    // only for a missing view, and the normal path returns from inside. Lookups stop at the first
    // missing view: if both dateTextView and mailingListName were absent, only dateTextView would
    // be reported.
    missingId: {
      id = R.id.addContactChooseFab;
      FloatingActionButton addContactChooseFab = ViewBindings.findChildViewById(rootView, id);
      if (addContactChooseFab == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      id = R.id.flexBoxLayout;
      // No null check follows, so a missing flexBoxLayout is passed to the constructor as null
      // instead of aborting the bind.
      FlexboxLayout flexBoxLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mailingListCollapsingToolBarLayout;
      CollapsingToolbarLayout mailingListCollapsingToolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailingListCollapsingToolBarLayout == null) {
        break missingId;
      }

      id = R.id.mailingListDetailAppBarLayout;
      AppBarLayout mailingListDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailingListDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.mailingListDetailContainer;
      LinearLayout mailingListDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (mailingListDetailContainer == null) {
        break missingId;
      }

      id = R.id.mailingListDetailCoordinatorLayout;
      CoordinatorLayout mailingListDetailCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailingListDetailCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.mailingListDetailEmptyStateView;
      EmptyStateView mailingListDetailEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (mailingListDetailEmptyStateView == null) {
        break missingId;
      }

      id = R.id.mailingListDetailFrame;
      FrameLayout mailingListDetailFrame = ViewBindings.findChildViewById(rootView, id);
      if (mailingListDetailFrame == null) {
        break missingId;
      }

      id = R.id.mailingListDetailMiniFabContainer;
      ConstraintLayout mailingListDetailMiniFabContainer = ViewBindings.findChildViewById(rootView, id);
      if (mailingListDetailMiniFabContainer == null) {
        break missingId;
      }

      id = R.id.mailingListDetailMiniFabOverlay;
      FrameLayout mailingListDetailMiniFabOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mailingListDetailMiniFabOverlay == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById searches only
      // the children of rootView and would not match the root itself.
      CoordinatorLayout mailingListDetailRootCoordinateLayout = (CoordinatorLayout) rootView;

      // Optional view: may be absent in some layout variants
      id = R.id.mailingListDetailSeperatorTwo;
      // Same treatment as flexBoxLayout: null is kept and bind carries on.
      StatusDotView mailingListDetailSeperatorTwo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mailingListDetailTabLayout;
      AppTabLayout mailingListDetailTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailingListDetailTabLayout == null) {
        break missingId;
      }

      id = R.id.mailingListDetailToolbar;
      Toolbar mailingListDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mailingListDetailToolbar == null) {
        break missingId;
      }

      id = R.id.mailingListDetailViewPager;
      ViewPager2 mailingListDetailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mailingListDetailViewPager == null) {
        break missingId;
      }

      id = R.id.mailingListName;
      TextView mailingListName = ViewBindings.findChildViewById(rootView, id);
      if (mailingListName == null) {
        break missingId;
      }

      id = R.id.mailingListNameInToolbar;
      TextView mailingListNameInToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mailingListNameInToolbar == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // topHackLayout is typed as a plain View, so a view of any type with this ID satisfies the
      // lookup.
      id = R.id.topHackLayout;
      View topHackLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHackLayout == null) {
        break missingId;
      }

      // Reached only when every required view was found; rootView is passed twice, once as the
      // root and once as mailingListDetailRootCoordinateLayout.
      return new FragmentMailingListDetailviewV2Binding((CoordinatorLayout) rootView,
          addContactChooseFab, dateTextView, flexBoxLayout, mailingListCollapsingToolBarLayout,
          mailingListDetailAppBarLayout, mailingListDetailContainer, mailingListDetailCoordinatorLayout,
          mailingListDetailEmptyStateView, mailingListDetailFrame, mailingListDetailMiniFabContainer,
          mailingListDetailMiniFabOverlay, mailingListDetailRootCoordinateLayout,
          mailingListDetailSeperatorTwo, mailingListDetailTabLayout, mailingListDetailToolbar,
          mailingListDetailViewPager, mailingListName, mailingListNameInToolbar, timeTextView,
          topHackLayout);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, for example
    // ending in id/dateTextView when that view was the first missing one, so the exception message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
