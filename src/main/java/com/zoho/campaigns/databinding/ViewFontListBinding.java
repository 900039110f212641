/*
 * Wraps the root LinearLayout of view_font_list, which binds no child views, so bind only checks
 * and casts the root and inflate only builds the tree and optionally attaches it.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.campaigns.R;

public final class ViewFontListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewFontListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFontListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_font_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFontListBinding bind(@NonNull View rootView) {
    // An explicit null check, because no lookup would otherwise touch rootView. A null gives a
    // NullPointerException with the message "rootView", and a root that is not a LinearLayout
    // gives a ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewFontListBinding((LinearLayout) rootView);
  }
}
