/*
 * Binds searchlist_rowitem, whose root is a single TextView. No child lookups are made, and
 * searchlistTextview is the same object as the root. The inflate overloads inflate without
 * attaching, optionally add the view to the parent, and then call bind.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.campaigns.R;

public final class SearchlistRowitemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView searchlistTextview;

  private SearchlistRowitemBinding(@NonNull TextView rootView,
      @NonNull TextView searchlistTextview) {
    this.rootView = rootView;
    this.searchlistTextview = searchlistTextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchlistRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchlistRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.searchlist_rowitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchlistRowitemBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView. Without this check, a null
    // root would pass the cast and be stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The text view is the root itself. A root of another type throws ClassCastException.
    TextView searchlistTextview = (TextView) rootView;

    return new SearchlistRowitemBinding((TextView) rootView, searchlistTextview);
  }
}
