/*
 * Holds typed references to the views of the fragment_associated_recipients layout so callers can
 * reach them without repeated id lookups. Callers get an instance from inflate, which inflates the
 * layout and hands its root to bind, or they call bind directly on a root that is already
 * inflated. bind resolves each required child by id in a fixed order. The private constructor only
 * stores what bind found, so every public field is non-null once an instance exists. A missing
 * child stops binding with a NullPointerException naming the first absent id.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.ColoredSwipeRefreshLayout;
import com.zoho.ma.component.ListShimmerLayout;

import androidx.viewbinding.ViewBinding;


public final class FragmentAssociatedRecipientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contactlistContainer;

  @NonNull
  public final AppBarLayout contactsListToolbar;

  @NonNull
  public final EmptyStateViewV2 errorStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView reportTypeArrowImageView;

  @NonNull
  public final ConstraintLayout reportTypeSwitchFrameLayout;

  @NonNull
  public final TextView reportTypeTextView;

  @NonNull
  public final ListShimmerLayout shimmerLayout;

  /**
   * Same object as rootView: bind sets it by casting the root rather than by an id lookup, so it
   * has no missing-id check.
   */
  @NonNull
  public final ConstraintLayout slidingPaneLayout;

  @NonNull
  public final ColoredSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalContacts;

  private FragmentAssociatedRecipientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contactlistContainer, @NonNull AppBarLayout contactsListToolbar,
      @NonNull EmptyStateViewV2 errorStateView, @NonNull RecyclerView recyclerView,
      @NonNull ImageView reportTypeArrowImageView,
      @NonNull ConstraintLayout reportTypeSwitchFrameLayout,
      @NonNull TextView reportTypeTextView, @NonNull ListShimmerLayout shimmerLayout,
      @NonNull ConstraintLayout slidingPaneLayout,
      @NonNull ColoredSwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView totalContacts) {
    this.rootView = rootView;
    this.contactlistContainer = contactlistContainer;
    this.contactsListToolbar = contactsListToolbar;
    this.errorStateView = errorStateView;
    this.recyclerView = recyclerView;
    this.reportTypeArrowImageView = reportTypeArrowImageView;
    this.reportTypeSwitchFrameLayout = reportTypeSwitchFrameLayout;
    this.reportTypeTextView = reportTypeTextView;
    this.shimmerLayout = shimmerLayout;
    this.slidingPaneLayout = slidingPaneLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.totalContacts = totalContacts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssociatedRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssociatedRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, then adds the root by hand. The
    // parent is still passed so that the root gets layout params from it. With attachToParent true
    // and a null parent, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_associated_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAssociatedRecipientsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contactlistContainer;
      ConstraintLayout contactlistContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.contactlistContainer);
      if (contactlistContainer == null) {
        break missingId;
      }

      id = R.id.contactsListToolbar;
      AppBarLayout contactsListToolbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.contactsListToolbar);
      if (contactsListToolbar == null) {
        break missingId;
      }

      id = R.id.errorStateView;
      EmptyStateViewV2 errorStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, R.id.errorStateView);
      if (errorStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reportTypeArrowImageView;
      ImageView reportTypeArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.reportTypeArrowImageView);
      if (reportTypeArrowImageView == null) {
        break missingId;
      }

      id = R.id.reportTypeSwitchFrameLayout;
      ConstraintLayout reportTypeSwitchFrameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.reportTypeSwitchFrameLayout);
      if (reportTypeSwitchFrameLayout == null) {
        break missingId;
      }

      id = R.id.reportTypeTextView;
      TextView reportTypeTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.reportTypeTextView);
      if (reportTypeTextView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ListShimmerLayout shimmerLayout = (ListShimmerLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
      if (shimmerLayout == null) {
        break missingId;
      }

      // No id is set here because casting the root cannot give null. A root that is not a
      // ConstraintLayout throws ClassCastException at this step, after the eight lookups before it
      // have passed.
      ConstraintLayout slidingPaneLayout = (ConstraintLayout) rootView;

      id = R.id.swipeRefreshLayout;
      ColoredSwipeRefreshLayout swipeRefreshLayout = (ColoredSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalContacts;
      TextView totalContacts = (TextView) ViewBindings.findChildViewById(rootView, R.id.totalContacts);
      if (totalContacts == null) {
        break missingId;
      }

      return new FragmentAssociatedRecipientsBinding((ConstraintLayout) rootView,
          contactlistContainer, contactsListToolbar, errorStateView, recyclerView,
          reportTypeArrowImageView, reportTypeSwitchFrameLayout, reportTypeTextView, shimmerLayout,
          slidingPaneLayout, swipeRefreshLayout, toolbar, totalContacts);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    // getResourceName turns that id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
