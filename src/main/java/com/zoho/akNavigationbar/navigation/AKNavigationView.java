package com.zoho.akNavigationbar.navigation;

/**
 * Common type of the navigation views
 */
public interface AKNavigationView {
}
