/*
 * Gives typed access to the views of the schedule-campaign fragment layout, so callers hold direct
 * references instead of repeating id lookups. Either inflate overload inflates the layout and
 * passes its root to bind. bind resolves each required child id in a fixed order, casts the root
 * to CoordinatorLayout and hands every view to the private constructor. The first id that resolves
 * to nothing ends binding with a NullPointerException naming that id, so a returned instance
 * always has all of its fields filled.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.LiftingNestedScrollView;

/**
 * Instances come only from bind, because the constructor is private, and bind checks each lookup
 * for null first, so every public field is non-null after construction.
 */
public final class FragmentScheduleCampaignBinding implements ViewBinding {
  /**
   * Backs getRoot; holds the same object as scheduleCampaignRootView, since bind passes the one
   * cast root view for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView calenderIcon;

  @NonNull
  public final TextView date;

  @NonNull
  public final ConstraintLayout dateContainer;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView recipientsOptimalOpenTimeDescriptionOne;

  @NonNull
  public final TextView recipientsOptimalOpenTimeDescriptionTwo;

  @NonNull
  public final AppBarLayout scheduleCampaignAppBarLayout;

  /**
   * The layout root itself, not a child looked up by id; identical to rootView.
   */
  @NonNull
  public final CoordinatorLayout scheduleCampaignRootView;

  @NonNull
  public final Toolbar scheduleCampaignToolbar;

  @NonNull
  public final ConstraintLayout scheduleContentConstraintLayout;

  @NonNull
  public final LiftingNestedScrollView scheduleNestedScrollView;

  @NonNull
  public final TextView time;

  @NonNull
  public final ConstraintLayout timeContainer;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final RadioGroup timeZoneContainer;

  @NonNull
  public final AppCompatRadioButton timeZoneOne;

  @NonNull
  public final AppCompatRadioButton timeZoneThree;

  @NonNull
  public final AppCompatRadioButton timeZoneTwo;

  /**
   * Stores the views without checking them; bind has already rejected null for each one, so this
   * is only reached with complete arguments.
   */
  private FragmentScheduleCampaignBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView calenderIcon, @NonNull TextView date, @NonNull ConstraintLayout dateContainer,
      @NonNull TextView done, @NonNull TextView recipientsOptimalOpenTimeDescriptionOne,
      @NonNull TextView recipientsOptimalOpenTimeDescriptionTwo,
      @NonNull AppBarLayout scheduleCampaignAppBarLayout,
      @NonNull CoordinatorLayout scheduleCampaignRootView, @NonNull Toolbar scheduleCampaignToolbar,
      @NonNull ConstraintLayout scheduleContentConstraintLayout,
      @NonNull LiftingNestedScrollView scheduleNestedScrollView, @NonNull TextView time,
      @NonNull ConstraintLayout timeContainer, @NonNull ImageView timeIcon,
      @NonNull RadioGroup timeZoneContainer, @NonNull AppCompatRadioButton timeZoneOne,
      @NonNull AppCompatRadioButton timeZoneThree, @NonNull AppCompatRadioButton timeZoneTwo) {
    this.rootView = rootView;
    this.calenderIcon = calenderIcon;
    this.date = date;
    this.dateContainer = dateContainer;
    this.done = done;
    this.recipientsOptimalOpenTimeDescriptionOne = recipientsOptimalOpenTimeDescriptionOne;
    this.recipientsOptimalOpenTimeDescriptionTwo = recipientsOptimalOpenTimeDescriptionTwo;
    this.scheduleCampaignAppBarLayout = scheduleCampaignAppBarLayout;
    this.scheduleCampaignRootView = scheduleCampaignRootView;
    this.scheduleCampaignToolbar = scheduleCampaignToolbar;
    this.scheduleContentConstraintLayout = scheduleContentConstraintLayout;
    this.scheduleNestedScrollView = scheduleNestedScrollView;
    this.time = time;
    this.timeContainer = timeContainer;
    this.timeIcon = timeIcon;
    this.timeZoneContainer = timeZoneContainer;
    this.timeZoneOne = timeZoneOne;
    this.timeZoneThree = timeZoneThree;
    this.timeZoneTwo = timeZoneTwo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the inflated layout root, which callers typically hand back as the fragment's
    // content view.
    return rootView;
  }

  @NonNull
  public static FragmentScheduleCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing supplies container-specific layout params for the root, and the
    // returned hierarchy is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params generated from it, but attachToRoot is
    // false so that inflate returns the layout root rather than the parent; bind needs that root
    // to cast and search.
    View root = inflater.inflate(R.layout.fragment_schedule_campaign, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than in inflate, so a true attachToParent with a null parent
      // throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleCampaignBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      // For example, if calenderIcon and date are found but dateContainer is not, the block exits
      // with id equal to R.id.dateContainer and the error below names dateContainer; later ids are
      // never looked up.
      id = R.id.calenderIcon;
      ImageView calenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (calenderIcon == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateContainer;
      ConstraintLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.recipientsOptimalOpenTimeDescriptionOne;
      TextView recipientsOptimalOpenTimeDescriptionOne = ViewBindings.findChildViewById(rootView, id);
      if (recipientsOptimalOpenTimeDescriptionOne == null) {
        break missingId;
      }

      id = R.id.recipientsOptimalOpenTimeDescriptionTwo;
      TextView recipientsOptimalOpenTimeDescriptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (recipientsOptimalOpenTimeDescriptionTwo == null) {
        break missingId;
      }

      id = R.id.scheduleCampaignAppBarLayout;
      AppBarLayout scheduleCampaignAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCampaignAppBarLayout == null) {
        break missingId;
      }

      // No lookup is needed here because the root is the view itself; a root of another type fails
      // with ClassCastException, not with the missing-view error.
      CoordinatorLayout scheduleCampaignRootView = (CoordinatorLayout) rootView;

      id = R.id.scheduleCampaignToolbar;
      Toolbar scheduleCampaignToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCampaignToolbar == null) {
        break missingId;
      }

      id = R.id.scheduleContentConstraintLayout;
      ConstraintLayout scheduleContentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleContentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.scheduleNestedScrollView;
      LiftingNestedScrollView scheduleNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleNestedScrollView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      ConstraintLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.timeIcon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.timeZoneContainer;
      RadioGroup timeZoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneContainer == null) {
        break missingId;
      }

      id = R.id.timeZoneOne;
      AppCompatRadioButton timeZoneOne = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneOne == null) {
        break missingId;
      }

      id = R.id.timeZoneThree;
      AppCompatRadioButton timeZoneThree = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneThree == null) {
        break missingId;
      }

      id = R.id.timeZoneTwo;
      AppCompatRadioButton timeZoneTwo = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneTwo == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded.
      return new FragmentScheduleCampaignBinding((CoordinatorLayout) rootView, calenderIcon, date,
          dateContainer, done, recipientsOptimalOpenTimeDescriptionOne,
          recipientsOptimalOpenTimeDescriptionTwo, scheduleCampaignAppBarLayout,
          scheduleCampaignRootView, scheduleCampaignToolbar, scheduleContentConstraintLayout,
          scheduleNestedScrollView, time, timeContainer, timeIcon, timeZoneContainer, timeZoneOne,
          timeZoneThree, timeZoneTwo);
    }
    // Only reached through a break, so id holds the failing id; getResourceName turns it into the
    // "package:id/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
