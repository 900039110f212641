package com.zoho.applock;

/** How the app lock settings screen draws its rows: separated by lines, or on one rounded card. */
public enum SettingsViewType {
    LineSeparated,
    RoundedCard
}
