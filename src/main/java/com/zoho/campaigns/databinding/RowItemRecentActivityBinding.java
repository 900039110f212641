/*
 * Collects the content, time and user text views and the mode image of the
 * row_item_recent_activity layout into one typed holder with a LinearLayout root. Both inflate
 * overloads call bind, which resolves the four children one by one and throws on the first that is
 * missing, so a returned holder has all four set.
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

public final class RowItemRecentActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView mode;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView user;

  private RowItemRecentActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView mode, @NonNull TextView time, @NonNull TextView user) {
    this.rootView = rootView;
    this.content = content;
    this.mode = mode;
    this.time = time;
    this.user = user;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemRecentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row without a parent, so it comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemRecentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at this step; the separate addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item_recent_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemRecentActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is content, mode, time, user; e.g. with time and user both absent, the break fires at
    // time, id holds R.id.time and user is never searched.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.mode;
      ImageView mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      return new RowItemRecentActivityBinding((LinearLayout) rootView, content, mode, time, user);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
