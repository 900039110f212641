/*
 * Binds a recent-activity row to its RelativeLayout root and four required children: an image and
 * three text views. The inflate overloads inflate recentslist_rowitem and call bind, which casts
 * the root first, then looks the children up by id in order and throws on the first missing one.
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

public final class RecentslistRowitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout recentactivityMainlayout;

  @NonNull
  public final ImageView recentslistImageview;

  @NonNull
  public final TextView recentslistTextcontent;

  @NonNull
  public final TextView recentslistTexttime;

  /**
   * Every text field is a TextView, so changing one of them to another widget class in the layout
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView recentslistTextuser;

  private RecentslistRowitemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout recentactivityMainlayout, @NonNull ImageView recentslistImageview,
      @NonNull TextView recentslistTextcontent, @NonNull TextView recentslistTexttime,
      @NonNull TextView recentslistTextuser) {
    this.rootView = rootView;
    this.recentactivityMainlayout = recentactivityMainlayout;
    this.recentslistImageview = recentslistImageview;
    this.recentslistTextcontent = recentslistTextcontent;
    this.recentslistTexttime = recentslistTexttime;
    this.recentslistTextuser = recentslistTextuser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentslistRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentslistRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recentslist_rowitem, parent, false);
    // A null parent with attachToParent set to true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentslistRowitemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout recentactivityMainlayout = (RelativeLayout) rootView;

      // All four ids use underscores while the fields are camel case, for example
      // recentslist_imageview for recentslistImageview.
      id = R.id.recentslist_imageview;
      ImageView recentslistImageview = ViewBindings.findChildViewById(rootView, id);
      if (recentslistImageview == null) {
        break missingId;
      }

      id = R.id.recentslist_textcontent;
      TextView recentslistTextcontent = ViewBindings.findChildViewById(rootView, id);
      if (recentslistTextcontent == null) {
        break missingId;
      }

      id = R.id.recentslist_texttime;
      TextView recentslistTexttime = ViewBindings.findChildViewById(rootView, id);
      if (recentslistTexttime == null) {
        break missingId;
      }

      // Looked up last, so this id is reported only when the image and the other two text views
      // were all found.
      id = R.id.recentslist_textuser;
      TextView recentslistTextuser = ViewBindings.findChildViewById(rootView, id);
      if (recentslistTextuser == null) {
        break missingId;
      }

      // Reached only after all four children are found; the root is cast again, giving the same
      // object as recentactivityMainlayout.
      return new RecentslistRowitemBinding((RelativeLayout) rootView, recentactivityMainlayout,
          recentslistImageview, recentslistTextcontent, recentslistTexttime, recentslistTextuser);
    }
    // For example, a row missing recentslist_texttime reports that name, even if
    // recentslist_textuser is also missing, because the lookups stop at the first absence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
