/*
 * Binds the views of the fragment_subject layout: a CoordinatorLayout root holding two text
 * inputs, each an edit text inside its input layout. Both inflate methods end in bind, which
 * callers with an existing root can also use directly. bind resolves each required child by id and
 * either returns a fully populated instance or throws, naming the first id it could not find.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.campaigns.R;

public final class FragmentSubjectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText preheaderInputEditText;

  @NonNull
  public final TextInputLayout preheaderInputLayout;

  @NonNull
  public final TextInputEditText subjectInputEditText;

  @NonNull
  public final TextInputLayout subjectInputLayout;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentSubjectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText preheaderInputEditText,
      @NonNull TextInputLayout preheaderInputLayout,
      @NonNull TextInputEditText subjectInputEditText,
      @NonNull TextInputLayout subjectInputLayout) {
    this.rootView = rootView;
    this.preheaderInputEditText = preheaderInputEditText;
    this.preheaderInputLayout = preheaderInputLayout;
    this.subjectInputEditText = subjectInputEditText;
    this.subjectInputLayout = subjectInputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the root; the next lines do the attaching, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the first absent
    // view in the order listed here.
    missingId: {
      id = R.id.preheaderInputEditText;
      TextInputEditText preheaderInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (preheaderInputEditText == null) {
        break missingId;
      }

      id = R.id.preheaderInputLayout;
      TextInputLayout preheaderInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (preheaderInputLayout == null) {
        break missingId;
      }

      id = R.id.subjectInputEditText;
      TextInputEditText subjectInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (subjectInputEditText == null) {
        break missingId;
      }

      id = R.id.subjectInputLayout;
      TextInputLayout subjectInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectInputLayout == null) {
        break missingId;
      }

      // The root itself must be a CoordinatorLayout; any other type fails this cast, and only
      // after all four children were found.
      return new FragmentSubjectBinding((CoordinatorLayout) rootView, preheaderInputEditText,
          preheaderInputLayout, subjectInputEditText, subjectInputLayout);
    }
    // Reached only through a break. For example, if subjectInputEditText is absent, id holds
    // R.id.subjectInputEditText and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
