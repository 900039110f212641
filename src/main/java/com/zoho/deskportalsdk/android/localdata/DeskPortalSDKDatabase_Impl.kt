/*
 * Backs the SDK's local SQLite cache through Room, with nine tables from KBCategoryDetails to
 * Departments. Room calls createOpenHelper once while building the database. The RoomOpenHelper
 * delegate made there creates the schema on a new file, checks the schema after a version change,
 * and records the open connection before user callbacks run. createInvalidationTracker names the
 * same nine tables, so writes through any DAO can notify observers. Each DAO accessor returns one
 * lazily built instance bound to this database, and clearAllTables empties every table in one
 * transaction.
 */
package com.zoho.deskportalsdk.android.localdata

import androidx.room.util.TableInfo
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "ReplaceJavaStaticMethodWithKotlinAnalog")
class DeskPortalSDKDatabase_Impl : DeskPortalSDKDatabase() {
  /**
   * Each DAO is built on first request and reused after that. Kotlin's default lazy is
   * synchronized, so two threads asking at once still get a single instance. The DAO receives this
   * database object when it is constructed.
   */
  private val _deskKBCategoryDAO: Lazy<DeskKBCategoryDAO> = lazy {
    DeskKBCategoryDAO_Impl(this)
  }

  /**
   * Same pattern as above: one field, and so one DAO instance, per database object.
   */
  private val _deskKBArticleDAO: Lazy<DeskKBArticleDAO> = lazy {
    DeskKBArticleDAO_Impl(this)
  }

  private val _deskCommunityCategoryDAO: Lazy<DeskCommunityCategoryDAO> = lazy {
    DeskCommunityCategoryDAO_Impl(this)
  }

  private val _deskTicketDAO: Lazy<DeskTicketDAO> = lazy {
    DeskTicketDAO_Impl(this)
  }

  private val _deskTicketThreadDAO: Lazy<DeskTicketThreadDAO> = lazy {
    DeskTicketThreadDAO_Impl(this)
  }

  private val _deskTicketCommentDAO: Lazy<DeskTicketCommentDAO> = lazy {
    DeskTicketCommentDAO_Impl(this)
  }

  private val _deskSearchHistoryDAO: Lazy<DeskSearchHistoryDAO> = lazy {
    DeskSearchHistoryDAO_Impl(this)
  }

  private val _deskArticleAttachmentsDAO: Lazy<DeskArticleAttachmentsDAO> = lazy {
    DeskArticleAttachmentsDAO_Impl(this)
  }

  /**
   * Same lazy pattern; the Departments table behind this DAO is the only one with no unique index,
   * as validateMigration spells out.
   */
  private val _deskDepartmentDAO: Lazy<DeskDepartmentDAO> = lazy {
    DeskDepartmentDAO_Impl(this)
  }

