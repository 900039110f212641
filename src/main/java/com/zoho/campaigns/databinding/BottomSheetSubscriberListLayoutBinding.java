/*
 * Binds the subscriber-list bottom sheet: a CoordinatorLayout root with a toolbar, a tab layout, a
 * RecyclerView, and text views for a title, a count and an increase figure beside an increase
 * symbol. inflate creates the layout and passes its root to bind, which resolves all seven
 * children by id in a fixed order. It either returns a binding whose fields are all non-null or
 * throws naming the first child it could not find. The binding holds view references only and
 * keeps no other state.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zoho.campaigns.R;

public final class BottomSheetSubscriberListLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView countOfSubscribers;

  @NonNull
  public final TextView increaseCountOfSubscribers;

  @NonNull
  public final View increaseSymbol;

  @NonNull
  public final Toolbar listOfSubscribersToolBar;

  @NonNull
  public final RecyclerView subscriberListRecyclerView;

  @NonNull
  public final TextView titleOfSubscribers;

  @NonNull
  public final TabLayout typesOfSubscribersTabLayout;

  private BottomSheetSubscriberListLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView countOfSubscribers, @NonNull TextView increaseCountOfSubscribers,
      @NonNull View increaseSymbol, @NonNull Toolbar listOfSubscribersToolBar,
      @NonNull RecyclerView subscriberListRecyclerView, @NonNull TextView titleOfSubscribers,
      @NonNull TabLayout typesOfSubscribersTabLayout) {
    this.rootView = rootView;
    this.countOfSubscribers = countOfSubscribers;
    this.increaseCountOfSubscribers = increaseCountOfSubscribers;
    this.increaseSymbol = increaseSymbol;
    this.listOfSubscribersToolBar = listOfSubscribersToolBar;
    this.subscriberListRecyclerView = subscriberListRecyclerView;
    this.titleOfSubscribers = titleOfSubscribers;
    this.typesOfSubscribersTabLayout = typesOfSubscribersTabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSubscriberListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSubscriberListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens in the next step, so a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_subscriber_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSubscriberListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before the lookup, so a break leaves id pointing at the missing
    // view. For example, if the toolbar lookup returns null, the three lookups before it have
    // already succeeded and the message names listOfSubscribersToolBar.
    missingId: {
      id = R.id.countOfSubscribers;
      TextView countOfSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (countOfSubscribers == null) {
        break missingId;
      }

      id = R.id.increaseCountOfSubscribers;
      TextView increaseCountOfSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (increaseCountOfSubscribers == null) {
        break missingId;
      }

      id = R.id.increaseSymbol;
      View increaseSymbol = ViewBindings.findChildViewById(rootView, id);
      if (increaseSymbol == null) {
        break missingId;
      }

      id = R.id.listOfSubscribersToolBar;
      // findChildViewById is generic, so its result is assigned straight to Toolbar with an
      // implicit cast; a view with this id of another type fails with a ClassCastException here
      // rather than with the missing-view error.
      Toolbar listOfSubscribersToolBar = ViewBindings.findChildViewById(rootView, id);
      if (listOfSubscribersToolBar == null) {
        break missingId;
      }

      id = R.id.subscriberListRecyclerView;
      RecyclerView subscriberListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subscriberListRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleOfSubscribers;
      TextView titleOfSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (titleOfSubscribers == null) {
        break missingId;
      }

      id = R.id.typesOfSubscribersTabLayout;
      TabLayout typesOfSubscribersTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (typesOfSubscribersTabLayout == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root cast requires the layout's top element
      // to be a CoordinatorLayout.
      return new BottomSheetSubscriberListLayoutBinding((CoordinatorLayout) rootView, countOfSubscribers,
          increaseCountOfSubscribers, increaseSymbol, listOfSubscribersToolBar,
          subscriberListRecyclerView, titleOfSubscribers, typesOfSubscribersTabLayout);
    }
    // getResourceName converts the id left by the failed step into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
