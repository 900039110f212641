/*
 * Binds the settings_plan_ui layout, whose root is a MaterialCardView, and exposes seven children
 * as fields: a Barrier, two CardViews, a chevron image and three text views. inflate creates the
 * tree and passes its root to bind. bind resolves each child once, in alphabetical field order,
 * and either returns a complete instance or throws a NullPointerException naming the first child
 * it did not find. Nothing here sets text or images; callers do that through the fields.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


@SuppressWarnings("all")
public final class SettingsPlanUiBinding implements ViewBinding {
  /**
   * getRoot returns this as a MaterialCardView. bind gets it by casting the given root, so a root
   * of any other class throws ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView chevronImageView;

  @NonNull
  public final CardView planCardView;

  /**
   * planCounr and planName are both TextViews. bind looks up planCounr first, so when both are
   * missing the message names planCounr.
   */
  @NonNull
  public final TextView planCounr;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView textView5;

  private SettingsPlanUiBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier5,
      @NonNull CardView cardView2, @NonNull ImageView chevronImageView,
      @NonNull CardView planCardView, @NonNull TextView planCounr, @NonNull TextView planName,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.barrier5 = barrier5;
    this.cardView2 = cardView2;
    this.chevronImageView = chevronImageView;
    this.planCardView = planCardView;
    this.planCounr = planCounr;
    this.planName = planName;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPlanUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPlanUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the returned view is the card itself, which bind must
    // cast. If attachToParent is true, the card is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.settings_plan_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPlanUiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Trace: if barrier5 and cardView2 exist but chevron_image_view does not, id equals
      // R.id.chevron_image_view at the break. planCardView, planCounr, planName and textView5 are
      // then never searched.
      id = R.id.barrier5;
      Barrier barrier5 = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier5);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView2);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.chevron_image_view;
      ImageView chevronImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.chevron_image_view);
      if (chevronImageView == null) {
        break missingId;
      }

      id = R.id.planCardView;
      CardView planCardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.planCardView);
      if (planCardView == null) {
        break missingId;
      }

      id = R.id.planCounr;
      TextView planCounr = (TextView) ViewBindings.findChildViewById(rootView, R.id.planCounr);
      if (planCounr == null) {
        break missingId;
      }

      id = R.id.planName;
      TextView planName = (TextView) ViewBindings.findChildViewById(rootView, R.id.planName);
      if (planName == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      // The instance is built only after all seven lookups succeeded, and the cast of rootView to
      // MaterialCardView happens here, last.
      return new SettingsPlanUiBinding((MaterialCardView) rootView, barrier5, cardView2,
          chevronImageView, planCardView, planCounr, planName, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
