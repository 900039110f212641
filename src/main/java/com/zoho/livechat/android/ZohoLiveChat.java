package com.zoho.livechat.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Patterns;

import com.zoho.commons.ChatComponent;
import com.zoho.commons.Color;
import com.zoho.commons.InitConfig;
import com.zoho.commons.OnInitCompleteListener;
import com.zoho.commons.SystemMessage;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.exception.InvalidEmailException;
import com.zoho.livechat.android.exception.InvalidVisitorIDException;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.GetAppkeyDetailUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.RegisterUtil;
import com.zoho.livechat.android.utils.SalesIQCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import com.google.android.gms.security.ProviderInstaller;

/**
 * This is the ZohoLiveChat API class, which is the main class to access all the configuration settings of LiveChat
 * <p> See :{@link Chat} </p>
 * <p> See:{@link Notification} </p>
 */
public class ZohoLiveChat {

	private static NotificationListener notificationListener;
	private static SalesIQApplicationManager applicationManager;
	public static String deskportalname = null;

	/**
	 * Clear all the local data related to LiveChat
	 */
	public static void clearData(Context context) {
		// Any exception stops the remaining steps and is only printed, so a failure partway leaves
		// the later steps undone.
		try {
			/**
			 * delete all the tables rows
			 */
			CursorUtility.INSTANCE.delete(context.getContentResolver(), ZohoLDContract.ChatConversation.contenturi, null, null);
			CursorUtility.INSTANCE.delete(context.getContentResolver(), ZohoLDContract.ChatMessage.contenturi, null, null);
			CursorUtility.INSTANCE.delete(context.getContentResolver(), ZohoLDContract.PushNotification.contenturi, null, null);
			CursorUtility.INSTANCE.delete(context.getContentResolver(), ZohoLDContract.Articles.contenturi, null, null);
			CursorUtility.INSTANCE.delete(context.getContentResolver(), ZohoLDContract.ArticleDepts.contenturi, null, null);
			CursorUtility.INSTANCE.delete(context.getContentResolver(), ZohoLDContract.ArticlesSync.contenturi, null, null);
			/**
			 * Unregister Push
			 */
			SharedPreferences prefs = context.getSharedPreferences("siq_session", Context.MODE_PRIVATE);
			// Push is unregistered only when both "fcmid" and "pushstatus" are stored. The
			// test-device flag is read here because the clear below removes it.
			if (prefs.contains("fcmid") && prefs.contains("pushstatus")) {
				boolean isDevRegister = prefs.getBoolean("istestdevice", false);
				new RegisterUtil(false, isDevRegister).start();
			}
			/**
			 * Reset the shared preferences data
			 */
			String appkey = prefs.getString("salesiq_appkey", null);
			String accesskey = prefs.getString("salesiq_accesskey", null);
			// The app key and access key read just above must be taken before clear(). The first
			// commit empties the file and the second writes them back. Putting a null value
			// removes the key, so keys that were absent stay absent.
			SharedPreferences.Editor editor = prefs.edit();
			editor.clear();
			editor.commit();
			editor.putString("salesiq_appkey", appkey);
			editor.putString("salesiq_accesskey", accesskey);
			editor.commit();


			// App key details are fetched again only on supported versions.
			if (LiveChatUtil.isSupportedVersion()) {
				new GetAppkeyDetailUtil().start();
			}


			LiveChatAdapter.disconnect();
			LiveChatAdapter.clearSid();
			// This needs init() to have run first. Otherwise the null manager throws here and the
			// catch swallows it.
			getApplicationManager().removeChatView(applicationManager.getCurrentActivity());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Holds one chat handler statically for the whole process. Passing null clears it.
	 */
	public static class Admin {
		private static ChatActivityInterface chathandler;

		public static ChatActivityInterface getChathandler() {
			return chathandler;
		}

		public static void setChatHandler(ChatActivityInterface activity) {
			chathandler = activity;
		}
	}

	/**
	 * Configuration settings related to Chat Notification like Listener, Message icon, Bubble icon
	 */
	public static class Notification {
		/**
		 * Disable in-app push notification
		 *
		 * @param fcmID       :fcmID of the device
		 * @param isDevRegister : To identify development and production env
		 */
		public static void disablePush(String fcmID, boolean isDevRegister) {
			// A null fcmID is ignored and nothing is stored.
			if (fcmID == null) {
				return;
			}
			SharedPreferences prefs = DeviceConfig.getPreferences();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("fcmid", fcmID);
			editor.putBoolean("enablepush", false);
			editor.putBoolean("istestdevice", isDevRegister);
			editor.commit();
			// Unregistration runs only when "pushstatus" is already present. Otherwise only the
			// flags above change.
			if (prefs.contains("pushstatus")) {
				new RegisterUtil(false, isDevRegister).start();
			}
		}

		/**
		 * Enable in-app push notification
		 *
		 * @param fcmID       :fcmID of the device
		 * @param isDevRegister : To identify development and production env
		 */
		public static void enablePush(String fcmID, boolean isDevRegister) {
			if (fcmID == null) {
				return;
			}
			SharedPreferences prefs = DeviceConfig.getPreferences();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("fcmid", fcmID);
			editor.putBoolean("istestdevice", isDevRegister);
			editor.putBoolean("enablepush", true);
			editor.commit();
			// Registration runs only when no "pushstatus" exists yet and "pushallowed" is stored.
			// Otherwise only the flags above are saved.
			if (!prefs.contains("pushstatus") && prefs.contains("pushallowed")) {
				new RegisterUtil(true, isDevRegister).start();
			}
		}

		/**
		 * Returns the stored unread messages count
		 *
		 * @return : count of the unread message
		 */
		public static int getBadgeCount() {
			SharedPreferences prefs = DeviceConfig.getPreferences();
			// Returns 0 when no count has been stored.
			return prefs.getInt("unreadMessages", 0);
		}

		/**
		 * Returns the listener for push notification
		 *
		 * @return : notification listener
		 */
		public static NotificationListener getListener() {
			return notificationListener;
		}


		/**
		 * Handles a received push notification payload
		 *
		 * @param context      :application context
		 * @param notification : map containing values
		 */
		public static void handle(Context context, Map notification,int source) {
			NotificationService.handleNotification(context, notification,source);
		}

		/**
		 * Set the icon for Push notification
		 *
		 * @param icon : drawable id
		 */
		public static void setIcon(int icon) {
			SharedPreferences prefs = DeviceConfig.getPreferences();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("ic_launcher", icon);
			editor.commit();
		}

		/**
		 * Set the listener for push notification
		 *
		 * @param notificationlistener : object of NotificationListener
		 */
		public static void setListener(NotificationListener notificationlistener) {
			notificationListener = notificationlistener;
		}

	}

	public static class Visitor {
		/**
		 * Held statically, so entries last for the process and are shared by every chat.
		 */
		private static HashMap addinfo = new HashMap();
		private static String question = null;
		private static String lastQuestion = null;

		/**
		 * Add additional info about the visitor along with chat
		 *
		 * @param key   :name of the additional info
		 * @param value :value of the additional info
		 */
		public static void addInfo(String key, String value) {
			// A null key or value is dropped silently. Adding the same key again replaces the
			// earlier value.
			if (key != null && value != null) {
				addinfo.put(key, value);
			}
		}

		/**
		 * Returns the live map, so callers' changes show up in later chats.
		 */
		public static HashMap getAddinfo() {
			return addinfo;
		}

		/**
		 * Returns the contact number of the visitor
		 *
		 * @return :contact number
		 */
		public static String getContactNumber() {
			SharedPreferences prefs = DeviceConfig.getPreferences();
			return prefs.getString("livechatphone", null);
		}

		/**
		 * Returns the email ofthe vistor
		 *
		 * @return :emailID
		 */
		public static String getEmail() {
			SharedPreferences prefs = DeviceConfig.getPreferences();
			return prefs.getString("livechatemail", null);
		}

		/**
		 * Returns the current question
		 *
		 * @return :question
		 */
		public static String getQuestion() {
			return question;
		}

		/**
		 * Set the contact number of the visitor
		 *
		 * @param phone :visitor's contact number
		 */
		public static void setContactNumber(String phone) {
			if (phone == null) {
				return;
			}
			SharedPreferences prefs = DeviceConfig.getPreferences();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("livechatphone", phone);
			editor.commit();
		}

		/**
		 * Set the email ID of the visitor
		 *
		 * @param email :email ID of the visitor
		 */
		public static void setEmail(String email) {
			// A null or malformed email is ignored and the stored email is left as it was.
			if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
				return;
			}
			SharedPreferences prefs = DeviceConfig.getPreferences();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("livechatemail", email);
			editor.commit();
			if (LiveChatUtil.getVisitorName(false) == null && getEmail() != null) {
				String[] nameSplit = getEmail().split("@");
				if (nameSplit.length > 0) {
					setName(nameSplit[0]);
				}
			}
		}

		public static void setName(String name) {
			if (!TextUtils.isEmpty(name)) {
				SharedPreferences prefs = DeviceConfig.getPreferences();
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("livechatname", name);
				editor.commit();
			}
		}

		public static void setQuestion(String ques) {
			// A blank question is ignored and the previous one is kept.
			if (ques != null && ques.trim().length() > 0) {
				question = ques;
			}
		}

		/**
		 * Start a new chat
		 */
		public static void startChat(String question) {
			// A null or blank question opens nothing.
			if (question != null && question.trim().length() > 0) {
				setQuestion(question);
				SalesIQChat salesIQChat = LiveChatUtil.getOngoingChat();
				// "temp_chid" is used only when there is no ongoing chat, and then isStartChat is
				// set true.
				String chid = "temp_chid";
				if (salesIQChat != null) {
					chid = salesIQChat.getChid();
					LDChatConfig.isStartChat=false;
				}
				else
					LDChatConfig.isStartChat=true;
				// There must be a current activity, or this throws NullPointerException.
				Intent intent = new Intent(ZohoLiveChat.getApplicationManager().getCurrentActivity(), ChatActivity.class);
				intent.putExtra("chid", chid);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ZohoLiveChat.getApplicationManager().getCurrentActivity().startActivity(intent);
			}
		}
	}

	/**
	 * Configuration settings related to FAQs
	 */
	public static class FAQ {
		/**
		 * Set the visibility of the FAQs
		 *
		 * @param isVisible :true/false for visibility
		 */
		public static void setVisibility(boolean isVisible) {
			SharedPreferences prefs = DeviceConfig.getPreferences();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("enablearticles", isVisible);
			editor.commit();
		}

		/**
		 * Set the visibility of the Departments in FAQs
		 *
		 * @param isVisible :true/false for visibility
		 */
		public static void setDepartmentVisibility(boolean isVisible) {
			SharedPreferences prefs = DeviceConfig.getPreferences();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("articles_dept_visibility", isVisible);
			editor.commit();
		}


		/**
		 * Set the visibility of the Category in FAQs
		 *
		 * @param isVisible :true/false for visibility
		 */
		public static void setCategoryVisibility(boolean isVisible) {
			SharedPreferences prefs = DeviceConfig.getPreferences();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("articles_category_visibility", isVisible);
			editor.commit();
		}
	}

	/**
	 * Configuration settings related to Conversation both Ongoing and Previous Conversations
	 */
	public static class Conversation {

		/**
		 * Set the title for the Previous Conversation window
		 *
		 * @param title : Title to be set
		 */
		public static void setTitle(String title) {
			if (title == null || title.trim().length() <= 0) {
				return;
			}
			SharedPreferences prefs = DeviceConfig.getPreferences();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("conversation_title", title);
			editor.commit();
		}

		/**
		 * Set the visibility of the Previous conversation
		 *
		 * @param isVisible : true/false for visibility
		 */
		public static void setVisibility(boolean isVisible) {
			SharedPreferences prefs = DeviceConfig.getPreferences();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("enableconversation", isVisible);
			editor.commit();
		}
	}

	/**
	 * Configuration settings related to LiveChat
	 */
	public static class Chat {
		/**
		 * These settings live only in memory and are lost with the process, unlike the
		 * preference-backed ones.
		 */
		private static String title;
		private static Bitmap image;
		private static HashMap<Integer, String> sysmessagelist = new HashMap<Integer, String>();
		private static ArrayList<String> departlist;
		private static String agentmailid;
		private static String departname;
		private static Hashtable<String, Color> themes = new Hashtable<String, Color>();
		private static boolean showAgentImage;
		private static Locale locale;

		/**
		 * Allow Visitor to attach file even before Chat session starts
		 *
		 * @param isAllowed : true/false to allow the file attachment
		 */
		public static void allowStartChatWithFile(boolean isAllowed) {
			SalesIQCache.allowStartChatWithFile(isAllowed);
		}

		/**
		 * Returns the boolean value teo show Operator's picture as Launcher icon when chat
		 * is ongoing
		 *
		 * @return : true/false to show/not show Operator's picture
		 */
		public static Boolean canShowOperatorImageOnBubble() {
			return showAgentImage;
		}

		/**
		 * Return the Operator email to whom the chat has to assign
		 *
		 * @return : operator email id
		 */
		public static String getAgentEmail() {
			return agentmailid;
		}

		public static String getDeptName() {
			return departname;
		}

		public static ArrayList<String> getDepts() {
			return departlist;
		}

		public static Locale getLanguage() {
			return locale;
		}

		/**
		 * Returns the string message based on the type passed
		 *
		 * @param systemMessage : {@link SystemMessage}
		 * @return : String message
		 */
		public static String getMessage(SystemMessage systemMessage) {
			// Messages are keyed by the enum ordinal, so reordering SystemMessage constants maps
			// stored texts to other types.
			if (systemMessage != null && sysmessagelist.containsKey(systemMessage.ordinal())) {
				Integer key = new Integer(systemMessage.ordinal());
				return sysmessagelist.get(key);
			}
			return null;
		}

		/**
		 * Returns the color coded value in RGB
		 *
		 * @param resourceName : name of the color
		 * @return : RGB value of the color , -1 if not known
		 */
		public static int getThemeColor(String resourceName) {
			if (themes.containsKey(resourceName)) {
				Color color = themes.get(resourceName);
				return color.getRGB();
			} else {
				// Unknown names return -1.
				return -1;
			}
		}

		/**
		 * Returns the chat title
		 *
		 * @return : String title
		 */
		public static String getTitle() {
			return title;
		}

		/**
		 * Returns the visitor image
		 *
		 * @return : visitor's profile picture
		 */
		public static Bitmap getVisitorImage() {
			return image;
		}

		/**
		 * Start/Show the chat
		 */
		public static void open() {
			LiveChatUtil.openChat(getApplicationManager().getCurrentActivity());

		}

		/**
		 * Set the department to which chat should be assigned
		 *
		 * @param dept : department name
		 */
		public static void setDepartment(String dept) {
			departname = dept;
		}

		/**
		 * Set the departments list
		 *
		 * @param depts : list of department name
		 */
		public static void setDepartments(ArrayList<String> depts) {
			// A null list is ignored. The given list is kept by reference, not copied.
			if (depts != null) {
				departlist = depts;
			}
		}

		/**
		 * Enable chat option
		 * @param isVisible : true for enabling chat option
		 */
		public static void setFloatingChatButtonVisibility(boolean isVisible) {
			SalesIQCache.setFloatingChatButtonVisibility(isVisible);
		}

		/**
		 * Set the language for the chat
		 *
		 * @param language : {@link Locale}
		 */
		public static void setLanguage(Locale language) {
			locale = language;

		}

		/**
		 * Add the string message corresponding to the type passed
		 *
		 * @param systemMessage : {@link SystemMessage}
		 * @param message       :    String value
		 */
		public static void setMessage(SystemMessage systemMessage, String message) {
			// A null type or blank message is ignored and any earlier text stays.
			if (systemMessage != null && message != null && message.trim().length() > 0) {
				sysmessagelist.put(systemMessage.ordinal(), message);
			}
		}

		/**
		 * Set the offline message
		 * @param message :offline message
		 */

		public static void setOfflineMessage(String message) {
			SalesIQCache.setOfflineMessage(message);
		}

		public static void setOperatorEmail(String emailId) throws InvalidEmailException {
			// A null emailId makes the matcher throw NullPointerException. An invalid one throws
			// InvalidEmailException and keeps the previous value.
			if (!Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
				throw new InvalidEmailException("Invalid Email ID '" + emailId + "'");
			}
			agentmailid = emailId;
		}

		/**
		 * Change the color of the UI
		 *
		 * @param resourceName : name of the color
		 * @param color        : RGB value of the color
		 */
		public static void setThemeColor(String resourceName, Color color) {
			// Hashtable rejects a null name or color with NullPointerException. Setting the same
			// name again replaces the old color.
			themes.put(resourceName, color);
		}

		/**
		 * Set the chat title
		 *
		 * @param title : title of the chat
		 */
		public static void setTitle(String title) {
			Chat.title = title;
		}


		/**
		 * To hide the components of chat like Rating , feedback
		 *
		 * @param component : {@link ChatComponent}
		 * @param isVisible : true means visible false means hide
		 */
		public static void setVisibility(ChatComponent component, boolean isVisible) {
			if (component == null) {
				return;
			}
			SharedPreferences prefs = DeviceConfig.getPreferences();
			SharedPreferences.Editor editor = prefs.edit();
			// Components other than these three write nothing.
			if (component == ChatComponent.Operator_Image) {
				editor.putBoolean("component_operator_image", isVisible);
			} else if (component == ChatComponent.Rating) {
				editor.putBoolean("component_rating", isVisible);
			} else if (component == ChatComponent.Feedback) {
				editor.putBoolean("component_feedback", isVisible);
			}

			// apply() saves asynchronously, unlike commit() used elsewhere in this class.
			editor.apply();

		}


		/**
		 * Set the visitor image to be shown
		 *
		 * @param image : visitor image
		 */
		public static void setVisitorImage(Bitmap image) {
			Chat.image = image;
		}

		/**
		 * Start/Show the chat
		 */
		public static void show() {
			LiveChatUtil.openChat(ZohoLiveChat.getApplicationManager().getCurrentActivity());
		}

		/**
		 * Show the offline message
		 * @param isVisible : true/false to show or not
		 */
		public static void showOfflineMessage(boolean isVisible) {
			SalesIQCache.showOfflineMessage(isVisible);
		}


		/**
		 * To show the Operator's profile picture as launcher icon when chat ongoing
		 *
		 * @param canShow : true/false boolean value
		 */
		public static void showOperatorImageInLauncher(boolean canShow) {
			showAgentImage = canShow;
			// Refreshes the bubble at once so the change shows without waiting for the next
			// screen.
			ZohoLiveChat.getApplicationManager().refreshChatBubble();
		}

		/**
		 * @param mbedablecomponent : {@link MbedableComponent}
		 * @param show              : true to show the chat bubble on the current activity, false to remove it
		 */
		public static void setVisibility(MbedableComponent mbedablecomponent, boolean show) throws ClassNotFoundException {

			// Throws when there is no current activity.
			if (ZohoLiveChat.getApplicationManager().getCurrentActivity() == null) {
				throw new ClassNotFoundException("No Activity found to set the API");
			}
			try {
				Hashtable<MbedableComponent, Hashtable<String, Boolean>> mbedableshowlist = ZohoLiveChat.getApplicationManager().getMbedablehiddenlist();
				Hashtable<String, Boolean> showpreviewlist;
				if (mbedableshowlist.get(MbedableComponent.CHAT) == null) {
					showpreviewlist = new Hashtable<String, Boolean>();
				} else {
					showpreviewlist = ZohoLiveChat.getApplicationManager().getMbedablehiddenlist().get(MbedableComponent.CHAT);
				}
				// Visibility is recorded per activity class by canonical name. Anonymous classes
				// have none, and the resulting exception is swallowed, so nothing is recorded.
				showpreviewlist.put(ZohoLiveChat.getApplicationManager().getCurrentActivity().getClass().getCanonicalName(), show);
				ZohoLiveChat.getApplicationManager().getMbedablehiddenlist().put(mbedablecomponent, showpreviewlist);
			} catch (Exception e) {

			}
			try {
				// Hiding removes the view at once. Showing happens only for CHAT and only when
				// canShowBubble allows it.
				if (!show) {
					ZohoLiveChat.getApplicationManager().removeChatView(ZohoLiveChat.getApplicationManager().getCurrentActivity());
				} else if (mbedablecomponent.ordinal() == MbedableComponent.CHAT.ordinal() && ZohoLiveChat.getApplicationManager().canShowBubble(ZohoLiveChat.getApplicationManager().getCurrentActivity())) {
					ZohoLiveChat.getApplicationManager().showChatBubble(ZohoLiveChat.getApplicationManager().getCurrentActivity());
				}
			} catch (Exception e) {

			}
		}

	}

	/**
	 * @param application - current application instance
	 * @param appkey      -  Application key can be Android App key/iOS App key
	 * @param accesskey   - Application Access key
	 */
	public static void init(Application application, String appkey, String accesskey) {
		init(application, appkey, accesskey,null,null,null);
	}

	public static SalesIQApplicationManager getApplicationManager() {
		return applicationManager;
	}

	/**
	 * @param application - current application instance
	 * @param appkey      -  Application key can be Android App key/iOS App key
	 * @param accesskey   - Application Access key
	 * @param portalname  - Custom portalname
	 */
	public static void init(Application application, String appkey, String accesskey, String portalname) {
		init(application, appkey, accesskey, portalname,null,null);
	}

	public static void init(Application application, String appkey, String accesskey, String portalname, OnInitCompleteListener initListener){
		init(application,appkey,accesskey,portalname,initListener,null);
	}
	public static void init(Application application, String appkey, String accesskey, InitConfig initConfig){
		init(application, appkey, accesskey,null,null,initConfig);
	}
	public static void init(Application application, String appkey, String accesskey, String portalname, OnInitCompleteListener initListener, InitConfig initConfig) {
		// Only the first call takes effect. Later calls, even with other keys or listeners, are
		// ignored.
		if (applicationManager == null) {
			try {
				// A failed security provider install is only printed, and initialization goes on.
				ProviderInstaller.installIfNeeded(application);
			} catch (GooglePlayServicesRepairableException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesNotAvailableException e) {
				e.printStackTrace();
			}
			applicationManager = new SalesIQApplicationManager(application, initConfig);
			applicationManager.setOnInitCompleteListener(initListener);
			// A known data center suffix after the last '_' is stripped from the app key
			int index = appkey.lastIndexOf("_");
			if (index != -1) {
				// Only the text after the last '_' is checked, trimmed and case-insensitively,
				// e.g. "a_b_eu" gives key "a_b" and EU. An unknown suffix such as "a_xyz" keeps
				// the whole key and sets no data center. A null appkey throws at lastIndexOf.
				String lastString = appkey.substring(index + 1, appkey.length());
				String keyWithoutSuffix = appkey.substring(0, index);
				if ("eu".equalsIgnoreCase(lastString.trim())) {
					UrlUtil.setDataCenter(UrlUtil.DataCenter.EU);
					appkey = keyWithoutSuffix;
				} else if ("cn".equalsIgnoreCase(lastString.trim())) {
					UrlUtil.setDataCenter(UrlUtil.DataCenter.CN);
					appkey = keyWithoutSuffix;
				} else if ("in".equalsIgnoreCase(lastString.trim())) {
					UrlUtil.setDataCenter(UrlUtil.DataCenter.IN);
					appkey = keyWithoutSuffix;
				} else if ("jp-stage".equalsIgnoreCase(lastString.trim())) {
					UrlUtil.setDataCenter(UrlUtil.DataCenter.FUJI_STAGE);
					appkey = keyWithoutSuffix;
				} else if ("jp-production".equalsIgnoreCase(lastString.trim())) {
					UrlUtil.setDataCenter(UrlUtil.DataCenter.FUJI_PRODUCTION);
					appkey = keyWithoutSuffix;
				}
			}
			deskportalname = portalname;
			DeviceConfig.initialize();
			SharedPreferences preferences = DeviceConfig.getPreferences();
			// On first run the keys are stored as given.
			if (!preferences.contains("salesiq_appkey") ||
					!preferences.contains("salesiq_accesskey")) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("salesiq_appkey", appkey);
				editor.putString("salesiq_accesskey", accesskey);
				editor.commit();
			} else {
				String prevAppKey = preferences.getString("salesiq_appkey", null);
				String prevAccessKey = preferences.getString("salesiq_accesskey", null);
				// The comparison ignores case. A null stored or new access key never triggers a
				// reset on its own.
				if ((prevAppKey != null && !prevAppKey.equalsIgnoreCase(appkey)) || (prevAccessKey != null && accesskey != null && !prevAccessKey.equalsIgnoreCase(accesskey))) {
					// The new keys are committed before local data is cleared.
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("salesiq_appkey", appkey);
					editor.putString("salesiq_accesskey", accesskey);
					editor.commit();
					clearData(application);
				}
			}
			// Feedback and rating are cleared on every first init, whether or not the keys
			// changed.
			LiveChatUtil.clearFeedbackAndRating();
		}
	}


	public static void unregisterVisitor() {
		// Requires init() to have run, since it reads the application from the manager.
		clearData(ZohoLiveChat.getApplicationManager().getApplication());
	}

	public static void registerVisitor(String id) throws InvalidVisitorIDException {
		// Accepts only ASCII letters and digits, e.g. "user42" passes and "user-42" or a blank id
		// throws.
		if (id != null && !id.trim().isEmpty() && Pattern.matches("^[A-Za-z0-9]*$", id)) {
			LiveChatUtil.setCVUID(id);
		} else {
			throw new InvalidVisitorIDException("Invalid ID : " + id + " | Given id should match ^[A-Za-z0-9]*$ this pattern");
		}
	}
}
