/*
 * Binds the row_global_search_mailing_lists layout, whose FrameLayout root holds a mailing list
 * row. The row has a ConstraintLayout item container, a person icon, the list name, a subscriber
 * count and a growth indicator group made of a container, an indicator view, a count and a
 * last-month label. inflate creates the tree and bind resolves nine children below the root, plus
 * the root itself as rowMailingListRoot. It returns a binding only if every child is found,
 * otherwise it throws naming the first one missing. Callers use the fields to fill in each part of
 * the row and getRoot to place it.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowGlobalSearchMailingListsBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, so getRoot returns that type instead of a ConstraintLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView listGrowthCount;

  @NonNull
  public final View listGrowthIndicator;

  @NonNull
  public final LinearLayout listGrowthIndicatorContainer;

  @NonNull
  public final TextView listGrowthLastMonthLabel;

  @NonNull
  public final ConstraintLayout mailingListItemContainer;

  @NonNull
  public final ImageView mailingListPersonIcon;

  @NonNull
  public final TextView rowMailingListName;

  @NonNull
  public final FrameLayout rowMailingListRoot;

  @NonNull
  public final TextView rowMailingListSubscribersCount;

  private RowGlobalSearchMailingListsBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView listGrowthCount, @NonNull View listGrowthIndicator,
      @NonNull LinearLayout listGrowthIndicatorContainer, @NonNull TextView listGrowthLastMonthLabel,
      @NonNull ConstraintLayout mailingListItemContainer, @NonNull ImageView mailingListPersonIcon,
      @NonNull TextView rowMailingListName, @NonNull FrameLayout rowMailingListRoot,
      @NonNull TextView rowMailingListSubscribersCount) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.listGrowthCount = listGrowthCount;
    this.listGrowthIndicator = listGrowthIndicator;
    this.listGrowthIndicatorContainer = listGrowthIndicatorContainer;
    this.listGrowthLastMonthLabel = listGrowthLastMonthLabel;
    this.mailingListItemContainer = mailingListItemContainer;
    this.mailingListPersonIcon = mailingListPersonIcon;
    this.rowMailingListName = rowMailingListName;
    this.rowMailingListRoot = rowMailingListRoot;
    this.rowMailingListSubscribersCount = rowMailingListSubscribersCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGlobalSearchMailingListsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGlobalSearchMailingListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, and attaching happens solely through the
    // addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.row_global_search_mailing_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGlobalSearchMailingListsBinding bind(@NonNull View rootView) {
    int id;
    // Ten views are bound: nine through lookups, and one, the root, by cast. A lookup that returns
    // null breaks out with id holding that child's id, so only a complete set reaches the
    // constructor.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.listGrowthCount;
      TextView listGrowthCount = ViewBindings.findChildViewById(rootView, id);
      if (listGrowthCount == null) {
        break missingId;
      }

      id = R.id.listGrowthIndicator;
      View listGrowthIndicator = ViewBindings.findChildViewById(rootView, id);
      if (listGrowthIndicator == null) {
        break missingId;
      }

      id = R.id.listGrowthIndicatorContainer;
      LinearLayout listGrowthIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (listGrowthIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.listGrowthLastMonthLabel;
      TextView listGrowthLastMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (listGrowthLastMonthLabel == null) {
        break missingId;
      }

      id = R.id.mailingListItemContainer;
      ConstraintLayout mailingListItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (mailingListItemContainer == null) {
        break missingId;
      }

      id = R.id.mailingListPersonIcon;
      ImageView mailingListPersonIcon = ViewBindings.findChildViewById(rootView, id);
      if (mailingListPersonIcon == null) {
        break missingId;
      }

      // This lookup uses an id written with underscores while the field uses camelCase, so the
      // missing-view message shows row_mailing_list_name, not the field name.
      id = R.id.row_mailing_list_name;
      TextView rowMailingListName = ViewBindings.findChildViewById(rootView, id);
      if (rowMailingListName == null) {
        break missingId;
      }

      // The root is bound by cast, not by lookup, since findChildViewById does not match the root
      // itself; it appears twice in the binding, as rootView and as rowMailingListRoot.
      FrameLayout rowMailingListRoot = (FrameLayout) rootView;

      id = R.id.row_mailing_list_subscribers_count;
      TextView rowMailingListSubscribersCount = ViewBindings.findChildViewById(rootView, id);
      if (rowMailingListSubscribersCount == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds, with the root passed both as the binding's root
      // and as rowMailingListRoot.
      return new RowGlobalSearchMailingListsBinding((FrameLayout) rootView, barrier,
          listGrowthCount, listGrowthIndicator, listGrowthIndicatorContainer,
          listGrowthLastMonthLabel, mailingListItemContainer, mailingListPersonIcon,
          rowMailingListName, rowMailingListRoot, rowMailingListSubscribersCount);
    }
    // If the subscriber count view is missing, id still equals
    // R.id.row_mailing_list_subscribers_count here, and the message ends in
    // id/row_mailing_list_subscribers_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
