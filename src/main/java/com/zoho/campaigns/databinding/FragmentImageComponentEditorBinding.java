/*
 * Binds the fragment_image_component_editor layout to typed fields, including an included loading
 * layout that gets its own nested binding. The inflate methods build the tree and pass it to bind.
 * bind finds nine views under the root in order, wraps the loading view with
 * LayoutSemitransparentLoadingViewBinding.bind, and builds the instance only after all of them are
 * found. A missing ID ends in a NullPointerException naming it, and the root itself must be a
 * CoordinatorLayout.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.AppTabLayout;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentImageComponentEditorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ElevatedAppBarLayout appBarLayout;

  /**
   * Unlike the root, this CoordinatorLayout is found by ID among the root's descendants, so it is
   * a separate nested view and not the object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Held only as a plain View; bind requires it to exist but gives it no more specific type.
   */
  @NonNull
  public final View droppedLayoutListener;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final LottieAnimationView imageDropAnimationView;

  /**
   * A nested binding rather than a view, made from the view found under the
   * semiTransparentLoadingLayout ID.
   */
  @NonNull
  public final LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout;

  @NonNull
  public final AppTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentImageComponentEditorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ElevatedAppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull View droppedLayoutListener, @NonNull EmptyStateView emptyStateView,
      @NonNull LottieAnimationView imageDropAnimationView,
      @NonNull LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout,
      @NonNull AppTabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.droppedLayoutListener = droppedLayoutListener;
    this.emptyStateView = emptyStateView;
    this.imageDropAnimationView = imageDropAnimationView;
    this.semiTransparentLoadingLayout = semiTransparentLoadingLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageComponentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageComponentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off, so the layout's root is what reaches bind even when a parent is
    // given.
    View root = inflater.inflate(R.layout.fragment_image_component_editor, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageComponentEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      ElevatedAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      // Found by ID, unlike FragmentIconSetBinding, which takes its coordinatorLayout from the
      // root cast; here a missing child CoordinatorLayout reports its ID.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.droppedLayoutListener;
      View droppedLayoutListener = ViewBindings.findChildViewById(rootView, id);
      if (droppedLayoutListener == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      // The resource ID here is image_drop_animation_view, unlike the camel-case IDs around it, so
      // a missing-view message for this field shows that underscored name.
      id = R.id.image_drop_animation_view;
      LottieAnimationView imageDropAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (imageDropAnimationView == null) {
        break missingId;
      }

      id = R.id.semiTransparentLoadingLayout;
      View semiTransparentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (semiTransparentLoadingLayout == null) {
        break missingId;
      }
      // The included layout is bound right after its view is found and before the later lookups.
      // Any exception from that nested bind propagates directly and does not pass through the
      // missing-ID path below.
      LayoutSemitransparentLoadingViewBinding binding_semiTransparentLoadingLayout = LayoutSemitransparentLoadingViewBinding.bind(semiTransparentLoadingLayout);

      id = R.id.tabLayout;
      AppTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw loading view, to the constructor; no field here
      // keeps the raw view.
      return new FragmentImageComponentEditorBinding((CoordinatorLayout) rootView, appBarLayout,
          coordinatorLayout, droppedLayoutListener, emptyStateView, imageDropAnimationView,
          binding_semiTransparentLoadingLayout, tabLayout, toolbar, viewPager);
    }
    // id names the failed lookup, because every step sets it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