  /**
   * Builds the helper that Room opens connections through. The callback does all schema work,
   * while config supplies the context, file name and helper factory chosen on the Room builder.
   * The factory, not this method, decides which SQLite implementation is used.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(4) sets schema version 4; for a file with a lower version, Room runs the registered
    // migrations and then validateMigration. The first hash string passed below must equal the
    // value written into room_master_table in createAllTables, or a file created here fails Room's
    // identity check on later opens.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(4) {
      // Runs only for a brand-new file. Each CREATE TABLE is guarded by IF NOT EXISTS, but the
      // CREATE UNIQUE INDEX statements are not, so this must not run against a file that already
      // holds these indices.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // _id is the local AUTOINCREMENT row key, separate from the remote categoryId. The NOT
        // NULL INTEGER columns here match the notNull=true entries checked in validateMigration;
        // the TEXT columns stay nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `KBCategoryDetails` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `parentCategoryId` INTEGER NOT NULL, `title` TEXT, `level` INTEGER NOT NULL, `departmentId` INTEGER NOT NULL, `articlesCount` INTEGER NOT NULL, `logoUrl` TEXT, `description` TEXT)")
        // With unique categoryId, a second row with categoryId 7 fails with a constraint error
        // unless the insert names a conflict policy such as REPLACE.
        db.execSQL("CREATE UNIQUE INDEX `index_KBCategoryDetails_categoryId` ON `KBCategoryDetails` (`categoryId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `SolutionDetails` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `modifiedTime` TEXT, `solution` TEXT, `summary` TEXT, `disLikeVotes` INTEGER NOT NULL, `createdTime` TEXT, `likeVotes` INTEGER NOT NULL, `solutionId` INTEGER NOT NULL, `solutionTitle` TEXT, `categoryId` INTEGER NOT NULL, `createdId` INTEGER NOT NULL, `createdName` TEXT, `createdTimeInMillis` INTEGER NOT NULL, `modifiedTimeInMillis` INTEGER NOT NULL, `likeOrDislike` INTEGER NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX `index_SolutionDetails_solutionId` ON `SolutionDetails` (`solutionId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeskCommunityCategory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photoUrl` TEXT, `lock` INTEGER NOT NULL, `name` TEXT, `desc` TEXT, `postCount` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `forumCount` INTEGER NOT NULL, `isFollowing` INTEGER NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX `index_DeskCommunityCategory_categoryId` ON `DeskCommunityCategory` (`categoryId`)")
        // Every ticket column except _id and modifiedByUserID is nullable TEXT, including count
        // and ID columns such as threadCount and departmentId, so their values are stored as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeskTickets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ticketnumber` TEXT, `modifiedTime` TEXT, `subject` TEXT, `dueDate` TEXT, `departmentId` TEXT, `channel` TEXT, `threadCount` TEXT, `priority` TEXT, `assigneeId` TEXT, `closedTime` TEXT, `commentCount` TEXT, `createdTime` TEXT, `ticketId` TEXT, `status` TEXT, `responseDueDate` TEXT, `phone` TEXT, `resolution` TEXT, `productId` TEXT, `contactId` TEXT, `email` TEXT, `classification` TEXT, `descriptionData` TEXT, `category` TEXT, `creatorName` TEXT, `creatorPhotoURL` TEXT, `assigneeName` TEXT, `assigneephotoURL` TEXT, `modifiedByUserID` INTEGER NOT NULL, `modifiedByUsername` TEXT, `modifiedByUserphotoURL` TEXT)")
        // ticketId is nullable TEXT. SQLite treats each NULL as distinct in a unique index, so
        // many rows with a NULL ticketId can coexist, while two rows with ticketId "5" cannot.
        db.execSQL("CREATE UNIQUE INDEX `index_DeskTickets_ticketId` ON `DeskTickets` (`ticketId`)")
        // Here ticketId is NOT NULL INTEGER. Thread rows are kept unique by the nullable TEXT
        // threadId through the index on the next line.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeskTicketThread` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `threadId` TEXT, `summary` TEXT, `isDraft` INTEGER NOT NULL, `createdTime` TEXT, `direction` TEXT, `responderId` TEXT, `channel` TEXT, `content` TEXT, `ticketId` INTEGER NOT NULL, `fromEmail` TEXT, `hasAttach` INTEGER NOT NULL, `responderName` TEXT, `responderPhotoURL` TEXT, `type` TEXT, `attachment` TEXT, `isShowing` INTEGER NOT NULL, `isLoaded` INTEGER NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX `index_DeskTicketThread_threadId` ON `DeskTicketThread` (`threadId`)")
        // Comment rows mirror the thread layout: an integer ticketId, with uniqueness by the TEXT
        // commentId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeskTicketComment` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `commenterId` TEXT, `content` TEXT, `commentId` TEXT, `commentedTime` TEXT, `direction` TEXT, `modifiedTime` TEXT, `type` TEXT, `ticketId` INTEGER NOT NULL, `commenterName` TEXT, `commenterPhotoURL` TEXT, `attachment` TEXT)")
        db.execSQL("CREATE UNIQUE INDEX `index_DeskTicketComment_commentId` ON `DeskTicketComment` (`commentId`)")
        // One row per distinct value through the unique index below. time is TEXT, so any ORDER BY
        // on it sorts as text, where "9" comes after "10".
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT, `time` TEXT)")
        db.execSQL("CREATE UNIQUE INDEX `index_SearchHistory_value` ON `SearchHistory` (`value`)")
        // Rows are unique by attachmentId and carry the owning articleId as a plain integer. No
        // foreign key ties them to SolutionDetails, so removing an article does not remove its
        // attachment rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleAttachments` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `size` INTEGER NOT NULL, `name` TEXT, `attachmentId` TEXT, `articleId` INTEGER NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX `index_ArticleAttachments_attachmentId` ON `ArticleAttachments` (`attachmentId`)")
        // No index is created for Departments, so several rows may share the same departmentId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Departments` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photoURL` TEXT, `portalName` TEXT, `name` TEXT, `description` TEXT, `departmentId` INTEGER NOT NULL)")
        // Room's bookkeeping table; it holds the schema identity hash that RoomOpenHelper reads on
        // every open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single bookkeeping row. The hash must stay identical to the
        // first hash string passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"912913a12f59ad284dcf5d9755bec598\")")
      }

      // Drops the nine entity tables, and their indices go with them; room_master_table is left in
      // place. The order is free because no table declares a foreign key. Room reaches this when
      // it discards the schema instead of migrating it, then recreates the tables through
      // createAllTables.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `KBCategoryDetails`")
        db.execSQL("DROP TABLE IF EXISTS `SolutionDetails`")
        db.execSQL("DROP TABLE IF EXISTS `DeskCommunityCategory`")
        db.execSQL("DROP TABLE IF EXISTS `DeskTickets`")
        db.execSQL("DROP TABLE IF EXISTS `DeskTicketThread`")
        db.execSQL("DROP TABLE IF EXISTS `DeskTicketComment`")
        db.execSQL("DROP TABLE IF EXISTS `SearchHistory`")
        db.execSQL("DROP TABLE IF EXISTS `ArticleAttachments`")
        db.execSQL("DROP TABLE IF EXISTS `Departments`")
      }

      // Runs after the tables exist on a new file. It forwards to each callback added on the
      // builder, in registration order; mCallbacks is null when none were added, hence the check.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onCreate(db)
          }
        }
      }

      // Runs on every open, for both new and existing files.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Recorded first so that the database counts as open before the tracker and the user
        // callbacks below touch it.
        mDatabase = db
        // The invalidation tracker is set up on this connection before user callbacks run, so
        // writes those callbacks make can already be tracked.
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onOpen(db)
          }
        }
      }

      // Runs after Room applies migrations to an older file. For each table it builds the expected
      // TableInfo from the layout below and reads the actual one from the file with
      // TableInfo.read. On the first mismatch it throws IllegalStateException with both
      // descriptions, so the open fails rather than handing DAOs a schema they do not expect.
      // Tables are checked in the order they are created.
      public override fun validateMigration(db: SupportSQLiteDatabase) {
        // A capacity of 9 matches the nine columns, and each map key must equal its column name.
        val _columnsKBCategoryDetails: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        // The Column arguments are name, SQL type, notNull, primary-key position, default value
        // and how it was created. _id is NOT NULL and at key position 1, the only key column;
        // every other column uses position 0, meaning it is not part of the key.
        _columnsKBCategoryDetails.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 0))
        _columnsKBCategoryDetails.put("categoryId", TableInfo.Column("categoryId", "INTEGER", true, 0, null, 0))
        _columnsKBCategoryDetails.put("parentCategoryId", TableInfo.Column("parentCategoryId", "INTEGER", true, 0, null, 0))
        // title is nullable TEXT. If a migration declared it TEXT NOT NULL, notNull would read
        // back true, the two TableInfo objects would differ, and the check at the end of this
        // block would throw.
        _columnsKBCategoryDetails.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 0))
        _columnsKBCategoryDetails.put("level", TableInfo.Column("level", "INTEGER", true, 0, null, 0))
        _columnsKBCategoryDetails.put("departmentId", TableInfo.Column("departmentId", "INTEGER", true, 0, null, 0))
        _columnsKBCategoryDetails.put("articlesCount", TableInfo.Column("articlesCount", "INTEGER", true, 0, null, 0))
        _columnsKBCategoryDetails.put("logoUrl", TableInfo.Column("logoUrl", "TEXT", false, 0, null, 0))
        _columnsKBCategoryDetails.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 0))
        // Empty, so the live table must carry no foreign keys; a migration that adds one also
        // fails this check.
        val _foreignKeysKBCategoryDetails: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesKBCategoryDetails: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // Index name, uniqueness and column list all take part in the comparison. A migration that
        // creates this index under another name, or without UNIQUE, fails validation.
        _indicesKBCategoryDetails.add(TableInfo.Index("index_KBCategoryDetails_categoryId", true, listOf("categoryId")))
        val _infoKBCategoryDetails: TableInfo = TableInfo("KBCategoryDetails", _columnsKBCategoryDetails, _foreignKeysKBCategoryDetails, _indicesKBCategoryDetails)
        // Reads the live columns, foreign keys and indices from the open file.
        val _existingKBCategoryDetails: TableInfo = TableInfo.read(db, "KBCategoryDetails")
        // On a mismatch the message prints both descriptions, so the differing column or index can
        // be spotted.
        if (!_infoKBCategoryDetails.equals(_existingKBCategoryDetails)) {
          throw IllegalStateException("""
              |Migration didn't properly handle KBCategoryDetails(com.zoho.deskportalsdk.android.network.DeskCategoryResponse).
              | Expected:
              |""".trimMargin() + _infoKBCategoryDetails + """
              |
              | Found:
              |""".trimMargin() + _existingKBCategoryDetails)
        }
        // SolutionDetails has 15 columns. Vote counts and the millisecond timestamps are NOT NULL
        // INTEGER, while modifiedTime and createdTime sit beside them as nullable TEXT.
        val _columnsSolutionDetails: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(15)
        _columnsSolutionDetails.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 0))
        _columnsSolutionDetails.put("modifiedTime", TableInfo.Column("modifiedTime", "TEXT", false, 0, null, 0))
        _columnsSolutionDetails.put("solution", TableInfo.Column("solution", "TEXT", false, 0, null, 0))
        _columnsSolutionDetails.put("summary", TableInfo.Column("summary", "TEXT", false, 0, null, 0))
        _columnsSolutionDetails.put("disLikeVotes", TableInfo.Column("disLikeVotes", "INTEGER", true, 0, null, 0))
        _columnsSolutionDetails.put("createdTime", TableInfo.Column("createdTime", "TEXT", false, 0, null, 0))
        _columnsSolutionDetails.put("likeVotes", TableInfo.Column("likeVotes", "INTEGER", true, 0, null, 0))
        _columnsSolutionDetails.put("solutionId", TableInfo.Column("solutionId", "INTEGER", true, 0, null, 0))
        _columnsSolutionDetails.put("solutionTitle", TableInfo.Column("solutionTitle", "TEXT", false, 0, null, 0))
        _columnsSolutionDetails.put("categoryId", TableInfo.Column("categoryId", "INTEGER", true, 0, null, 0))
        _columnsSolutionDetails.put("createdId", TableInfo.Column("createdId", "INTEGER", true, 0, null, 0))
        _columnsSolutionDetails.put("createdName", TableInfo.Column("createdName", "TEXT", false, 0, null, 0))
        _columnsSolutionDetails.put("createdTimeInMillis", TableInfo.Column("createdTimeInMillis", "INTEGER", true, 0, null, 0))
        _columnsSolutionDetails.put("modifiedTimeInMillis", TableInfo.Column("modifiedTimeInMillis", "INTEGER", true, 0, null, 0))
        _columnsSolutionDetails.put("likeOrDislike", TableInfo.Column("likeOrDislike", "INTEGER", true, 0, null, 0))
        val _foreignKeysSolutionDetails: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSolutionDetails: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // Uniqueness by solutionId must match the index created in createAllTables.
        _indicesSolutionDetails.add(TableInfo.Index("index_SolutionDetails_solutionId", true, listOf("solutionId")))
        val _infoSolutionDetails: TableInfo = TableInfo("SolutionDetails", _columnsSolutionDetails, _foreignKeysSolutionDetails, _indicesSolutionDetails)
        val _existingSolutionDetails: TableInfo = TableInfo.read(db, "SolutionDetails")
        if (!_infoSolutionDetails.equals(_existingSolutionDetails)) {
          throw IllegalStateException("""
              |Migration didn't properly handle SolutionDetails(com.zoho.deskportalsdk.android.network.DeskSolutionResponse).
              | Expected:
              |""".trimMargin() + _infoSolutionDetails + """
              |
              | Found:
              |""".trimMargin() + _existingSolutionDetails)
        }
        // DeskCommunityCategory has 11 columns and is unique by categoryId; lock and isFollowing
        // are NOT NULL INTEGER columns.
        val _columnsDeskCommunityCategory: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsDeskCommunityCategory.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 0))
        _columnsDeskCommunityCategory.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0, null, 0))
        _columnsDeskCommunityCategory.put("lock", TableInfo.Column("lock", "INTEGER", true, 0, null, 0))
        _columnsDeskCommunityCategory.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 0))
        _columnsDeskCommunityCategory.put("desc", TableInfo.Column("desc", "TEXT", false, 0, null, 0))
        _columnsDeskCommunityCategory.put("postCount", TableInfo.Column("postCount", "INTEGER", true, 0, null, 0))
        _columnsDeskCommunityCategory.put("parentId", TableInfo.Column("parentId", "INTEGER", true, 0, null, 0))
        _columnsDeskCommunityCategory.put("categoryId", TableInfo.Column("categoryId", "INTEGER", true, 0, null, 0))
        _columnsDeskCommunityCategory.put("commentCount", TableInfo.Column("commentCount", "INTEGER", true, 0, null, 0))
        _columnsDeskCommunityCategory.put("forumCount", TableInfo.Column("forumCount", "INTEGER", true, 0, null, 0))
        _columnsDeskCommunityCategory.put("isFollowing", TableInfo.Column("isFollowing", "INTEGER", true, 0, null, 0))
        val _foreignKeysDeskCommunityCategory: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDeskCommunityCategory: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesDeskCommunityCategory.add(TableInfo.Index("index_DeskCommunityCategory_categoryId", true, listOf("categoryId")))
        val _infoDeskCommunityCategory: TableInfo = TableInfo("DeskCommunityCategory", _columnsDeskCommunityCategory, _foreignKeysDeskCommunityCategory, _indicesDeskCommunityCategory)
        val _existingDeskCommunityCategory: TableInfo = TableInfo.read(db, "DeskCommunityCategory")
        if (!_infoDeskCommunityCategory.equals(_existingDeskCommunityCategory)) {
          throw IllegalStateException("""
              |Migration didn't properly handle DeskCommunityCategory(com.zoho.deskportalsdk.android.network.DeskCommunityResponse).
              | Expected:
              |""".trimMargin() + _infoDeskCommunityCategory + """
              |
              | Found:
              |""".trimMargin() + _existingDeskCommunityCategory)
        }
        // DeskTickets has 31 columns. A column added in a migration must also be added here and in
        // createAllTables, with the capacity raised to match.
        val _columnsDeskTickets: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(31)
        _columnsDeskTickets.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 0))
        _columnsDeskTickets.put("ticketnumber", TableInfo.Column("ticketnumber", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("modifiedTime", TableInfo.Column("modifiedTime", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("subject", TableInfo.Column("subject", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("dueDate", TableInfo.Column("dueDate", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("departmentId", TableInfo.Column("departmentId", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("channel", TableInfo.Column("channel", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("threadCount", TableInfo.Column("threadCount", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("priority", TableInfo.Column("priority", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("assigneeId", TableInfo.Column("assigneeId", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("closedTime", TableInfo.Column("closedTime", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("commentCount", TableInfo.Column("commentCount", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("createdTime", TableInfo.Column("createdTime", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("ticketId", TableInfo.Column("ticketId", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("responseDueDate", TableInfo.Column("responseDueDate", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("resolution", TableInfo.Column("resolution", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("productId", TableInfo.Column("productId", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("contactId", TableInfo.Column("contactId", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("email", TableInfo.Column("email", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("classification", TableInfo.Column("classification", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("descriptionData", TableInfo.Column("descriptionData", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("category", TableInfo.Column("category", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("creatorName", TableInfo.Column("creatorName", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("creatorPhotoURL", TableInfo.Column("creatorPhotoURL", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("assigneeName", TableInfo.Column("assigneeName", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("assigneephotoURL", TableInfo.Column("assigneephotoURL", "TEXT", false, 0, null, 0))
        // Besides _id, this is the only ticket column declared NOT NULL.
        _columnsDeskTickets.put("modifiedByUserID", TableInfo.Column("modifiedByUserID", "INTEGER", true, 0, null, 0))
        _columnsDeskTickets.put("modifiedByUsername", TableInfo.Column("modifiedByUsername", "TEXT", false, 0, null, 0))
        _columnsDeskTickets.put("modifiedByUserphotoURL", TableInfo.Column("modifiedByUserphotoURL", "TEXT", false, 0, null, 0))
        val _foreignKeysDeskTickets: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDeskTickets: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // The unique index over the nullable TEXT ticketId.
        _indicesDeskTickets.add(TableInfo.Index("index_DeskTickets_ticketId", true, listOf("ticketId")))
        val _infoDeskTickets: TableInfo = TableInfo("DeskTickets", _columnsDeskTickets, _foreignKeysDeskTickets, _indicesDeskTickets)
        val _existingDeskTickets: TableInfo = TableInfo.read(db, "DeskTickets")
        if (!_infoDeskTickets.equals(_existingDeskTickets)) {
          throw IllegalStateException("""
              |Migration didn't properly handle DeskTickets(com.zoho.deskportalsdk.android.network.DeskTicketResponse).
              | Expected:
              |""".trimMargin() + _infoDeskTickets + """
              |
              | Found:
              |""".trimMargin() + _existingDeskTickets)
        }
        // DeskTicketThread has 18 columns; isDraft, hasAttach, isShowing, isLoaded and ticketId
        // are NOT NULL INTEGER.
        val _columnsDeskTicketThread: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(18)
        _columnsDeskTicketThread.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 0))
        _columnsDeskTicketThread.put("threadId", TableInfo.Column("threadId", "TEXT", false, 0, null, 0))
        _columnsDeskTicketThread.put("summary", TableInfo.Column("summary", "TEXT", false, 0, null, 0))
        _columnsDeskTicketThread.put("isDraft", TableInfo.Column("isDraft", "INTEGER", true, 0, null, 0))
        _columnsDeskTicketThread.put("createdTime", TableInfo.Column("createdTime", "TEXT", false, 0, null, 0))
        _columnsDeskTicketThread.put("direction", TableInfo.Column("direction", "TEXT", false, 0, null, 0))
        _columnsDeskTicketThread.put("responderId", TableInfo.Column("responderId", "TEXT", false, 0, null, 0))
        _columnsDeskTicketThread.put("channel", TableInfo.Column("channel", "TEXT", false, 0, null, 0))
        _columnsDeskTicketThread.put("content", TableInfo.Column("content", "TEXT", false, 0, null, 0))
        _columnsDeskTicketThread.put("ticketId", TableInfo.Column("ticketId", "INTEGER", true, 0, null, 0))
        _columnsDeskTicketThread.put("fromEmail", TableInfo.Column("fromEmail", "TEXT", false, 0, null, 0))
        _columnsDeskTicketThread.put("hasAttach", TableInfo.Column("hasAttach", "INTEGER", true, 0, null, 0))
        _columnsDeskTicketThread.put("responderName", TableInfo.Column("responderName", "TEXT", false, 0, null, 0))
        _columnsDeskTicketThread.put("responderPhotoURL", TableInfo.Column("responderPhotoURL", "TEXT", false, 0, null, 0))
        _columnsDeskTicketThread.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 0))
        _columnsDeskTicketThread.put("attachment", TableInfo.Column("attachment", "TEXT", false, 0, null, 0))
        _columnsDeskTicketThread.put("isShowing", TableInfo.Column("isShowing", "INTEGER", true, 0, null, 0))
        _columnsDeskTicketThread.put("isLoaded", TableInfo.Column("isLoaded", "INTEGER", true, 0, null, 0))
        val _foreignKeysDeskTicketThread: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDeskTicketThread: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesDeskTicketThread.add(TableInfo.Index("index_DeskTicketThread_threadId", true, listOf("threadId")))
        val _infoDeskTicketThread: TableInfo = TableInfo("DeskTicketThread", _columnsDeskTicketThread, _foreignKeysDeskTicketThread, _indicesDeskTicketThread)
        val _existingDeskTicketThread: TableInfo = TableInfo.read(db, "DeskTicketThread")
        if (!_infoDeskTicketThread.equals(_existingDeskTicketThread)) {
          throw IllegalStateException("""
              |Migration didn't properly handle DeskTicketThread(com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse).
              | Expected:
              |""".trimMargin() + _infoDeskTicketThread + """
              |
              | Found:
              |""".trimMargin() + _existingDeskTicketThread)
        }
        // DeskTicketComment has 12 columns and is unique by commentId.
        val _columnsDeskTicketComment: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsDeskTicketComment.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 0))
        _columnsDeskTicketComment.put("commenterId", TableInfo.Column("commenterId", "TEXT", false, 0, null, 0))
        _columnsDeskTicketComment.put("content", TableInfo.Column("content", "TEXT", false, 0, null, 0))
        _columnsDeskTicketComment.put("commentId", TableInfo.Column("commentId", "TEXT", false, 0, null, 0))
        _columnsDeskTicketComment.put("commentedTime", TableInfo.Column("commentedTime", "TEXT", false, 0, null, 0))
        _columnsDeskTicketComment.put("direction", TableInfo.Column("direction", "TEXT", false, 0, null, 0))
        _columnsDeskTicketComment.put("modifiedTime", TableInfo.Column("modifiedTime", "TEXT", false, 0, null, 0))
        _columnsDeskTicketComment.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 0))
        _columnsDeskTicketComment.put("ticketId", TableInfo.Column("ticketId", "INTEGER", true, 0, null, 0))
        _columnsDeskTicketComment.put("commenterName", TableInfo.Column("commenterName", "TEXT", false, 0, null, 0))
        _columnsDeskTicketComment.put("commenterPhotoURL", TableInfo.Column("commenterPhotoURL", "TEXT", false, 0, null, 0))
        _columnsDeskTicketComment.put("attachment", TableInfo.Column("attachment", "TEXT", false, 0, null, 0))
        val _foreignKeysDeskTicketComment: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDeskTicketComment: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesDeskTicketComment.add(TableInfo.Index("index_DeskTicketComment_commentId", true, listOf("commentId")))
        val _infoDeskTicketComment: TableInfo = TableInfo("DeskTicketComment", _columnsDeskTicketComment, _foreignKeysDeskTicketComment, _indicesDeskTicketComment)
        val _existingDeskTicketComment: TableInfo = TableInfo.read(db, "DeskTicketComment")
        if (!_infoDeskTicketComment.equals(_existingDeskTicketComment)) {
          throw IllegalStateException("""
              |Migration didn't properly handle DeskTicketComment(com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse).
              | Expected:
              |""".trimMargin() + _infoDeskTicketComment + """
              |
              | Found:
              |""".trimMargin() + _existingDeskTicketComment)
        }
        // SearchHistory has 3 columns and is unique by value.
        val _columnsSearchHistory: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsSearchHistory.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 0))
        _columnsSearchHistory.put("value", TableInfo.Column("value", "TEXT", false, 0, null, 0))
        _columnsSearchHistory.put("time", TableInfo.Column("time", "TEXT", false, 0, null, 0))
        val _foreignKeysSearchHistory: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSearchHistory: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesSearchHistory.add(TableInfo.Index("index_SearchHistory_value", true, listOf("value")))
        val _infoSearchHistory: TableInfo = TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory)
        val _existingSearchHistory: TableInfo = TableInfo.read(db, "SearchHistory")
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          throw IllegalStateException("""
              |Migration didn't properly handle SearchHistory(com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity).
              | Expected:
              |""".trimMargin() + _infoSearchHistory + """
              |
              | Found:
              |""".trimMargin() + _existingSearchHistory)
        }
        // ArticleAttachments has 5 columns; size and articleId are NOT NULL INTEGER, and rows are
        // unique by attachmentId.
        val _columnsArticleAttachments: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsArticleAttachments.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 0))
        _columnsArticleAttachments.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, 0))
        _columnsArticleAttachments.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 0))
        _columnsArticleAttachments.put("attachmentId", TableInfo.Column("attachmentId", "TEXT", false, 0, null, 0))
        _columnsArticleAttachments.put("articleId", TableInfo.Column("articleId", "INTEGER", true, 0, null, 0))
        val _foreignKeysArticleAttachments: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesArticleAttachments: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesArticleAttachments.add(TableInfo.Index("index_ArticleAttachments_attachmentId", true, listOf("attachmentId")))
        val _infoArticleAttachments: TableInfo = TableInfo("ArticleAttachments", _columnsArticleAttachments, _foreignKeysArticleAttachments, _indicesArticleAttachments)
        val _existingArticleAttachments: TableInfo = TableInfo.read(db, "ArticleAttachments")
        if (!_infoArticleAttachments.equals(_existingArticleAttachments)) {
          throw IllegalStateException("""
              |Migration didn't properly handle ArticleAttachments(com.zoho.deskportalsdk.android.network.DeskAttachmentResponse).
              | Expected:
              |""".trimMargin() + _infoArticleAttachments + """
              |
              | Found:
              |""".trimMargin() + _existingArticleAttachments)
        }
        // Departments has 6 columns; departmentId is its only NOT NULL column besides _id.
        val _columnsDepartments: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsDepartments.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 0))
        _columnsDepartments.put("photoURL", TableInfo.Column("photoURL", "TEXT", false, 0, null, 0))
        _columnsDepartments.put("portalName", TableInfo.Column("portalName", "TEXT", false, 0, null, 0))
        _columnsDepartments.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 0))
        _columnsDepartments.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 0))
        _columnsDepartments.put("departmentId", TableInfo.Column("departmentId", "INTEGER", true, 0, null, 0))
        val _foreignKeysDepartments: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        // A capacity of 0 and nothing added means the live table must have no index at all. Adding
        // one in a migration also means adding it here and in createAllTables.
        val _indicesDepartments: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDepartments: TableInfo = TableInfo("Departments", _columnsDepartments, _foreignKeysDepartments, _indicesDepartments)
        val _existingDepartments: TableInfo = TableInfo.read(db, "Departments")
        if (!_infoDepartments.equals(_existingDepartments)) {
          throw IllegalStateException("""
              |Migration didn't properly handle Departments(com.zoho.deskportalsdk.android.model.DeskDepartment).
              | Expected:
              |""".trimMargin() + _infoDepartments + """
              |
              | Found:
              |""".trimMargin() + _existingDepartments)
        }
      }
    }, "912913a12f59ad284dcf5d9755bec598", "08ea3e0bfae8a2a6016443979b5f51e4")
    // A null config.name gives an in-memory database under SupportSQLiteOpenHelper; otherwise the
    // file of that name is used.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The helper does not open the file yet. The callback above runs when a connection is first
    // requested, for example by clearAllTables or a DAO query.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists every table observers may watch; a table left out would never trigger change
   * notifications for queries over it.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because no table is mapped to a shadow table and no views are declared.
    val _shadowTablesMap: Map<String, String> = emptyMap()
    val _viewTables: Map<String, Set<String>> = emptyMap()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "KBCategoryDetails","SolutionDetails","DeskCommunityCategory","DeskTickets","DeskTicketThread","DeskTicketComment","SearchHistory","ArticleAttachments","Departments")
  }

  /**
   * Deletes every row from all nine tables but keeps the tables, indices, bookkeeping row and
   * schema version.
   */
  public override fun clearAllTables() {
    // Rejects a call on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread()
    // Opens the database if it is not open yet, so the open callbacks above may run here first.
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // One transaction for all nine DELETEs: they commit together, or if any throws,
      // endTransaction rolls them all back.
      super.beginTransaction()
      // DELETE leaves the AUTOINCREMENT counters in sqlite_sequence untouched. If _id 50 was the
      // highest ever used, the next insert gets 51, not 1.
      _db.execSQL("DELETE FROM `KBCategoryDetails`")
      _db.execSQL("DELETE FROM `SolutionDetails`")
      _db.execSQL("DELETE FROM `DeskCommunityCategory`")
      _db.execSQL("DELETE FROM `DeskTickets`")
      _db.execSQL("DELETE FROM `DeskTicketThread`")
      _db.execSQL("DELETE FROM `DeskTicketComment`")
      _db.execSQL("DELETE FROM `SearchHistory`")
      _db.execSQL("DELETE FROM `ArticleAttachments`")
      _db.execSQL("DELETE FROM `Departments`")
      // Marks the work for commit; skipped when any DELETE throws.
      super.setTransactionSuccessful()
    } finally {
      // Ends the transaction on both paths, so the checkpoint and VACUUM below run even after a
      // failure.
      super.endTransaction()
      // When the connection uses write-ahead logging, a FULL checkpoint copies logged pages back
      // into the main file. The cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite does not allow VACUUM inside a transaction. If clearAllTables was called within an
      // outer transaction, that one is still open here, so VACUUM is skipped; otherwise it
      // rebuilds the file to release freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Each DAO accessor returns the single lazily built instance for this database, creating it on
   * the first call.
   */
  public override fun deskKBDAO(): DeskKBCategoryDAO = _deskKBCategoryDAO.value

  public override fun deskKBArticleDAO(): DeskKBArticleDAO = _deskKBArticleDAO.value

  public override fun deskCommunityCategoryDAO(): DeskCommunityCategoryDAO =
      _deskCommunityCategoryDAO.value

  public override fun deskTicketDAO(): DeskTicketDAO = _deskTicketDAO.value

  public override fun deskTicketThreadDAO(): DeskTicketThreadDAO = _deskTicketThreadDAO.value

  public override fun deskTicketCommentDAO(): DeskTicketCommentDAO = _deskTicketCommentDAO.value

  public override fun deskSearchHistoryDAO(): DeskSearchHistoryDAO = _deskSearchHistoryDAO.value

  public override fun deskArticleAttachmentsDAO(): DeskArticleAttachmentsDAO =
      _deskArticleAttachmentsDAO.value

  public override fun deskDepartmentDAO(): DeskDepartmentDAO = _deskDepartmentDAO.value
}
