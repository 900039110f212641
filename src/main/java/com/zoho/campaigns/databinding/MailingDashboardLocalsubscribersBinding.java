/*
 * Binds the mailing_dashboard_localsubscribers layout, whose LinearLayout root contains three
 * RelativeLayouts, six TextViews and two plain View dividers named for city, country and state.
 * inflate builds the view tree and hands its root to bind, which resolves eleven child ids in
 * field order and builds the binding only when all are found. The root appears twice: as rootView,
 * returned by getRoot, and as localsubscriberLayout, which bind takes from the root itself instead
 * of searching for it. Any missing child ends the lookup and raises one NullPointerException
 * naming that child.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class MailingDashboardLocalsubscribersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView citycount;

  @NonNull
  public final TextView citylabel;

  @NonNull
  public final RelativeLayout citylayout;

  @NonNull
  public final View countryDivider;

  @NonNull
  public final TextView countrycount;

  @NonNull
  public final TextView countrylabel;

  @NonNull
  public final RelativeLayout countrylayout;

  /**
   * Same object as rootView. It is never searched for, so it can never be the view named in bind's
   * exception.
   */
  @NonNull
  public final LinearLayout localsubscriberLayout;

  @NonNull
  public final View stateDivider;

  @NonNull
  public final TextView statecount;

  @NonNull
  public final TextView statelabel;

  @NonNull
  public final RelativeLayout statelayout;

  private MailingDashboardLocalsubscribersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView citycount, @NonNull TextView citylabel, @NonNull RelativeLayout citylayout,
      @NonNull View countryDivider, @NonNull TextView countrycount,
      @NonNull TextView countrylabel, @NonNull RelativeLayout countrylayout,
      @NonNull LinearLayout localsubscriberLayout, @NonNull View stateDivider,
      @NonNull TextView statecount, @NonNull TextView statelabel,
      @NonNull RelativeLayout statelayout) {
    this.rootView = rootView;
    this.citycount = citycount;
    this.citylabel = citylabel;
    this.citylayout = citylayout;
    this.countryDivider = countryDivider;
    this.countrycount = countrycount;
    this.countrylabel = countrylabel;
    this.countrylayout = countrylayout;
    this.localsubscriberLayout = localsubscriberLayout;
    this.stateDivider = stateDivider;
    this.statecount = statecount;
    this.statelabel = statelabel;
    this.statelayout = statelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailingDashboardLocalsubscribersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailingDashboardLocalsubscribersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. If it attached the root itself it
    // would return parent, and bind would then search parent instead of this layout.
    View root = inflater.inflate(R.layout.mailing_dashboard_localsubscribers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailingDashboardLocalsubscribersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup overwrites id before searching. If both citylabel and statecount are absent,
      // the exception reports citylabel, the first missing one in this order.
      id = R.id.citycount;
      TextView citycount = ViewBindings.findChildViewById(rootView, id);
      if (citycount == null) {
        break missingId;
      }

      id = R.id.citylabel;
      TextView citylabel = ViewBindings.findChildViewById(rootView, id);
      if (citylabel == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to the variable's type. A view with
      // this id that is not a RelativeLayout surfaces as ClassCastException, not as the
      // missing-view exception.
      id = R.id.citylayout;
      RelativeLayout citylayout = ViewBindings.findChildViewById(rootView, id);
      if (citylayout == null) {
        break missingId;
      }

      id = R.id.countryDivider;
      View countryDivider = ViewBindings.findChildViewById(rootView, id);
      if (countryDivider == null) {
        break missingId;
      }

      id = R.id.countrycount;
      TextView countrycount = ViewBindings.findChildViewById(rootView, id);
      if (countrycount == null) {
        break missingId;
      }

      id = R.id.countrylabel;
      TextView countrylabel = ViewBindings.findChildViewById(rootView, id);
      if (countrylabel == null) {
        break missingId;
      }

      id = R.id.countrylayout;
      RelativeLayout countrylayout = ViewBindings.findChildViewById(rootView, id);
      if (countrylayout == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. A root that is not a LinearLayout fails with
      // ClassCastException before the state lookups below run, even if those views are also
      // missing.
      LinearLayout localsubscriberLayout = (LinearLayout) rootView;

      id = R.id.stateDivider;
      View stateDivider = ViewBindings.findChildViewById(rootView, id);
      if (stateDivider == null) {
        break missingId;
      }

      id = R.id.statecount;
      TextView statecount = ViewBindings.findChildViewById(rootView, id);
      if (statecount == null) {
        break missingId;
      }

      id = R.id.statelabel;
      TextView statelabel = ViewBindings.findChildViewById(rootView, id);
      if (statelabel == null) {
        break missingId;
      }

      id = R.id.statelayout;
      RelativeLayout statelayout = ViewBindings.findChildViewById(rootView, id);
      if (statelayout == null) {
        break missingId;
      }

      return new MailingDashboardLocalsubscribersBinding((LinearLayout) rootView, citycount,
          citylabel, citylayout, countryDivider, countrycount, countrylabel, countrylayout,
          localsubscriberLayout, stateDivider, statecount, statelabel, statelayout);
    }
    // getResourceName turns the id of the first failed lookup into its resource name, so the
    // message identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
