/*
 * Connects the views of the sender-address screen layout to typed, non-null fields so callers
 * reach them without their own lookups. Control runs from either inflate overload into bind, which
 * searches the inflated tree for 22 required IDs one by one. Two of these IDs mark included
 * layouts, so they are wrapped in their own binding classes rather than stored as plain views. If
 * every ID resolves, the private constructor stores the results. Otherwise bind throws a
 * NullPointerException naming the first ID that could not be found.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.DialogFragmentAppBarLayout;

/**
 * Instances exist only through bind, so a caller holding one can rely on every public field being
 * non-null and set once.
 */
public final class FragmentSenderAddressV2Binding implements ViewBinding {
  /**
   * Holds the same view passed to bind, cast to CoordinatorLayout, so the layout's top element has
   * to be that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DialogFragmentAppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton domainStatusButton;

  @NonNull
  public final MaterialCardView domainStatusCardView;

  @NonNull
  public final ImageView domainStatusImageView;

  @NonNull
  public final TextView domainStatusTextView;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final MaterialCardView replyToAddressCardView;

  @NonNull
  public final ImageView replyToAddressImageView;

  @NonNull
  public final TextView replyToAddressLabelTextView;

  @NonNull
  public final TextView replyToAddressTextView;

  /**
   * Stores a nested binding, not a View; it is built from the view with ID scribble_layout, so its
   * own fields are reached through this one.
   */
  @NonNull
  public final ScribbleLayoutBinding scribbleLayout;

  /**
   * Also a nested binding, built from the view found under semiTransparentLoadingLayout.
   */
  @NonNull
  public final LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout;

  @NonNull
  public final RecyclerView senderAddressListRecyclerView;

  @NonNull
  public final NestedScrollView senderAddressScrollView;

  @NonNull
  public final MaterialCardView senderEmailAddressCardView;

  @NonNull
  public final ImageView senderEmailAddressImageView;

  @NonNull
  public final TextView senderEmailAddressTextView;

  @NonNull
  public final TextInputEditText senderNameInputEditText;

