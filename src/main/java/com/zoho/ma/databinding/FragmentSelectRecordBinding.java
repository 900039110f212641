/*
 * Gives typed references to the fragment_select_record layout, whose ConstraintLayout root holds a
 * guideline, two labels and a FrameLayout named moduleIconLayout. inflate hands the inflated root
 * to bind, which must find all four children by id before it builds the binding. The first child
 * that is missing is named in a NullPointerException. No field here points to the root besides
 * rootView.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class FragmentSelectRecordBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a View, so it is found by the same id lookup as the visible children even
   * though it draws nothing.
   */
  public final Guideline bottomGuideline;

  public final TextView mainLabelTextView;

  public final FrameLayout moduleIconLayout;

  public final TextView subLabelTextView;

  private FragmentSelectRecordBinding(ConstraintLayout rootView, Guideline bottomGuideline,
      TextView mainLabelTextView, FrameLayout moduleIconLayout, TextView subLabelTextView) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.mainLabelTextView = mainLabelTextView;
    this.moduleIconLayout = moduleIconLayout;
    this.subLabelTextView = subLabelTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSelectRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSelectRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's own root. addView then attaches it when
    // asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_select_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSelectRecordBinding bind(View rootView) {
    // id holds the view that was looked up last, for the error message when one is missing
    int id;
    missingId: {
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.bottomGuideline);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.mainLabelTextView;
      TextView mainLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.mainLabelTextView);
      if (mainLabelTextView == null) {
        break missingId;
      }

      id = R.id.moduleIconLayout;
      FrameLayout moduleIconLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.moduleIconLayout);
      if (moduleIconLayout == null) {
        break missingId;
      }

      id = R.id.subLabelTextView;
      TextView subLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.subLabelTextView);
      if (subLabelTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new FragmentSelectRecordBinding((ConstraintLayout) rootView, bottomGuideline,
          mainLabelTextView, moduleIconLayout, subLabelTextView);
    }
    // If only subLabelTextView is absent, the message names package:id/subLabelTextView, since
    // every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
