/*
 * Holds typed references to the views of the search_bar_layout layout: a ConstraintLayout root
 * with an image icon child and a text child. Both inflate overloads build the view tree and hand
 * it to bind. bind finds each child by id and builds the instance. Callers then read the public
 * fields, or use getRoot to place the whole bar.
 */
package com.zoho.akItemOrganizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.akItemOrganizer.R;

import androidx.viewbinding.ViewBindings;

public final class SearchBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView searchBarIcon;

  @NonNull
  public final TextView searchbarText;

  private SearchBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView searchBarIcon, @NonNull TextView searchbarText) {
    this.rootView = rootView;
    this.searchBarIcon = searchBarIcon;
    this.searchbarText = searchbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attachToParent false, so its layout params still come from
    // parent, and it is added by hand afterwards. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.search_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup break out while id still holds the id that was
    // missing. The code after the block then reports that exact view.
    missingId: {
      id = R.id.search_bar_icon;
      AppCompatImageView searchBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchBarIcon == null) {
        break missingId;
      }

      id = R.id.searchbar_text;
      TextView searchbarText = ViewBindings.findChildViewById(rootView, id);
      if (searchbarText == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new SearchBarLayoutBinding((ConstraintLayout) rootView, searchBarIcon, searchbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
