/*
 * Binds recipient_card_view, whose root is a BaseMaterialCardView, exposing eight required
 * descendants plus the root under a second name. inflate builds the tree and defers to bind. bind
 * finds the children in a fixed order, takes toCardView by casting the root, and throws naming the
 * first absent id. Both cardView and toCardView are card views, but only cardView is searched for;
 * toCardView is the root itself.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.ma.R;
import com.zoho.ma.component.AddDataView;
import com.zoho.ma.component.BaseMaterialCardView;


public final class RecipientCardViewBinding implements ViewBinding {
  @NonNull
  private final BaseMaterialCardView rootView;

  @NonNull
  public final AddDataView addContacts;

  @NonNull
  public final BaseMaterialCardView cardView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView moreSizeTextView;

  @NonNull
  public final TextView noContactsList;

  @NonNull
  public final RecyclerView opensByLocationRecyclerView;

  /**
   * Same object as rootView and getRoot(); bind fills it by a cast, not a lookup.
   */
  @NonNull
  public final BaseMaterialCardView toCardView;

  @NonNull
  public final ConstraintLayout toFrameLayout;

  @NonNull
  public final TextView toTitle;

  /**
   * Private so that only bind creates instances, after each child lookup has succeeded.
   */
  private RecipientCardViewBinding(@NonNull BaseMaterialCardView rootView,
      @NonNull AddDataView addContacts, @NonNull BaseMaterialCardView cardView,
      @NonNull ImageView imageView7, @NonNull TextView moreSizeTextView,
      @NonNull TextView noContactsList, @NonNull RecyclerView opensByLocationRecyclerView,
      @NonNull BaseMaterialCardView toCardView, @NonNull ConstraintLayout toFrameLayout,
      @NonNull TextView toTitle) {
    this.rootView = rootView;
    this.addContacts = addContacts;
    this.cardView = cardView;
    this.imageView7 = imageView7;
    this.moreSizeTextView = moreSizeTextView;
    this.noContactsList = noContactsList;
    this.opensByLocationRecyclerView = opensByLocationRecyclerView;
    this.toCardView = toCardView;
    this.toFrameLayout = toFrameLayout;
    this.toTitle = toTitle;
  }

  @Override
  @NonNull
  public BaseMaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipientCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipientCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new card rather than the parent; the parent, when given,
    // only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.recipient_card_view, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipientCardViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break from any check below jumps past the return to the throw, with id holding the view
    // that was not found.
    missingId: {
      id = R.id.addContacts;
      AddDataView addContacts = ViewBindings.findChildViewById(rootView, R.id.addContacts);
      if (addContacts == null) {
        break missingId;
      }

      id = R.id.cardView;
      BaseMaterialCardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, R.id.imageView7);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.moreSizeTextView;
      TextView moreSizeTextView = ViewBindings.findChildViewById(rootView, R.id.moreSizeTextView);
      if (moreSizeTextView == null) {
        break missingId;
      }

      id = R.id.noContactsList;
      TextView noContactsList = ViewBindings.findChildViewById(rootView, R.id.noContactsList);
      if (noContactsList == null) {
        break missingId;
      }

      id = R.id.opensByLocationRecyclerView;
      RecyclerView opensByLocationRecyclerView = ViewBindings.findChildViewById(rootView, R.id.opensByLocationRecyclerView);
      if (opensByLocationRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than searched because ViewBindings.findChildViewById looks only
      // below the root. A root of another type throws ClassCastException here, after the first six
      // lookups have already passed.
      BaseMaterialCardView toCardView = (BaseMaterialCardView) rootView;

      id = R.id.toFrameLayout;
      ConstraintLayout toFrameLayout = ViewBindings.findChildViewById(rootView, R.id.toFrameLayout);
      if (toFrameLayout == null) {
        break missingId;
      }

      id = R.id.toTitle;
      TextView toTitle = ViewBindings.findChildViewById(rootView, R.id.toTitle);
      if (toTitle == null) {
        break missingId;
      }

      return new RecipientCardViewBinding((BaseMaterialCardView) rootView, addContacts, cardView,
          imageView7, moreSizeTextView, noContactsList, opensByLocationRecyclerView, toCardView,
          toFrameLayout, toTitle);
    }
    // Example: if only toTitle is absent, every earlier check passes, id is R.id.toTitle when the
    // break runs, and the message ends in id/toTitle.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
