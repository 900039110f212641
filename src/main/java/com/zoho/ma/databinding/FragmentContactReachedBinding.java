/*
 * Binds the fragment_contact_reached layout, whose root is a MaterialCardView, to fields for a
 * toolbar, its app bar, a scroll view and a linear layout. Either inflate overload builds the tree
 * and passes it to bind. bind checks four children in order and throws if one is absent.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;


public final class FragmentContactReachedBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the inflated root.
   */
  private final MaterialCardView rootView;

  public final LinearLayout contactsDataLinearLayout;

  public final NestedScrollView scrollView;

  public final AppBarLayout tagsAppBarLayout;

  public final Toolbar tagsToolbar;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private FragmentContactReachedBinding(MaterialCardView rootView,
      LinearLayout contactsDataLinearLayout, NestedScrollView scrollView,
      AppBarLayout tagsAppBarLayout, Toolbar tagsToolbar) {
    this.rootView = rootView;
    this.contactsDataLinearLayout = contactsDataLinearLayout;
    this.scrollView = scrollView;
    this.tagsAppBarLayout = tagsAppBarLayout;
    this.tagsToolbar = tagsToolbar;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static FragmentContactReachedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentContactReachedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_contact_reached, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentContactReachedBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.contactsDataLinearLayout;
      LinearLayout contactsDataLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.contactsDataLinearLayout);
      if (contactsDataLinearLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tagsAppBarLayout;
      AppBarLayout tagsAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.tagsAppBarLayout);
      if (tagsAppBarLayout == null) {
        break missingId;
      }

      id = R.id.tagsToolbar;
      Toolbar tagsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.tagsToolbar);
      if (tagsToolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new FragmentContactReachedBinding((MaterialCardView) rootView,
          contactsDataLinearLayout, scrollView, tagsAppBarLayout, tagsToolbar);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
