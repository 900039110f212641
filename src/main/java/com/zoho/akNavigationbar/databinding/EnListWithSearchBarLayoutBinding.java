/*
 * Binds a screen section made of a header text, a RecyclerView and two included sub-layouts, a
 * search bar and a no-results view. Each included sub-layout is exposed as its own nested binding.
 * bind finds the include roots by id and delegates their inner lookups to the nested classes' bind
 * methods. A failure can therefore come from this class's ids or from an id inside either include.
 */
package com.zoho.akNavigationbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.akNavigationbar.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class EnListWithSearchBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView enListHeader;

  @NonNull
  public final RecyclerView enListRv;

  /**
   * A nested binding rather than a plain view, giving direct access to the search bar's own
   * children.
   */
  @NonNull
  public final EnSearchBarEditTextLayoutBinding enListSearchbar;

  @NonNull
  public final EnNoResultsLayoutBinding enNoResultView;

  private EnListWithSearchBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView enListHeader, @NonNull RecyclerView enListRv,
      @NonNull EnSearchBarEditTextLayoutBinding enListSearchbar,
      @NonNull EnNoResultsLayoutBinding enNoResultView) {
    this.rootView = rootView;
    this.enListHeader = enListHeader;
    this.enListRv = enListRv;
    this.enListSearchbar = enListSearchbar;
    this.enNoResultView = enNoResultView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnListWithSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnListWithSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.en_list_with_search_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnListWithSearchBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.en_list_header;
      TextView enListHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enListHeader == null) {
        break missingId;
      }

      id = R.id.en_list_rv;
      RecyclerView enListRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (enListRv == null) {
        break missingId;
      }

      id = R.id.en_list_searchbar;
      // Found without a cast because only its presence matters here; the nested bind below checks
      // its type and children.
      View enListSearchbar = ViewBindings.findChildViewById(rootView, id);
      if (enListSearchbar == null) {
        break missingId;
      }
      // The nested bind casts this view to ConstraintLayout. It throws its own
      // NullPointerException if the search bar lacks any of its four children, before the
      // no-results view is even looked up.
      EnSearchBarEditTextLayoutBinding binding_enListSearchbar = EnSearchBarEditTextLayoutBinding.bind(enListSearchbar);

      id = R.id.en_no_result_view;
      View enNoResultView = ViewBindings.findChildViewById(rootView, id);
      if (enNoResultView == null) {
        break missingId;
      }
      // Likewise, the included root must be a ConstraintLayout and contain the icon and text that
      // the nested bind requires.
      EnNoResultsLayoutBinding binding_enNoResultView = EnNoResultsLayoutBinding.bind(enNoResultView);

      return new EnListWithSearchBarLayoutBinding((ConstraintLayout) rootView, enListHeader,
          enListRv, binding_enListSearchbar, binding_enNoResultView);
    }
    // Only ids checked in this method reach here. Failures inside the nested binds are thrown from
    // those methods and name their inner ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