  @NonNull
  public final TextInputLayout senderNameInputLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * Every argument has already passed a null check in bind, which is the only caller. Each value
   * is copied into its final field unchanged.
   */
  private FragmentSenderAddressV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull DialogFragmentAppBarLayout appBarLayout, @NonNull MaterialButton domainStatusButton,
      @NonNull MaterialCardView domainStatusCardView, @NonNull ImageView domainStatusImageView,
      @NonNull TextView domainStatusTextView, @NonNull EmptyStateView emptyStateView,
      @NonNull MaterialCardView materialCardView,
      @NonNull MaterialCardView replyToAddressCardView,
      @NonNull ImageView replyToAddressImageView, @NonNull TextView replyToAddressLabelTextView,
      @NonNull TextView replyToAddressTextView, @NonNull ScribbleLayoutBinding scribbleLayout,
      @NonNull LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout,
      @NonNull RecyclerView senderAddressListRecyclerView,
      @NonNull NestedScrollView senderAddressScrollView,
      @NonNull MaterialCardView senderEmailAddressCardView,
      @NonNull ImageView senderEmailAddressImageView, @NonNull TextView senderEmailAddressTextView,
      @NonNull TextInputEditText senderNameInputEditText,
      @NonNull TextInputLayout senderNameInputLayout, @NonNull Toolbar toolbar,
      @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.domainStatusButton = domainStatusButton;
    this.domainStatusCardView = domainStatusCardView;
    this.domainStatusImageView = domainStatusImageView;
    this.domainStatusTextView = domainStatusTextView;
    this.emptyStateView = emptyStateView;
    this.materialCardView = materialCardView;
    this.replyToAddressCardView = replyToAddressCardView;
    this.replyToAddressImageView = replyToAddressImageView;
    this.replyToAddressLabelTextView = replyToAddressLabelTextView;
    this.replyToAddressTextView = replyToAddressTextView;
    this.scribbleLayout = scribbleLayout;
    this.semiTransparentLoadingLayout = semiTransparentLoadingLayout;
    this.senderAddressListRecyclerView = senderAddressListRecyclerView;
    this.senderAddressScrollView = senderAddressScrollView;
    this.senderEmailAddressCardView = senderEmailAddressCardView;
    this.senderEmailAddressImageView = senderEmailAddressImageView;
    this.senderEmailAddressTextView = senderEmailAddressTextView;
    this.senderNameInputEditText = senderNameInputEditText;
    this.senderNameInputLayout = senderNameInputLayout;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
  }

  /**
   * Returns the top view of the inflated layout, the one a caller attaches to a parent or returns
   * as screen content.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so layout parameters declared on the layout's top element
   * are not resolved against any container.
   */
  @NonNull
  public static FragmentSenderAddressV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSenderAddressV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; the parent only supplies layout parameters here.
    // When attachToParent is true, parent must be non-null or the addView call below fails.
    View root = inflater.inflate(R.layout.fragment_sender_address_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failure in bind leaves the view already added to
    // parent.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each required ID. The final cast means rootView must
   * be a CoordinatorLayout, or a ClassCastException follows once every lookup has succeeded.
   */
  @NonNull
  public static FragmentSenderAddressV2Binding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one ends the lookup.
    int id;
    // Every failed check breaks out of this labelled block straight to the error path below. The
    // only normal exit is the return at its end.
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that failed, which
      // the error message needs.
      id = R.id.appBarLayout;
      // The generic return type is taken from the variable it is assigned to. A view found under
      // this ID with an incompatible type therefore throws ClassCastException here rather than
      // producing null.
      DialogFragmentAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.domainStatusButton;
      MaterialButton domainStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (domainStatusButton == null) {
        break missingId;
      }

      id = R.id.domainStatusCardView;
      MaterialCardView domainStatusCardView = ViewBindings.findChildViewById(rootView, id);
      if (domainStatusCardView == null) {
        break missingId;
      }

      id = R.id.domainStatusImageView;
      ImageView domainStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (domainStatusImageView == null) {
        break missingId;
      }

      id = R.id.domainStatusTextView;
      TextView domainStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (domainStatusTextView == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.replyToAddressCardView;
      MaterialCardView replyToAddressCardView = ViewBindings.findChildViewById(rootView, id);
      if (replyToAddressCardView == null) {
        break missingId;
      }

      id = R.id.replyToAddressImageView;
      ImageView replyToAddressImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyToAddressImageView == null) {
        break missingId;
      }

      id = R.id.replyToAddressLabelTextView;
      TextView replyToAddressLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyToAddressLabelTextView == null) {
        break missingId;
      }

      id = R.id.replyToAddressTextView;
      TextView replyToAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyToAddressTextView == null) {
        break missingId;
      }

      // This ID uses an underscore, unlike the field it fills (scribbleLayout). The view is
      // fetched as a plain View because it is only handed on to the nested bind.
      id = R.id.scribble_layout;
      View scribble_layout = ViewBindings.findChildViewById(rootView, id);
      if (scribble_layout == null) {
        break missingId;
      }
      // The nested bind checks its own required children and may throw before this method reaches
      // the next lookup.
      ScribbleLayoutBinding binding_scribble_layout = ScribbleLayoutBinding.bind(scribble_layout);

      id = R.id.semiTransparentLoadingLayout;
      View semiTransparentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (semiTransparentLoadingLayout == null) {
        break missingId;
      }
      // Same pattern as the scribble layout: a missing wrapper view breaks out here, and the
      // nested bind can fail on its own children.
      LayoutSemitransparentLoadingViewBinding binding_semiTransparentLoadingLayout = LayoutSemitransparentLoadingViewBinding.bind(semiTransparentLoadingLayout);

      id = R.id.senderAddressListRecyclerView;
      RecyclerView senderAddressListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (senderAddressListRecyclerView == null) {
        break missingId;
      }

      id = R.id.senderAddressScrollView;
      NestedScrollView senderAddressScrollView = ViewBindings.findChildViewById(rootView, id);
      if (senderAddressScrollView == null) {
        break missingId;
      }

      id = R.id.senderEmailAddressCardView;
      MaterialCardView senderEmailAddressCardView = ViewBindings.findChildViewById(rootView, id);
      if (senderEmailAddressCardView == null) {
        break missingId;
      }

      id = R.id.senderEmailAddressImageView;
      ImageView senderEmailAddressImageView = ViewBindings.findChildViewById(rootView, id);
      if (senderEmailAddressImageView == null) {
        break missingId;
      }

      id = R.id.senderEmailAddressTextView;
      TextView senderEmailAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (senderEmailAddressTextView == null) {
        break missingId;
      }

      // The edit text and its surrounding input layout are looked up separately. Both must exist,
      // even though one normally sits inside the other.
      id = R.id.senderNameInputEditText;
      TextInputEditText senderNameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (senderNameInputEditText == null) {
        break missingId;
      }

      id = R.id.senderNameInputLayout;
      TextInputLayout senderNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (senderNameInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // topLayout is the last of the 22 lookups, so the constructor is reached only when all of
      // them have returned non-null.
      id = R.id.topLayout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Any binding returned here is complete. Callers never receive a partly filled instance.
      return new FragmentSenderAddressV2Binding((CoordinatorLayout) rootView, appBarLayout,
          domainStatusButton, domainStatusCardView, domainStatusImageView, domainStatusTextView,
          emptyStateView, materialCardView, replyToAddressCardView, replyToAddressImageView,
          replyToAddressLabelTextView, replyToAddressTextView, binding_scribble_layout,
          binding_semiTransparentLoadingLayout, senderAddressListRecyclerView,
          senderAddressScrollView, senderEmailAddressCardView, senderEmailAddressImageView,
          senderEmailAddressTextView, senderNameInputEditText, senderNameInputLayout, toolbar,
          topLayout);
    }
    // Turns the numeric ID into its full resource name. For example, if domainStatusImageView were
    // absent, id would still hold R.id.domainStatusImageView and the name would end in
    // ":id/domainStatusImageView". getResourceName throws Resources.NotFoundException if the ID is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the method's @NonNull contract. A layout that lacks
    // a required view fails as soon as it is bound, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
