/*
 * Binds the card size screen: a CoordinatorLayout root with an app bar and toolbar, a radio group,
 * three MaterialRadioButtons, two CampaignCardView instances and three preview rows. bind looks up
 * thirteen child IDs in a fixed order and stops at the first missing one. The three preview rows
 * are found as plain views and handed to their own binding classes: RowComfortableViewBinding for
 * the comfortable row, and RowCardSizePreviewBinding for both the compact and cozy rows. Those
 * nested bind calls run during the outer bind and can throw on their own missing IDs.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.zoho.campaigns.components.CampaignCardView;

public final class FragmentCardSizeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RadioGroup cardRadioGroup;

  @NonNull
  public final AppBarLayout cardSizeAppBarLayout;

  @NonNull
  public final FrameLayout cardViewFrameLayout;

  /**
   * A nested binding for the comfortable preview row, giving access to that row's own child views
   * rather than to a bare View.
   */
  @NonNull
  public final RowComfortableViewBinding comfortableCardRowView;

  @NonNull
  public final MaterialRadioButton comfortableRadioButton;

  /**
   * compactCardRowView and cozyCardRowView are two separate instances of the same binding type,
   * each bound to its own row view.
   */
  @NonNull
  public final RowCardSizePreviewBinding compactCardRowView;

  @NonNull
  public final MaterialRadioButton compactRadioButton;

  @NonNull
  public final RowCardSizePreviewBinding cozyCardRowView;

  @NonNull
  public final MaterialRadioButton cozyRadioButton;

  @NonNull
  public final CampaignCardView rowCardView;

  @NonNull
  public final CampaignCardView sizeCardView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout viewCardSizeConstraintLayout;

  private FragmentCardSizeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioGroup cardRadioGroup, @NonNull AppBarLayout cardSizeAppBarLayout,
      @NonNull FrameLayout cardViewFrameLayout,
      @NonNull RowComfortableViewBinding comfortableCardRowView,
      @NonNull MaterialRadioButton comfortableRadioButton,
      @NonNull RowCardSizePreviewBinding compactCardRowView,
      @NonNull MaterialRadioButton compactRadioButton,
      @NonNull RowCardSizePreviewBinding cozyCardRowView,
      @NonNull MaterialRadioButton cozyRadioButton, @NonNull CampaignCardView rowCardView,
      @NonNull CampaignCardView sizeCardView, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout viewCardSizeConstraintLayout) {
    this.rootView = rootView;
    this.cardRadioGroup = cardRadioGroup;
    this.cardSizeAppBarLayout = cardSizeAppBarLayout;
    this.cardViewFrameLayout = cardViewFrameLayout;
    this.comfortableCardRowView = comfortableCardRowView;
    this.comfortableRadioButton = comfortableRadioButton;
    this.compactCardRowView = compactCardRowView;
    this.compactRadioButton = compactRadioButton;
    this.cozyCardRowView = cozyCardRowView;
    this.cozyRadioButton = cozyRadioButton;
    this.rowCardView = rowCardView;
    this.sizeCardView = sizeCardView;
    this.toolbar = toolbar;
    this.viewCardSizeConstraintLayout = viewCardSizeConstraintLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_card_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardSizeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view that was not found.
    // For example, if every view up to cozyRadioButton exists but rowCardView does not, the
    // message names rowCardView even if later views are also absent.
    missingId: {
      id = R.id.cardRadioGroup;
      RadioGroup cardRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardRadioGroup == null) {
        break missingId;
      }

      id = R.id.cardSizeAppBarLayout;
      AppBarLayout cardSizeAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardSizeAppBarLayout == null) {
        break missingId;
      }

      id = R.id.cardViewFrameLayout;
      FrameLayout cardViewFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFrameLayout == null) {
        break missingId;
      }

      id = R.id.comfortableCardRowView;
      // Found as a plain View and then wrapped by RowComfortableViewBinding.bind, which resolves
      // the row's own children. A failure inside that call throws before any of the remaining
      // lookups here run.
      View comfortableCardRowView = ViewBindings.findChildViewById(rootView, id);
      if (comfortableCardRowView == null) {
        break missingId;
      }
      RowComfortableViewBinding binding_comfortableCardRowView = RowComfortableViewBinding.bind(comfortableCardRowView);

      id = R.id.comfortableRadioButton;
      MaterialRadioButton comfortableRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (comfortableRadioButton == null) {
        break missingId;
      }

      id = R.id.compactCardRowView;
      View compactCardRowView = ViewBindings.findChildViewById(rootView, id);
      if (compactCardRowView == null) {
        break missingId;
      }
      // Same pattern as the comfortable row, but using RowCardSizePreviewBinding; the cozy row
      // below reuses this binding type.
      RowCardSizePreviewBinding binding_compactCardRowView = RowCardSizePreviewBinding.bind(compactCardRowView);

      id = R.id.compactRadioButton;
      MaterialRadioButton compactRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (compactRadioButton == null) {
        break missingId;
      }

      id = R.id.cozyCardRowView;
      View cozyCardRowView = ViewBindings.findChildViewById(rootView, id);
      if (cozyCardRowView == null) {
        break missingId;
      }
      RowCardSizePreviewBinding binding_cozyCardRowView = RowCardSizePreviewBinding.bind(cozyCardRowView);

      id = R.id.cozyRadioButton;
      MaterialRadioButton cozyRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (cozyRadioButton == null) {
        break missingId;
      }

      id = R.id.rowCardView;
      CampaignCardView rowCardView = ViewBindings.findChildViewById(rootView, id);
      if (rowCardView == null) {
        break missingId;
      }

      id = R.id.sizeCardView;
      CampaignCardView sizeCardView = ViewBindings.findChildViewById(rootView, id);
      if (sizeCardView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewCardSizeConstraintLayout;
      ConstraintLayout viewCardSizeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCardSizeConstraintLayout == null) {
        break missingId;
      }

      // The nested bindings, not the raw row views, are passed in, so the fields expose each row's
      // children directly.
      return new FragmentCardSizeBinding((CoordinatorLayout) rootView, cardRadioGroup,
          cardSizeAppBarLayout, cardViewFrameLayout, binding_comfortableCardRowView,
          comfortableRadioButton, binding_compactCardRowView, compactRadioButton,
          binding_cozyCardRowView, cozyRadioButton, rowCardView, sizeCardView, toolbar,
          viewCardSizeConstraintLayout);
    }
    // Converts the numeric ID left in id into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
