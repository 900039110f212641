/*
 * Binds the activity_account_recovery layout, whose only bound view is its ConstraintLayout root,
 * exposed both by getRoot() and as main. bind does no child lookups, so no missing-view exception
 * can occur; it only rejects a null root.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.ma.R;

public final class ActivityAccountRecoveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  private ActivityAccountRecoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_account_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountRecoveryBinding bind(@NonNull View rootView) {
    // This explicit guard is needed because nothing else here touches rootView. Casting null
    // succeeds, so without it the binding would quietly hold null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // main and rootView are the same object.
    ConstraintLayout main = (ConstraintLayout) rootView;

    return new ActivityAccountRecoveryBinding((ConstraintLayout) rootView, main);
  }
}
