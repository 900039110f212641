/*
 * Binds the views of the fragment_dialog_schedule layout, whose root is a LinearLayout, to eleven
 * typed public fields. inflate creates the layout and hands its root to bind, which looks up each
 * child id in turn. bind then either builds the binding with all eleven views or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FragmentDialogScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout datePicker;

  /**
   * A CheckBox; bind only stores the reference, so its checked state is whatever it had when the
   * tree was inflated.
   */
  @NonNull
  public final CheckBox recipientTz;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout timePicker;

  @NonNull
  public final TextView timezone;

  /**
   * A FrameLayout rather than a TextView, so text cannot be set on this field directly.
   */
  @NonNull
  public final FrameLayout title;

  @NonNull
  public final LinearLayout titleAndContent;

  private FragmentDialogScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView calendarIcon, @NonNull ImageView clockIcon, @NonNull LinearLayout content,
      @NonNull TextView date, @NonNull FrameLayout datePicker, @NonNull CheckBox recipientTz,
      @NonNull TextView time, @NonNull FrameLayout timePicker, @NonNull TextView timezone,
      @NonNull FrameLayout title, @NonNull LinearLayout titleAndContent) {
    this.rootView = rootView;
    this.calendarIcon = calendarIcon;
    this.clockIcon = clockIcon;
    this.content = content;
    this.date = date;
    this.datePicker = datePicker;
    this.recipientTz = recipientTz;
    this.time = time;
    this.timePicker = timePicker;
    this.timezone = timezone;
    this.title = title;
    this.titleAndContent = titleAndContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and calls addView only when asked, so the binding always wraps the
   * inflated LinearLayout; attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static FragmentDialogScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogScheduleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Layout ids here are snake_case while the fields are camelCase, so calendar_icon fills
      // calendarIcon, and a failure report names the id form, for example id/calendar_icon.
      id = R.id.calendar_icon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.clock_icon;
      ImageView clockIcon = ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      // The generic lookup returns whatever view type the variable expects; if the view under this
      // id is not a LinearLayout, this assignment throws a ClassCastException.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_picker;
      FrameLayout datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.recipient_tz;
      CheckBox recipientTz = ViewBindings.findChildViewById(rootView, id);
      if (recipientTz == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_picker;
      FrameLayout timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.timezone;
      TextView timezone = ViewBindings.findChildViewById(rootView, id);
      if (timezone == null) {
        break missingId;
      }

      id = R.id.title;
      FrameLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_and_content;
      LinearLayout titleAndContent = ViewBindings.findChildViewById(rootView, id);
      if (titleAndContent == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the cast to LinearLayout comes last, so a root
      // of the wrong type fails here.
      return new FragmentDialogScheduleBinding((LinearLayout) rootView, calendarIcon, clockIcon,
          content, date, datePicker, recipientTz, time, timePicker, timezone, title,
          titleAndContent);
    }
    // The message carries the resource name of the first missing id; for example, if both date and
    // time are absent, only date is reported because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
