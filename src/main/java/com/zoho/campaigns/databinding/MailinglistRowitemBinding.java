/*
 * Binds the mailinglist_rowitem layout: its RelativeLayout root plus two TextViews found by id.
 * inflate builds the tree and passes its root to bind, which returns the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class MailinglistRowitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout campaignslistMainlayout;

  @NonNull
  public final TextView mailingListName;

  @NonNull
  public final TextView mailingNoOfContacts;

  private MailinglistRowitemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout campaignslistMainlayout, @NonNull TextView mailingListName,
      @NonNull TextView mailingNoOfContacts) {
    this.rootView = rootView;
    this.campaignslistMainlayout = campaignslistMainlayout;
    this.mailingListName = mailingListName;
    this.mailingNoOfContacts = mailingNoOfContacts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailinglistRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailinglistRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it; when attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.mailinglist_rowitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailinglistRowitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any id is checked; this field and rootView end up as the same
      // object.
      RelativeLayout campaignslistMainlayout = (RelativeLayout) rootView;

      // id is set before each lookup so a break leaves it naming the missing view; for example, if
      // mailing_list_name is found but mailing_no_of_contacts is not, the message names
      // mailing_no_of_contacts.
      id = R.id.mailing_list_name;
      TextView mailingListName = ViewBindings.findChildViewById(rootView, id);
      if (mailingListName == null) {
        break missingId;
      }

      id = R.id.mailing_no_of_contacts;
      TextView mailingNoOfContacts = ViewBindings.findChildViewById(rootView, id);
      if (mailingNoOfContacts == null) {
        break missingId;
      }

      return new MailinglistRowitemBinding((RelativeLayout) rootView, campaignslistMainlayout,
          mailingListName, mailingNoOfContacts);
    }
    // getResourceName gives the package-qualified form, package:id/entry, of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
