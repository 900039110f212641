/*
 * Binds the row_mailing_list layout, a ConstraintLayout root with a mailing-list name TextView and
 * a tick icon. bind searches for the name first and the icon second, and stores the root itself as
 * rowMailingListFilter in between. It either returns a binding with all fields set or throws an
 * exception naming the first missing child.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowMailingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mailingListName;

  /**
   * Same object as the root. bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rowMailingListFilter;

  @NonNull
  public final ImageView tickIcon;

  private RowMailingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mailingListName, @NonNull ConstraintLayout rowMailingListFilter,
      @NonNull ImageView tickIcon) {
    this.rootView = rootView;
    this.mailingListName = mailingListName;
    this.rowMailingListFilter = rowMailingListFilter;
    this.tickIcon = tickIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMailingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMailingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_mailing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMailingListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.mailingListName;
      TextView mailingListName = ViewBindings.findChildViewById(rootView, id);
      if (mailingListName == null) {
        break missingId;
      }

      // This step leaves id unchanged and never breaks the block. The next assignment replaces id
      // before the tickIcon search, so a missing icon reports tickIcon.
      ConstraintLayout rowMailingListFilter = (ConstraintLayout) rootView;

      id = R.id.tickIcon;
      ImageView tickIcon = ViewBindings.findChildViewById(rootView, id);
      if (tickIcon == null) {
        break missingId;
      }

      return new RowMailingListBinding((ConstraintLayout) rootView, mailingListName,
          rowMailingListFilter, tickIcon);
    }
    // Resolves the numeric id to its full resource name in package:type/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
