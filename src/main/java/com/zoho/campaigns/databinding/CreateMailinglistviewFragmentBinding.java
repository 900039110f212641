/*
 * Binds the create_mailinglistview_fragment layout. Its root RelativeLayout also serves as
 * createmailinglistLayout, and its one looked-up child is a ListView. bind throws a
 * NullPointerException naming the id when that list is absent.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class CreateMailinglistviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout createmailinglistLayout;

  @NonNull
  public final ListView insertmailinglist;

  private CreateMailinglistviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout createmailinglistLayout, @NonNull ListView insertmailinglist) {
    this.rootView = rootView;
    this.createmailinglistLayout = createmailinglistLayout;
    this.insertmailinglist = insertmailinglist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateMailinglistviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateMailinglistviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only helps build layout params; attaching, if asked, is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.create_mailinglistview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateMailinglistviewFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in id.
    int id;
    missingId: {
      // Taken from the root by cast before any id is assigned; a root of another class throws
      // ClassCastException here, before the list is searched for.
      RelativeLayout createmailinglistLayout = (RelativeLayout) rootView;

      id = R.id.insertmailinglist;
      // This is the only lookup that sets id, so R.id.insertmailinglist is the only name the error
      // below can report.
      ListView insertmailinglist = ViewBindings.findChildViewById(rootView, id);
      if (insertmailinglist == null) {
        break missingId;
      }

      return new CreateMailinglistviewFragmentBinding((RelativeLayout) rootView,
          createmailinglistLayout, insertmailinglist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
