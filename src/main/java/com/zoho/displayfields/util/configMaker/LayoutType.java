/*
 * Marker interface with no members, implemented by LayoutTypeHeading.
 */
package com.zoho.displayfields.util.configMaker;

public interface LayoutType {
}
