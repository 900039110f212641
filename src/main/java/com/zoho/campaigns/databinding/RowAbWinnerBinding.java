/*
 * Binds the A/B winner row. inflate creates the view tree, then bind fetches the two text views
 * and the card view by id, in that order, and builds the holder. Any absent child ends bind with a
 * NullPointerException naming that id, so a returned instance always has all three references set.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowAbWinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView winnerIsText;

  @NonNull
  public final TextView winnerText;

  @NonNull
  public final CardView winnerTextCardView;

  /**
   * Reachable only from bind, which passes each view after its null check.
   */
  private RowAbWinnerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView winnerIsText,
      @NonNull TextView winnerText, @NonNull CardView winnerTextCardView) {
    this.rootView = rootView;
    this.winnerIsText = winnerIsText;
    this.winnerText = winnerText;
    this.winnerTextCardView = winnerTextCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAbWinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the row is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAbWinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the root take the parent's layout
    // params. Attaching, when asked for, happens through addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.row_ab_winner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAbWinnerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.winnerIsText;
      TextView winnerIsText = ViewBindings.findChildViewById(rootView, id);
      if (winnerIsText == null) {
        break missingId;
      }

      id = R.id.winnerText;
      TextView winnerText = ViewBindings.findChildViewById(rootView, id);
      if (winnerText == null) {
        break missingId;
      }

      // Looked up last, so it is checked only after both text views were found.
      id = R.id.winnerTextCardView;
      CardView winnerTextCardView = ViewBindings.findChildViewById(rootView, id);
      if (winnerTextCardView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new RowAbWinnerBinding((ConstraintLayout) rootView, winnerIsText, winnerText,
          winnerTextCardView);
    }
    // id still holds the value from the failed lookup, because each assignment comes before its
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
