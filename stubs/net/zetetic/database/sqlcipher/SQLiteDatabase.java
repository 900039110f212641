// Stand-in for SQLCipher's net.zetetic.database.sqlcipher.SQLiteDatabase: SQLCipher's native
// library does not load under Robolectric, so each call is handed on to
// android.database.sqlite.SQLiteDatabase. Keys are not applied (files stay plain); an ATTACH's KEY
// clause is dropped and sqlcipher_export('name') copies the main database's tables and rows into
// the attached one.
package net.zetetic.database.sqlcipher;

import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLiteDatabase {
    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;
    public static final int CREATE_IF_NECESSARY = android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY;

    private static final Pattern ATTACH_KEY = Pattern.compile("(?is)^(\\s*ATTACH\\s+DATABASE\\s+.+?\\s+AS\\s+\\w+)\\s+KEY\\s+'[^']*'\\s*;?\\s*$");
    private static final Pattern EXPORT = Pattern.compile("(?is)^\\s*SELECT\\s+sqlcipher_export\\s*\\(\\s*'(\\w+)'\\s*\\)\\s*;?\\s*$");

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public static SQLiteDatabase openDatabase(String path, String password, android.database.sqlite.SQLiteDatabase.CursorFactory factory, int flags, DatabaseErrorHandler errorHandler) {
        return new SQLiteDatabase(open(path, factory, flags, errorHandler));
    }

    public static SQLiteDatabase openDatabase(String path, android.database.sqlite.SQLiteDatabase.CursorFactory factory, int flags) {
        return new SQLiteDatabase(open(path, factory, flags, null));
    }

    private static android.database.sqlite.SQLiteDatabase open(String path, android.database.sqlite.SQLiteDatabase.CursorFactory factory, int flags, DatabaseErrorHandler errorHandler) {
        try {
            return android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags, errorHandler);
        } catch (android.database.sqlite.SQLiteDatabaseCorruptException e) {
            throw new SQLiteNotADatabaseException(e.getMessage());
        }
    }

    public void rawExecSQL(String sql, Object[] args) {
        // Only the one-argument form is recognised here; SQLCipher also accepts
        // sqlcipher_export('target', 'source'), which this stub passes on to plain SQLite, where
        // the function does not exist and the statement fails.
        Matcher export = EXPORT.matcher(sql);
        if (export.matches()) {
            export(export.group(1));
            return;
        }
        Matcher attach = ATTACH_KEY.matcher(sql);
        if (attach.matches()) {
            sql = attach.group(1);
        }
        if (args == null || args.length == 0) {
            db.execSQL(sql);
        } else {
            db.execSQL(sql, args);
        }
    }

    /** sqlcipher_export: the main database's tables (with their rows) and indexes, into the attached one. */
    private void export(String target) {
        List<String> tables = new ArrayList<>();
        List<String> statements = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT type, name, sql FROM main.sqlite_master WHERE sql IS NOT NULL AND name NOT LIKE 'sqlite_%'", null)) {
            while (cursor.moveToNext()) {
                String type = cursor.getString(0);
                String create = cursor.getString(2);
                String qualified = create.replaceFirst("(?i)^(CREATE\\s+(?:UNIQUE\\s+)?(?:TABLE|INDEX|VIEW|TRIGGER)\\s+(?:IF\\s+NOT\\s+EXISTS\\s+)?)", "$1" + target + ".");
                if ("table".equals(type)) {
                    tables.add(cursor.getString(1));
                    statements.add(0, qualified);
                } else {
                    statements.add(qualified);
                }
            }
        }
        for (String statement : statements) {
            try {
                db.execSQL(statement);
            } catch (SQLiteException ignored) {
                // An index on a table of another kind (a virtual table's shadow) is skipped.
            }
        }
        for (String table : tables) {
            db.execSQL("INSERT INTO " + target + ".`" + table + "` SELECT * FROM main.`" + table + "`");
        }
        db.execSQL("PRAGMA " + target + ".user_version = " + db.getVersion());
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public int getVersion() {
        return db.getVersion();
    }

    public void setVersion(int version) {
        db.setVersion(version);
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }
}
