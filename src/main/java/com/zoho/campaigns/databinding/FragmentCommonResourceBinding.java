/*
 * Binds the fragment_common_resource layout: a FrameLayout root holding two FrameLayouts, a
 * CardView and a ConstraintLayout, all required. Inflation passes the new root to bind, which
 * resolves the four ids in order and either builds the binding or throws a NullPointerException
 * naming the first absent id.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FragmentCommonResourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * alphaBox and alphaBoxTwo are separate views under separate ids, checked in that order.
   */
  @NonNull
  public final FrameLayout alphaBox;

  @NonNull
  public final FrameLayout alphaBoxTwo;

  @NonNull
  public final CardView fragmentContainer;

  @NonNull
  public final ConstraintLayout rootFragmentContainer;

  private FragmentCommonResourceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout alphaBox, @NonNull FrameLayout alphaBoxTwo,
      @NonNull CardView fragmentContainer,
      @NonNull ConstraintLayout rootFragmentContainer) {
    this.rootView = rootView;
    this.alphaBox = alphaBox;
    this.alphaBoxTwo = alphaBoxTwo;
    this.fragmentContainer = fragmentContainer;
    this.rootFragmentContainer = rootFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation, and addView needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_common_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonResourceBinding bind(@NonNull View rootView) {
    // Every lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from any failed lookup skips the return and reaches the throw with id still set to
    // the missing view's id.
    missingId: {
      id = R.id.alphaBox;
      FrameLayout alphaBox = ViewBindings.findChildViewById(rootView, id);
      if (alphaBox == null) {
        break missingId;
      }

      id = R.id.alphaBoxTwo;
      FrameLayout alphaBoxTwo = ViewBindings.findChildViewById(rootView, id);
      if (alphaBoxTwo == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      CardView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.rootFragmentContainer;
      ConstraintLayout rootFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootFragmentContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all four
      // lookups have passed.
      return new FragmentCommonResourceBinding((FrameLayout) rootView, alphaBox, alphaBoxTwo,
          fragmentContainer, rootFragmentContainer);
    }
    // Turns the failing numeric id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
