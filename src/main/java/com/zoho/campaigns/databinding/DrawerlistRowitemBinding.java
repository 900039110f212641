/*
 * Binds the drawerlist_rowitem layout, a LinearLayout root with an ImageView and a TextView found
 * by ID, to typed fields. The inflate overloads build the tree and pass its root to bind. bind
 * throws a NullPointerException naming the first ID it cannot find, and the root itself also fills
 * drawerlistLayout.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class DrawerlistRowitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawerlistImageview;

  @NonNull
  public final LinearLayout drawerlistLayout;

  @NonNull
  public final TextView drawerlistTextcontent;

  private DrawerlistRowitemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView drawerlistImageview, @NonNull LinearLayout drawerlistLayout,
      @NonNull TextView drawerlistTextcontent) {
    this.rootView = rootView;
    this.drawerlistImageview = drawerlistImageview;
    this.drawerlistLayout = drawerlistLayout;
    this.drawerlistTextcontent = drawerlistTextcontent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerlistRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerlistRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the row's LinearLayout for the cast in bind. Attaching
    // through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.drawerlist_rowitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerlistRowitemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.drawerlist_imageview;
      ImageView drawerlistImageview = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistImageview == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so drawerlistLayout and getRoot() return the
      // same view. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout drawerlistLayout = (LinearLayout) rootView;

      id = R.id.drawerlist_textcontent;
      TextView drawerlistTextcontent = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistTextcontent == null) {
        break missingId;
      }

      return new DrawerlistRowitemBinding((LinearLayout) rootView, drawerlistImageview,
          drawerlistLayout, drawerlistTextcontent);
    }
    // Reached only through a break. If both views are missing, the image view is the one named,
    // because it is checked before the text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
