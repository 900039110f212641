/*
 * Layout type with no members that is both a LayoutType and a CustomizableLayoutType.
 */
package com.zoho.displayfields.util.configMaker;

public final class LayoutTypeHeading implements LayoutType, CustomizableLayoutType {
}
