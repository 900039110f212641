/*
 * Binds the views of the subscriber_detail_layout resource to typed fields so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each required child by id in a fixed order, then passes the root and all
 * twelve children to the private constructor. Every field then points into that one tree. A child
 * that cannot be found stops binding with a NullPointerException that names its id.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class SubscriberDetailLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot. It is typed as ScrollView because
   * bind casts the root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView campaignSummary;

  @NonNull
  public final CardView campaignSummaryCard;

  @NonNull
  public final TextView campaignSummaryClicked;

  @NonNull
  public final TextView campaignSummaryClickedTitle;

  @NonNull
  public final TextView campaignSummaryOpened;

  @NonNull
  public final TextView campaignSummaryOpenedTitle;

  @NonNull
  public final TextView campaignSummaryReceived;

  @NonNull
  public final TextView campaignSummaryReceivedTitle;

  @NonNull
  public final TextView emailIdOfSubscriber;

  /**
   * Declared as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View imageOfSubscriber;

  @NonNull
  public final LinearLayout subscriberInferenceContainer;

  @NonNull
  public final TextView subscriberInferenceTitle;

  private SubscriberDetailLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView campaignSummary, @NonNull CardView campaignSummaryCard,
      @NonNull TextView campaignSummaryClicked, @NonNull TextView campaignSummaryClickedTitle,
      @NonNull TextView campaignSummaryOpened, @NonNull TextView campaignSummaryOpenedTitle,
      @NonNull TextView campaignSummaryReceived, @NonNull TextView campaignSummaryReceivedTitle,
      @NonNull TextView emailIdOfSubscriber, @NonNull View imageOfSubscriber,
      @NonNull LinearLayout subscriberInferenceContainer,
      @NonNull TextView subscriberInferenceTitle) {
    this.rootView = rootView;
    this.campaignSummary = campaignSummary;
    this.campaignSummaryCard = campaignSummaryCard;
    this.campaignSummaryClicked = campaignSummaryClicked;
    this.campaignSummaryClickedTitle = campaignSummaryClickedTitle;
    this.campaignSummaryOpened = campaignSummaryOpened;
    this.campaignSummaryOpenedTitle = campaignSummaryOpenedTitle;
    this.campaignSummaryReceived = campaignSummaryReceived;
    this.campaignSummaryReceivedTitle = campaignSummaryReceivedTitle;
    this.emailIdOfSubscriber = emailIdOfSubscriber;
    this.imageOfSubscriber = imageOfSubscriber;
    this.subscriberInferenceContainer = subscriberInferenceContainer;
    this.subscriberInferenceTitle = subscriberInferenceTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriberDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriberDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from it,
    // while attaching is left to the explicit addView below. If attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.subscriber_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriberDetailLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being tried, so after a break out of the labeled block
    // the code below knows which view was not found.
    int id;
    // Any break skips the return and falls through to the exception; a binding is produced only
    // when every check in the block passes.
    missingId: {
      id = R.id.campaignSummary;
      // findChildViewById searches the children of rootView. Its generic result is cast to the
      // variable's type, so a view with this id but a different class throws ClassCastException
      // here.
      TextView campaignSummary = ViewBindings.findChildViewById(rootView, id);
      if (campaignSummary == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are absent the first one wins. For
      // example, if campaignSummaryCard and emailIdOfSubscriber are both absent, the break happens
      // here with id equal to campaignSummaryCard.
      id = R.id.campaignSummaryCard;
      CardView campaignSummaryCard = ViewBindings.findChildViewById(rootView, id);
      if (campaignSummaryCard == null) {
        break missingId;
      }

      id = R.id.campaignSummaryClicked;
      TextView campaignSummaryClicked = ViewBindings.findChildViewById(rootView, id);
      if (campaignSummaryClicked == null) {
        break missingId;
      }

      id = R.id.campaignSummaryClickedTitle;
      TextView campaignSummaryClickedTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignSummaryClickedTitle == null) {
        break missingId;
      }

      id = R.id.campaignSummaryOpened;
      TextView campaignSummaryOpened = ViewBindings.findChildViewById(rootView, id);
      if (campaignSummaryOpened == null) {
        break missingId;
      }

      id = R.id.campaignSummaryOpenedTitle;
      TextView campaignSummaryOpenedTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignSummaryOpenedTitle == null) {
        break missingId;
      }

      id = R.id.campaignSummaryReceived;
      TextView campaignSummaryReceived = ViewBindings.findChildViewById(rootView, id);
      if (campaignSummaryReceived == null) {
        break missingId;
      }

      id = R.id.campaignSummaryReceivedTitle;
      TextView campaignSummaryReceivedTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignSummaryReceivedTitle == null) {
        break missingId;
      }

      id = R.id.emailIdOfSubscriber;
      TextView emailIdOfSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (emailIdOfSubscriber == null) {
        break missingId;
      }

      id = R.id.imageOfSubscriber;
      View imageOfSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (imageOfSubscriber == null) {
        break missingId;
      }

      id = R.id.subscriberInferenceContainer;
      LinearLayout subscriberInferenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriberInferenceContainer == null) {
        break missingId;
      }

      id = R.id.subscriberInferenceTitle;
      TextView subscriberInferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriberInferenceTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a ScrollView
      // throws ClassCastException rather than the absent-view exception.
      return new SubscriberDetailLayoutBinding((ScrollView) rootView, campaignSummary,
          campaignSummaryCard, campaignSummaryClicked, campaignSummaryClickedTitle,
          campaignSummaryOpened, campaignSummaryOpenedTitle, campaignSummaryReceived,
          campaignSummaryReceivedTitle, emailIdOfSubscriber, imageOfSubscriber,
          subscriberInferenceContainer, subscriberInferenceTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
