/*
 * Extends ZohoLiveChat with UTS tracking updates. The Tracking and Visitor helpers forward to
 * ZohoLiveChat and, for page title, contact number, email and name, also push the value to UTSUtil
 * once it passes an input check. init installs a UTSOperationCallback, runs the base init, and
 * then registers activity-lifecycle and memory callbacks on the Application. Those callbacks
 * connect or disconnect UTS on every resume, hold it when a pause happens with the screen off or
 * when the UI is hidden, and drop per-activity entries on destroy. Per-activity state is keyed by
 * the canonical name of the activity's class.
 */
package com.zoho.salesiqembed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Patterns;

import com.zoho.commons.Color;
import com.zoho.commons.LauncherProperties;
import com.zoho.livechat.android.MbedableComponent;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.ui.activities.SalesIQBaseActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.SalesIQCache;
import com.zoho.salesiqembed.android.UTSOperationCallback;
import com.zoho.salesiqembed.android.tracking.UTSAdapter;
import com.zoho.salesiqembed.android.tracking.UTSUtil;

import java.util.Hashtable;

public class ZohoSalesIQ extends ZohoLiveChat {
    public static class Tracking {
        /**
         * Titles are keyed by the activity's canonical class name. A null activity yields null,
         * and the title map holds Strings.
         */
        public static String getPageTitle(Activity activity) {
            return activity != null ? ZohoLiveChat.getApplicationManager().getTitleViews().get(activity.getClass().getCanonicalName()) : null;
        }

        /**
         * Passed straight to UTSUtil with no null or blank check.
         */
        public static void setCustomAction(String custom_action) {
            UTSUtil.sendCustomAction(custom_action);
        }

        public static void setPageTitle(String title) {
            // A null or whitespace-only title, or the lack of a current activity, makes the call a
            // no-op. Otherwise the untrimmed title is stored and sent.
            if (title != null && title.trim().length() > 0 && ZohoLiveChat.getApplicationManager().getCurrentActivity() != null) {
                ZohoLiveChat.getApplicationManager().setCurrentPageTitle(title);
                UTSUtil.updatePageTitle(title);
            }
        }
    }

    /**
     * The setters below skip both the base call and the UTS update when their input fails the
     * check. In contrast, addInfo, setQuestion and startChat forward their input unchecked and
     * send nothing to UTS.
     */
    public static class Visitor {
        public static void addInfo(String key, String value) {
            ZohoLiveChat.Visitor.addInfo(key, value);
        }

        public static void setContactNumber(String contactNumber) {
            if (contactNumber != null && contactNumber.trim().length() != 0) {
                ZohoLiveChat.Visitor.setContactNumber(contactNumber);
                UTSUtil.updatePhone(contactNumber);
            }
        }

        public static void setEmail(String email) {
            // The email must be non-blank and fully match Patterns.EMAIL_ADDRESS. The match runs
            // on the untrimmed string, so leading or trailing spaces make the call silently do
            // nothing.
            if (email != null && email.trim().length() != 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                ZohoLiveChat.Visitor.setEmail(email);
                UTSUtil.updateEmail(email);
            }
        }

        public static void setName(String visitorName) {
            if (visitorName != null && visitorName.trim().length() != 0) {
                ZohoLiveChat.Visitor.setName(visitorName);
                UTSUtil.updateName(visitorName);
            }
        }

        public static void setQuestion(String question) {
            ZohoLiveChat.Visitor.setQuestion(question);
        }

        public static void startChat(String departmentName) {
            ZohoLiveChat.Visitor.startChat(departmentName);
        }
    }

    /**
     * Everything sits in one try block. If the lifecycle registration throws, the component
     * callbacks are never registered, and the error is only printed.
     */
    private static void registerCallbacks(final Application application) {
        try {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityDestroyed(Activity activity) {
                    // Removes the stored title and then the hidden-chat entry for this activity
                    // class, both looked up by canonical name.
                    if (activity != null) {
                        ZohoLiveChat.getApplicationManager().removeTitle(activity.getClass().getCanonicalName());
                        try {
                            // Any failure inside this try is swallowed, so the title removal
                            // above still takes effect.
                            Hashtable<String, Boolean> chatTable = (Hashtable) ZohoLiveChat.getApplicationManager().getMbedablehiddenlist().get(MbedableComponent.CHAT);
                            if (chatTable != null && chatTable.containsKey(activity.getClass().getCanonicalName())) {
                                chatTable.remove(activity.getClass().getCanonicalName());
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                public void onActivityStarted(Activity activity) {
                }

                public void onActivityResumed(Activity activity) {
                    // All four conditions are checked again on every resume, and if any one fails
                    // UTS is disconnected. A change to any of them therefore takes effect at the
                    // next resume.
                    if (!SalesIQCache.isLibraryPropsCalled() || !UTSUtil.isTrackingEnabled() || !LiveChatUtil.isSupportedVersion() || !LiveChatUtil.isEmbedAllowed()) {
                        UTSAdapter.disconnect();
                    } else {
                        UTSUtil.connectToUTS(activity);
                    }
                    // The simple class name is sent as the title only for activities that are not
                    // SalesIQBaseActivity and have no title stored under their canonical name. A
                    // failure while sending is printed and the resume continues.
                    if (!((activity instanceof SalesIQBaseActivity) || Tracking.getPageTitle(activity) != null)) {
                        try {
                            UTSUtil.updatePageTitle(activity.getClass().getSimpleName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                public void onActivityPaused(Activity activity) {
                    try {
                        // A pause while the screen is not interactive marks the UI not live and
                        // holds tracking.
                        if (!((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).isInteractive()) {
                            DeviceConfig.setUILive(false);
                            try {
                                UTSAdapter.hold();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }

                public void onActivityStopped(Activity activity) {
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }
            });
            application.registerComponentCallbacks(new ComponentCallbacks2() {
                public void onConfigurationChanged(Configuration newConfig) {
                }

                public void onLowMemory() {
                }

                public void onTrimMemory(int level) {
                    // Level 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN, sent when the app's
                    // UI is no longer visible. Only this level holds UTS, and other trim levels do
                    // nothing.
                    if (level == 20) {
                        try {
                            UTSAdapter.hold();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports only whether embedding is allowed. It does not check tracking, library props or
     * version support the way onActivityResumed does.
     */
    public static boolean isSDKEnabled() {
        return LiveChatUtil.isEmbedAllowed();
    }

    public static void init(Application application, String appKey, String accessKey) {
        // The operation callback is set before the base init runs, and the lifecycle hooks are
        // registered only after it returns. If the base init throws, no hooks are registered.
        LDChatConfig.setOperationCallback(new UTSOperationCallback());
        ZohoLiveChat.init(application, appKey, accessKey);
        registerCallbacks(application);
    }

    public static void setLauncherProperties(LauncherProperties properties) {
        ZohoLiveChat.getApplicationManager().setLauncherProperties(properties);
    }

    public static void setThemeColor(String color, Color themeColor) {
        ZohoLiveChat.Chat.setThemeColor(color, themeColor);
    }

    public static void clearData(Context context) {
        // Data is cleared first. If the disconnect afterwards fails, the error is printed and not
        // rethrown, so the clear still stands.
        ZohoLiveChat.clearData(context);
        try {
            UTSAdapter.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
