/*
 * Stores and loads AppticsDeviceInfo rows in a SQLite table through Room, behind suspending calls
 * that Java code sees as Object-returning methods taking a Continuation. Three readers map a full
 * row to an AppticsDeviceInfo: the highest rowId overall, the highest rowId for a given deviceId,
 * or an exact rowId. A fourth reader returns only the uuid of the newest row that has a non-empty
 * deviceId and isValid = 1. The writers insert a row, update a row matched by rowId, or reset
 * every row's flags and ids. The constructor builds the three write statements once, over one
 * shared RoomDatabase. Because the reset writes an empty deviceId and isValid = 0 to every row,
 * getUuidForLastSyncedDevice returns null after a reset until some row is updated with a non-empty
 * deviceId and isValid true.
 */
package com.zoho.apptics.core.device;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Implements DeviceDao with hand-bound SQL. The insert and update binders use parameter positions
 * that must stay in step with their column lists, and the readers locate columns by name.
 */
public final class DeviceDao_Impl implements DeviceDao {
    /**
     * The database that every query and transaction here runs against. It is also passed to each
     * statement holder, so all of them compile their SQL on this same connection pool.
     */
    private final RoomDatabase __db;
    /**
     * Holds the compiled INSERT. It is built once in the constructor and reused by each insert
     * call rather than compiled per call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfAppticsDeviceInfo;
    /**
     * Holds the compiled UPDATE that update() runs through handle(). handle() binds the entity and
     * executes the statement.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfAppticsDeviceInfo;
    /**
     * The parameterless bulk reset statement. resetDevices acquires it, runs it and releases it on
     * every call.
     */
    private final SharedSQLiteStatement __preparedStmtOfResetDevices;

    /**
     * Only wires up the statement holders. No SQL executes until one of the DAO methods is
     * invoked.
     */
    public DeviceDao_Impl(RoomDatabase database) {
        __db = database;
        __insertionAdapterOfAppticsDeviceInfo = new EntityInsertionAdapter(database) {
            // The statement has 32 placeholders, in the same order as the column list and as bind
            // positions 1 to 32. OR ABORT makes a constraint violation, such as an existing rowId,
            // fail the statement, and the exception surfaces from insert(). The final nullif(?, 0)
            // turns a bound rowId of 0 into NULL, so an entity whose rowId is still 0 is not
            // stored with key 0. For example, rowId 0 is written as NULL, while rowId 12 is
            // written as 12.
            private static final String query = "INSERT OR ABORT INTO `AppticsDeviceInfo` (`uuid`,`model`,`deviceType`,`appVersionName`,`appVersionCode`,`serviceProvider`,`timeZone`,`ram`,`rom`,`osVersion`,`screenWidth`,`screenHeight`,`appticsAppVersionId`,`appticsAppReleaseVersionId`,`appticsPlatformId`,`appticsFrameworkId`,`appticsAaid`,`appticsApid`,`appticsMapId`,`appticsRsaKey`,`isDirty`,`isAnonDirty`,`isValid`,`deviceTypeId`,`timeZoneId`,`modelId`,`deviceId`,`anonymousId`,`osVersionId`,`flagTime`,`os`,`rowId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";

            // The untyped adapter entry point forwards to the typed binder below.
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (AppticsDeviceInfo) entity);
            }

            @Override
            public String createQuery() {
                // The base class compiles this text and keeps the compiled statement for reuse
                // across inserts.
                return query;
            }

