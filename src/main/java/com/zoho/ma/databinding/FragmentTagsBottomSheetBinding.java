/*
 * Holds the four required child views of the fragment_tags_bottom_sheet layout and its
 * MaterialCardView root in final fields, so callers reach them without repeated lookups. Both
 * inflate overloads build the view tree from the layout and pass it to bind. bind finds each child
 * by id and gives them, with the root, to the private constructor. bind can also be called
 * directly on a tree that was inflated elsewhere. A binding only exists after every lookup
 * succeeded, so none of its fields is null.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class FragmentTagsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppBarLayout tagsAppBarLayout;

  @NonNull
  public final Toolbar tagsToolbar;

  /**
   * Private, so bind is the only caller, and bind has already rejected a null for each argument.
   */
  private FragmentTagsBottomSheetBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout parentLayout, @NonNull NestedScrollView scrollView,
      @NonNull AppBarLayout tagsAppBarLayout, @NonNull Toolbar tagsToolbar) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.scrollView = scrollView;
    this.tagsAppBarLayout = tagsAppBarLayout;
    this.tagsToolbar = tagsToolbar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root
    // card's layout_ attributes take effect only once the caller adds the card to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the card
    // itself and not the parent, while parent still supplies layout params. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_tags_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagsBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.parentLayout;
      LinearLayout parentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if both scrollView and tagsToolbar are absent, the
      // exception names only scrollView.
      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tagsAppBarLayout;
      AppBarLayout tagsAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsAppBarLayout == null) {
        break missingId;
      }

      id = R.id.tagsToolbar;
      Toolbar tagsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (tagsToolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found; a root that is not a
      // MaterialCardView throws ClassCastException instead of the missing-id error.
      return new FragmentTagsBottomSheetBinding((MaterialCardView) rootView, parentLayout,
          scrollView, tagsAppBarLayout, tagsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
