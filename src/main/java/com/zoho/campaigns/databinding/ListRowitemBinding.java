/*
 * Binds the list row layout: a RelativeLayout root with a required ImageView and TextView. The
 * root itself is exposed a second time as drawerlistitemLayout. inflate builds the tree, and bind
 * finds the two children and returns the binding, or throws naming the first missing one.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ListRowitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by ID below the root. It is the first lookup, so its absence is reported before the
   * TextView's.
   */
  @NonNull
  public final ImageView drawerlistImageview;

  /**
   * The same object as the one getRoot returns, not a separate child view.
   */
  @NonNull
  public final RelativeLayout drawerlistitemLayout;

  @NonNull
  public final TextView drawerlistlistTextcontent;

  private ListRowitemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView drawerlistImageview, @NonNull RelativeLayout drawerlistitemLayout,
      @NonNull TextView drawerlistlistTextcontent) {
    this.rootView = rootView;
    this.drawerlistImageview = drawerlistImageview;
    this.drawerlistitemLayout = drawerlistitemLayout;
    this.drawerlistlistTextcontent = drawerlistlistTextcontent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout itself, while parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.list_rowitem, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowitemBinding bind(@NonNull View rootView) {
    int id;
    // Only two real lookups happen here. The item layout is taken from the root and can never
    // cause a break.
    missingId: {
      id = R.id.drawerlist_imageview;
      // findChildViewById searches only descendants, so the root would never be found by ID. That
      // is why the item layout is a cast below.
      ImageView drawerlistImageview = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistImageview == null) {
        break missingId;
      }

      // The root layout itself serves as the item layout.
      RelativeLayout drawerlistitemLayout = (RelativeLayout) rootView;

      id = R.id.drawerlistlist_textcontent;
      TextView drawerlistlistTextcontent = ViewBindings.findChildViewById(rootView, id);
      if (drawerlistlistTextcontent == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as drawerlistitemLayout. A root that
      // is not a RelativeLayout fails at the earlier cast.
      return new ListRowitemBinding((RelativeLayout) rootView, drawerlistImageview,
          drawerlistitemLayout, drawerlistlistTextcontent);
    }
    // Names either drawerlist_imageview or drawerlistlist_textcontent, whichever lookup broke out
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
