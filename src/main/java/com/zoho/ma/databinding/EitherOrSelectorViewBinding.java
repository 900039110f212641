/*
 * Holds typed references to the three child views of the either_or_selector_view layout, using a
 * container the caller supplies as the root. inflate adds the layout's contents straight into that
 * parent and then passes the parent itself to bind. As a result, the binding's root is the
 * caller's container, not a view made by the layout. bind looks up the views in a fixed order and
 * throws with the resource name of the first one it cannot find.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;


public final class EitherOrSelectorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ziEitherOrSelectorFirstItem;

  @NonNull
  public final TextView ziEitherOrSelectorSecondItem;

  @NonNull
  public final MaterialCardView ziEitherOrSelectorSelectedBg;

  /**
   * Private, so an instance exists only after bind has found every view non-null.
   */
  private EitherOrSelectorViewBinding(@NonNull View rootView,
      @NonNull TextView ziEitherOrSelectorFirstItem,
      @NonNull TextView ziEitherOrSelectorSecondItem,
      @NonNull MaterialCardView ziEitherOrSelectorSelectedBg) {
    this.rootView = rootView;
    this.ziEitherOrSelectorFirstItem = ziEitherOrSelectorFirstItem;
    this.ziEitherOrSelectorSecondItem = ziEitherOrSelectorSecondItem;
    this.ziEitherOrSelectorSelectedBg = ziEitherOrSelectorSelectedBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EitherOrSelectorViewBinding bind(@NonNull View view) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds that view's ID for the error message.
    missingId: {
      id = R.id.zi_either_or_selector_first_item;
      TextView ziEitherOrSelectorFirstItem = (TextView) ViewBindings.findChildViewById(view, R.id.zi_either_or_selector_first_item);
      if (ziEitherOrSelectorFirstItem == null) {
        break missingId;
      }

      id = R.id.zi_either_or_selector_second_item;
      TextView ziEitherOrSelectorSecondItem = (TextView) ViewBindings.findChildViewById(view, R.id.zi_either_or_selector_second_item);
      if (ziEitherOrSelectorSecondItem == null) {
        break missingId;
      }

      id = R.id.zi_either_or_selector_selected_bg;
      MaterialCardView ziEitherOrSelectorSelectedBg = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.zi_either_or_selector_selected_bg);
      if (ziEitherOrSelectorSelectedBg == null) {
        break missingId;
      }

      return new EitherOrSelectorViewBinding(view, ziEitherOrSelectorFirstItem,
          ziEitherOrSelectorSecondItem, ziEitherOrSelectorSelectedBg);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EitherOrSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails early with a named
    // exception before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views to parent,
    // which is why bind is then given parent rather than a returned view.
    inflater.inflate(R.layout.either_or_selector_view, parent);
    return EitherOrSelectorViewBinding.bind(parent);
  }
}
