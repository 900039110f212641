/*
 * Binds search_list_showmore, a ConstraintLayout row with a module name, a progress bar and a
 * title. bind checks the three children in that order. The first one that is missing ends bind
 * with a NullPointerException carrying its resource name. Otherwise it returns a binding whose
 * getRoot is the row. The inflate overloads differ only in whether a parent is given and whether
 * the row is added to it.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class SearchListShowmoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleName;

  @NonNull
  public final ProgressBar showMoreProgressBar;

  @NonNull
  public final TextView showMoreTitle;

  private SearchListShowmoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleName, @NonNull ProgressBar showMoreProgressBar,
      @NonNull TextView showMoreTitle) {
    this.rootView = rootView;
    this.moduleName = moduleName;
    this.showMoreProgressBar = showMoreProgressBar;
    this.showMoreTitle = showMoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListShowmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListShowmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but not attached here. With attachToParent true, the
    // parent must be non-null for the following addView.
    View root = inflater.inflate(R.layout.search_list_showmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListShowmoreBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below.
    int id;
    // id is updated before each lookup, so the error message always names the child whose lookup
    // returned null. For example, a missing progress bar reports showMoreProgressBar even though
    // moduleName was found.
    missingId: {
      id = R.id.moduleName;
      TextView moduleName = ViewBindings.findChildViewById(rootView, id);
      if (moduleName == null) {
        break missingId;
      }

      id = R.id.showMoreProgressBar;
      ProgressBar showMoreProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (showMoreProgressBar == null) {
        break missingId;
      }

      id = R.id.showMoreTitle;
      TextView showMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (showMoreTitle == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A non-ConstraintLayout root then
      // throws ClassCastException instead of the missing-ID error.
      return new SearchListShowmoreBinding((ConstraintLayout) rootView, moduleName,
          showMoreProgressBar, showMoreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
