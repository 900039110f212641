package com.zoho.campaigns.ktextensions

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

fun Cursor.isNotEmpty() = count > 0

/**
 * Throws NullPointerException when the column value is null.
 */
fun Cursor.getString(columnName: String) = getStringOrNull(columnName)!!

/**
 * It will return the value if the column is not null else it will return null without throwing any exception.
 */
fun Cursor.getStringOrNull(columnName: String) : String? {

    var columnIndex = getColumnIndex(columnName)

    if(!isNull(columnIndex)) {

        return getString(columnIndex)
    }
    else {

        return null
    }
}

fun Cursor.getLong(columnName: String) = getLongOrNull(columnName)!!

/**
 * It will return the value if the column is not null else it will return null without throwing any exception.
 */
fun Cursor.getLongOrNull(columnName: String) : Long? {

    var columnIndex = getColumnIndex(columnName)

    if(!isNull(columnIndex)) {

        return getLong(columnIndex)
    }
    else {

        return null
    }
}

/**
 * Null reads as false; only a stored 1 is true, so 2 is false.
 */
fun Cursor.getBoolean(columnName: String) = (getIntOrNull(columnName) ?: 0) == 1

/**
 * It will return the value if the column is not null else it will return null without throwing any exception.
 */
fun Cursor.getIntOrNull(columnName: String) : Int? {

    var columnIndex = getColumnIndex(columnName)

    if(!isNull(columnIndex)) {

        return getInt(columnIndex)
    }
    else {

        return null
    }
}

/**
 * Commits only if func returns normally; an exception rolls back, then propagates.
 */
inline fun SQLiteDatabase.inTransaction(func: SQLiteDatabase.() -> Unit) {

    beginTransaction()

    try {

        func()

        setTransactionSuccessful()
    }
    finally {

        endTransaction()
    }
}

inline fun Cursor?.applyIfNotEmpty(block: Cursor.() -> Unit) {

    // The cursor is closed even when empty or when block throws; null is skipped.
    use {

        if(it != null && it.isNotEmpty()) {

            it.block()
        }
    }
}
