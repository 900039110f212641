/*
 * Wraps the menu_textview layout, whose root is a LinearLayout, so callers get that root as a
 * typed field instead of searching for it. Both inflate overloads build the tree and pass the root
 * to bind, which looks up no children and only casts the root.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.ma.R;

public final class MenuTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here rather than
   * finding a child.
   */
  @NonNull
  public final LinearLayout done;

  private MenuTextviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout done) {
    this.rootView = rootView;
    this.done = done;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of the parent; the parent, if
    // any, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.menu_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTextviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails here with ClassCastException.
    LinearLayout done = (LinearLayout) rootView;

    return new MenuTextviewBinding((LinearLayout) rootView, done);
  }
}
