/*
 * Binds the either_or_selector_view2 layout into an existing container rather than creating a root
 * of its own. inflate adds the layout's views straight into parent and then binds parent, so
 * getRoot returns that container. bind requires two TextViews, two CardView wrappers and a
 * MaterialCardView, and throws a NullPointerException naming the first id it cannot find. Only the
 * two-argument inflate is offered, and it always needs a parent.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


@SuppressWarnings("all")
public final class EitherOrSelectorView2Binding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container was passed to inflate or bind, not
   * a view declared in this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ziEitherOrSelectorFirstItem;

  @NonNull
  public final CardView ziEitherOrSelectorFirstItemWrapper;

  @NonNull
  public final TextView ziEitherOrSelectorSecondItem;

  @NonNull
  public final CardView ziEitherOrSelectorSecondItemWrapper;

  @NonNull
  public final MaterialCardView ziEitherOrSelectorSelectedBg;

  private EitherOrSelectorView2Binding(@NonNull View rootView,
      @NonNull TextView ziEitherOrSelectorFirstItem,
      @NonNull CardView ziEitherOrSelectorFirstItemWrapper,
      @NonNull TextView ziEitherOrSelectorSecondItem,
      @NonNull CardView ziEitherOrSelectorSecondItemWrapper,
      @NonNull MaterialCardView ziEitherOrSelectorSelectedBg) {
    this.rootView = rootView;
    this.ziEitherOrSelectorFirstItem = ziEitherOrSelectorFirstItem;
    this.ziEitherOrSelectorFirstItemWrapper = ziEitherOrSelectorFirstItemWrapper;
    this.ziEitherOrSelectorSecondItem = ziEitherOrSelectorSecondItem;
    this.ziEitherOrSelectorSecondItemWrapper = ziEitherOrSelectorSecondItemWrapper;
    this.ziEitherOrSelectorSelectedBg = ziEitherOrSelectorSelectedBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EitherOrSelectorView2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, because the @NonNull annotation does not stop a null at run time; the
    // exception message is just the word parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to parent, which is why
    // parent, not the inflate result, is what gets bound.
    inflater.inflate(R.layout.either_or_selector_view2, parent);
    return bind(parent);
  }

  @NonNull
  public static EitherOrSelectorView2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run first item, its wrapper, second item, its wrapper, then the selected background.
    // id tracks the current lookup, so the exception names the first view that is absent.
    missingId: {
      id = R.id.zi_either_or_selector_first_item;
      TextView ziEitherOrSelectorFirstItem = ViewBindings.findChildViewById(rootView, R.id.zi_either_or_selector_first_item);
      if (ziEitherOrSelectorFirstItem == null) {
        break missingId;
      }

      id = R.id.zi_either_or_selector_first_item_wrapper;
      CardView ziEitherOrSelectorFirstItemWrapper = ViewBindings.findChildViewById(rootView, R.id.zi_either_or_selector_first_item_wrapper);
      if (ziEitherOrSelectorFirstItemWrapper == null) {
        break missingId;
      }

      id = R.id.zi_either_or_selector_second_item;
      TextView ziEitherOrSelectorSecondItem = ViewBindings.findChildViewById(rootView, R.id.zi_either_or_selector_second_item);
      if (ziEitherOrSelectorSecondItem == null) {
        break missingId;
      }

      id = R.id.zi_either_or_selector_second_item_wrapper;
      CardView ziEitherOrSelectorSecondItemWrapper = ViewBindings.findChildViewById(rootView, R.id.zi_either_or_selector_second_item_wrapper);
      if (ziEitherOrSelectorSecondItemWrapper == null) {
        break missingId;
      }

      id = R.id.zi_either_or_selector_selected_bg;
      MaterialCardView ziEitherOrSelectorSelectedBg = ViewBindings.findChildViewById(rootView, R.id.zi_either_or_selector_selected_bg);
      if (ziEitherOrSelectorSelectedBg == null) {
        break missingId;
      }

      // No cast is needed: rootView is stored as given, so any View can serve as the root as long
      // as the five children are found within it.
      return new EitherOrSelectorView2Binding(rootView, ziEitherOrSelectorFirstItem,
          ziEitherOrSelectorFirstItemWrapper, ziEitherOrSelectorSecondItem,
          ziEitherOrSelectorSecondItemWrapper, ziEitherOrSelectorSelectedBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
