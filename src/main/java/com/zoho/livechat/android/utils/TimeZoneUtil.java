package com.zoho.livechat.android.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** The device's time zones for the time zone picker: id, name and GMT offset of each. */
public final class TimeZoneUtil {
    private TimeZoneUtil() {
    }

    /** The zones whose name or id contains the query (all of them for null). */
    public static ArrayList<Map<String, Object>> getZonesList(String query) {
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        for (String id : TimeZone.getAvailableIDs()) {
            TimeZone zone = TimeZone.getTimeZone(id);
            String name = zone.getDisplayName(Locale.getDefault());
            if (query != null && !id.toLowerCase(Locale.ROOT).contains(query) && !name.toLowerCase(Locale.ROOT).contains(query)) {
                continue;
            }
            int minutes = zone.getRawOffset() / 60000;
            Map<String, Object> info = new HashMap<>();
            info.put("id", id);
            info.put("name", name);
            info.put("gmt", String.format(Locale.ENGLISH, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60));
            list.add(info);
        }
        return list;
    }

    /** The position of the zone with that id, 0 if it is not listed. */
    public static int getTimeZoneIndex(ArrayList<Map<String, Object>> zones, String id) {
        for (int i = 0; i < zones.size(); i++) {
            if (String.valueOf(zones.get(i).get("id")).equals(id)) {
                return i;
            }
        }
        return 0;
    }
}
