/*
 * Binds the font-family list layout: a CoordinatorLayout root with a RecyclerView and a Toolbar.
 * inflate builds the view tree with attachToRoot false, adds it to the parent only when asked, and
 * passes it to bind. bind looks up the RecyclerView first and then the Toolbar. The first one not
 * found stops binding with a NullPointerException carrying its resource name.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ActivityFontFamilyListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView fontFamilyRecyclerView;

  @NonNull
  public final Toolbar fontFamilyToolbar;

  /**
   * Called only from bind once both children are found, so neither field is null.
   */
  private ActivityFontFamilyListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView fontFamilyRecyclerView, @NonNull Toolbar fontFamilyToolbar) {
    this.rootView = rootView;
    this.fontFamilyRecyclerView = fontFamilyRecyclerView;
    this.fontFamilyToolbar = fontFamilyToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching, if requested, is done by the addView
    // below.
    View root = inflater.inflate(R.layout.activity_font_family_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontFamilyListBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so the error path can name the missing view.
    int id;
    missingId: {
      id = R.id.fontFamilyRecyclerView;
      RecyclerView fontFamilyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fontFamilyRecyclerView == null) {
        break missingId;
      }

      id = R.id.fontFamilyToolbar;
      Toolbar fontFamilyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fontFamilyToolbar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a CoordinatorLayout, and it runs
      // only after both lookups have passed.
      return new ActivityFontFamilyListBinding((CoordinatorLayout) rootView,
          fontFamilyRecyclerView, fontFamilyToolbar);
    }
    // If both views are missing, only fontFamilyRecyclerView is reported, since it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
