package com.zoho.ma;

import b5.e_2;

/**
 * Groups key holders by scope: app-wide keys, file names and per-user keys.
 */
public final class DataStoreConstants {
    public static final DataStoreConstants INSTANCE = new DataStoreConstants();
    public static final int $stable = 0;

    public static final class AppKeys {
        public static final AppKeys INSTANCE = new AppKeys();
        /**
         * Built once when AppKeys loads; the getter returns this same object on every call.
         */
        private static final e_2 SERVER_SUB_DOMAIN = new e_2("server_sub_domain");
        public static final int $stable = 8;

        private AppKeys() {
        }

        public final e_2 getSERVER_SUB_DOMAIN() {
            return SERVER_SUB_DOMAIN;
        }
    }

    /**
     * App-level and user-level values go to two separately named files. Keep the names distinct so
     * the two never share storage.
     */
    public static final class FileNames {
        public static final String FILE_APP_PREFERENCES = "app-preferences";
        public static final String FILE_USER_PREFERENCES = "user-preferences";
        public static final FileNames INSTANCE = new FileNames();
        public static final int $stable = 0;

        private FileNames() {
        }
    }

    /**
     * Every key is created once in the static block below, and each getter always returns that
     * same object.
     */
    public static final class UserKeys {
        public static final UserKeys INSTANCE = new UserKeys();
        private static final e_2 ACCOUNT_TYPE;
        private static final e_2 COUNTRY;
        private static final e_2 EMAIL_ADDRESS;
        private static final e_2 INITIAL_DOWNLOAD_COMPLETED;
        private static final e_2 IS_ADMIN;
        private static final e_2 IS_WORKSPACE_ENABLED;
        private static final e_2 LANGUAGE;
        private static final e_2 LOCALE_INFO;
        private static final e_2 PORTAL_ID;
        private static final e_2 TIME_ZONE;
        private static final e_2 USER_NAME;
        private static final e_2 WORKSPACE_ID;
        private static final e_2 ZSOID;
        private static final e_2 ZUID;
        public static final int $stable = 8;

        static {
            // All fourteen name strings are distinct. Reusing one would give two getters keys with
            // the same name.
            PORTAL_ID = new e_2("portal_id");
            USER_NAME = new e_2("user_name");
            EMAIL_ADDRESS = new e_2("email_address");
            ACCOUNT_TYPE = new e_2("account_type");
            IS_ADMIN = new e_2("is_admin");
            TIME_ZONE = new e_2("time_zone");
            IS_WORKSPACE_ENABLED = new e_2("is_workspace_enabled");
            LOCALE_INFO = new e_2("locale_info");
            COUNTRY = new e_2("country");
            LANGUAGE = new e_2("language");
            ZUID = new e_2("zuid");
            ZSOID = new e_2("zsoid");
            WORKSPACE_ID = new e_2("workspace_id");
            INITIAL_DOWNLOAD_COMPLETED = new e_2("initial_download_completed");
        }

        private UserKeys() {
        }

        public final e_2 getACCOUNT_TYPE() {
            return ACCOUNT_TYPE;
        }

        public final e_2 getCOUNTRY() {
            return COUNTRY;
        }

        public final e_2 getEMAIL_ADDRESS() {
            return EMAIL_ADDRESS;
        }

        public final e_2 getINITIAL_DOWNLOAD_COMPLETED() {
            return INITIAL_DOWNLOAD_COMPLETED;
        }

        public final e_2 getIS_ADMIN() {
            return IS_ADMIN;
        }

        public final e_2 getIS_WORKSPACE_ENABLED() {
            return IS_WORKSPACE_ENABLED;
        }

        public final e_2 getLANGUAGE() {
            return LANGUAGE;
        }

        public final e_2 getLOCALE_INFO() {
            return LOCALE_INFO;
        }

        public final e_2 getPORTAL_ID() {
            return PORTAL_ID;
        }

        public final e_2 getTIME_ZONE() {
            return TIME_ZONE;
        }

        public final e_2 getUSER_NAME() {
            return USER_NAME;
        }

        public final e_2 getWORKSPACE_ID() {
            return WORKSPACE_ID;
        }

        public final e_2 getZSOID() {
            return ZSOID;
        }

        public final e_2 getZUID() {
            return ZUID;
        }
    }

    private DataStoreConstants() {
    }
}
