/*
 * Wraps a list-item layout rooted at a FrameLayout, giving typed access to its empty-state
 * TextView and its RecyclerView. Either inflate method builds the view tree and passes it to bind.
 * bind looks up each child by id and throws a NullPointerException naming the first one it cannot
 * find. A successful bind returns an instance whose final fields keep the same views for its whole
 * life.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FragmentSyncListListitemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView synListItemEmpty;

  @NonNull
  public final RecyclerView synListItemRecyclerView;

  private FragmentSyncListListitemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView synListItemEmpty, @NonNull RecyclerView synListItemRecyclerView) {
    this.rootView = rootView;
    this.synListItemEmpty = synListItemEmpty;
    this.synListItemRecyclerView = synListItemRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncListListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncListListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view; the optional addView below attaches it, and a true flag with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_sync_list_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncListListitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed; for
    // example, a missing RecyclerView reports R.id.synListItemRecyclerView, not the TextView's id.
    missingId: {
      id = R.id.synListItemEmpty;
      TextView synListItemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (synListItemEmpty == null) {
        break missingId;
      }

      id = R.id.synListItemRecyclerView;
      RecyclerView synListItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (synListItemRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a FrameLayout, the root type this
      // binding expects.
      return new FragmentSyncListListitemBinding((FrameLayout) rootView, synListItemEmpty,
          synListItemRecyclerView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
