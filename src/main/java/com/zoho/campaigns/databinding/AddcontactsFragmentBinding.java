/*
 * Exposes the addcontacts_fragment layout: a RelativeLayout root holding a contacts-count
 * TextView, an email label and an EditText for the email. inflate creates and optionally attaches
 * the tree, then bind resolves the three children in order. The root is also published as
 * addcontactsLayout. Any missing child stops bind with a NullPointerException naming its resource.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class AddcontactsFragmentBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addcontactsContactsCount;

  @NonNull
  public final TextView addcontactsEmailLabel;

  @NonNull
  public final EditText addcontactsEmailText;

  /**
   * bind sets this to the root view itself, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout addcontactsLayout;

  private AddcontactsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addcontactsContactsCount, @NonNull TextView addcontactsEmailLabel,
      @NonNull EditText addcontactsEmailText, @NonNull RelativeLayout addcontactsLayout) {
    this.rootView = rootView;
    this.addcontactsContactsCount = addcontactsContactsCount;
    this.addcontactsEmailLabel = addcontactsEmailLabel;
    this.addcontactsEmailText = addcontactsEmailText;
    this.addcontactsLayout = addcontactsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddcontactsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddcontactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.addcontacts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddcontactsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run count, label, then email field. If the count and label are found but the email
    // field is not, id is R.id.addcontacts_email_Text at the break and the message names it.
    missingId: {
      id = R.id.addcontacts_contacts_count;
      TextView addcontactsContactsCount = ViewBindings.findChildViewById(rootView, id);
      if (addcontactsContactsCount == null) {
        break missingId;
      }

      id = R.id.addcontacts_email_label;
      TextView addcontactsEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (addcontactsEmailLabel == null) {
        break missingId;
      }

      id = R.id.addcontacts_email_Text;
      EditText addcontactsEmailText = ViewBindings.findChildViewById(rootView, id);
      if (addcontactsEmailText == null) {
        break missingId;
      }

      // No search is needed here: this value is the root itself cast to RelativeLayout, and it is
      // passed both as the root and as addcontactsLayout.
      RelativeLayout addcontactsLayout = (RelativeLayout) rootView;

      return new AddcontactsFragmentBinding((RelativeLayout) rootView, addcontactsContactsCount,
          addcontactsEmailLabel, addcontactsEmailText, addcontactsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
