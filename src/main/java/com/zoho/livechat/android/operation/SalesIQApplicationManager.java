package com.zoho.livechat.android.operation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zoho.commons.InitConfig;
import com.zoho.commons.LauncherProperties;
import com.zoho.commons.OnInitCompleteListener;
import com.zoho.livechat.android.MbedableComponent;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

/**
 * The chat inside the host app: the app's current screen (from its activity callbacks), the
 * page titles the app gave its screens, and the floating chat button that the chat adds to a
 * screen unless the app hid it there.
 */
public class SalesIQApplicationManager implements Application.ActivityLifecycleCallbacks {
    private static final int BUBBLE_ID = View.generateViewId();

    private final Application application;
    private final InitConfig initConfig;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Hashtable<MbedableComponent, Hashtable<String, Boolean>> mbedablehiddenlist = new Hashtable<>();
    private final Hashtable<String, String> titleViews = new Hashtable<>();
    private Activity currentActivity;
    private String currentPageTitle;
    private LauncherProperties launcherProperties;
    private OnInitCompleteListener onInitCompleteListener;

    public SalesIQApplicationManager(Application application, InitConfig initConfig) {
        this.application = application;
        this.initConfig = initConfig;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return application;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public Handler getHandler() {
        return handler;
    }

    /** Per component, the screens (by class name) where the app hid it. */
    public Hashtable<MbedableComponent, Hashtable<String, Boolean>> getMbedablehiddenlist() {
        return mbedablehiddenlist;
    }

    /** The page titles the app gave its screens, by the screen's class name. */
    public Hashtable<String, String> getTitleViews() {
        return titleViews;
    }

    public void setCurrentPageTitle(String title) {
        currentPageTitle = title;
        if (currentActivity != null && title != null) {
            titleViews.put(currentActivity.getClass().getCanonicalName(), title);
        }
    }

    public String getCurrentPageTitle() {
        return currentPageTitle;
    }

    public void removeTitle(String screen) {
        titleViews.remove(screen);
    }

    public void setLauncherProperties(LauncherProperties properties) {
        this.launcherProperties = properties;
    }

    /** Told once the chat has started. */
    public void setOnInitCompleteListener(final OnInitCompleteListener listener) {
        this.onInitCompleteListener = listener;
        if (listener != null) {
            handler.post(listener::onInitComplete);
        }
    }

    /** Whether the floating chat button may show on the screen. */
    public boolean canShowBubble(Activity activity) {
        if (activity == null || !LiveChatUtil.isEmbedAllowed() || LiveChatUtil.isHideEmbed()) {
            return false;
        }
        Hashtable<String, Boolean> hidden = mbedablehiddenlist.get(MbedableComponent.CHAT);
        Boolean shown = hidden == null ? null : hidden.get(activity.getClass().getCanonicalName());
        return shown == null || shown;
    }

    /** Adds the floating chat button to the screen; a tap opens the chat. */
    public void showChatBubble(final Activity activity) {
        if (!canShowBubble(activity) || activity.findViewById(BUBBLE_ID) != null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) {
            return;
        }
        ImageView bubble = new ImageView(activity);
        bubble.setId(BUBBLE_ID);
        bubble.setImageResource(android.R.drawable.sym_action_chat);
        bubble.setContentDescription("Chat");
        int size = DeviceConfig.dpToPx(56);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        params.setMargins(0, 0, DeviceConfig.dpToPx(16), DeviceConfig.dpToPx(16));
        bubble.setOnClickListener(v -> LiveChatUtil.openChat(activity));
        ((ViewGroup) content).addView(bubble, params);
    }

    public void removeChatView(Activity activity) {
        if (activity == null) {
            return;
        }
        View bubble = activity.findViewById(BUBBLE_ID);
        if (bubble != null && bubble.getParent() instanceof ViewGroup) {
            ((ViewGroup) bubble.getParent()).removeView(bubble);
        }
    }

    /** Shows or hides the button on the current screen as its settings now say. */
    public void refreshChatBubble() {
        removeChatView(currentActivity);
        showChatBubble(currentActivity);
    }

    /** The screenshot overlays the chat adds while the visitor picks a screen to share; none stay here. */
    public void removeAllScreenshotWindows() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }
}
