/*
 * Gives typed access to the mailing list name and subscriber count text views of the
 * row_item_mailing_list layout, rooted at a LinearLayout. The inflate overloads create the view
 * and pass it to bind, which resolves both children by id before constructing the holder.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowItemMailingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mailingListName;

  @NonNull
  public final TextView subscriberCount;

  private RowItemMailingListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mailingListName, @NonNull TextView subscriberCount) {
    this.rootView = rootView;
    this.mailingListName = mailingListName;
    this.subscriberCount = subscriberCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemMailingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemMailingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; addView attaches it when requested, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_item_mailing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemMailingListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mailing_list_name;
      TextView mailingListName = ViewBindings.findChildViewById(rootView, id);
      if (mailingListName == null) {
        break missingId;
      }

      // Only reached after mailing_list_name is found; a miss here leaves id at subscriber_count,
      // the name shown in the exception.
      id = R.id.subscriber_count;
      TextView subscriberCount = ViewBindings.findChildViewById(rootView, id);
      if (subscriberCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a view of another class makes this throw
      // ClassCastException instead of returning.
      return new RowItemMailingListBinding((LinearLayout) rootView, mailingListName,
          subscriberCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
