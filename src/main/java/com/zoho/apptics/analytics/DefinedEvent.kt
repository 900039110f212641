/*
 * Turns a group name and an event name into one of the built-in event constants. Each of the five
 * enums implements DefinedEventOperator and gives all its constants the same default group string.
 * getDefinedEventOperator picks the enum whose group matches, then scans its constants for a
 * matching event string, ignoring case in both steps. A returned constant can be passed to
 * AppticsEvents.addEvent(DefinedEventOperator), which registers it directly without the "ap_"
 * prefix and name-pattern checks.
 */
package com.zoho.apptics.analytics

class DefinedEvent {

    companion object {
        /**
         * Example: ("AP_APP_OPEN", "Ap_App_Life_Cycle") lowercases the group to
         * "ap_app_life_cycle", which selects AP_APP_LIFE_CYCLE; the loop then returns AP_APP_OPEN.
         * An unknown group, or an event missing from the chosen enum, falls through to null.
         */
        fun getDefinedEventOperator(eventName: String, groupName: String): DefinedEventOperator? {
            try {
                // One constant's group stands for the whole enum. This holds because no constant
                // overrides the default group.
                if (AP_APP_LIFE_CYCLE.AP_APP_INSTALL.group.lowercase() == groupName.lowercase()) {
                    // The first constant whose event matches ignoring case is returned. Event
                    // strings are distinct within each enum, so at most one can match.
                    for (str in AP_APP_LIFE_CYCLE.values()) {
                        if (str.event.equals(eventName, ignoreCase = true)) {
                            return str
                        }
                    }
                } else if (AP_USER_LIFE_CYCLE.AP_USER_SIGNUP.group.lowercase() == groupName.lowercase()
                ) {
                    for (str in AP_USER_LIFE_CYCLE.values()) {
                        if (str.event.equals(eventName, ignoreCase = true)) {
                            return str
                        }
                    }
                } else if (AP_APPLICATION.AP_DEEP_LINK_OPEN.group.lowercase() == groupName.lowercase()
                ) {
                    for (str in AP_APPLICATION.values()) {
                        if (str.event.equals(eventName, ignoreCase = true)) {
                            return str
                        }
                    }

                } else if (AP_OTHERS.AP_SWITCH_THEME_DARK.group.lowercase() == groupName.lowercase()) {
                    for (str in AP_OTHERS.values()) {
                        if (str.event.equals(eventName, ignoreCase = true)) {
                            return str
                        }
                    }

                } else if (AP_OS.AP_OS_UPDATE.group.lowercase() == groupName.lowercase()) {
                    for (str in AP_OS.values()) {
                        if (str.event.equals(eventName, ignoreCase = true)) {
                            return str
                        }
                    }
                }
            } catch (e: Exception) {
                return null
            }
            return null
        }
    }

    /**
     * Constants must keep the default group. Lookup compares the group only against
     * AP_APP_INSTALL's, then compares events alone, so a constant given another group would still
     * be found under this one.
     */
    enum class AP_APP_LIFE_CYCLE(
        override val group: String = "ap_app_life_cycle",
        override val event: String,
    ) : DefinedEventOperator {
        AP_APP_INSTALL(event = "ap_app_install"),
        AP_APP_UNINSTALL(event = "ap_app_uninstall"),
        AP_APP_UPDATE(event = "ap_app_update"),
        AP_APP_CRACKED(event = "ap_app_cracked"),
        AP_APP_OPEN(event = "ap_app_open"),
        AP_APP_CLEAR_DATA(event = "ap_app_clear_data"),
        AP_APP_FOREGROUND(event = "ap_app_foreground"),
        AP_APP_BACKGROUND(event = "ap_app_background"),
        AP_APP_TERMINATE(event = "ap_app_terminate"),
        AP_APP_OUT_OF_MEMORY(event = "ap_app_out_of_memory"),
        AP_APP_FIRST_OPEN(event = "ap_app_first_open"),
        AP_APP_LAUNCHING(event = "ap_app_launching"),
        AP_APP_RESIGN_ACTIVE(event = "ap_app_resign_active"),
        AP_APP_WILL_CONNECT(event = "ap_app_will_connect")
    }

    /**
     * AP_USER_SIGNUP's group is the key that selects this enum in the lookup.
     */
    enum class AP_USER_LIFE_CYCLE(
        override val group: String = "ap_user_life_cycle",
        override val event: String,
    ) : DefinedEventOperator {
        AP_USER_SIGNUP(event = "ap_user_signup"),
        AP_USER_LOGIN(event = "ap_user_login"),
        AP_USER_LOGOUT(event = "ap_user_logout")
    }

    /**
     * AP_DEEP_LINK_OPEN's group is the key that selects this enum, so its default group must stay
     * the same as the others'.
     */
    enum class AP_APPLICATION(
        override val group: String = "ap_application",
        override val event: String,
    ) : DefinedEventOperator {
        AP_DEEP_LINK_OPEN(event = "ap_deep_link_open"),
        AP_DEEP_LINK_UPDATE(event = "ap_deep_link_update"),
        AP_DEEP_LINK_FIRST_OPEN(event = "ap_deep_link_first_open"),
        AP_IN_APP_PURCHASE(event = "ap_in_app_purchase"),
        AP_NOTIFICATION_RECEIVE(event = "ap_notification_receive"),
        AP_NOTIFICATION_OPEN(event = "ap_notification_open"),
        AP_NOTIFICATION_DISMISS(event = "ap_notification_dismiss"),
        AP_NOTIFICATION_FOREGROUND(event = "ap_notification_foreground"),
        AP_SEARCH(event = "ap_search"),
        AP_SHARE(event = "ap_share"),
        AP_BATTERY_LOW(event = "ap_battery_low"),
        AP_BATTERY_FULL(event = "ap_battery_full"),
        AP_LOW_POWER_MODE_ON(event = "ap_low_power_mode_on"),
        AP_LOW_POWER_MODE_OFF(event = "ap_low_power_mode_off")
    }

    /**
     * AP_SWITCH_THEME_DARK's group selects this enum in the lookup. Removing or regrouping that
     * constant would break the lookup for the whole enum.
     */
    enum class AP_OTHERS(
        override val group: String = "ap_others",
        override val event: String,
    ) : DefinedEventOperator {
        AP_NETWORK_REACHABILITY_CHANGE(event = "ap_network_reachability_change"),
        AP_SWITCH_THEME_LIGHT(event = "ap_switch_theme_light"),
        AP_SWITCH_THEME_DARK(event = "ap_switch_theme_dark"),
        AP_SWITCH_THEME_CUSTOM(event = "ap_switch_theme_custom"),
        AP_SWITCH_ORIENTATION_LANDSCAPE(event = "ap_switch_orientation_landscape"),
        AP_SWITCH_ORIENTATION_PORTRAIT(event = "ap_switch_orientation_portrait")
    }

    /**
     * AP_OS_UPDATE's group selects this enum in the lookup, the last branch tried before returning
     * null.
     */
    enum class AP_OS(
        override val group: String = "ap_os",
        override val event: String,
    ) : DefinedEventOperator {
        AP_OS_UPDATE(event = "ap_os_update"),
        AP_OS_UNSUPPORTED(event = "ap_os_unsupported")
    }
}
