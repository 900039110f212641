/*
 * Binds the row_language layout, whose ConstraintLayout root holds a divider, a language name and
 * a tick icon. bind looks up the three children in the order divider, languageName, tickIcon, and
 * stops at the first one that is absent. It then passes the root twice to the constructor: once as
 * the root and once as languageConsLayoutId.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Refers to the same object as the root returned by getRoot, so a change made through either one
   * applies to both.
   */
  @NonNull
  public final ConstraintLayout languageConsLayoutId;

  @NonNull
  public final TextView languageName;

  @NonNull
  public final ImageView tickIcon;

  private RowLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout languageConsLayoutId, @NonNull TextView languageName,
      @NonNull ImageView tickIcon) {
    this.rootView = rootView;
    this.divider = divider;
    this.languageConsLayoutId = languageConsLayoutId;
    this.languageName = languageName;
    this.tickIcon = tickIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLanguageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This view is the root itself, so it is taken by cast rather than searched for and cannot
      // fail by absence. It also leaves id unchanged, so a later miss still reports its own view.
      ConstraintLayout languageConsLayoutId = (ConstraintLayout) rootView;

      id = R.id.languageName;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      id = R.id.tickIcon;
      ImageView tickIcon = ViewBindings.findChildViewById(rootView, id);
      if (tickIcon == null) {
        break missingId;
      }

      // For example, with divider and languageName present but tickIcon absent, control breaks
      // with id set to R.id.tickIcon and never reaches this constructor.
      return new RowLanguageBinding((ConstraintLayout) rootView, divider, languageConsLayoutId,
          languageName, tickIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
