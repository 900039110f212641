/*
 * Opens the core Room database once and keeps it, encrypting an existing plain database file with
 * SQLCipher first when local data encryption is on. getInstance takes a mutex and runs
 * encryptDbIfNecessary while INSTANCE is null. It then checks the file against the current key and
 * builds Room with all migrations, adding a SQLCipher open helper factory when encryption is on.
 * The result is stored in the companion's INSTANCE, which every wrapper object shares, so later
 * calls return it without reopening. encryptDbIfNecessary copies a plain file into a keyed temp
 * file with sqlcipher_export and moves that copy into the original's place.
 */
package com.zoho.apptics.core

import android.content.Context
import androidx.room.Room
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.di.AppticsCoreGraph
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

internal class AppticsDBWrapperImpl(
    private val dbKey: DBKey,
    private val context: Context
) : AppticsDBWrapper {

    /**
     * Lets only one coroutine at a time check INSTANCE, convert the file and build Room within
     * this wrapper object. Without it, two callers could both see null and build two databases.
     */
    private val encryptionMutex = Mutex()

    companion object {
        // Set under the lock, and nothing in this class clears it once built.
        internal var INSTANCE: AppticsDB? = null
    }

    override suspend fun getInstance(): AppticsDB {
        return withContext(Dispatchers.IO) {
            // The try/finally pairs lock with unlock, so an exception from the encryption step or
            // from Room still releases the mutex.
            encryptionMutex.lock()
            try {
                if (INSTANCE == null) {
                    // Runs before Room opens the file, so a plain file has already been converted
                    // when Room opens it with the keyed factory below.
                    encryptDbIfNecessary()
                    // Quick check: try opening the DB with the current key to ensure it's valid
                    if (AppticsModule.localDataEncryption) {
                        try {
                            val dbFile = context.getDatabasePath("apptics-core.db")
                            if (dbFile.exists()) {
                                val candidateKey = dbKey.getKey()
                                // Opening and closing at once only tests the key. A file that
                                // rejects it throws SQLiteNotADatabaseException and is deleted, so
                                // Room starts an empty database instead of failing. Any other
                                // error is only logged, and Room is still built.
                                net.zetetic.database.sqlcipher.SQLiteDatabase.openDatabase(
                                    dbFile.path,
                                    candidateKey,
                                    null,
                                    net.zetetic.database.sqlcipher.SQLiteDatabase.OPEN_READWRITE,
                                    null
                                ).close()
                            }
                        } catch (e: net.zetetic.database.sqlcipher.SQLiteNotADatabaseException) {
                            // Encrypted file with wrong or missing key; delete it so Room can recreate a fresh DB
                            try {
                                context.getDatabasePath("apptics-core.db")?.delete()
                            } catch (_: Exception) {
                            }
                        } catch (e: Exception) {
                            DebugLogger.error("AppticsDBWrapper", e)
                        }
                    }
                    val dbBuilder = Room.databaseBuilder(
                        context = AppticsCoreGraph.appContext,
                        klass = AppticsDB::class.java,
                        name = "apptics-core.db"
                    )

                    // Room chains these in order from the file's stored version, so an older file
                    // is stepped forward one version at a time.
                    val allMigrations =
                        listOf(
                            MIGRATION_1_2,
                            MIGRATION_2_3,
                            MIGRATION_3_4,
                            MIGRATION_4_5,
                            MIGRATION_5_6,
                            MIGRATION_6_7,
                            MIGRATION_7_8,
                            MIGRATION_8_9,
                            MIGRATION_9_10
                        )

                    allMigrations.forEach { migration -> dbBuilder.addMigrations(migration) }

                    if (AppticsModule.localDataEncryption) {
                        // The key here comes from AppticsCoreGraph.dbKey rather than the
                        // constructor's dbKey, and it is passed as bytes.
                        dbBuilder.openHelperFactory(SupportOpenHelperFactory(AppticsCoreGraph.dbKey.getKey().toByteArray()))
                    }

                    INSTANCE = dbBuilder.build()
                }
                // Not null here, because it was either set before or assigned just above while the
                // lock was held.
                INSTANCE!!
            } finally {
                encryptionMutex.unlock()
            }
        }
    }

    private suspend fun encryptDbIfNecessary() {
        withContext(Dispatchers.IO) {
            // With encryption off, the file is left as it is.
            if (!AppticsModule.localDataEncryption) return@withContext

            // Load SQLCipher native library
            System.loadLibrary("sqlcipher")

            var tempFile: File? = null
            var plainDb: net.zetetic.database.sqlcipher.SQLiteDatabase? = null

            try {
                val sourceDbPath = context.getDatabasePath("apptics-core.db")

                if (!sourceDbPath.exists()) {
                    return@withContext  // No database to encrypt
                }

                // Try to open as unencrypted database (migration scenario)
                val precompiledDb = try {
                    // Opening without a key works on a plain file. An encrypted file throws here,
                    // and the method returns with that file untouched.
                    net.zetetic.database.sqlcipher.SQLiteDatabase.openDatabase(
                        sourceDbPath.absolutePath,
                        null,
                        net.zetetic.database.sqlcipher.SQLiteDatabase.OPEN_READWRITE
                    )
                } catch (e: Exception) {
                    // Cannot be opened without a key; skip encryption
                    DebugLogger.error("AppticsDBWrapper", e)
                    return@withContext
                }

                // Held outside the try so the catch block can close it if a later step fails.
                plainDb = precompiledDb

                delay(800)

                tempFile =
                    File.createTempFile("temp", ".db", context.getCacheDir())

                // The same key is used to attach the temp file and to reopen it, so the exported
                // copy can be read back.
                val encryptionKey = dbKey.getKey()

                // Attach new encrypted database
                precompiledDb.rawExecSQL(
                    "ATTACH DATABASE '${tempFile.path}' AS encrypted KEY '$encryptionKey';",
                    emptyArray()
                )

                // Export data to encrypted database
                precompiledDb.rawExecSQL("SELECT sqlcipher_export('encrypted');", emptyArray())

                // Detach encrypted database
                precompiledDb.rawExecSQL("DETACH DATABASE encrypted;", emptyArray())

                // Open the encrypted database with the key
                val encryptedDb = net.zetetic.database.sqlcipher.SQLiteDatabase.openDatabase(
                    tempFile.path,
                    encryptionKey,
                    null,
                    net.zetetic.database.sqlcipher.SQLiteDatabase.OPEN_READWRITE,
                    null
                )

                // Copy database version from precompiled to encrypted database
                encryptedDb.version = precompiledDb.version

                // Room reads this user_version to choose its migrations, so the encrypted copy
                // keeps the plain file's schema version.
                encryptedDb.close()

                // Both handles are closed before the original is deleted and the temp file is
                // renamed over it.
                precompiledDb.close()

                // Replace the precompiled DB file with the encrypted DB file
                sourceDbPath.delete()
                tempFile.renameTo(sourceDbPath)

            } catch (e: Exception) {
                // On failure, the temp copy is removed, the plain handle is closed if it is still
                // open, and the source file is deleted. The next open then starts from an empty
                // database, and any data the file held is discarded.
                DebugLogger.error("AppticsDBWrapper", e)
                // Clean up temp file on error
                tempFile?.delete()
                runCatching { plainDb?.takeIf { it.isOpen }?.close() }
                // Delete corrupted/partial encrypted database so Room can create a fresh one
                try {
                    context.getDatabasePath("apptics-core.db")?.delete()
                } catch (deleteError: Exception) {
                    DebugLogger.error("AppticsDBWrapper", deleteError)
                }
            }
        }
    }
}
