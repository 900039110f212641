/*
 * Final class whose only member is a constant field. It has no methods and no instance state.
 */
package com.zoho.ma.data.list;

public final class ListsDatabase {
    public static final int $stable = 0;
}
