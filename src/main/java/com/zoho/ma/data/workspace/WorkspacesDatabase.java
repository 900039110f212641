/*
 * Declares a final class with no fields or methods.
 */
package com.zoho.ma.data.workspace;

public final class WorkspacesDatabase {
}
