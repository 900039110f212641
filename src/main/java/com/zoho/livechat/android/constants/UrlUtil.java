package com.zoho.livechat.android.constants;

import android.net.Uri;

/**
 * The chat server's addresses, by data centre: the service (HTTP API) address, the messaging
 * server ("wms" host), operators' pictures and the articles' API.
 */
public final class UrlUtil {
    /** A data centre: the host's domain part and suffix (the service host is "livechat" + both). */
    public enum DataCenter {
        /**
         * US has an empty domain part, so its host is "livechat" followed directly by the suffix.
         */
        US("", ".example.com"),
        EU(".eu", ".example.com"),
        CN(".cn", ".example.com"),
        IN(".in", ".example.com"),
        FUJI_STAGE(".jp-stage", ".example.com"),
        FUJI_PRODUCTION(".jp", ".example.com");

        private final String domain;
        private final String sufix;

        DataCenter(String domain, String sufix) {
            this.domain = domain;
            this.sufix = sufix;
        }

        public String getDomain() {
            return domain;
        }

        public String getSufix() {
            return sufix;
        }
    }

    /**
     * The centre that every URL uses; it stays US until setDataCenter is called.
     */
    private static DataCenter dataCenter = DataCenter.US;

    private UrlUtil() {
    }

    public static void setDataCenter(DataCenter center) {
        dataCenter = center;
    }

    public static DataCenter getDataCenter() {
        return dataCenter;
    }

    /** The HTTP API's address, e.g. https://livechat.example.com. */
    public static String getServiceUrl() {
        return "https://livechat" + dataCenter.getDomain() + dataCenter.getSufix();
    }

    public static String getOperatorImageUrl(String operatorId) {
        // String.valueOf turns a null id into "null" before encoding, so null gives
        // ".../operator/null/photo" instead of throwing.
        return getServiceUrl() + "/operator/" + Uri.encode(String.valueOf(operatorId)) + "/photo";
    }

    public static String getArticlesUrl(String screenName, String deptId, int limit, long fromTime) {
        Uri.Builder builder = Uri.parse(getServiceUrl() + "/" + screenName + "/articles").buildUpon()
                .appendQueryParameter("limit", String.valueOf(limit));
        if (deptId != null) {
            builder.appendQueryParameter("department_id", deptId);
        }
        if (fromTime > 0) {
            builder.appendQueryParameter("from_time", String.valueOf(fromTime));
        }
        return builder.build().toString();
    }

    public static String getArticleDeptsUrl(String screenName) {
        return getServiceUrl() + "/" + screenName + "/articles/departments";
    }

    public static String getArticlesInfoUrl(String screenName, String articleId) {
        return getServiceUrl() + "/" + screenName + "/articles/" + Uri.encode(String.valueOf(articleId));
    }

    public static String getArticlesCSSUrl(String version) {
        return getServiceUrl() + "/articles/style.css?version=" + Uri.encode(String.valueOf(version));
    }

    public static String getSearchArticlesUrl(String query) {
        return getServiceUrl() + "/articles/search?query=" + Uri.encode(String.valueOf(query));
    }
}