            // Writes every one of the 32 positions on each call. This matters because the compiled
            // statement is shared: leaving any position unbound could carry a value over from the
            // previous entity. Nullable text getters go to bindNull when null and to bindString
            // otherwise. Primitive-style getters are bound with bindLong and no null branch.
            public void bind(SupportSQLiteStatement statement, AppticsDeviceInfo entity) {
                // Positions 1 to 12 carry the descriptive device and app columns. A null getter
                // value is stored as SQL NULL, not as an empty string.
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                if (entity.getModel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getModel());
                }
                if (entity.getDeviceType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDeviceType());
                }
                if (entity.getAppVersionName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAppVersionName());
                }
                if (entity.getAppVersionCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAppVersionCode());
                }
                if (entity.getServiceProvider() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getServiceProvider());
                }
                if (entity.getTimeZone() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getTimeZone());
                }
                if (entity.getRam() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getRam());
                }
                if (entity.getRom() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getRom());
                }
                if (entity.getOsVersion() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getOsVersion());
                }
                if (entity.getScreenWidth() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getScreenWidth());
                }
                if (entity.getScreenHeight() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getScreenHeight());
                }
                // Positions 13 to 20 are the apptics identifier and key columns, all stored as
                // text. The same null-to-NULL rule applies to each of them.
                if (entity.getAppticsAppVersionId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getAppticsAppVersionId());
                }
                if (entity.getAppticsAppReleaseVersionId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getAppticsAppReleaseVersionId());
                }
                if (entity.getAppticsPlatformId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getAppticsPlatformId());
                }
                if (entity.getAppticsFrameworkId() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getAppticsFrameworkId());
                }
                if (entity.getAppticsAaid() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getAppticsAaid());
                }
                if (entity.getAppticsApid() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getAppticsApid());
                }
                if (entity.getAppticsMapId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getAppticsMapId());
                }
                if (entity.getAppticsRsaKey() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getAppticsRsaKey());
                }
                // Booleans are stored as integers. For example, isDirty true binds 1 and isDirty
                // false binds 0. The readers below turn any non-zero value back into true.
                statement.bindLong(21, entity.isDirty() ? 1 : 0);
                statement.bindLong(22, entity.isAnonDirty() ? 1 : 0);
                statement.bindLong(23, entity.isValid() ? 1 : 0);
                // These ids are bound without a null check, so their getters must always yield a
                // number. resetDevices writes -1 into these same columns.
                statement.bindLong(24, entity.getDeviceTypeId());
                statement.bindLong(25, entity.getTimeZoneId());
                statement.bindLong(26, entity.getModelId());
                // An empty deviceId is stored as '' rather than NULL. This matters because
                // getUuidForLastSyncedDevice filters on deviceId != ''. A NULL deviceId would also
                // fail that test, since the comparison is not true in SQL.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getDeviceId());
                }
                if (entity.getAnonymousId() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getAnonymousId());
                }
                // osVersionId and flagTime are also bound unconditionally as longs, at positions
                // 29 and 30.
                statement.bindLong(29, entity.getOsVersionId());
                statement.bindLong(30, entity.getFlagTime());
                if (entity.getOs() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getOs());
                }
                // Feeds the nullif(?, 0) placeholder. Any rowId other than 0 is inserted as given.
                statement.bindLong(32, entity.getRowId());
            }
        };
        // Its 33 placeholders are the 32 SET columns in insert order, plus the WHERE key. If no
        // row has the bound rowId, nothing changes and no error is raised. OR ABORT fails the
        // statement on a constraint violation.
        __updateAdapterOfAppticsDeviceInfo = new EntityDeletionOrUpdateAdapter(database) {
            private static final String query = "UPDATE OR ABORT `AppticsDeviceInfo` SET `uuid` = ?,`model` = ?,`deviceType` = ?,`appVersionName` = ?,`appVersionCode` = ?,`serviceProvider` = ?,`timeZone` = ?,`ram` = ?,`rom` = ?,`osVersion` = ?,`screenWidth` = ?,`screenHeight` = ?,`appticsAppVersionId` = ?,`appticsAppReleaseVersionId` = ?,`appticsPlatformId` = ?,`appticsFrameworkId` = ?,`appticsAaid` = ?,`appticsApid` = ?,`appticsMapId` = ?,`appticsRsaKey` = ?,`isDirty` = ?,`isAnonDirty` = ?,`isValid` = ?,`deviceTypeId` = ?,`timeZoneId` = ?,`modelId` = ?,`deviceId` = ?,`anonymousId` = ?,`osVersionId` = ?,`flagTime` = ?,`os` = ?,`rowId` = ? WHERE `rowId` = ?";

            // The cast and forwarding follow the same pattern as the insertion adapter. An
            // argument that is not an AppticsDeviceInfo therefore fails with ClassCastException.
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (AppticsDeviceInfo) entity);
            }

            @Override
            public String createQuery() {
                return query;
            }

            // Positions 1 to 32 follow the same layout as the insert binder and must be changed
            // together with it and with the SET list. Position 33 is the WHERE key.
            public void bind(SupportSQLiteStatement statement, AppticsDeviceInfo entity) {
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                if (entity.getModel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getModel());
                }
                if (entity.getDeviceType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDeviceType());
                }
                if (entity.getAppVersionName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAppVersionName());
                }
                if (entity.getAppVersionCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAppVersionCode());
                }
                if (entity.getServiceProvider() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getServiceProvider());
                }
                if (entity.getTimeZone() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getTimeZone());
                }
                if (entity.getRam() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getRam());
                }
                if (entity.getRom() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getRom());
                }
                if (entity.getOsVersion() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getOsVersion());
                }
                if (entity.getScreenWidth() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getScreenWidth());
                }
                if (entity.getScreenHeight() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getScreenHeight());
                }
                if (entity.getAppticsAppVersionId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getAppticsAppVersionId());
                }
                if (entity.getAppticsAppReleaseVersionId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getAppticsAppReleaseVersionId());
                }
                if (entity.getAppticsPlatformId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getAppticsPlatformId());
                }
                if (entity.getAppticsFrameworkId() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getAppticsFrameworkId());
                }
                if (entity.getAppticsAaid() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getAppticsAaid());
                }
                if (entity.getAppticsApid() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getAppticsApid());
                }
                if (entity.getAppticsMapId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getAppticsMapId());
                }
                if (entity.getAppticsRsaKey() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getAppticsRsaKey());
                }
                // The flags and numeric ids use the same 1/0 and plain-long encoding as on insert.
                // A row read back and then updated therefore keeps identical values for fields
                // that were not modified.
                statement.bindLong(21, entity.isDirty() ? 1 : 0);
                statement.bindLong(22, entity.isAnonDirty() ? 1 : 0);
                statement.bindLong(23, entity.isValid() ? 1 : 0);
                statement.bindLong(24, entity.getDeviceTypeId());
                statement.bindLong(25, entity.getTimeZoneId());
                statement.bindLong(26, entity.getModelId());
                // The same null handling as in the insert binder: a null deviceId or anonymousId
                // becomes NULL, and an empty one stays ''.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getDeviceId());
                }
                if (entity.getAnonymousId() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getAnonymousId());
                }
                statement.bindLong(29, entity.getOsVersionId());
                statement.bindLong(30, entity.getFlagTime());
                if (entity.getOs() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getOs());
                }
                // The rowId is bound twice: once as the new value of the key column and once in
                // the WHERE clause. For rowId 7 the effect is SET rowId = 7 WHERE rowId = 7, so
                // this adapter cannot move a row to a different key.
                statement.bindLong(32, entity.getRowId());
                statement.bindLong(33, entity.getRowId());
            }
        };
        // Bulk reset statement used by resetDevices. It takes no parameters, so nothing is bound
        // before it executes.
        __preparedStmtOfResetDevices = new SharedSQLiteStatement(database) {
            // The statement has no WHERE clause, so every row is touched. Flags drop to 0, the
            // numeric ids become -1, deviceId and anonymousId become '' and flagTime becomes 0.
            // uuid, model and the other text columns, including the apptics key columns, are left
            // as they were. SQLite table names ignore case, so APPTICSDEVICEINFO names the same
            // table as AppticsDeviceInfo.
            private static final String query = "UPDATE APPTICSDEVICEINFO SET isAnonDirty = 0, isDirty = 0, isValid = 0, deviceTypeId = -1, timeZoneId = -1, modelId = -1, osVersionId = -1, deviceId = '', anonymousId = '', flagTime = 0";

            @Override
            public String createQuery() {
                return query;
            }
        };
    }

    /**
     * The list is empty because every column maps directly to String, long, int or boolean. No
     * type converter is needed to read or write them.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Following the Kotlin suspend convention, the continuation receives the newest row mapped to
     * an AppticsDeviceInfo. It receives null when the table has no rows.
     */
    @Override
    public Object getCurrentDeviceInfo(Continuation<? super AppticsDeviceInfo> continuation) {
        // The newest row is chosen by the largest rowId. For example, with rows 3, 5 and 9
        // present, row 9 is returned.
        final String query = "SELECT * FROM AppticsDeviceInfo ORDER BY rowId DESC LIMIT 1";
        // Takes a query object from Room's shared pool. It must be handed back with release(),
        // which the finally block below does once the cursor is done.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        // The false flag runs this single read without wrapping it in a transaction. The callable
        // executes once, and its result or exception is delivered through the continuation.
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<AppticsDeviceInfo>() {
            @Override
            public AppticsDeviceInfo call() {
                // maybeCopy is false, so the live cursor is returned and must be closed here. The
                // null argument means no cancellation signal is attached to the query itself.
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Columns are found by name, so the column order produced by SELECT * does not
                    // matter. A column missing from the table throws here, before any value is
                    // read.
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(cursor, "model");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(cursor, "deviceType");
                    final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(cursor, "appVersionName");
                    final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(cursor, "appVersionCode");
                    final int _cursorIndexOfServiceProvider = CursorUtil.getColumnIndexOrThrow(cursor, "serviceProvider");
                    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(cursor, "timeZone");
                    final int _cursorIndexOfRam = CursorUtil.getColumnIndexOrThrow(cursor, "ram");
                    final int _cursorIndexOfRom = CursorUtil.getColumnIndexOrThrow(cursor, "rom");
                    final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(cursor, "osVersion");
                    final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(cursor, "screenWidth");
                    final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(cursor, "screenHeight");
                    final int _cursorIndexOfAppticsAppVersionId = CursorUtil.getColumnIndexOrThrow(cursor, "appticsAppVersionId");
                    final int _cursorIndexOfAppticsAppReleaseVersionId = CursorUtil.getColumnIndexOrThrow(cursor, "appticsAppReleaseVersionId");
                    final int _cursorIndexOfAppticsPlatformId = CursorUtil.getColumnIndexOrThrow(cursor, "appticsPlatformId");
                    final int _cursorIndexOfAppticsFrameworkId = CursorUtil.getColumnIndexOrThrow(cursor, "appticsFrameworkId");
                    final int _cursorIndexOfAppticsAaid = CursorUtil.getColumnIndexOrThrow(cursor, "appticsAaid");
                    final int _cursorIndexOfAppticsApid = CursorUtil.getColumnIndexOrThrow(cursor, "appticsApid");
                    final int _cursorIndexOfAppticsMapId = CursorUtil.getColumnIndexOrThrow(cursor, "appticsMapId");
                    final int _cursorIndexOfAppticsRsaKey = CursorUtil.getColumnIndexOrThrow(cursor, "appticsRsaKey");
                    final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(cursor, "isDirty");
                    final int _cursorIndexOfAnonDirty = CursorUtil.getColumnIndexOrThrow(cursor, "isAnonDirty");
                    final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(cursor, "isValid");
                    final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceTypeId");
                    final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(cursor, "timeZoneId");
                    final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(cursor, "modelId");
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                    final int _cursorIndexOfAnonymousId = CursorUtil.getColumnIndexOrThrow(cursor, "anonymousId");
                    final int _cursorIndexOfOsVersionId = CursorUtil.getColumnIndexOrThrow(cursor, "osVersionId");
                    final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(cursor, "flagTime");
                    final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(cursor, "os");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
                    // Declared final and assigned on both branches below, so a row either maps
                    // fully or the method yields null.
                    final AppticsDeviceInfo _result;
                    // moveToFirst is false on an empty result. LIMIT 1 guarantees there is at most
                    // one row to read.
                    if(cursor.moveToFirst()) {
                        final String _tmpUuid;
                        // Each nullable text column is tested with isNull first, so a stored NULL
                        // arrives as Java null rather than as text.
                        if(cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = cursor.getString(_cursorIndexOfUuid);
                        }
                        final String _tmpModel;
                        if(cursor.isNull(_cursorIndexOfModel)) {
                            _tmpModel = null;
                        } else {
                            _tmpModel = cursor.getString(_cursorIndexOfModel);
                        }
                        final String _tmpDeviceType;
                        if(cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmpDeviceType = null;
                        } else {
                            _tmpDeviceType = cursor.getString(_cursorIndexOfDeviceType);
                        }
                        final String _tmpAppVersionName;
                        if(cursor.isNull(_cursorIndexOfAppVersionName)) {
                            _tmpAppVersionName = null;
                        } else {
                            _tmpAppVersionName = cursor.getString(_cursorIndexOfAppVersionName);
                        }
                        final String _tmpAppVersionCode;
                        if(cursor.isNull(_cursorIndexOfAppVersionCode)) {
                            _tmpAppVersionCode = null;
                        } else {
                            _tmpAppVersionCode = cursor.getString(_cursorIndexOfAppVersionCode);
                        }
                        final String _tmpServiceProvider;
                        if(cursor.isNull(_cursorIndexOfServiceProvider)) {
                            _tmpServiceProvider = null;
                        } else {
                            _tmpServiceProvider = cursor.getString(_cursorIndexOfServiceProvider);
                        }
                        final String _tmpTimeZone;
                        if(cursor.isNull(_cursorIndexOfTimeZone)) {
                            _tmpTimeZone = null;
                        } else {
                            _tmpTimeZone = cursor.getString(_cursorIndexOfTimeZone);
                        }
                        final String _tmpRam;
                        if(cursor.isNull(_cursorIndexOfRam)) {
                            _tmpRam = null;
                        } else {
                            _tmpRam = cursor.getString(_cursorIndexOfRam);
                        }
                        final String _tmpRom;
                        if(cursor.isNull(_cursorIndexOfRom)) {
                            _tmpRom = null;
                        } else {
                            _tmpRom = cursor.getString(_cursorIndexOfRom);
                        }
                        final String _tmpOsVersion;
                        if(cursor.isNull(_cursorIndexOfOsVersion)) {
                            _tmpOsVersion = null;
                        } else {
                            _tmpOsVersion = cursor.getString(_cursorIndexOfOsVersion);
                        }
                        final String _tmpScreenWidth;
                        if(cursor.isNull(_cursorIndexOfScreenWidth)) {
                            _tmpScreenWidth = null;
                        } else {
                            _tmpScreenWidth = cursor.getString(_cursorIndexOfScreenWidth);
                        }
                        final String _tmpScreenHeight;
                        if(cursor.isNull(_cursorIndexOfScreenHeight)) {
                            _tmpScreenHeight = null;
                        } else {
                            _tmpScreenHeight = cursor.getString(_cursorIndexOfScreenHeight);
                        }
                        final String _tmpAppticsAppVersionId;
                        if(cursor.isNull(_cursorIndexOfAppticsAppVersionId)) {
                            _tmpAppticsAppVersionId = null;
                        } else {
                            _tmpAppticsAppVersionId = cursor.getString(_cursorIndexOfAppticsAppVersionId);
                        }
                        final String _tmpAppticsAppReleaseVersionId;
                        if(cursor.isNull(_cursorIndexOfAppticsAppReleaseVersionId)) {
                            _tmpAppticsAppReleaseVersionId = null;
                        } else {
                            _tmpAppticsAppReleaseVersionId = cursor.getString(_cursorIndexOfAppticsAppReleaseVersionId);
                        }
                        final String _tmpAppticsPlatformId;
                        if(cursor.isNull(_cursorIndexOfAppticsPlatformId)) {
                            _tmpAppticsPlatformId = null;
                        } else {
                            _tmpAppticsPlatformId = cursor.getString(_cursorIndexOfAppticsPlatformId);
                        }
                        final String _tmpAppticsFrameworkId;
                        if(cursor.isNull(_cursorIndexOfAppticsFrameworkId)) {
                            _tmpAppticsFrameworkId = null;
                        } else {
                            _tmpAppticsFrameworkId = cursor.getString(_cursorIndexOfAppticsFrameworkId);
                        }
                        final String _tmpAppticsAaid;
                        if(cursor.isNull(_cursorIndexOfAppticsAaid)) {
                            _tmpAppticsAaid = null;
                        } else {
                            _tmpAppticsAaid = cursor.getString(_cursorIndexOfAppticsAaid);
                        }
                        final String _tmpAppticsApid;
                        if(cursor.isNull(_cursorIndexOfAppticsApid)) {
                            _tmpAppticsApid = null;
                        } else {
                            _tmpAppticsApid = cursor.getString(_cursorIndexOfAppticsApid);
                        }
                        final String _tmpAppticsMapId;
                        if(cursor.isNull(_cursorIndexOfAppticsMapId)) {
                            _tmpAppticsMapId = null;
                        } else {
                            _tmpAppticsMapId = cursor.getString(_cursorIndexOfAppticsMapId);
                        }
                        final String _tmpAppticsRsaKey;
                        if(cursor.isNull(_cursorIndexOfAppticsRsaKey)) {
                            _tmpAppticsRsaKey = null;
                        } else {
                            _tmpAppticsRsaKey = cursor.getString(_cursorIndexOfAppticsRsaKey);
                        }
                        // The constructor takes the 20 text columns in table order, uuid through
                        // appticsRsaKey. The remaining 12 columns are applied through setters
                        // below, so adding a constructor parameter means moving it out of that
                        // setter sequence.
                        _result = new AppticsDeviceInfo(_tmpUuid,_tmpModel,_tmpDeviceType,_tmpAppVersionName,_tmpAppVersionCode,_tmpServiceProvider,_tmpTimeZone,_tmpRam,_tmpRom,_tmpOsVersion,_tmpScreenWidth,_tmpScreenHeight,_tmpAppticsAppVersionId,_tmpAppticsAppReleaseVersionId,_tmpAppticsPlatformId,_tmpAppticsFrameworkId,_tmpAppticsAaid,_tmpAppticsApid,_tmpAppticsMapId,_tmpAppticsRsaKey);
                        final boolean _tmpDirty;
                        // Any non-zero integer maps to true. For example, stored 1 gives true and
                        // stored 0 gives false.
                        _tmpDirty = cursor.getInt(_cursorIndexOfDirty) != 0;
                        _result.setDirty(_tmpDirty);
                        final boolean _tmpAnonDirty;
                        _tmpAnonDirty = cursor.getInt(_cursorIndexOfAnonDirty) != 0;
                        _result.setAnonDirty(_tmpAnonDirty);
                        final boolean _tmpValid;
                        _tmpValid = cursor.getInt(_cursorIndexOfValid) != 0;
                        _result.setValid(_tmpValid);
                        final long _tmpDeviceTypeId;
                        // Numeric ids are read without a null check. A row that has been through
                        // resetDevices reports -1 for each of them.
                        _tmpDeviceTypeId = cursor.getLong(_cursorIndexOfDeviceTypeId);
                        _result.setDeviceTypeId(_tmpDeviceTypeId);
                        final long _tmpTimeZoneId;
                        _tmpTimeZoneId = cursor.getLong(_cursorIndexOfTimeZoneId);
                        _result.setTimeZoneId(_tmpTimeZoneId);
                        final long _tmpModelId;
                        _tmpModelId = cursor.getLong(_cursorIndexOfModelId);
                        _result.setModelId(_tmpModelId);
                        // deviceId is read with the same NULL check as the constructor fields and
                        // then set on the object. A reset row yields '' here, not null.
                        final String _tmpDeviceId;
                        if(cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = cursor.getString(_cursorIndexOfDeviceId);
                        }
                        _result.setDeviceId(_tmpDeviceId);
                        final String _tmpAnonymousId;
                        if(cursor.isNull(_cursorIndexOfAnonymousId)) {
                            _tmpAnonymousId = null;
                        } else {
                            _tmpAnonymousId = cursor.getString(_cursorIndexOfAnonymousId);
                        }
                        _result.setAnonymousId(_tmpAnonymousId);
                        final long _tmpOsVersionId;
                        _tmpOsVersionId = cursor.getLong(_cursorIndexOfOsVersionId);
                        _result.setOsVersionId(_tmpOsVersionId);
                        final long _tmpFlagTime;
                        // flagTime is read straight as a long. A reset row reports 0.
                        _tmpFlagTime = cursor.getLong(_cursorIndexOfFlagTime);
                        _result.setFlagTime(_tmpFlagTime);
                        final String _tmpOs;
                        if(cursor.isNull(_cursorIndexOfOs)) {
                            _tmpOs = null;
                        } else {
                            _tmpOs = cursor.getString(_cursorIndexOfOs);
                        }
                        _result.setOs(_tmpOs);
                        // rowId is read as a 32-bit int, matching the int rowId parameter of
                        // getDeviceInfoWithRowId. Round-tripping therefore holds for keys within
                        // int range.
                        final int _tmpRowId;
                        _tmpRowId = cursor.getInt(_cursorIndexOfRowId);
                        _result.setRowId(_tmpRowId);
                    } else {
                        // No matching row: the continuation receives null instead of an exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs even when mapping throws. The cursor is closed and the pooled query is
                    // released. Because the query was acquired outside call(), each invocation of
                    // this DAO method uses it exactly once.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Looks up the newest row carrying a specific deviceId. The result is null when no row carries
     * that id.
     */
    @Override
    public Object getDeviceInfoWithAppticsDeviceId(final String deviceId,
            Continuation<? super AppticsDeviceInfo> continuation) {
        // When several rows share a deviceId, the highest rowId wins. For example, rows 4 and 8
        // both holding deviceId "x" return row 8.
        final String query = "SELECT * FROM AppticsDeviceInfo WHERE deviceId = ? ORDER BY rowId DESC LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        // The query has a single placeholder, so the only bind position is 1.
        int _argIndex = 1;
        // A null argument binds SQL NULL, and deviceId = NULL is never true in SQL, so the result
        // is null. An empty string does match, and after resetDevices every row holds deviceId ''.
        if (deviceId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, deviceId);
        }
        // Runs outside a transaction, exactly like getCurrentDeviceInfo. The bound deviceId is
        // already captured in the statement before the callable runs.
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<AppticsDeviceInfo>() {
            @Override
            public AppticsDeviceInfo call() {
                // The cursor is returned uncopied and must be closed in the finally block below.
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // The name-based column lookup is repeated per call. The indices are not
                    // cached between invocations.
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(cursor, "model");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(cursor, "deviceType");
                    final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(cursor, "appVersionName");
                    final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(cursor, "appVersionCode");
                    final int _cursorIndexOfServiceProvider = CursorUtil.getColumnIndexOrThrow(cursor, "serviceProvider");
                    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(cursor, "timeZone");
                    final int _cursorIndexOfRam = CursorUtil.getColumnIndexOrThrow(cursor, "ram");
                    final int _cursorIndexOfRom = CursorUtil.getColumnIndexOrThrow(cursor, "rom");
                    final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(cursor, "osVersion");
                    final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(cursor, "screenWidth");
                    final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(cursor, "screenHeight");
                    final int _cursorIndexOfAppticsAppVersionId = CursorUtil.getColumnIndexOrThrow(cursor, "appticsAppVersionId");
                    final int _cursorIndexOfAppticsAppReleaseVersionId = CursorUtil.getColumnIndexOrThrow(cursor, "appticsAppReleaseVersionId");
                    final int _cursorIndexOfAppticsPlatformId = CursorUtil.getColumnIndexOrThrow(cursor, "appticsPlatformId");
                    final int _cursorIndexOfAppticsFrameworkId = CursorUtil.getColumnIndexOrThrow(cursor, "appticsFrameworkId");
                    final int _cursorIndexOfAppticsAaid = CursorUtil.getColumnIndexOrThrow(cursor, "appticsAaid");
                    final int _cursorIndexOfAppticsApid = CursorUtil.getColumnIndexOrThrow(cursor, "appticsApid");
                    final int _cursorIndexOfAppticsMapId = CursorUtil.getColumnIndexOrThrow(cursor, "appticsMapId");
                    final int _cursorIndexOfAppticsRsaKey = CursorUtil.getColumnIndexOrThrow(cursor, "appticsRsaKey");
                    final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(cursor, "isDirty");
                    final int _cursorIndexOfAnonDirty = CursorUtil.getColumnIndexOrThrow(cursor, "isAnonDirty");
                    final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(cursor, "isValid");
                    final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceTypeId");
                    final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(cursor, "timeZoneId");
                    final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(cursor, "modelId");
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                    final int _cursorIndexOfAnonymousId = CursorUtil.getColumnIndexOrThrow(cursor, "anonymousId");
                    final int _cursorIndexOfOsVersionId = CursorUtil.getColumnIndexOrThrow(cursor, "osVersionId");
                    final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(cursor, "flagTime");
                    final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(cursor, "os");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
                    final AppticsDeviceInfo _result;
                    // Only the first row is mapped; LIMIT 1 means there is at most one.
                    if(cursor.moveToFirst()) {
                        final String _tmpUuid;
                        if(cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = cursor.getString(_cursorIndexOfUuid);
                        }
                        final String _tmpModel;
                        if(cursor.isNull(_cursorIndexOfModel)) {
                            _tmpModel = null;
                        } else {
                            _tmpModel = cursor.getString(_cursorIndexOfModel);
                        }
                        final String _tmpDeviceType;
                        if(cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmpDeviceType = null;
                        } else {
                            _tmpDeviceType = cursor.getString(_cursorIndexOfDeviceType);
                        }
                        final String _tmpAppVersionName;
                        if(cursor.isNull(_cursorIndexOfAppVersionName)) {
                            _tmpAppVersionName = null;
                        } else {
                            _tmpAppVersionName = cursor.getString(_cursorIndexOfAppVersionName);
                        }
                        final String _tmpAppVersionCode;
                        if(cursor.isNull(_cursorIndexOfAppVersionCode)) {
                            _tmpAppVersionCode = null;
                        } else {
                            _tmpAppVersionCode = cursor.getString(_cursorIndexOfAppVersionCode);
                        }
                        final String _tmpServiceProvider;
                        if(cursor.isNull(_cursorIndexOfServiceProvider)) {
                            _tmpServiceProvider = null;
                        } else {
                            _tmpServiceProvider = cursor.getString(_cursorIndexOfServiceProvider);
                        }
                        final String _tmpTimeZone;
                        if(cursor.isNull(_cursorIndexOfTimeZone)) {
                            _tmpTimeZone = null;
                        } else {
                            _tmpTimeZone = cursor.getString(_cursorIndexOfTimeZone);
                        }
                        final String _tmpRam;
                        if(cursor.isNull(_cursorIndexOfRam)) {
                            _tmpRam = null;
                        } else {
                            _tmpRam = cursor.getString(_cursorIndexOfRam);
                        }
                        final String _tmpRom;
                        if(cursor.isNull(_cursorIndexOfRom)) {
                            _tmpRom = null;
                        } else {
                            _tmpRom = cursor.getString(_cursorIndexOfRom);
                        }
                        final String _tmpOsVersion;
                        if(cursor.isNull(_cursorIndexOfOsVersion)) {
                            _tmpOsVersion = null;
                        } else {
                            _tmpOsVersion = cursor.getString(_cursorIndexOfOsVersion);
                        }
                        final String _tmpScreenWidth;
                        if(cursor.isNull(_cursorIndexOfScreenWidth)) {
                            _tmpScreenWidth = null;
                        } else {
                            _tmpScreenWidth = cursor.getString(_cursorIndexOfScreenWidth);
                        }
                        final String _tmpScreenHeight;
                        if(cursor.isNull(_cursorIndexOfScreenHeight)) {
                            _tmpScreenHeight = null;
                        } else {
                            _tmpScreenHeight = cursor.getString(_cursorIndexOfScreenHeight);
                        }
                        final String _tmpAppticsAppVersionId;
                        if(cursor.isNull(_cursorIndexOfAppticsAppVersionId)) {
                            _tmpAppticsAppVersionId = null;
                        } else {
                            _tmpAppticsAppVersionId = cursor.getString(_cursorIndexOfAppticsAppVersionId);
                        }
                        final String _tmpAppticsAppReleaseVersionId;
                        if(cursor.isNull(_cursorIndexOfAppticsAppReleaseVersionId)) {
                            _tmpAppticsAppReleaseVersionId = null;
                        } else {
                            _tmpAppticsAppReleaseVersionId = cursor.getString(_cursorIndexOfAppticsAppReleaseVersionId);
                        }
                        final String _tmpAppticsPlatformId;
                        if(cursor.isNull(_cursorIndexOfAppticsPlatformId)) {
                            _tmpAppticsPlatformId = null;
                        } else {
                            _tmpAppticsPlatformId = cursor.getString(_cursorIndexOfAppticsPlatformId);
                        }
                        final String _tmpAppticsFrameworkId;
                        if(cursor.isNull(_cursorIndexOfAppticsFrameworkId)) {
                            _tmpAppticsFrameworkId = null;
                        } else {
                            _tmpAppticsFrameworkId = cursor.getString(_cursorIndexOfAppticsFrameworkId);
                        }
                        final String _tmpAppticsAaid;
                        if(cursor.isNull(_cursorIndexOfAppticsAaid)) {
                            _tmpAppticsAaid = null;
                        } else {
                            _tmpAppticsAaid = cursor.getString(_cursorIndexOfAppticsAaid);
                        }
                        final String _tmpAppticsApid;
                        if(cursor.isNull(_cursorIndexOfAppticsApid)) {
                            _tmpAppticsApid = null;
                        } else {
                            _tmpAppticsApid = cursor.getString(_cursorIndexOfAppticsApid);
                        }
                        final String _tmpAppticsMapId;
                        if(cursor.isNull(_cursorIndexOfAppticsMapId)) {
                            _tmpAppticsMapId = null;
                        } else {
                            _tmpAppticsMapId = cursor.getString(_cursorIndexOfAppticsMapId);
                        }
                        final String _tmpAppticsRsaKey;
                        if(cursor.isNull(_cursorIndexOfAppticsRsaKey)) {
                            _tmpAppticsRsaKey = null;
                        } else {
                            _tmpAppticsRsaKey = cursor.getString(_cursorIndexOfAppticsRsaKey);
                        }
                        // The first 20 text values, built in column order, go through the
                        // constructor.
                        _result = new AppticsDeviceInfo(_tmpUuid,_tmpModel,_tmpDeviceType,_tmpAppVersionName,_tmpAppVersionCode,_tmpServiceProvider,_tmpTimeZone,_tmpRam,_tmpRom,_tmpOsVersion,_tmpScreenWidth,_tmpScreenHeight,_tmpAppticsAppVersionId,_tmpAppticsAppReleaseVersionId,_tmpAppticsPlatformId,_tmpAppticsFrameworkId,_tmpAppticsAaid,_tmpAppticsApid,_tmpAppticsMapId,_tmpAppticsRsaKey);
                        final boolean _tmpDirty;
                        // Flag columns are decoded as non-zero meaning true.
                        _tmpDirty = cursor.getInt(_cursorIndexOfDirty) != 0;
                        _result.setDirty(_tmpDirty);
                        final boolean _tmpAnonDirty;
                        _tmpAnonDirty = cursor.getInt(_cursorIndexOfAnonDirty) != 0;
                        _result.setAnonDirty(_tmpAnonDirty);
                        final boolean _tmpValid;
                        _tmpValid = cursor.getInt(_cursorIndexOfValid) != 0;
                        _result.setValid(_tmpValid);
                        final long _tmpDeviceTypeId;
                        _tmpDeviceTypeId = cursor.getLong(_cursorIndexOfDeviceTypeId);
                        _result.setDeviceTypeId(_tmpDeviceTypeId);
                        final long _tmpTimeZoneId;
                        _tmpTimeZoneId = cursor.getLong(_cursorIndexOfTimeZoneId);
                        _result.setTimeZoneId(_tmpTimeZoneId);
                        final long _tmpModelId;
                        _tmpModelId = cursor.getLong(_cursorIndexOfModelId);
                        _result.setModelId(_tmpModelId);
                        // deviceId is read back from the row rather than copied from the argument.
                        // The two are equal, because the WHERE clause only admits rows with that
                        // deviceId.
                        final String _tmpDeviceId;
                        if(cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = cursor.getString(_cursorIndexOfDeviceId);
                        }
                        _result.setDeviceId(_tmpDeviceId);
                        final String _tmpAnonymousId;
                        if(cursor.isNull(_cursorIndexOfAnonymousId)) {
                            _tmpAnonymousId = null;
                        } else {
                            _tmpAnonymousId = cursor.getString(_cursorIndexOfAnonymousId);
                        }
                        _result.setAnonymousId(_tmpAnonymousId);
                        final long _tmpOsVersionId;
                        _tmpOsVersionId = cursor.getLong(_cursorIndexOfOsVersionId);
                        _result.setOsVersionId(_tmpOsVersionId);
                        final long _tmpFlagTime;
                        _tmpFlagTime = cursor.getLong(_cursorIndexOfFlagTime);
                        _result.setFlagTime(_tmpFlagTime);
                        final String _tmpOs;
                        if(cursor.isNull(_cursorIndexOfOs)) {
                            _tmpOs = null;
                        } else {
                            _tmpOs = cursor.getString(_cursorIndexOfOs);
                        }
                        _result.setOs(_tmpOs);
                        final int _tmpRowId;
                        // The key is read as an int, as in the other full-row readers.
                        _tmpRowId = cursor.getInt(_cursorIndexOfRowId);
                        _result.setRowId(_tmpRowId);
                    } else {
                        // No row carries the requested deviceId.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled statement released even if a column
                    // lookup throws.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Fetches the row with an exact key. The continuation receives null when no row has that
     * rowId.
     */
    @Override
    public Object getDeviceInfoWithRowId(final int rowId,
            Continuation<? super AppticsDeviceInfo> continuation) {
        // There is no ORDER BY or LIMIT. Only the first row the cursor yields is mapped.
        final String query = "SELECT * FROM AppticsDeviceInfo WHERE rowId = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        // The int key is widened to a long when bound. For example, rowId 42 binds as 42L.
        statement.bindLong(1, rowId);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<AppticsDeviceInfo>() {
            @Override
            public AppticsDeviceInfo call() {
                // The result comes back as a plain cursor, with no copy and no cancellation
                // signal.
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // The columns are looked up by name here as well. A schema without any one of
                    // them fails before the row is read.
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(cursor, "model");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(cursor, "deviceType");
                    final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(cursor, "appVersionName");
                    final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(cursor, "appVersionCode");
                    final int _cursorIndexOfServiceProvider = CursorUtil.getColumnIndexOrThrow(cursor, "serviceProvider");
                    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(cursor, "timeZone");
                    final int _cursorIndexOfRam = CursorUtil.getColumnIndexOrThrow(cursor, "ram");
                    final int _cursorIndexOfRom = CursorUtil.getColumnIndexOrThrow(cursor, "rom");
                    final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(cursor, "osVersion");
                    final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(cursor, "screenWidth");
                    final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(cursor, "screenHeight");
                    final int _cursorIndexOfAppticsAppVersionId = CursorUtil.getColumnIndexOrThrow(cursor, "appticsAppVersionId");
                    final int _cursorIndexOfAppticsAppReleaseVersionId = CursorUtil.getColumnIndexOrThrow(cursor, "appticsAppReleaseVersionId");
                    final int _cursorIndexOfAppticsPlatformId = CursorUtil.getColumnIndexOrThrow(cursor, "appticsPlatformId");
                    final int _cursorIndexOfAppticsFrameworkId = CursorUtil.getColumnIndexOrThrow(cursor, "appticsFrameworkId");
                    final int _cursorIndexOfAppticsAaid = CursorUtil.getColumnIndexOrThrow(cursor, "appticsAaid");
                    final int _cursorIndexOfAppticsApid = CursorUtil.getColumnIndexOrThrow(cursor, "appticsApid");
                    final int _cursorIndexOfAppticsMapId = CursorUtil.getColumnIndexOrThrow(cursor, "appticsMapId");
                    final int _cursorIndexOfAppticsRsaKey = CursorUtil.getColumnIndexOrThrow(cursor, "appticsRsaKey");
                    final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(cursor, "isDirty");
                    final int _cursorIndexOfAnonDirty = CursorUtil.getColumnIndexOrThrow(cursor, "isAnonDirty");
                    final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(cursor, "isValid");
                    final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceTypeId");
                    final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(cursor, "timeZoneId");
                    final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(cursor, "modelId");
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                    final int _cursorIndexOfAnonymousId = CursorUtil.getColumnIndexOrThrow(cursor, "anonymousId");
                    final int _cursorIndexOfOsVersionId = CursorUtil.getColumnIndexOrThrow(cursor, "osVersionId");
                    final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(cursor, "flagTime");
                    final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(cursor, "os");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
                    final AppticsDeviceInfo _result;
                    // An empty cursor means the rowId does not exist.
                    if(cursor.moveToFirst()) {
                        final String _tmpUuid;
                        if(cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = cursor.getString(_cursorIndexOfUuid);
                        }
                        final String _tmpModel;
                        if(cursor.isNull(_cursorIndexOfModel)) {
                            _tmpModel = null;
                        } else {
                            _tmpModel = cursor.getString(_cursorIndexOfModel);
                        }
                        final String _tmpDeviceType;
                        if(cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmpDeviceType = null;
                        } else {
                            _tmpDeviceType = cursor.getString(_cursorIndexOfDeviceType);
                        }
                        final String _tmpAppVersionName;
                        if(cursor.isNull(_cursorIndexOfAppVersionName)) {
                            _tmpAppVersionName = null;
                        } else {
                            _tmpAppVersionName = cursor.getString(_cursorIndexOfAppVersionName);
                        }
                        final String _tmpAppVersionCode;
                        if(cursor.isNull(_cursorIndexOfAppVersionCode)) {
                            _tmpAppVersionCode = null;
                        } else {
                            _tmpAppVersionCode = cursor.getString(_cursorIndexOfAppVersionCode);
                        }
                        final String _tmpServiceProvider;
                        if(cursor.isNull(_cursorIndexOfServiceProvider)) {
                            _tmpServiceProvider = null;
                        } else {
                            _tmpServiceProvider = cursor.getString(_cursorIndexOfServiceProvider);
                        }
                        final String _tmpTimeZone;
                        if(cursor.isNull(_cursorIndexOfTimeZone)) {
                            _tmpTimeZone = null;
                        } else {
                            _tmpTimeZone = cursor.getString(_cursorIndexOfTimeZone);
                        }
                        final String _tmpRam;
                        if(cursor.isNull(_cursorIndexOfRam)) {
                            _tmpRam = null;
                        } else {
                            _tmpRam = cursor.getString(_cursorIndexOfRam);
                        }
                        final String _tmpRom;
                        if(cursor.isNull(_cursorIndexOfRom)) {
                            _tmpRom = null;
                        } else {
                            _tmpRom = cursor.getString(_cursorIndexOfRom);
                        }
                        final String _tmpOsVersion;
                        if(cursor.isNull(_cursorIndexOfOsVersion)) {
                            _tmpOsVersion = null;
                        } else {
                            _tmpOsVersion = cursor.getString(_cursorIndexOfOsVersion);
                        }
                        final String _tmpScreenWidth;
                        if(cursor.isNull(_cursorIndexOfScreenWidth)) {
                            _tmpScreenWidth = null;
                        } else {
                            _tmpScreenWidth = cursor.getString(_cursorIndexOfScreenWidth);
                        }
                        final String _tmpScreenHeight;
                        if(cursor.isNull(_cursorIndexOfScreenHeight)) {
                            _tmpScreenHeight = null;
                        } else {
                            _tmpScreenHeight = cursor.getString(_cursorIndexOfScreenHeight);
                        }
                        final String _tmpAppticsAppVersionId;
                        if(cursor.isNull(_cursorIndexOfAppticsAppVersionId)) {
                            _tmpAppticsAppVersionId = null;
                        } else {
                            _tmpAppticsAppVersionId = cursor.getString(_cursorIndexOfAppticsAppVersionId);
                        }
                        final String _tmpAppticsAppReleaseVersionId;
                        if(cursor.isNull(_cursorIndexOfAppticsAppReleaseVersionId)) {
                            _tmpAppticsAppReleaseVersionId = null;
                        } else {
                            _tmpAppticsAppReleaseVersionId = cursor.getString(_cursorIndexOfAppticsAppReleaseVersionId);
                        }
                        final String _tmpAppticsPlatformId;
                        if(cursor.isNull(_cursorIndexOfAppticsPlatformId)) {
                            _tmpAppticsPlatformId = null;
                        } else {
                            _tmpAppticsPlatformId = cursor.getString(_cursorIndexOfAppticsPlatformId);
                        }
                        final String _tmpAppticsFrameworkId;
                        if(cursor.isNull(_cursorIndexOfAppticsFrameworkId)) {
                            _tmpAppticsFrameworkId = null;
                        } else {
                            _tmpAppticsFrameworkId = cursor.getString(_cursorIndexOfAppticsFrameworkId);
                        }
                        final String _tmpAppticsAaid;
                        if(cursor.isNull(_cursorIndexOfAppticsAaid)) {
                            _tmpAppticsAaid = null;
                        } else {
                            _tmpAppticsAaid = cursor.getString(_cursorIndexOfAppticsAaid);
                        }
                        final String _tmpAppticsApid;
                        if(cursor.isNull(_cursorIndexOfAppticsApid)) {
                            _tmpAppticsApid = null;
                        } else {
                            _tmpAppticsApid = cursor.getString(_cursorIndexOfAppticsApid);
                        }
                        final String _tmpAppticsMapId;
                        if(cursor.isNull(_cursorIndexOfAppticsMapId)) {
                            _tmpAppticsMapId = null;
                        } else {
                            _tmpAppticsMapId = cursor.getString(_cursorIndexOfAppticsMapId);
                        }
                        final String _tmpAppticsRsaKey;
                        if(cursor.isNull(_cursorIndexOfAppticsRsaKey)) {
                            _tmpAppticsRsaKey = null;
                        } else {
                            _tmpAppticsRsaKey = cursor.getString(_cursorIndexOfAppticsRsaKey);
                        }
                        // Only the 20 text fields pass through the constructor. The other fields
                        // follow through setters.
                        _result = new AppticsDeviceInfo(_tmpUuid,_tmpModel,_tmpDeviceType,_tmpAppVersionName,_tmpAppVersionCode,_tmpServiceProvider,_tmpTimeZone,_tmpRam,_tmpRom,_tmpOsVersion,_tmpScreenWidth,_tmpScreenHeight,_tmpAppticsAppVersionId,_tmpAppticsAppReleaseVersionId,_tmpAppticsPlatformId,_tmpAppticsFrameworkId,_tmpAppticsAaid,_tmpAppticsApid,_tmpAppticsMapId,_tmpAppticsRsaKey);
                        final boolean _tmpDirty;
                        // Stored integers become booleans, with non-zero read as true.
                        _tmpDirty = cursor.getInt(_cursorIndexOfDirty) != 0;
                        _result.setDirty(_tmpDirty);
                        final boolean _tmpAnonDirty;
                        _tmpAnonDirty = cursor.getInt(_cursorIndexOfAnonDirty) != 0;
                        _result.setAnonDirty(_tmpAnonDirty);
                        final boolean _tmpValid;
                        _tmpValid = cursor.getInt(_cursorIndexOfValid) != 0;
                        _result.setValid(_tmpValid);
                        final long _tmpDeviceTypeId;
                        // Ids that were reset hold -1 and are returned as -1.
                        _tmpDeviceTypeId = cursor.getLong(_cursorIndexOfDeviceTypeId);
                        _result.setDeviceTypeId(_tmpDeviceTypeId);
                        final long _tmpTimeZoneId;
                        _tmpTimeZoneId = cursor.getLong(_cursorIndexOfTimeZoneId);
                        _result.setTimeZoneId(_tmpTimeZoneId);
                        final long _tmpModelId;
                        _tmpModelId = cursor.getLong(_cursorIndexOfModelId);
                        _result.setModelId(_tmpModelId);
                        final String _tmpDeviceId;
                        if(cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = cursor.getString(_cursorIndexOfDeviceId);
                        }
                        _result.setDeviceId(_tmpDeviceId);
                        final String _tmpAnonymousId;
                        if(cursor.isNull(_cursorIndexOfAnonymousId)) {
                            _tmpAnonymousId = null;
                        } else {
                            _tmpAnonymousId = cursor.getString(_cursorIndexOfAnonymousId);
                        }
                        _result.setAnonymousId(_tmpAnonymousId);
                        final long _tmpOsVersionId;
                        _tmpOsVersionId = cursor.getLong(_cursorIndexOfOsVersionId);
                        _result.setOsVersionId(_tmpOsVersionId);
                        final long _tmpFlagTime;
                        _tmpFlagTime = cursor.getLong(_cursorIndexOfFlagTime);
                        _result.setFlagTime(_tmpFlagTime);
                        final String _tmpOs;
                        if(cursor.isNull(_cursorIndexOfOs)) {
                            _tmpOs = null;
                        } else {
                            _tmpOs = cursor.getString(_cursorIndexOfOs);
                        }
                        _result.setOs(_tmpOs);
                        final int _tmpRowId;
                        // The rowId read back here equals the argument whenever a row was found.
                        _tmpRowId = cursor.getInt(_cursorIndexOfRowId);
                        _result.setRowId(_tmpRowId);
                    } else {
                        // The requested rowId is absent.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Cleanup runs on both the success and the exception paths.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns only the uuid text of the newest row that has both a non-empty deviceId and isValid
     * = 1.
     */
    @Override
    public Object getUuidForLastSyncedDevice(Continuation<? super String> continuation) {
        // The filter keeps only rows with deviceId != '' and isValid = 1. For example, with row 2
        // (deviceId "a", valid), row 5 (deviceId '', valid) and row 6 (deviceId "b", not valid),
        // only row 2 qualifies and its uuid is returned. After resetDevices no row qualifies until
        // one is updated.
        final String query = "SELECT uuid FROM AppticsDeviceInfo WHERE deviceId != '' AND isValid = 1 ORDER BY rowId DESC LIMIT 1";
        // The statement takes no arguments; the filter is fixed in the SQL text.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<String>() {
            @Override
            public String call() {
                // Only one column is selected, so it is read by index 0 rather than by name.
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final String _result;
                    if(cursor.moveToFirst()) {
                        // A qualifying row with a NULL uuid also produces null. A null result
                        // therefore does not by itself show that no row qualified.
                        if(cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = cursor.getString(0);
                        }
                    } else {
                        // No row passes the filter.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor and returns the pooled statement whether the read
                    // succeeded or not.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Writes a new row and delivers the row id that the insert reports, as a Long.
     */
    @Override
    public Object insert(final AppticsDeviceInfo device,
            Continuation<? super Long> continuation) {
        // The true flag marks this as a write transaction for Room's execute. The transaction
        // itself is opened explicitly inside the callable.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                // The transaction brackets the insert. If insertAndReturnId throws, for example on
                // an OR ABORT conflict, setTransactionSuccessful is skipped and endTransaction
                // rolls back.
                __db.beginTransaction();
                try {
                    // Binds the entity through the shared INSERT and returns the rowid SQLite
                    // reports for the new row.
                    final Long _result = __insertionAdapterOfAppticsDeviceInfo.insertAndReturnId(device);
                    // Marks the transaction for commit. This must come after the insert succeeds
                    // and before endTransaction runs.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Commits only if the transaction was marked successful; otherwise it rolls
                    // back. In either case the exception, if any, propagates to the continuation.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Applies the bulk reset to every row and delivers Unit when it finishes.
     */
    @Override
    public Object resetDevices(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is acquired before the transaction opens. It is handed back
                // in the finally block so the next reset can reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfResetDevices.acquire();
                __db.beginTransaction();
                try {
                    // The count of changed rows is ignored. A reset of an empty table still
                    // completes normally.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction is ended before the statement is released, and both happen
                    // on the failure path as well.
                    __db.endTransaction();
                    __preparedStmtOfResetDevices.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Rewrites the row whose rowId matches device.getRowId() with all of the device's current
     * fields.
     */
    @Override
    public Object update(final AppticsDeviceInfo device,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // A failure inside handle skips the success mark, so endTransaction rolls the
                // update back.
                __db.beginTransaction();
                try {
                    // Binds all 33 positions and executes the UPDATE. The affected-row count is
                    // discarded, so a device whose rowId matches no row completes without error
                    // and changes nothing.
                    __updateAdapterOfAppticsDeviceInfo.handle(device);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Commits when the update succeeded, otherwise rolls back. In both cases the
                    // transaction is closed before the callable returns.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
