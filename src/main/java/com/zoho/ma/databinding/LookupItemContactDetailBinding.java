/*
 * Binds the lookup_item_contact_detail layout, exposing a divider view, an inner LinearLayout and
 * a title TextView under a LinearLayout root. bind finds the three children by id in that order
 * and builds the binding only if all of them exist; otherwise it throws with the missing id's
 * name.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.ma.R;


public final class LookupItemContactDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This field is kept as plain View, and no cast is applied to what is found under dividerLine.
   */
  public final View dividerLine;

  public final LinearLayout linearLayout;

  public final TextView title;

  private LookupItemContactDetailBinding(LinearLayout rootView, View dividerLine,
      LinearLayout linearLayout, TextView title) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.linearLayout = linearLayout;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload uses a null parent, so the item is not attached, and its root's layout_
   * attributes have no parent to resolve against.
   */
  public static LookupItemContactDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LookupItemContactDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lookup_item_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LookupItemContactDetailBinding bind(View rootView) {
    int id;
    // For example, if the title is the only missing view, dividerLine and linearLayout are found
    // first, id ends as R.id.title, and the message names title.
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LookupItemContactDetailBinding((LinearLayout) rootView, dividerLine, linearLayout,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
