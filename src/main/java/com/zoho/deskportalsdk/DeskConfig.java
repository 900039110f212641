/*
 * Holds the portal's display settings as immutable values: which sections to show, a language, a
 * logs file path and a map of free-form extras. A Builder sets them one by one, and toMap/fromMap
 * turn them into a flat string-keyed map and back. In that flat map the extras sit beside the
 * seven fixed keys, so the fixed keys must stay the same in both methods.
 */
package com.zoho.deskportalsdk;

import java.util.HashMap;
import java.util.Map;

public class DeskConfig {
    private final boolean showCommunity;
    private final Map<String, Object> extras;
    private final String lang;
    private final boolean showNavDrawer;
    private final boolean showKB;
    private final boolean showMyTickets;
    private final boolean showCreateTicket;
    private final String logsFilePath;
    /**
     * Private, so instances come only from the Builder or fromMap; extras is kept as the same map
     * object it was given, not a copy.
     */
    private DeskConfig(boolean showCommunity, boolean showNavDrawer, String lang, Map<String, Object> extras, boolean showKB, boolean showMyTickets, boolean showCreateTicket, String logsFilePath) {
        this.showCommunity = showCommunity;
        this.lang = lang;
        this.extras = extras;
        this.showNavDrawer = showNavDrawer;
        this.showKB = showKB;
        this.showMyTickets = showMyTickets;
        this.showCreateTicket = showCreateTicket;
        this.logsFilePath = logsFilePath;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public String getLang() {
        return lang;
    }

    public String getLogsFilePath() {
        return logsFilePath;
    }

    public boolean isShowCommunity() {
        return showCommunity;
    }

    public boolean isShowCreateTicket() {
        return showCreateTicket;
    }

    public boolean isShowKB() {
        return showKB;
    }

    public boolean isShowMyTickets() {
        return showMyTickets;
    }

    public boolean isShowNavDrawer() {
        return showNavDrawer;
    }

    /**
     * Builds a new flat map; lang goes under "language", the same key fromMap reads.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("showCommunity", showCommunity);
        // Extras are written after showCommunity but before the other fixed keys. An extra named
        // "showKB" is then overwritten by the field, while an extra named "showCommunity" replaces
        // the field's value.
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Entries with null values are skipped, so they do not survive a toMap/fromMap
                // round trip.
                if (extras.get(key) != null) {
                    map.put(key, extras.get(key));
                }
            }
        }
        map.put("showNavDrawer", showNavDrawer);
        map.put("language", lang);
        map.put("showKB", showKB);
        map.put("showMyTickets", showMyTickets);
        map.put("showCreateTicket", showCreateTicket);
        map.put("logsFilePath", logsFilePath);
        return map;
    }

    /**
     * Takes the seven fixed keys out of the caller's map and keeps what is left as extras, so the
     * map passed in is changed. If a flag key is missing or null, the (boolean) unboxing cast
     * throws a NullPointerException. The two String keys may be absent and become null.
     */
    public static DeskConfig fromMap(Map<String, Object> map) {
        // The order of these keys is the index order used in the constructor call below: 0
        // showCommunity, 2 language, 6 logsFilePath.
        String[] keys = new String[]{"showCommunity", "showNavDrawer", "language", "showKB", "showMyTickets", "showCreateTicket", "logsFilePath"};
        Object[] values = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) {
            values[i] = map.get(keys[i]);
            map.remove(keys[i]);
        }
        Map<String, Object> extra = new HashMap<>();
        for (String key : map.keySet()) {
            extra.put(key, map.get(key));
        }
        return new DeskConfig((boolean) values[0], (boolean) values[1], (String) values[2], extra, (boolean) values[3], (boolean) values[4], (boolean) values[5], (String) values[6]);
    }

    /**
     * Every show flag defaults to true, so new Builder().build() shows all sections, with a null
     * language and null extras.
     */
    public static class Builder {
        private boolean showCommunity = true;
        private boolean showNavDrawer = true;
        private String lang = null;
        private Map<String, Object> extras;
        private boolean showKB = true;
        private boolean showMyTickets = true;
        private boolean showCreateTicket = true;
        private String logsFilePath;

        public DeskConfig build() {
            return new DeskConfig(showCommunity, showNavDrawer, lang, extras, showKB, showMyTickets, showCreateTicket, logsFilePath);
        }

        public Builder setExtras(Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }

        public Builder setLanguage(String cl) {
            lang = cl;
            return this;
        }

        public Builder showCommunity(boolean showCommunity) {
            this.showCommunity = showCommunity;
            return this;
        }

        /**
         * Sets the flag that isShowKB returns and toMap writes as "showKB".
         */
        public Builder showHelpCenter(boolean showKB) {
            this.showKB = showKB;
            return this;
        }
        public Builder showMyTickets(boolean showMyTickets) {
            this.showMyTickets = showMyTickets;
            return this;
        }

        public Builder showNavDrawer(boolean showNavDrawer) {
            this.showNavDrawer = showNavDrawer;
            return this;
        }

        public Builder showCreateTicket(boolean showCreateTicket) {
            this.showCreateTicket = showCreateTicket;
            return this;
        }

    }


}
