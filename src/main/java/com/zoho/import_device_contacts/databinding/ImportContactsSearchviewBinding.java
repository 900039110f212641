/*
 * Wraps the import_contacts_searchview layout, whose root is itself the SearchView, so binding
 * does no child lookups and only checks and casts the root.
 */
package com.zoho.import_device_contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.zoho.import_device_contacts.R;

import androidx.viewbinding.ViewBinding;

public final class ImportContactsSearchviewBinding implements ViewBinding {
  private final SearchView rootView;

  /**
   * The same object as the root, since bind passes rootView for both arguments.
   */
  public final SearchView contactsSearch;

  private ImportContactsSearchviewBinding(SearchView rootView,
      SearchView contactsSearch) {
    this.rootView = rootView;
    this.contactsSearch = contactsSearch;
  }

  @Override
  public SearchView getRoot() {
    return rootView;
  }

  public static ImportContactsSearchviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImportContactsSearchviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.import_contacts_searchview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImportContactsSearchviewBinding bind(View rootView) {
    // A null root throws here with the message "rootView", before the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an androidx SearchView.
    SearchView contactsSearch = (SearchView) rootView;

    return new ImportContactsSearchviewBinding((SearchView) rootView, contactsSearch);
  }
}
