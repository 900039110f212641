/*
 * Binds a row layout made of a RelativeLayout root holding one required TextView, so list code can
 * reach the text without its own lookup. inflate creates the row and bind fills the fields,
 * throwing with the resource name if the text view is missing. The second layout field is the root
 * itself rather than a separate child.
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

public final class MailingSubscriberlistRowitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mailingSubscriberslistMailid;

  /**
   * Holds the same object as rootView, so changes made through either field affect the same
   * layout.
   */
  @NonNull
  public final RelativeLayout mailingsubscribersInflateLayout;

  private MailingSubscriberlistRowitemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mailingSubscriberslistMailid,
      @NonNull RelativeLayout mailingsubscribersInflateLayout) {
    this.rootView = rootView;
    this.mailingSubscriberslistMailid = mailingSubscriberslistMailid;
    this.mailingsubscribersInflateLayout = mailingsubscribersInflateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailingSubscriberlistRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailingSubscriberlistRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, and attaching happens afterwards only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.mailing_subscriberlist_rowitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailingSubscriberlistRowitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id uses underscores, while the field name is the camel-case form of it.
      id = R.id.mailing_subscriberslist_mailid;
      TextView mailingSubscriberslistMailid = ViewBindings.findChildViewById(rootView, id);
      if (mailingSubscriberslistMailid == null) {
        break missingId;
      }

      // No search is made for this one; the root is cast and reused, so it cannot be missing, and
      // bind does not throw for it.
      RelativeLayout mailingsubscribersInflateLayout = (RelativeLayout) rootView;

      // Both the root and mailingsubscribersInflateLayout receive the same reference, and the cast
      // fails if the root is not a RelativeLayout.
      return new MailingSubscriberlistRowitemBinding((RelativeLayout) rootView,
          mailingSubscriberslistMailid, mailingsubscribersInflateLayout);
    }
    // The only view that can trigger this is the mail-id text view, so the message always names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
