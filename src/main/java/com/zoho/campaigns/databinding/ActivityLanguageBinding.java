/*
 * Inflates or wraps the language screen's layout and returns typed references to its toolbar and
 * language list. The inflate overloads produce the root view, and bind finds each required child
 * beneath it in a fixed order: the list first, then the toolbar. The first missing child stops
 * binding with a NullPointerException naming that view's resource.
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

/**
 * Binds activity_language: the toolbar and the list of languages.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView languageRecyclerViewId;

  @NonNull
  public final Toolbar languageToolbar;

  private ActivityLanguageBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView languageRecyclerViewId, @NonNull Toolbar languageToolbar) {
    this.rootView = rootView;
    this.languageRecyclerViewId = languageRecyclerViewId;
    this.languageToolbar = languageToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater so the layout root, not the parent, is what bind
    // receives; attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.languageRecyclerViewId;
      RecyclerView languageRecyclerViewId = ViewBindings.findChildViewById(rootView, id);
      if (languageRecyclerViewId == null) {
        break missingId;
      }

      // Reached only when the list was found; if the toolbar is then missing, id is left at
      // R.id.languageToolbar for the message.
      id = R.id.languageToolbar;
      Toolbar languageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (languageToolbar == null) {
        break missingId;
      }

      // The root is cast without a check; a layout root other than a CoordinatorLayout throws
      // ClassCastException here.
      return new ActivityLanguageBinding((CoordinatorLayout) rootView, languageRecyclerViewId, languageToolbar);
    }
    // Resolves the id left in id to its resource name, e.g. the list's name when the first lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
