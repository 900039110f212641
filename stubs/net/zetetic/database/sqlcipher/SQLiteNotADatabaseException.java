// Stand-in for SQLCipher's net.zetetic.database.sqlcipher.SQLiteNotADatabaseException: SQLCipher's
// native library does not load under Robolectric, so its calls go to android.database.sqlite.
package net.zetetic.database.sqlcipher;

public class SQLiteNotADatabaseException extends android.database.sqlite.SQLiteException {
    public SQLiteNotADatabaseException(String message) {
        super(message);
    }
}
