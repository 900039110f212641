/*
 * Binds the row_mailing_lists layout, whose root is a CampaignCardView. Inside it are a
 * ConstraintLayout item container, a name, a subscriber count, a growth count with its indicator,
 * indicator container and label, a person icon and a Barrier. bind searches for nine children one
 * after another, takes the root itself as rowMailingListRoot, and constructs the binding only
 * after every search succeeds. The first failed search stops the rest and its id goes into the
 * exception message. Callers therefore get either a binding with all ten public fields set or no
 * binding at all.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zoho.campaigns.components.CampaignCardView;

public final class RowMailingListsBinding implements ViewBinding {
  /**
   * The card root. The same object is also exposed as rowMailingListRoot.
   */
  @NonNull
  private final CampaignCardView rootView;

  /**
   * A ConstraintLayout Barrier is itself a View, so it is found and required like the other
   * children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView listGrowthCount;

  /**
   * Plain View type, so whatever view class carries this id in the layout is accepted.
   */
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
  public final CampaignCardView rowMailingListRoot;

  @NonNull
  public final TextView rowMailingListSubscribersCount;

  private RowMailingListsBinding(@NonNull CampaignCardView rootView, @NonNull Barrier barrier,
      @NonNull TextView listGrowthCount, @NonNull View listGrowthIndicator,
      @NonNull LinearLayout listGrowthIndicatorContainer,
      @NonNull TextView listGrowthLastMonthLabel,
      @NonNull ConstraintLayout mailingListItemContainer, @NonNull ImageView mailingListPersonIcon,
      @NonNull TextView rowMailingListName, @NonNull CampaignCardView rowMailingListRoot,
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
  public CampaignCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMailingListsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMailingListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching it. The check that follows alone decides
    // whether the card is added, and it requires a non-null parent when true.
    View root = inflater.inflate(R.layout.row_mailing_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMailingListsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Nine lookups run in the order below, and each overwrites id first, so a break reports the
    // first missing child. For example, if barrier through listGrowthLastMonthLabel are found but
    // mailingListItemContainer is absent, id is R.id.mailingListItemContainer and the remaining
    // three views are never searched.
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

      id = R.id.row_mailing_list_name;
      TextView rowMailingListName = ViewBindings.findChildViewById(rootView, id);
      if (rowMailingListName == null) {
        break missingId;
      }

      // The root is taken by cast between the name and count lookups. It changes no id, so a
      // missing subscriber count still reports row_mailing_list_subscribers_count.
      CampaignCardView rowMailingListRoot = (CampaignCardView) rootView;

      id = R.id.row_mailing_list_subscribers_count;
      TextView rowMailingListSubscribersCount = ViewBindings.findChildViewById(rootView, id);
      if (rowMailingListSubscribersCount == null) {
        break missingId;
      }

      // Reached only after all nine searches succeed. The root cast repeated here yields the same
      // object as rowMailingListRoot.
      return new RowMailingListsBinding((CampaignCardView) rootView, barrier, listGrowthCount,
          listGrowthIndicator, listGrowthIndicatorContainer, listGrowthLastMonthLabel,
          mailingListItemContainer, mailingListPersonIcon, rowMailingListName, rowMailingListRoot,
          rowMailingListSubscribersCount);
    }
    // Turns the numeric id into its resource name, so the NullPointerException text identifies
    // which of the nine children was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
