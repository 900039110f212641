/*
 * Binds the organisation-creation screen: a coordinator root plus thirteen public view references,
 * twelve found by id and one that is the root itself. inflate builds the tree unattached, adds it
 * to a parent when asked, then passes it to bind. bind searches the ids in a fixed order, keeps
 * the last searched id in a local, and throws with that id's name at the first lookup that returns
 * null. Callers take the root from getRoot and use the public fields to drive the screen's
 * widgets.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

public final class FragmentCreateOrgBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Barrier is a constraint helper that draws nothing, yet it has an id and is found like any
   * other view.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final TextView createOrgWelcomeMessageFirst;

  @NonNull
  public final TextView createOrgWelcomeMessageSecond;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppBarLayout orgAppBarLayout;

  /**
   * Alias of the root: bind casts rootView into this field, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout portalCoordinatorLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final MaterialButton takeMeInButton;

  @NonNull
  public final CampaignCardView termsOfServiceCardView;

  @NonNull
  public final TextView termsOfServiceLabel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup succeeds; the arguments are stored as given, with no
   * checks.
   */
  private FragmentCreateOrgBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull TextView createOrgWelcomeMessageFirst,
      @NonNull TextView createOrgWelcomeMessageSecond, @NonNull ImageView image,
      @NonNull AppBarLayout orgAppBarLayout, @NonNull CoordinatorLayout portalCoordinatorLayout,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull ImageView rightArrow,
      @NonNull ConstraintLayout rootConstraintLayout, @NonNull MaterialButton takeMeInButton,
      @NonNull CampaignCardView termsOfServiceCardView, @NonNull TextView termsOfServiceLabel,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.createOrgWelcomeMessageFirst = createOrgWelcomeMessageFirst;
    this.createOrgWelcomeMessageSecond = createOrgWelcomeMessageSecond;
    this.image = image;
    this.orgAppBarLayout = orgAppBarLayout;
    this.portalCoordinatorLayout = portalCoordinatorLayout;
    this.progressIndicator = progressIndicator;
    this.rightArrow = rightArrow;
    this.rootConstraintLayout = rootConstraintLayout;
    this.takeMeInButton = takeMeInButton;
    this.termsOfServiceCardView = termsOfServiceCardView;
    this.termsOfServiceLabel = termsOfServiceLabel;
    this.toolbar = toolbar;
  }

  /**
   * Returns CoordinatorLayout rather than View, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added by hand only when attachToParent is true, which
   * then needs a non-null parent.
   */
  @NonNull
  public static FragmentCreateOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_org, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateOrgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each search, so a break leaves the missing view's id behind; for
    // example, if image is absent after the barrier and both welcome texts are found, id holds
    // R.id.image and the message names it.
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      // This layout id uses underscores, while the field name is its camel-case form, so searching
      // for the field name will not find the id.
      id = R.id.create_org_welcome_message_first;
      TextView createOrgWelcomeMessageFirst = ViewBindings.findChildViewById(rootView, id);
      if (createOrgWelcomeMessageFirst == null) {
        break missingId;
      }

      id = R.id.create_org_welcome_message_second;
      TextView createOrgWelcomeMessageSecond = ViewBindings.findChildViewById(rootView, id);
      if (createOrgWelcomeMessageSecond == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.orgAppBarLayout;
      AppBarLayout orgAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (orgAppBarLayout == null) {
        break missingId;
      }

      // A cast placed between two lookups; id still holds R.id.orgAppBarLayout here but is reset
      // before the next search, and a root that is not a CoordinatorLayout throws
      // ClassCastException.
      CoordinatorLayout portalCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.rootConstraintLayout;
      ConstraintLayout rootConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraintLayout == null) {
        break missingId;
      }

      id = R.id.takeMeInButton;
      MaterialButton takeMeInButton = ViewBindings.findChildViewById(rootView, id);
      if (takeMeInButton == null) {
        break missingId;
      }

      id = R.id.termsOfServiceCardView;
      CampaignCardView termsOfServiceCardView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceCardView == null) {
        break missingId;
      }

      id = R.id.termsOfServiceLabel;
      TextView termsOfServiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceLabel == null) {
        break missingId;
      }

      // The lookup's generic result is cast to Toolbar on assignment, so if the view with this id
      // is of another class, a ClassCastException is thrown instead of the missing-view error.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCreateOrgBinding((CoordinatorLayout) rootView, bottomBarrier,
          createOrgWelcomeMessageFirst, createOrgWelcomeMessageSecond, image, orgAppBarLayout,
          portalCoordinatorLayout, progressIndicator, rightArrow, rootConstraintLayout,
          takeMeInButton, termsOfServiceCardView, termsOfServiceLabel, toolbar);
    }
    // getResourceName maps the numeric id to its full resource name, so the exception text names
    // the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
