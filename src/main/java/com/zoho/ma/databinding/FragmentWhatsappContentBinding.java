/*
 * Gives typed access to the views of the content layout, whose root is a CoordinatorLayout.
 * inflate creates the tree, and bind checks each required child id in a fixed order. The first id
 * not found stops binding with a NullPointerException that names it. Otherwise the private
 * constructor stores every reference, so an instance never holds a null field.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class FragmentWhatsappContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View bottomViewDivider;

  @NonNull
  public final LinearLayout content;

  /**
   * Declared as a NestedScrollView, so the cast in bind fails unless the layout uses that class
   * under this id.
   */
  @NonNull
  public final NestedScrollView contentFrameLayout;

  @NonNull
  public final MaterialCardView contentLayout;

  @NonNull
  public final FrameLayout contentShimmerLayout;

  /**
   * bind sets this from the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinateLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout whatsappCampaignDetailAppBarLayout;

  /**
   * Private, so only bind creates instances, after all lookups have passed.
   */
  private FragmentWhatsappContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomViewDivider, @NonNull LinearLayout content,
      @NonNull NestedScrollView contentFrameLayout, @NonNull MaterialCardView contentLayout,
      @NonNull FrameLayout contentShimmerLayout, @NonNull CoordinatorLayout rootCoordinateLayout,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout whatsappCampaignDetailAppBarLayout) {
    this.rootView = rootView;
    this.bottomViewDivider = bottomViewDivider;
    this.content = content;
    this.contentFrameLayout = contentFrameLayout;
    this.contentLayout = contentLayout;
    this.contentShimmerLayout = contentShimmerLayout;
    this.rootCoordinateLayout = rootCoordinateLayout;
    this.toolbar = toolbar;
    this.whatsappCampaignDetailAppBarLayout = whatsappCampaignDetailAppBarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsappContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsappContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and attachment happens only through addView below.
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_whatsapp_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsappContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is recorded before its lookup. If, say, content and toolbar were both missing, the
    // break occurs at content, and the exception names it.
    missingId: {
      id = R.id.bottomViewDivider;
      View bottomViewDivider = ViewBindings.findChildViewById(rootView, R.id.bottomViewDivider);
      if (bottomViewDivider == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentFrameLayout;
      NestedScrollView contentFrameLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.contentFrameLayout);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      MaterialCardView contentLayout = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentShimmerLayout;
      FrameLayout contentShimmerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.contentShimmerLayout);
      if (contentShimmerLayout == null) {
        break missingId;
      }

      // The root is cast without an id lookup or null check, and id is not updated. A root of
      // another class throws ClassCastException here.
      CoordinatorLayout rootCoordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.whatsappCampaignDetailAppBarLayout;
      AppBarLayout whatsappCampaignDetailAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.whatsappCampaignDetailAppBarLayout);
      if (whatsappCampaignDetailAppBarLayout == null) {
        break missingId;
      }

      // The root is passed twice, filling both the private rootView and rootCoordinateLayout.
      return new FragmentWhatsappContentBinding((CoordinatorLayout) rootView, bottomViewDivider,
          content, contentFrameLayout, contentLayout, contentShimmerLayout, rootCoordinateLayout,
          toolbar, whatsappCampaignDetailAppBarLayout);
    }
    // Only a break reaches here. The recorded id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
