/*
 * Holds typed references to the root card and four descendant views of the bar layout, so callers
 * reach them as fields instead of searching the view tree again. Both inflate overloads end in
 * bind, and bind can also take a view inflated elsewhere. It either returns a binding with every
 * field filled or throws, so a returned instance never carries a null field.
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

public final class ViewFunkyBarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout barValueConstraintLayout;

  @NonNull
  public final CardView valueBarCardView;

  @NonNull
  public final CardView valueCardView;

  @NonNull
  public final TextView valueTextView;

  private ViewFunkyBarBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout barValueConstraintLayout, @NonNull CardView valueBarCardView,
      @NonNull CardView valueCardView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.barValueConstraintLayout = barValueConstraintLayout;
    this.valueBarCardView = valueBarCardView;
    this.valueCardView = valueCardView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFunkyBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFunkyBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters. Attaching is left to
    // addView because inflating with attachToRoot true would return the parent, and bind needs the
    // layout's own root.
    View root = inflater.inflate(R.layout.view_funky_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFunkyBarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the one throw below. Because id is
    // reassigned before every lookup, the message names the first missing view in lookup order.
    missingId: {
      id = R.id.barValueConstraintLayout;
      ConstraintLayout barValueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (barValueConstraintLayout == null) {
        break missingId;
      }

      id = R.id.valueBarCardView;
      CardView valueBarCardView = ViewBindings.findChildViewById(rootView, id);
      if (valueBarCardView == null) {
        break missingId;
      }

      id = R.id.valueCardView;
      CardView valueCardView = ViewBindings.findChildViewById(rootView, id);
      if (valueCardView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The root must itself be a CardView; any other root type fails here with ClassCastException
      // instead of the missing-view error.
      return new ViewFunkyBarBinding((CardView) rootView, barValueConstraintLayout,
          valueBarCardView, valueCardView, valueTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
