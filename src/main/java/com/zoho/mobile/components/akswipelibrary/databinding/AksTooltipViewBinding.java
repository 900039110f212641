/*
 * Binds the tooltip card, exposing its description text, its close icon and the card itself. bind
 * finds the description, then takes the card from the root, then finds the close icon. Any lookup
 * that fails raises a NullPointerException naming that id.
 */
package com.zoho.mobile.components.akswipelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.zoho.mobile.components.akswipelibrary.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class AksTooltipViewBinding implements ViewBinding {
  private final CardView rootView;

  public final AppCompatTextView aksTextDescription;

  /**
   * Same object as rootView, held in its own field so the card has a named reference.
   */
  public final CardView aksTooltipCardView;

  public final ImageView closeTooltip;

  private AksTooltipViewBinding(CardView rootView,
      AppCompatTextView aksTextDescription, CardView aksTooltipCardView,
      ImageView closeTooltip) {
    this.rootView = rootView;
    this.aksTextDescription = aksTextDescription;
    this.aksTooltipCardView = aksTooltipCardView;
    this.closeTooltip = closeTooltip;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static AksTooltipViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AksTooltipViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aks_tooltip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AksTooltipViewBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.aks_text_description;
      AppCompatTextView aksTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (aksTextDescription == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so no check is made for it and id still holds
      // the description's value at this point.
      CardView aksTooltipCardView = (CardView) rootView;

      // Example: with the description present but this icon absent, the block is left with id set
      // to close_tooltip, and the message names it.
      id = R.id.close_tooltip;
      ImageView closeTooltip = ViewBindings.findChildViewById(rootView, id);
      if (closeTooltip == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as the card field.
      return new AksTooltipViewBinding((CardView) rootView, aksTextDescription, aksTooltipCardView,
          closeTooltip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
