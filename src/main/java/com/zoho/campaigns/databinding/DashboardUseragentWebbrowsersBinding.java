/*
 * Binds the views of the dashboard_useragent_webbrowsers layout to typed final fields, so callers
 * can reach them without doing their own ID lookups. Either inflate overload turns the layout
 * resource into a view tree and passes its root to bind. bind looks up each required child by ID
 * in a fixed order and throws a NullPointerException naming the first one it cannot find. Only
 * bind calls the private constructor, so each instance holds a full set of non-null views from one
 * tree whose root is a ScrollView. The fields are final, so a binding keeps pointing at the same
 * tree, and inflating again yields a new binding with new views.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class DashboardUseragentWebbrowsersBinding implements ViewBinding {
  /**
   * Root of the bound tree and the same object bind received. It stays private and is exposed only
   * through getRoot, which returns it typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout dashboardUseragentLayout;

  /**
   * This field is not found by ID: bind stores the root itself here. It and getRoot() return the
   * same ScrollView, so a change made through one shows in the other.
   */
  @NonNull
  public final ScrollView dashboardUseragentScrolview;

  @NonNull
  public final LinearLayout dashboardWebbrowsersLayout;

  /**
   * From here to webbrowserSafariView the fields come in six groups of four, keyed by the name
   * part between webbrowser and the suffix. Each group has a Count TextView, an Image ImageView, a
   * Layout RelativeLayout and a View TextView. bind fills all of them from IDs that follow the
   * same snake_case pattern.
   */
  @NonNull
  public final TextView webbrowserChromeCount;

  @NonNull
  public final ImageView webbrowserChromeImage;

  @NonNull
  public final RelativeLayout webbrowserChromeLayout;

  @NonNull
  public final TextView webbrowserChromeView;

  @NonNull
  public final TextView webbrowserExplorerCount;

  @NonNull
  public final ImageView webbrowserExplorerImage;

  @NonNull
  public final RelativeLayout webbrowserExplorerLayout;

  @NonNull
  public final TextView webbrowserExplorerView;

  @NonNull
  public final TextView webbrowserFirefoxCount;

  @NonNull
  public final ImageView webbrowserFirefoxImage;

  @NonNull
  public final RelativeLayout webbrowserFirefoxLayout;

  @NonNull
  public final TextView webbrowserFirefoxView;

  @NonNull
  public final TextView webbrowserOperaCount;

  @NonNull
  public final ImageView webbrowserOperaImage;

  @NonNull
  public final RelativeLayout webbrowserOperaLayout;

  @NonNull
  public final TextView webbrowserOperaView;

  @NonNull
  public final TextView webbrowserOthersCount;

  @NonNull
  public final ImageView webbrowserOthersImage;

  @NonNull
  public final RelativeLayout webbrowserOthersLayout;

  @NonNull
  public final TextView webbrowserOthersView;

  @NonNull
  public final TextView webbrowserSafariCount;

  @NonNull
  public final ImageView webbrowserSafariImage;

  @NonNull
  public final RelativeLayout webbrowserSafariLayout;

  @NonNull
  public final TextView webbrowserSafariView;

  /**
   * This field stands apart from the six groups, and bind looks it up last. It is named in the
   * exception only when every earlier lookup has succeeded.
   */
  @NonNull
  public final TextView webbrowserView;

  private DashboardUseragentWebbrowsersBinding(@NonNull ScrollView rootView,
      @NonNull CardView cardView, @NonNull LinearLayout dashboardUseragentLayout,
      @NonNull ScrollView dashboardUseragentScrolview,
      @NonNull LinearLayout dashboardWebbrowsersLayout, @NonNull TextView webbrowserChromeCount,
      @NonNull ImageView webbrowserChromeImage, @NonNull RelativeLayout webbrowserChromeLayout,
      @NonNull TextView webbrowserChromeView, @NonNull TextView webbrowserExplorerCount,
      @NonNull ImageView webbrowserExplorerImage, @NonNull RelativeLayout webbrowserExplorerLayout,
      @NonNull TextView webbrowserExplorerView, @NonNull TextView webbrowserFirefoxCount,
      @NonNull ImageView webbrowserFirefoxImage, @NonNull RelativeLayout webbrowserFirefoxLayout,
      @NonNull TextView webbrowserFirefoxView, @NonNull TextView webbrowserOperaCount,
      @NonNull ImageView webbrowserOperaImage, @NonNull RelativeLayout webbrowserOperaLayout,
      @NonNull TextView webbrowserOperaView, @NonNull TextView webbrowserOthersCount,
      @NonNull ImageView webbrowserOthersImage, @NonNull RelativeLayout webbrowserOthersLayout,
      @NonNull TextView webbrowserOthersView, @NonNull TextView webbrowserSafariCount,
      @NonNull ImageView webbrowserSafariImage, @NonNull RelativeLayout webbrowserSafariLayout,
      @NonNull TextView webbrowserSafariView, @NonNull TextView webbrowserView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dashboardUseragentLayout = dashboardUseragentLayout;
    this.dashboardUseragentScrolview = dashboardUseragentScrolview;
    this.dashboardWebbrowsersLayout = dashboardWebbrowsersLayout;
    this.webbrowserChromeCount = webbrowserChromeCount;
    this.webbrowserChromeImage = webbrowserChromeImage;
    this.webbrowserChromeLayout = webbrowserChromeLayout;
    this.webbrowserChromeView = webbrowserChromeView;
    this.webbrowserExplorerCount = webbrowserExplorerCount;
    this.webbrowserExplorerImage = webbrowserExplorerImage;
    this.webbrowserExplorerLayout = webbrowserExplorerLayout;
    this.webbrowserExplorerView = webbrowserExplorerView;
    this.webbrowserFirefoxCount = webbrowserFirefoxCount;
    this.webbrowserFirefoxImage = webbrowserFirefoxImage;
    this.webbrowserFirefoxLayout = webbrowserFirefoxLayout;
    this.webbrowserFirefoxView = webbrowserFirefoxView;
    this.webbrowserOperaCount = webbrowserOperaCount;
    this.webbrowserOperaImage = webbrowserOperaImage;
    this.webbrowserOperaLayout = webbrowserOperaLayout;
    this.webbrowserOperaView = webbrowserOperaView;
    this.webbrowserOthersCount = webbrowserOthersCount;
    this.webbrowserOthersImage = webbrowserOthersImage;
    this.webbrowserOthersLayout = webbrowserOthersLayout;
    this.webbrowserOthersView = webbrowserOthersView;
    this.webbrowserSafariCount = webbrowserSafariCount;
    this.webbrowserSafariImage = webbrowserSafariImage;
    this.webbrowserSafariLayout = webbrowserSafariLayout;
    this.webbrowserSafariView = webbrowserSafariView;
    this.webbrowserView = webbrowserView;
  }

  /**
   * Returns the ScrollView that bind was given. A caller can display it or add it to a parent, and
   * it is the same object as dashboardUseragentScrolview.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach. No layout params are built for the root from a parent,
   * and the caller must attach the returned root itself.
   */
  @NonNull
  public static DashboardUseragentWebbrowsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it only supplies layout params during inflation. Attaching is done
   * separately with addView, so bind receives the layout's own root rather than the parent that
   * LayoutInflater returns when it attaches.
   */
  @NonNull
  public static DashboardUseragentWebbrowsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false is what makes root the layout's ScrollView and not the parent. bind casts it
    // to ScrollView and would throw ClassCastException otherwise.
    View root = inflater.inflate(R.layout.dashboard_useragent_webbrowsers, parent, false);
    // attachToParent true needs a non-null parent. With a null parent, addView throws a
    // NullPointerException before bind ever runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree already inflated from this layout by other means. rootView must be a
   * ScrollView, because it is cast without a check, and each listed ID must be found under it.
   */
  @NonNull
  public static DashboardUseragentWebbrowsersBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and landing on the
    // single throw below. Since a break is the only way to fall out, id then holds the ID that was
    // just missed.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only the earliest missing
      // view is reported. For example, with both cardView and webbrowser_view absent, the message
      // names cardView and never reaches the later check.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dashboard_useragent_layout;
      LinearLayout dashboardUseragentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardUseragentLayout == null) {
        break missingId;
      }

      // There is no lookup here and id is left unchanged. The root fills this field, so an
      // unsuitable root shows up as a ClassCastException instead of the missing-view message.
      ScrollView dashboardUseragentScrolview = (ScrollView) rootView;

      id = R.id.dashboard_webbrowsers_layout;
      LinearLayout dashboardWebbrowsersLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardWebbrowsersLayout == null) {
        break missingId;
      }

      id = R.id.webbrowser_chrome_count;
      TextView webbrowserChromeCount = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserChromeCount == null) {
        break missingId;
      }

      id = R.id.webbrowser_chrome_image;
      ImageView webbrowserChromeImage = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserChromeImage == null) {
        break missingId;
      }

      id = R.id.webbrowser_chrome_layout;
      RelativeLayout webbrowserChromeLayout = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserChromeLayout == null) {
        break missingId;
      }

      id = R.id.webbrowser_chrome_view;
      TextView webbrowserChromeView = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserChromeView == null) {
        break missingId;
      }

      id = R.id.webbrowser_explorer_count;
      TextView webbrowserExplorerCount = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserExplorerCount == null) {
        break missingId;
      }

      id = R.id.webbrowser_explorer_image;
      ImageView webbrowserExplorerImage = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserExplorerImage == null) {
        break missingId;
      }

      id = R.id.webbrowser_explorer_layout;
      RelativeLayout webbrowserExplorerLayout = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserExplorerLayout == null) {
        break missingId;
      }

      id = R.id.webbrowser_explorer_view;
      TextView webbrowserExplorerView = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserExplorerView == null) {
        break missingId;
      }

      id = R.id.webbrowser_firefox_count;
      TextView webbrowserFirefoxCount = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserFirefoxCount == null) {
        break missingId;
      }

      id = R.id.webbrowser_firefox_image;
      ImageView webbrowserFirefoxImage = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserFirefoxImage == null) {
        break missingId;
      }

      id = R.id.webbrowser_firefox_layout;
      RelativeLayout webbrowserFirefoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserFirefoxLayout == null) {
        break missingId;
      }

      id = R.id.webbrowser_firefox_view;
      TextView webbrowserFirefoxView = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserFirefoxView == null) {
        break missingId;
      }

      id = R.id.webbrowser_opera_count;
      TextView webbrowserOperaCount = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserOperaCount == null) {
        break missingId;
      }

      id = R.id.webbrowser_opera_image;
      ImageView webbrowserOperaImage = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserOperaImage == null) {
        break missingId;
      }

      id = R.id.webbrowser_opera_layout;
      RelativeLayout webbrowserOperaLayout = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserOperaLayout == null) {
        break missingId;
      }

      id = R.id.webbrowser_opera_view;
      TextView webbrowserOperaView = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserOperaView == null) {
        break missingId;
      }

      id = R.id.webbrowser_others_count;
      TextView webbrowserOthersCount = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserOthersCount == null) {
        break missingId;
      }

      id = R.id.webbrowser_others_image;
      ImageView webbrowserOthersImage = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserOthersImage == null) {
        break missingId;
      }

      id = R.id.webbrowser_others_layout;
      RelativeLayout webbrowserOthersLayout = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserOthersLayout == null) {
        break missingId;
      }

      id = R.id.webbrowser_others_view;
      TextView webbrowserOthersView = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserOthersView == null) {
        break missingId;
      }

      id = R.id.webbrowser_safari_count;
      TextView webbrowserSafariCount = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserSafariCount == null) {
        break missingId;
      }

      id = R.id.webbrowser_safari_image;
      ImageView webbrowserSafariImage = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserSafariImage == null) {
        break missingId;
      }

      id = R.id.webbrowser_safari_layout;
      RelativeLayout webbrowserSafariLayout = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserSafariLayout == null) {
        break missingId;
      }

      id = R.id.webbrowser_safari_view;
      TextView webbrowserSafariView = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserSafariView == null) {
        break missingId;
      }

      // Final check; reaching the return below means every required view exists.
      id = R.id.webbrowser_view;
      TextView webbrowserView = ViewBindings.findChildViewById(rootView, id);
      if (webbrowserView == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so rootView and
      // dashboardUseragentScrolview end up holding the same reference.
      return new DashboardUseragentWebbrowsersBinding((ScrollView) rootView, cardView,
          dashboardUseragentLayout, dashboardUseragentScrolview, dashboardWebbrowsersLayout,
          webbrowserChromeCount, webbrowserChromeImage, webbrowserChromeLayout, webbrowserChromeView,
          webbrowserExplorerCount, webbrowserExplorerImage, webbrowserExplorerLayout,
          webbrowserExplorerView, webbrowserFirefoxCount, webbrowserFirefoxImage,
          webbrowserFirefoxLayout, webbrowserFirefoxView, webbrowserOperaCount, webbrowserOperaImage,
          webbrowserOperaLayout, webbrowserOperaView, webbrowserOthersCount, webbrowserOthersImage,
          webbrowserOthersLayout, webbrowserOthersView, webbrowserSafariCount, webbrowserSafariImage,
          webbrowserSafariLayout, webbrowserSafariView, webbrowserView);
    }
    // getResourceName turns the numeric ID into a readable package:id/entry name. The message
    // therefore shows an entry such as id/webbrowser_view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout variant that drops any listed ID makes bind fail here with a NullPointerException,
    // instead of producing a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
