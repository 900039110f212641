/*
 * Holds typed references to every view with an id in the fragment_campaign_list_filter layout.
 * Callers reach the filter screen's chip groups, titles, cards, folder row and apply button
 * through these references without doing their own lookups. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or call bind on a view tree they
 * already have. bind looks up each id under the root in a fixed order, stops at the first one it
 * cannot find and throws with that id's resource name, so a binding object only exists with all
 * fields set. After construction the fields are final and the object holds no other state.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.DialogFragmentAppBarLayout;
import com.zoho.campaigns.components.LiftingNestedScrollView;

/**
 * A view binding object class that holds the view references inside the fragment_campaign_list_filter layout 
 */
public final class FragmentCampaignListFilterBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. It is the same object as the public
   * filterContainer field, because bind passes the one root view for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton applyAction;

  @NonNull
  public final FrameLayout applyButtonFrameLayout;

  @NonNull
  public final ChipGroup campaignTypeChipGroup;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView compactIcon;

  @NonNull
  public final CardView compactView;

  @NonNull
  public final LinearLayout decisionContainer;

  @NonNull
  public final Guideline dividerEndGuideLine;

  @NonNull
  public final Guideline dividerStartGuideLine;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final DialogFragmentAppBarLayout filterAppBarLayout;

  @NonNull
  public final TextView filterClear;

  /**
   * Not found by an id lookup but taken from the root view itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout filterContainer;

  @NonNull
  public final ConstraintLayout filterContentConstraintLayout;

  @NonNull
  public final LiftingNestedScrollView filterNestedScrollView;

  @NonNull
  public final Toolbar filterToolBar;

  @NonNull
  public final CampaignCardView folderCardView;

  @NonNull
  public final ConstraintLayout folderContainer;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ProgressBar folderProgressbar;

  @NonNull
  public final TextView folderTitle;

  @NonNull
  public final ImageView fullCardIcon;

  @NonNull
  public final CardView fullCardView;

  /**
   * The line views are typed as plain View, so any view class with these ids satisfies bind; only
   * their presence is checked.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line7;

  @NonNull
  public final View shadow;

  @NonNull
  public final ChipGroup sortByChipGroup;

  @NonNull
  public final TextView sortByTitle;

  @NonNull
  public final ChipGroup statusChipGroup;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final ChipGroup timeChipGroup;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView typeTitle;

  @NonNull
  public final RecyclerView userImageRecyclerView;

  @NonNull
  public final TextView usersTitle;

  @NonNull
  public final TextView viewsTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor just copies each reference into its final field with no further checks.
   */
  private FragmentCampaignListFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton applyAction, @NonNull FrameLayout applyButtonFrameLayout,
      @NonNull ChipGroup campaignTypeChipGroup, @NonNull ImageView cardIcon,
      @NonNull CardView cardView, @NonNull ImageView compactIcon, @NonNull CardView compactView,
      @NonNull LinearLayout decisionContainer, @NonNull Guideline dividerEndGuideLine,
      @NonNull Guideline dividerStartGuideLine, @NonNull ImageView downArrow,
      @NonNull DialogFragmentAppBarLayout filterAppBarLayout, @NonNull TextView filterClear,
      @NonNull CoordinatorLayout filterContainer,
      @NonNull ConstraintLayout filterContentConstraintLayout,
      @NonNull LiftingNestedScrollView filterNestedScrollView, @NonNull Toolbar filterToolBar,
      @NonNull CampaignCardView folderCardView, @NonNull ConstraintLayout folderContainer,
      @NonNull ImageView folderIcon, @NonNull TextView folderName,
      @NonNull ProgressBar folderProgressbar, @NonNull TextView folderTitle,
      @NonNull ImageView fullCardIcon, @NonNull CardView fullCardView, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line7, @NonNull View shadow, @NonNull ChipGroup sortByChipGroup,
      @NonNull TextView sortByTitle, @NonNull ChipGroup statusChipGroup,
      @NonNull TextView statusTitle, @NonNull ChipGroup timeChipGroup, @NonNull TextView timeTitle,
      @NonNull TextView typeTitle, @NonNull RecyclerView userImageRecyclerView,
      @NonNull TextView usersTitle, @NonNull TextView viewsTitle) {
    this.rootView = rootView;
    this.applyAction = applyAction;
    this.applyButtonFrameLayout = applyButtonFrameLayout;
    this.campaignTypeChipGroup = campaignTypeChipGroup;
    this.cardIcon = cardIcon;
    this.cardView = cardView;
    this.compactIcon = compactIcon;
    this.compactView = compactView;
    this.decisionContainer = decisionContainer;
    this.dividerEndGuideLine = dividerEndGuideLine;
    this.dividerStartGuideLine = dividerStartGuideLine;
    this.downArrow = downArrow;
    this.filterAppBarLayout = filterAppBarLayout;
    this.filterClear = filterClear;
    this.filterContainer = filterContainer;
    this.filterContentConstraintLayout = filterContentConstraintLayout;
    this.filterNestedScrollView = filterNestedScrollView;
    this.filterToolBar = filterToolBar;
    this.folderCardView = folderCardView;
    this.folderContainer = folderContainer;
    this.folderIcon = folderIcon;
    this.folderName = folderName;
    this.folderProgressbar = folderProgressbar;
    this.folderTitle = folderTitle;
    this.fullCardIcon = fullCardIcon;
    this.fullCardView = fullCardView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line7 = line7;
    this.shadow = shadow;
    this.sortByChipGroup = sortByChipGroup;
    this.sortByTitle = sortByTitle;
    this.statusChipGroup = statusChipGroup;
    this.statusTitle = statusTitle;
    this.timeChipGroup = timeChipGroup;
    this.timeTitle = timeTitle;
    this.typeTitle = typeTitle;
    this.userImageRecyclerView = userImageRecyclerView;
    this.usersTitle = usersTitle;
    this.viewsTitle = viewsTitle;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers can use the root's
   * CoordinatorLayout methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated without layout params from a parent and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentCampaignListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which is the only combination that is valid without
    // a parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced below; when it
   * is false, parent may be null and then only affects nothing.
   */
  @NonNull
  public static FragmentCampaignListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachToRoot, so parent only supplies layout params for
    // the root. With true, LayoutInflater would return the parent rather than the layout's own
    // root, and bind would then search the wrong tree; attaching by hand below avoids that.
    View root = inflater.inflate(R.layout.fragment_campaign_list_filter, parent, false);
    if (attachToParent) {
      // Added after inflation, so the root is already in the parent when bind runs; bind itself
      // does not depend on this.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a tree built from this layout. The root must be a CoordinatorLayout, or the casts
   * below throw ClassCastException. Each id must resolve to a view assignable to its declared
   * type, or the generic assignment from findChildViewById throws ClassCastException too.
   */
  @NonNull
  public static FragmentCampaignListFilterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the root's descendants, not the root itself,
      // and a null result means the id is absent from this tree. The lookups run in alphabetical
      // order of id, which decides what is reported when several views are missing: if both
      // applyAction and viewsTitle are absent, only applyAction is named.
      id = R.id.applyAction;
      MaterialButton applyAction = ViewBindings.findChildViewById(rootView, id);
      if (applyAction == null) {
        break missingId;
      }

      id = R.id.applyButtonFrameLayout;
      FrameLayout applyButtonFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyButtonFrameLayout == null) {
        break missingId;
      }

      id = R.id.campaignTypeChipGroup;
      ChipGroup campaignTypeChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (campaignTypeChipGroup == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.compactIcon;
      ImageView compactIcon = ViewBindings.findChildViewById(rootView, id);
      if (compactIcon == null) {
        break missingId;
      }

      id = R.id.compactView;
      CardView compactView = ViewBindings.findChildViewById(rootView, id);
      if (compactView == null) {
        break missingId;
      }

      id = R.id.decisionContainer;
      LinearLayout decisionContainer = ViewBindings.findChildViewById(rootView, id);
      if (decisionContainer == null) {
        break missingId;
      }

      id = R.id.dividerEndGuideLine;
      Guideline dividerEndGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerEndGuideLine == null) {
        break missingId;
      }

      id = R.id.dividerStartGuideLine;
      Guideline dividerStartGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerStartGuideLine == null) {
        break missingId;
      }

      id = R.id.downArrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.filterAppBarLayout;
      // Custom view classes are checked the same way as framework ones: a view with this id but
      // another class fails at the assignment, not at the null check.
      DialogFragmentAppBarLayout filterAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterAppBarLayout == null) {
        break missingId;
      }

      id = R.id.filterClear;
      TextView filterClear = ViewBindings.findChildViewById(rootView, id);
      if (filterClear == null) {
        break missingId;
      }

      // filterContainer is the root view itself, and a child search never returns the root, so it
      // is cast here instead of looked up. Because this cast comes after the filterClear check, a
      // tree that lacks an earlier id reports that id before any cast can fail.
      CoordinatorLayout filterContainer = (CoordinatorLayout) rootView;

      id = R.id.filterContentConstraintLayout;
      ConstraintLayout filterContentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterContentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.filterNestedScrollView;
      LiftingNestedScrollView filterNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (filterNestedScrollView == null) {
        break missingId;
      }

      id = R.id.filterToolBar;
      Toolbar filterToolBar = ViewBindings.findChildViewById(rootView, id);
      if (filterToolBar == null) {
        break missingId;
      }

      id = R.id.folderCardView;
      // Same pattern as the rest; folderCardView's class must match, or the assignment throws
      // before the null check runs.
      CampaignCardView folderCardView = ViewBindings.findChildViewById(rootView, id);
      if (folderCardView == null) {
        break missingId;
      }

      id = R.id.folderContainer;
      ConstraintLayout folderContainer = ViewBindings.findChildViewById(rootView, id);
      if (folderContainer == null) {
        break missingId;
      }

      id = R.id.folderIcon;
      ImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.folderName;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.folderProgressbar;
      ProgressBar folderProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (folderProgressbar == null) {
        break missingId;
      }

      id = R.id.folderTitle;
      TextView folderTitle = ViewBindings.findChildViewById(rootView, id);
      if (folderTitle == null) {
        break missingId;
      }

      id = R.id.fullCardIcon;
      ImageView fullCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullCardIcon == null) {
        break missingId;
      }

      id = R.id.fullCardView;
      CardView fullCardView = ViewBindings.findChildViewById(rootView, id);
      if (fullCardView == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.sortByChipGroup;
      ChipGroup sortByChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortByChipGroup == null) {
        break missingId;
      }

      id = R.id.sortByTitle;
      TextView sortByTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortByTitle == null) {
        break missingId;
      }

      id = R.id.statusChipGroup;
      ChipGroup statusChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusChipGroup == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.timeChipGroup;
      ChipGroup timeChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeChipGroup == null) {
        break missingId;
      }

      id = R.id.timeTitle;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.typeTitle;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      id = R.id.userImageRecyclerView;
      // A RecyclerView is bound like any other view; no adapter or layout manager is set here, so
      // callers must configure it.
      RecyclerView userImageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userImageRecyclerView == null) {
        break missingId;
      }

      id = R.id.usersTitle;
      TextView usersTitle = ViewBindings.findChildViewById(rootView, id);
      if (usersTitle == null) {
        break missingId;
      }

      id = R.id.viewsTitle;
      TextView viewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewsTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. rootView is cast again for the private
      // root field, so the root and filterContainer end up as the same object.
      return new FragmentCampaignListFilterBinding((CoordinatorLayout) rootView, applyAction,
          applyButtonFrameLayout, campaignTypeChipGroup, cardIcon, cardView, compactIcon,
          compactView, decisionContainer, dividerEndGuideLine, dividerStartGuideLine, downArrow,
          filterAppBarLayout, filterClear, filterContainer, filterContentConstraintLayout,
          filterNestedScrollView, filterToolBar, folderCardView, folderContainer, folderIcon,
          folderName, folderProgressbar, folderTitle, fullCardIcon, fullCardView, line1, line2,
          line3, line4, line5, line7, shadow, sortByChipGroup, sortByTitle, statusChipGroup,
          statusTitle, timeChipGroup, timeTitle, typeTitle, userImageRecyclerView, usersTitle,
          viewsTitle);
    }
    // Control lands here only through a break, with id still holding the id that just failed.
    // getResourceName turns that integer into the full package:type/entry name. For example, if
    // shadow is missing, every lookup up to the one for line7 has passed, id was just set to
    // R.id.shadow, and the message ends in id/shadow.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that wants to handle a layout mismatch must catch
    // that type; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
