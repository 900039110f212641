/*
 * Runs one shared, reusable SQL statement for one or many entities. Subclasses fill in its
 * parameters in bind. Each handle method acquires the statement, binds it and runs
 * executeUpdateDelete once per entity, sums the affected-row counts, and releases the statement in
 * finally.
 */
package androidx.room

import androidx.sqlite.db.SupportSQLiteStatement

abstract class e_2<in T>(
    database: RoomDatabase,
) : SharedSQLiteStatement(database) {

    abstract fun bind(statement: SupportSQLiteStatement, entity: T)

    /**
     * The statement is released even if bind or executeUpdateDelete throws.
     */
    fun handle(entity: T): Int {
        val stmt = acquire()
        var result = 0
        try {
            bind(stmt, entity)
            result += stmt.executeUpdateDelete()
        } finally {
            release(stmt)
        }
        return result
    }

    /**
     * The same statement is rebound for each entity. An empty input returns 0; an exception stops
     * the loop, skips the remaining entities and returns no count.
     */
    fun handleMultiple(entities: Iterable<T>): Int {
        val stmt = acquire()
        var result = 0
        try {
            entities.forEach { entity ->
                bind(stmt, entity)
                result += stmt.executeUpdateDelete()
            }
        } finally {
            release(stmt)
        }
        return result
    }

    /**
     * Behaves the same as the Iterable overload, but for an array.
     */
    fun handleMultiple(entities: Array<out T>): Int {
        val stmt = acquire()
        var result = 0
        try {
            entities.forEach { entity ->
                bind(stmt, entity)
                result += stmt.executeUpdateDelete()
            }
        } finally {
            release(stmt)
        }
        return result
    }
}
