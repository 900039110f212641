/*
 * Resolves colors for the chat UI from the host app's theme or from colors set through
 * Chat.getThemeColor, and provides a helper that rewrites a color's alpha. Each fetch method loads
 * the host package's resources, applies the application theme to a new Theme and reads the first
 * entry of a two-attribute array. Any exception produces a fallback color instead of a throw.
 */
package com.zoho.livechat.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.zoho.livechat.android.ZohoLiveChat;

public class ResourceUtil {

	/**
	 * Unlike the other fetch methods, this one does not check Chat.getThemeColor first; it returns
	 * 0 when anything fails.
	 */
	public static int fetchAccentColor(Context context) {
		int accentcolor = 0;
		 try{
			 PackageManager packagemanager =context.getPackageManager();
			 String pn = ZohoLiveChat.getApplicationManager().getApplication().getPackageName();
			 Resources resources = packagemanager.getResourcesForApplication(pn);
			 // Index 0 is the app's own "colorAccent" attribute, looked up by name in the host
			 // package. getColor reads only index 0, and when that attribute does not resolve it
			 // yields the default 0.
			 int attrorder[] = {resources.getIdentifier("colorAccent", "attr", pn), android.R.attr.colorAccent};
			 Theme t = resources.newTheme();
			 ApplicationInfo app=packagemanager.getApplicationInfo(pn,0);
			 // The theme comes from ApplicationInfo.theme, the application-level theme, so styles
			 // set on a single activity are not seen here.
			 t.applyStyle(app.theme, false);
			 TypedArray a = t.obtainStyledAttributes(attrorder);
			 accentcolor = a.getColor(0,0);
			 a.recycle();
	 } catch(Exception e){e.printStackTrace();}
		return accentcolor;
	}

	public static int fetchPrimaryColor(Context context) {
		try {
			// -1 means no color was set through Chat; any other value is returned as is.
			if (ZohoLiveChat.Chat.getThemeColor("colorPrimary") != -1) {
				return ZohoLiveChat.Chat.getThemeColor("colorPrimary");
			}
			PackageManager packagemanager = context.getPackageManager();
			String pn = ZohoLiveChat.getApplicationManager().getApplication().getPackageName();
			Resources resources = packagemanager.getResourcesForApplication(pn);
			int attrorder[] = {resources.getIdentifier("colorPrimary", "attr", pn), android.R.attr.colorPrimary};
			Theme t = resources.newTheme();
			ApplicationInfo app = packagemanager.getApplicationInfo(pn, 0);
			t.applyStyle(app.theme, false);
			TypedArray a = t.obtainStyledAttributes(attrorder);
			int primarycolor = a.getColor(0, 0);
			a.recycle();
			return primarycolor;
		} catch (Exception e) {
			e.printStackTrace();
			// 0 is fully transparent black.
			return 0;
		}
	}

	public static int fetchPrimaryColorDark(Activity context) {
		try {
			if (ZohoLiveChat.Chat.getThemeColor("colorPrimaryDark") != -1) {
				return ZohoLiveChat.Chat.getThemeColor("colorPrimaryDark");
			}
			PackageManager packagemanager = context.getPackageManager();
			String pn = ZohoLiveChat.getApplicationManager().getApplication().getPackageName();
			Resources resources = packagemanager.getResourcesForApplication(pn);
			int attrorder[] = {resources.getIdentifier("colorPrimaryDark", "attr", pn), android.R.attr.colorPrimaryDark};
			Theme t = resources.newTheme();
			ApplicationInfo app = packagemanager.getApplicationInfo(pn, 0);
			t.applyStyle(app.theme, false);
			TypedArray a = t.obtainStyledAttributes(attrorder);
			int primarydarkcolor = a.getColor(0, 0);
			a.recycle();
			return primarydarkcolor;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static int fetchNavigationBarColor(Activity context){
		try {
			if(ZohoLiveChat.Chat.getThemeColor("navigationBarColor")!=-1){
				return ZohoLiveChat.Chat.getThemeColor("navigationBarColor");
			}
			PackageManager packagemanager = context.getPackageManager();
			String pn = ZohoLiveChat.getApplicationManager().getApplication().getPackageName();
			Resources resources = packagemanager.getResourcesForApplication(pn);
			int attrorder[] = {resources.getIdentifier("navigationBarColor", "attr", pn), android.R.attr.navigationBarColor};
			Theme t = resources.newTheme();
			ApplicationInfo app = packagemanager.getApplicationInfo(pn, 0);
			t.applyStyle(app.theme, false);
			TypedArray a = t.obtainStyledAttributes(attrorder);
			// Falls back to opaque black here rather than 0, both when the attribute does not
			// resolve and on an exception.
			int primarycolor = a.getColor(0, Color.BLACK);
			a.recycle();
			return primarycolor;
		} catch (Exception e){
			e.printStackTrace();
		}
		return Color.BLACK;
	}

	/**
	 * Replaces the alpha byte with a percentage. Alpha 50 gives 0.5 * 255 = 127.5, which truncates
	 * to 127 (0x7F), so 0xFF336699 becomes 0x7F336699. An alpha outside 0..100 returns the color
	 * unchanged.
	 */
	public static int getOverlayColor(int color, int alpha){
		if(alpha  >= 0 && alpha <= 100) {
			return color & 0x00FFFFFF
					| ((int) ((alpha / 100.0f) * 255.0f) << 24);
		}
		return color;
	}
}
