/*
 * Binds the fragment_sms_gateway_list layout, whose root is a ConstraintLayout, to typed fields
 * for its toolbar, app bar and ComposeView. inflate creates the view tree and calls bind. bind
 * looks up the three child ids in order and throws NullPointerException naming the first one
 * absent, so a returned binding always holds all three views.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class FragmentSmsGatewayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar campaignListToolbar;

  /**
   * Looked up under the id composeView, a different id from the compose_view used by the campaign
   * detail binding.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AppBarLayout createCampaignAppBarLayout;

  private FragmentSmsGatewayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar campaignListToolbar, @NonNull ComposeView composeView,
      @NonNull AppBarLayout createCampaignAppBarLayout) {
    this.rootView = rootView;
    this.campaignListToolbar = campaignListToolbar;
    this.composeView = composeView;
    this.createCampaignAppBarLayout = createCampaignAppBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsGatewayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsGatewayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and uses parent only for layout params; addView then attaches
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sms_gateway_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsGatewayListBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup; for example, it holds the
    // createCampaignAppBarLayout id when the first two views are found and the third is not.
    missingId: {
      id = R.id.campaignListToolbar;
      Toolbar campaignListToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (campaignListToolbar == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.createCampaignAppBarLayout;
      AppBarLayout createCampaignAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (createCampaignAppBarLayout == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after the lookups, so a root of another
      // type raises ClassCastException instead of the missing-id error.
      return new FragmentSmsGatewayListBinding((ConstraintLayout) rootView, campaignListToolbar,
          composeView, createCampaignAppBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either returns a binding with every field set or throws here
    // with the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
