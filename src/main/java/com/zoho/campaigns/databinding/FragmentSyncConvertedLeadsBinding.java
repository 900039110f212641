/*
 * Binds the fragment_sync_converted_leads layout: a coordinator root holding an app bar with a
 * toolbar, and a scrolling content area whose radio group offers two choices for converted leads.
 * The inflate overloads build the tree, and bind turns it into an instance after checking every
 * required view. After that, callers read the public final fields and getRoot, and no view lookup
 * happens again.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.LiftingNestedScrollView;

public final class FragmentSyncConvertedLeadsBinding implements ViewBinding {
  /**
   * The root view; it is the same object as syncConvertedCoordinatorLayout, which bind takes from
   * the root without searching.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The public fields below are all non-null once construction finishes, since bind only calls the
   * constructor after every lookup has returned a view.
   */
  @NonNull
  public final MaterialRadioButton dontConvertedRadioButton;

  @NonNull
  public final MaterialRadioButton removeFromMailingListRadioButton;

  @NonNull
  public final CoordinatorLayout syncConvertedCoordinatorLayout;

  @NonNull
  public final AppBarLayout syncConvertedLeadsAppBarLayout;

  @NonNull
  public final ConstraintLayout syncConvertedLeadsContentLayout;

  @NonNull
  public final LiftingNestedScrollView syncConvertedLeadsLiftingNestedScrollView;

  @NonNull
  public final RadioGroup syncConvertedLeadsRadioGroup;

  @NonNull
  public final Toolbar syncConvertedLeadsToolbar;

  /**
   * Only bind calls this, so the order of arguments here must match the order used in bind's
   * constructor call.
   */
  private FragmentSyncConvertedLeadsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialRadioButton dontConvertedRadioButton,
      @NonNull MaterialRadioButton removeFromMailingListRadioButton,
      @NonNull CoordinatorLayout syncConvertedCoordinatorLayout,
      @NonNull AppBarLayout syncConvertedLeadsAppBarLayout,
      @NonNull ConstraintLayout syncConvertedLeadsContentLayout,
      @NonNull LiftingNestedScrollView syncConvertedLeadsLiftingNestedScrollView,
      @NonNull RadioGroup syncConvertedLeadsRadioGroup,
      @NonNull Toolbar syncConvertedLeadsToolbar) {
    this.rootView = rootView;
    this.dontConvertedRadioButton = dontConvertedRadioButton;
    this.removeFromMailingListRadioButton = removeFromMailingListRadioButton;
    this.syncConvertedCoordinatorLayout = syncConvertedCoordinatorLayout;
    this.syncConvertedLeadsAppBarLayout = syncConvertedLeadsAppBarLayout;
    this.syncConvertedLeadsContentLayout = syncConvertedLeadsContentLayout;
    this.syncConvertedLeadsLiftingNestedScrollView = syncConvertedLeadsLiftingNestedScrollView;
    this.syncConvertedLeadsRadioGroup = syncConvertedLeadsRadioGroup;
    this.syncConvertedLeadsToolbar = syncConvertedLeadsToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncConvertedLeadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncConvertedLeadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the call returns the layout's own root; attaching,
    // when asked for, happens in the next step instead.
    View root = inflater.inflate(R.layout.fragment_sync_converted_leads, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, so a parent is required
      // whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncConvertedLeadsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the resource id that was being searched for.
    missingId: {
      id = R.id.dontConvertedRadioButton;
      // The search covers rootView's descendants; a null result means the layout has no view with
      // this id.
      MaterialRadioButton dontConvertedRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (dontConvertedRadioButton == null) {
        break missingId;
      }

      id = R.id.removeFromMailingListRadioButton;
      MaterialRadioButton removeFromMailingListRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (removeFromMailingListRadioButton == null) {
        break missingId;
      }

      // Taken from the root itself; a root of any other type makes this cast throw
      // ClassCastException.
      CoordinatorLayout syncConvertedCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.syncConvertedLeadsAppBarLayout;
      AppBarLayout syncConvertedLeadsAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncConvertedLeadsAppBarLayout == null) {
        break missingId;
      }

      id = R.id.syncConvertedLeadsContentLayout;
      ConstraintLayout syncConvertedLeadsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncConvertedLeadsContentLayout == null) {
        break missingId;
      }

      id = R.id.syncConvertedLeadsLiftingNestedScrollView;
      LiftingNestedScrollView syncConvertedLeadsLiftingNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (syncConvertedLeadsLiftingNestedScrollView == null) {
        break missingId;
      }

      id = R.id.syncConvertedLeadsRadioGroup;
      RadioGroup syncConvertedLeadsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (syncConvertedLeadsRadioGroup == null) {
        break missingId;
      }

      id = R.id.syncConvertedLeadsToolbar;
      Toolbar syncConvertedLeadsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (syncConvertedLeadsToolbar == null) {
        break missingId;
      }

      // All seven searched views were found at this point, so the instance is complete.
      return new FragmentSyncConvertedLeadsBinding((CoordinatorLayout) rootView,
          dontConvertedRadioButton, removeFromMailingListRadioButton, syncConvertedCoordinatorLayout,
          syncConvertedLeadsAppBarLayout, syncConvertedLeadsContentLayout,
          syncConvertedLeadsLiftingNestedScrollView, syncConvertedLeadsRadioGroup,
          syncConvertedLeadsToolbar);
    }
    // Resolves the id left by the failed lookup to its resource name, so a missing
    // removeFromMailingListRadioButton, for example, is reported by that name rather than as a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
