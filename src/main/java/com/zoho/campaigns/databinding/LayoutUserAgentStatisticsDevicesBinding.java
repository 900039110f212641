/*
 * Binds the device statistics layout: a ScrollView root holding fifteen required TextViews in
 * three groups named by prefix: mobile, os and tablet. Each group has four count views and one
 * percentage view. inflate builds the tree and passes its root to bind. bind looks up every view
 * one by one and hands them all to the private constructor, so a returned binding always has all
 * fifteen fields set. Any missing view stops binding with an exception that names it.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class LayoutUserAgentStatisticsDevicesBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts it to ScrollView, so the layout must use one there.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The five mobile fields are the four counts (android, blackberry, iphone, other) plus
   * mobilePercentage.
   */
  @NonNull
  public final TextView mobileAndroidCount;

  @NonNull
  public final TextView mobileBlackberryCount;

  @NonNull
  public final TextView mobileIphoneCount;

  @NonNull
  public final TextView mobileOtherCount;

  @NonNull
  public final TextView mobilePercentage;

  /**
   * The five os fields are the linux, mac, other and windows counts plus osPercentage, declared in
   * alphabetical order.
   */
  @NonNull
  public final TextView osLinuxCount;

  @NonNull
  public final TextView osMacCount;

  @NonNull
  public final TextView osOtherCount;

  @NonNull
  public final TextView osPercentage;

  @NonNull
  public final TextView osWindowsCount;

  /**
   * The five tablet fields are the android, blackberry, ipad and other counts plus
   * tabletPercentage.
   */
  @NonNull
  public final TextView tabletAndroidCount;

  @NonNull
  public final TextView tabletBlackberryCount;

  @NonNull
  public final TextView tabletIpadCount;

  @NonNull
  public final TextView tabletOtherCount;

  @NonNull
  public final TextView tabletPercentage;

  /**
   * The parameter order must match the argument order in bind exactly. All parameters are
   * TextView, so a swap would still compile but would put views in the wrong fields.
   */
  private LayoutUserAgentStatisticsDevicesBinding(@NonNull ScrollView rootView,
      @NonNull TextView mobileAndroidCount, @NonNull TextView mobileBlackberryCount,
      @NonNull TextView mobileIphoneCount, @NonNull TextView mobileOtherCount,
      @NonNull TextView mobilePercentage, @NonNull TextView osLinuxCount,
      @NonNull TextView osMacCount, @NonNull TextView osOtherCount,
      @NonNull TextView osPercentage, @NonNull TextView osWindowsCount,
      @NonNull TextView tabletAndroidCount, @NonNull TextView tabletBlackberryCount,
      @NonNull TextView tabletIpadCount, @NonNull TextView tabletOtherCount,
      @NonNull TextView tabletPercentage) {
    this.rootView = rootView;
    this.mobileAndroidCount = mobileAndroidCount;
    this.mobileBlackberryCount = mobileBlackberryCount;
    this.mobileIphoneCount = mobileIphoneCount;
    this.mobileOtherCount = mobileOtherCount;
    this.mobilePercentage = mobilePercentage;
    this.osLinuxCount = osLinuxCount;
    this.osMacCount = osMacCount;
    this.osOtherCount = osOtherCount;
    this.osPercentage = osPercentage;
    this.osWindowsCount = osWindowsCount;
    this.tabletAndroidCount = tabletAndroidCount;
    this.tabletBlackberryCount = tabletBlackberryCount;
    this.tabletIpadCount = tabletIpadCount;
    this.tabletOtherCount = tabletOtherCount;
    this.tabletPercentage = tabletPercentage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserAgentStatisticsDevicesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserAgentStatisticsDevicesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater create layout params for
    // parent's type, and still returns the ScrollView for bind.
    View root = inflater.inflate(R.layout.layout_user_agent_statistics_devices, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserAgentStatisticsDevicesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is an early exit. Every lookup assigns id first, so whichever lookup
    // breaks leaves its own ID behind for the error path.
    missingId: {
      // The mobile group is looked up first, with its four counts then its percentage.
      id = R.id.mobile_android_count;
      TextView mobileAndroidCount = ViewBindings.findChildViewById(rootView, id);
      if (mobileAndroidCount == null) {
        break missingId;
      }

      id = R.id.mobile_blackberry_count;
      TextView mobileBlackberryCount = ViewBindings.findChildViewById(rootView, id);
      if (mobileBlackberryCount == null) {
        break missingId;
      }

      id = R.id.mobile_iphone_count;
      TextView mobileIphoneCount = ViewBindings.findChildViewById(rootView, id);
      if (mobileIphoneCount == null) {
        break missingId;
      }

      id = R.id.mobile_other_count;
      TextView mobileOtherCount = ViewBindings.findChildViewById(rootView, id);
      if (mobileOtherCount == null) {
        break missingId;
      }

      // The percentage views are separate TextViews, one per group, and are required like the
      // counts.
      id = R.id.mobile_percentage;
      TextView mobilePercentage = ViewBindings.findChildViewById(rootView, id);
      if (mobilePercentage == null) {
        break missingId;
      }

      // The os group follows in the same pattern: the linux, mac and other counts, then the
      // percentage, then the windows count.
      id = R.id.os_linux_count;
      TextView osLinuxCount = ViewBindings.findChildViewById(rootView, id);
      if (osLinuxCount == null) {
        break missingId;
      }

      id = R.id.os_mac_count;
      TextView osMacCount = ViewBindings.findChildViewById(rootView, id);
      if (osMacCount == null) {
        break missingId;
      }

      id = R.id.os_other_count;
      TextView osOtherCount = ViewBindings.findChildViewById(rootView, id);
      if (osOtherCount == null) {
        break missingId;
      }

      id = R.id.os_percentage;
      TextView osPercentage = ViewBindings.findChildViewById(rootView, id);
      if (osPercentage == null) {
        break missingId;
      }

      id = R.id.os_windows_count;
      TextView osWindowsCount = ViewBindings.findChildViewById(rootView, id);
      if (osWindowsCount == null) {
        break missingId;
      }

      // The tablet group comes last. If the first twelve views are found but tablet_ipad_count is
      // not, the twelve are discarded and id names tablet_ipad_count.
      id = R.id.tablet_android_count;
      TextView tabletAndroidCount = ViewBindings.findChildViewById(rootView, id);
      if (tabletAndroidCount == null) {
        break missingId;
      }

      id = R.id.tablet_blackberry_count;
      TextView tabletBlackberryCount = ViewBindings.findChildViewById(rootView, id);
      if (tabletBlackberryCount == null) {
        break missingId;
      }

      id = R.id.tablet_ipad_count;
      TextView tabletIpadCount = ViewBindings.findChildViewById(rootView, id);
      if (tabletIpadCount == null) {
        break missingId;
      }

      id = R.id.tablet_other_count;
      TextView tabletOtherCount = ViewBindings.findChildViewById(rootView, id);
      if (tabletOtherCount == null) {
        break missingId;
      }

      id = R.id.tablet_percentage;
      TextView tabletPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tabletPercentage == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ScrollView.
      return new LayoutUserAgentStatisticsDevicesBinding((ScrollView) rootView, mobileAndroidCount,
          mobileBlackberryCount, mobileIphoneCount, mobileOtherCount, mobilePercentage, osLinuxCount,
          osMacCount, osOtherCount, osPercentage, osWindowsCount, tabletAndroidCount,
          tabletBlackberryCount, tabletIpadCount, tabletOtherCount, tabletPercentage);
    }
    // Resolves the ID of the first failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
