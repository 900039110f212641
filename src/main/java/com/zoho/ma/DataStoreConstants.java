/*
 * Gathers the key names used with AndroidX Preferences DataStore: two file names, one app-level
 * key for the server sub domain, and fourteen per-user keys such as portal, user, locale and
 * workspace details. Each group is a nested final class with a private constructor and a singleton
 * INSTANCE, and keys are read through instance getters, for example UserKeys.INSTANCE.getZUID().
 * No class here opens a store or ties a key to a file; callers choose both.
 */
package com.zoho.ma;

import androidx.datastore.preferences.core.Preferences;

public final class DataStoreConstants {
    public static final DataStoreConstants INSTANCE = new DataStoreConstants();
    public static final int $stable = 0;

    public static final class AppKeys {
        public static final AppKeys INSTANCE = new AppKeys();
        /**
         * Raw Preferences.Key, so the stored value type is not checked here; keys match by their
         * name string, so reads and writes must use this object or the same name.
         */
        private static final Preferences.Key SERVER_SUB_DOMAIN = new Preferences.Key("server_sub_domain");
        public static final int $stable = 8;

        private AppKeys() {
        }

        /**
         * Instance getter over a static field, so callers go through AppKeys.INSTANCE.
         */
        public final Preferences.Key getSERVER_SUB_DOMAIN() {
            return SERVER_SUB_DOMAIN;
        }
    }

    public static final class FileNames {
        /**
         * Two distinct store names; nothing in this file ties AppKeys or UserKeys to either one.
         */
        public static final String FILE_APP_PREFERENCES = "app-preferences";
        public static final String FILE_USER_PREFERENCES = "user-preferences";
        public static final FileNames INSTANCE = new FileNames();
        public static final int $stable = 0;

        private FileNames() {
        }
    }

    public static final class UserKeys {
        /**
         * Created before the static block below assigns the keys; this works because the private
         * constructor reads none of them.
         */
        public static final UserKeys INSTANCE = new UserKeys();
        private static final Preferences.Key ACCOUNT_TYPE;
        private static final Preferences.Key COUNTRY;
        private static final Preferences.Key EMAIL_ADDRESS;
        private static final Preferences.Key INITIAL_DOWNLOAD_COMPLETED;
        private static final Preferences.Key IS_ADMIN;
        private static final Preferences.Key IS_WORKSPACE_ENABLED;
        private static final Preferences.Key LANGUAGE;
        private static final Preferences.Key LOCALE_INFO;
        private static final Preferences.Key PORTAL_ID;
        private static final Preferences.Key TIME_ZONE;
        private static final Preferences.Key USER_NAME;
        private static final Preferences.Key WORKSPACE_ID;
        private static final Preferences.Key ZSOID;
        private static final Preferences.Key ZUID;
        public static final int $stable = 8;

        static {
            PORTAL_ID = new Preferences.Key("portal_id");
            USER_NAME = new Preferences.Key("user_name");
            EMAIL_ADDRESS = new Preferences.Key("email_address");
            ACCOUNT_TYPE = new Preferences.Key("account_type");
            IS_ADMIN = new Preferences.Key("is_admin");
            TIME_ZONE = new Preferences.Key("time_zone");
            IS_WORKSPACE_ENABLED = new Preferences.Key("is_workspace_enabled");
            LOCALE_INFO = new Preferences.Key("locale_info");
            COUNTRY = new Preferences.Key("country");
            LANGUAGE = new Preferences.Key("language");
            ZUID = new Preferences.Key("zuid");
            ZSOID = new Preferences.Key("zsoid");
            WORKSPACE_ID = new Preferences.Key("workspace_id");
            // Each name string is unique within UserKeys and differs from server_sub_domain, so no
            // two getters return keys that address the same entry.
            INITIAL_DOWNLOAD_COMPLETED = new Preferences.Key("initial_download_completed");
        }

        private UserKeys() {
        }

        /**
         * The getters below return the matching static key; each is final, so every call returns
         * the same object.
         */
        public final Preferences.Key getACCOUNT_TYPE() {
            return ACCOUNT_TYPE;
        }

        public final Preferences.Key getCOUNTRY() {
            return COUNTRY;
        }

        public final Preferences.Key getEMAIL_ADDRESS() {
            return EMAIL_ADDRESS;
        }

        public final Preferences.Key getINITIAL_DOWNLOAD_COMPLETED() {
            return INITIAL_DOWNLOAD_COMPLETED;
        }

        public final Preferences.Key getIS_ADMIN() {
            return IS_ADMIN;
        }

        public final Preferences.Key getIS_WORKSPACE_ENABLED() {
            return IS_WORKSPACE_ENABLED;
        }

        public final Preferences.Key getLANGUAGE() {
            return LANGUAGE;
        }

        public final Preferences.Key getLOCALE_INFO() {
            return LOCALE_INFO;
        }

        public final Preferences.Key getPORTAL_ID() {
            return PORTAL_ID;
        }

        public final Preferences.Key getTIME_ZONE() {
            return TIME_ZONE;
        }

        public final Preferences.Key getUSER_NAME() {
            return USER_NAME;
        }

        public final Preferences.Key getWORKSPACE_ID() {
            return WORKSPACE_ID;
        }

        public final Preferences.Key getZSOID() {
            return ZSOID;
        }

        public final Preferences.Key getZUID() {
            return ZUID;
        }
    }

    private DataStoreConstants() {
    }
}
