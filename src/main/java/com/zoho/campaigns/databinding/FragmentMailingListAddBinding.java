/*
 * Exposes the add mailing list form layout as typed fields. These are name and description inputs
 * with their error and message labels, a sign-up checkbox, two card views, a scroll view, an
 * empty-state view, and the app bar with its toolbar. Both inflate overloads end in bind, which
 * checks fourteen children in a fixed order. It throws a NullPointerException naming the first
 * missing id. The root is cast to CoordinatorLayout and exposed both through getRoot and as
 * addMailingListCoordinatorLayout. Several fields use the app's own view classes, so a view of a
 * different class at one of those ids fails at its assignment in bind.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.LiftingNestedScrollView;

public final class FragmentMailingListAddBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; addMailingListCoordinatorLayout refers to the same
   * object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed with the app's EmptyStateView; bind treats it as required like every other field.
   */
  @NonNull
  public final EmptyStateView addContactStateView;

  @NonNull
  public final ConstraintLayout addMailingListContainer;

  @NonNull
  public final CoordinatorLayout addMailingListCoordinatorLayout;

  @NonNull
  public final LiftingNestedScrollView addMailingListScrollView;

  @NonNull
  public final AppBarLayout addMailingListsAppBarLayout;

  @NonNull
  public final AppCompatCheckBox allowSignUp;

  @NonNull
  public final TextView descErrorMsg;

  /**
   * mailingListCardView and mailingListDescCardView are two distinct CampaignCardView instances,
   * found under separate ids.
   */
  @NonNull
  public final CampaignCardView mailingListCardView;

  @NonNull
  public final EditText mailingListDesc;

  @NonNull
  public final CampaignCardView mailingListDescCardView;

  @NonNull
  public final TextView mailingListDescMsg;

  @NonNull
  public final EditText mailingListName;

  @NonNull
  public final TextView mailingListTitle;

  @NonNull
  public final TextView nameErrorMsg;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the field order, and bind passes them by position. Reordering either side
   * silently swaps views of the same type, such as the two EditTexts, the four TextViews or the
   * two card views, without any compile error.
   */
  private FragmentMailingListAddBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyStateView addContactStateView,
      @NonNull ConstraintLayout addMailingListContainer,
      @NonNull CoordinatorLayout addMailingListCoordinatorLayout,
      @NonNull LiftingNestedScrollView addMailingListScrollView,
      @NonNull AppBarLayout addMailingListsAppBarLayout, @NonNull AppCompatCheckBox allowSignUp,
      @NonNull TextView descErrorMsg, @NonNull CampaignCardView mailingListCardView,
      @NonNull EditText mailingListDesc, @NonNull CampaignCardView mailingListDescCardView,
      @NonNull TextView mailingListDescMsg, @NonNull EditText mailingListName,
      @NonNull TextView mailingListTitle, @NonNull TextView nameErrorMsg,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addContactStateView = addContactStateView;
    this.addMailingListContainer = addMailingListContainer;
    this.addMailingListCoordinatorLayout = addMailingListCoordinatorLayout;
    this.addMailingListScrollView = addMailingListScrollView;
    this.addMailingListsAppBarLayout = addMailingListsAppBarLayout;
    this.allowSignUp = allowSignUp;
    this.descErrorMsg = descErrorMsg;
    this.mailingListCardView = mailingListCardView;
    this.mailingListDesc = mailingListDesc;
    this.mailingListDescCardView = mailingListDescCardView;
    this.mailingListDescMsg = mailingListDescMsg;
    this.mailingListName = mailingListName;
    this.mailingListTitle = mailingListTitle;
    this.nameErrorMsg = nameErrorMsg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root has no parent.
   */
  @NonNull
  public static FragmentMailingListAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailingListAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false uses its layout params without attaching; addView below attaches
    // on request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mailing_list_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailingListAddBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addContactStateView;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view of another class at this id throws ClassCastException instead of being
      // reported as missing.
      EmptyStateView addContactStateView = ViewBindings.findChildViewById(rootView, id);
      if (addContactStateView == null) {
        break missingId;
      }

      id = R.id.addMailingListContainer;
      ConstraintLayout addMailingListContainer = ViewBindings.findChildViewById(rootView, id);
      if (addMailingListContainer == null) {
        break missingId;
      }

      // The root serves as this field directly, with no lookup; the cast throws ClassCastException
      // if the inflated root is not a CoordinatorLayout.
      CoordinatorLayout addMailingListCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.addMailingListScrollView;
      LiftingNestedScrollView addMailingListScrollView = ViewBindings.findChildViewById(rootView, id);
      if (addMailingListScrollView == null) {
        break missingId;
      }

      id = R.id.addMailingListsAppBarLayout;
      AppBarLayout addMailingListsAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMailingListsAppBarLayout == null) {
        break missingId;
      }

      id = R.id.allowSignUp;
      AppCompatCheckBox allowSignUp = ViewBindings.findChildViewById(rootView, id);
      if (allowSignUp == null) {
        break missingId;
      }

      id = R.id.descErrorMsg;
      TextView descErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (descErrorMsg == null) {
        break missingId;
      }

      id = R.id.mailingListCardView;
      CampaignCardView mailingListCardView = ViewBindings.findChildViewById(rootView, id);
      if (mailingListCardView == null) {
        break missingId;
      }

      id = R.id.mailingListDesc;
      EditText mailingListDesc = ViewBindings.findChildViewById(rootView, id);
      if (mailingListDesc == null) {
        break missingId;
      }

      id = R.id.mailingListDescCardView;
      CampaignCardView mailingListDescCardView = ViewBindings.findChildViewById(rootView, id);
      if (mailingListDescCardView == null) {
        break missingId;
      }

      id = R.id.mailingListDescMsg;
      TextView mailingListDescMsg = ViewBindings.findChildViewById(rootView, id);
      if (mailingListDescMsg == null) {
        break missingId;
      }

      // mailingListName is checked after the four description-related views and before
      // nameErrorMsg. If both the name field and nameErrorMsg are missing, the message reports
      // mailingListName.
      id = R.id.mailingListName;
      EditText mailingListName = ViewBindings.findChildViewById(rootView, id);
      if (mailingListName == null) {
        break missingId;
      }

      id = R.id.mailingListTitle;
      TextView mailingListTitle = ViewBindings.findChildViewById(rootView, id);
      if (mailingListTitle == null) {
        break missingId;
      }

      id = R.id.nameErrorMsg;
      TextView nameErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (nameErrorMsg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must match the constructor parameters position for position; add a new view at
      // the same position in both lists.
      return new FragmentMailingListAddBinding((CoordinatorLayout) rootView, addContactStateView,
          addMailingListContainer, addMailingListCoordinatorLayout, addMailingListScrollView,
          addMailingListsAppBarLayout, allowSignUp, descErrorMsg, mailingListCardView,
          mailingListDesc, mailingListDescCardView, mailingListDescMsg, mailingListName,
          mailingListTitle, nameErrorMsg, toolbar);
    }
    // Reached only through a break. id is the first id, in the order above, whose lookup returned
    // null, and getResourceName expands it to the full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
