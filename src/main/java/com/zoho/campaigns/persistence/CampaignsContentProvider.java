/*
 * Exposes the app's SQLite tables through an Android ContentProvider, where each public URI is the
 * authority plus a table name. A static UriMatcher turns an incoming URI into a match code, and
 * getTableName turns that code back into the table name that query, insert, update, delete and
 * bulkInsert pass to the database. onCreate builds the one static SqliteHelper shared by every
 * operation here and by outside callers through getDBHelper, so no data method works before it has
 * run. Multi-row writes each run in one SQLite transaction: applyBatch wraps a list of operations,
 * bulkInsert wraps plain inserts, and call with CALL_DELETE_AND_BULK_INSERT replaces rows through
 * deleteAndBulkInsert.
 */
package com.zoho.campaigns.persistence;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public class CampaignsContentProvider extends ContentProvider {

	/**
	 * Method name that call recognises; any other non-null name falls through the switch and call
	 * returns null without touching the database.
	 */
	public static final String CALL_DELETE_AND_BULK_INSERT = "call_delete_and_bulk_insert";

	/**
	 * Bundle key under which call expects the target table's URI as a Parcelable; when it is
	 * absent, call throws NullPointerException.
	 */
	public static final String CALL_URI = "uri";

	/**
	 * Bundle keys for the optional delete filter; DELETE_SELECTION_ARGS is read only when
	 * DELETE_SELECTION is present, and with no selection the delete removes every row of the
	 * table.
	 */
	public static final String DELETE_SELECTION = "delete_where_clause";
	public static final String DELETE_SELECTION_ARGS = "delete_where_args";

	/**
	 * Bundle key for the ContentValues array inserted after the delete; it is required, and a
	 * missing array makes call throw NullPointerException.
	 */
	public static final String CONTENT_VALUES_ARRAY = "content_values_array";
	private static final String DATABASE_NAME = "campaignsdb.db";
	private static final int DATABASE_VERSION = 5;
	/**
	 * Match codes returned by uriMatcher, one per table and not in numeric order; a new table
	 * needs a distinct code, an addURI entry in the static block and a case in getTableName.
	 */
	private static final int BOUNCELIST = 6;
	/**
	 * Authority alone with no table path; no pattern in uriMatcher matches it, so passing it to a
	 * data method resolves to no table name.
	 */
	public static final Uri BASE_CONTENT_URI = Uri
			.parse("content://com.zoho.campaigns.persistence.CampaignsContentProvider");
	public static final String AUTHORITY = "com.zoho.campaigns.persistence.CampaignsContentProvider";
	private static final int RECENTCAMPAIGNS = 2;
	private static final int MAILINGLISTS = 3;
	private static final int SUBSCRIBERSLIST = 4;
	private static final int UNSUBSCRIBERSLIST = 5;
	private static final int SEGMENTS = 7;
	private static final int SEGMENTSLISTS = 8;
	private static final int CAMPAIGNSDETAILS = 12;
	private static final int CAMPAIGNSDETAILSMAILINGLISTS = 13;
	private static final int CAMPAIGNSRECIPIENTSDATA = 14;
	private static final int CAMPAIGNSSURVEYRECIPIENTS = 15;
	private static final int CAMPAIGNSLOCATION = 16;
	private static final int MERGETAGS = 17;
	private static final int OFFLINEDEPENDENCY = 18;
	private static final int CAMPAIGN_MAILINGLIST_MAP = 19;
	private static final int TRANSACTION_TABLE = 20;
	private static final int GLOBAL_RECENT_SEARCH = 21;
	private static final int GLOBAL_SUBSCRIBERS_SEARCH = 22;

	private static final int RECENTSLIST = 1;
	private static final int DASHBOARDLISTOVERVIEW = 9;
	private static final int DASHBOARDLOCALSUBSCRIBER = 10;
	private static final int DASHBOARDUSERAGENT = 11;


	/**
	 * One URI per table, built by getUri; each path segment is the same Table constant registered
	 * in the static block, so these URIs match back to their own table.
	 */
	public static final Uri RECENTSLIST_URI = getUri(Table.RECENTACTIVITY_TABLE);
	public static final Uri CAMPAIGNSLIST_URI = getUri(Table.CAMPAIGNS_TABLE);
	public static final Uri MAILINGLIST_URI = getUri(Table.MAILINGLIST_TABLE);
	public static final Uri SUBSCRIBERSLIST_URI = getUri(Table.SUBSCRIBERSLIST_TABLE);
	public static final Uri UNSUBSCRIBERSLIST_URI = getUri(Table.UNSUBSCRIBERSLIST_TABLE);
	public static final Uri BOUNCELIST_URI = getUri(Table.BOUNCELIST_TABLE);
	public static final Uri SEGMENTS_URI = getUri(Table.SEGMENTS_TABLE);
	public static final Uri SEGMENTSLIST_URI = getUri(Table.SEGMENTSLISTS_TABLE);
	public static final Uri DASHBOARDLISTOVERVIEW_URI = getUri(Table.DASHBOARD_LISTOVERVIEWTABLE);
	public static final Uri DASHBOARDLOCALSUBSCRIBER_URI = getUri(Table.DASHBOARD_LOCALSUBSCRIBERTABLE);
	public static final Uri DASHBOARDUSERAGENT_URI = getUri(Table.DASHBOARD_USERAGENT_TABLE);
	public static final Uri CAMPAIGNDETAILS_URI = getUri(Table.CAMPAIGNDETAILS_TABLE);
	public static final Uri CAMPAIGNDETAILSMAILINGLISTS_URI = getUri(Table.CAMPAIGNDETAILSMAILINGLIST_TABLE);
	public static final Uri CAMPAIGNSRECIPIENTS_URI = getUri(Table.CAMPAIGNSRECIPIENTS_TABLE);
	public static final Uri CAMPAIGNSSURVEYRECIPIENTS_URI = getUri(Table.CAMPAIGNSSURVEYRECIPIENTS_TABLE);
	public static final Uri CAMPAIGNSLOCATION_URI = getUri(Table.LOCATION_TABLE);
	public static final Uri MERGETAGS_URI = getUri(Table.MERGE_TAGS);
	public static final Uri OFFLINE_DEPENDENCY_URI = getUri(Table.OFFLINE_DEPENDENCY_TABLE);
	public static final Uri CAMPAIGN_MAILINGLIST_MAP_URI = getUri(Table.CAMPAIGN_MAILING_LIST_MAP);
	public static final Uri GLOBAL_RECENT_SEARCH_URI = getUri(Table.GLOBAL_SEARCH_TABLE);
	public static final Uri GLOABL_SUBSCRIBERS_SEARCH_URI = getUri(Table.GLOBAL_SUBSCRIBERS_TABLE);

	/**
	 * Assigned in onCreate and read by every data method; getDBHelper returns null until a
	 * provider instance has been created.
	 */
	public static SqliteHelper helper;

	/**
	 * Built with NO_MATCH, so a URI that matches no entry below yields -1 and falls to the default
	 * case of getTableName.
	 */
	private static UriMatcher uriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);

	static {
		// Each entry is an exact single-segment path with no wildcard, so a URI with a row id
		// appended, like the one insert returns, matches no code.
		uriMatcher
				.addURI(AUTHORITY, Table.RECENTACTIVITY_TABLE, RECENTSLIST);
		uriMatcher.addURI(AUTHORITY, Table.CAMPAIGNS_TABLE,
				RECENTCAMPAIGNS);
		uriMatcher.addURI(AUTHORITY, Table.MAILINGLIST_TABLE,
				MAILINGLISTS);
		uriMatcher.addURI(AUTHORITY, Table.SUBSCRIBERSLIST_TABLE,
				SUBSCRIBERSLIST);
		uriMatcher.addURI(AUTHORITY,
				Table.UNSUBSCRIBERSLIST_TABLE, UNSUBSCRIBERSLIST);
		uriMatcher.addURI(AUTHORITY,
				Table.BOUNCELIST_TABLE, BOUNCELIST);
		uriMatcher.addURI(AUTHORITY,
				Table.SEGMENTS_TABLE, SEGMENTS);
		uriMatcher.addURI(AUTHORITY,
				Table.SEGMENTSLISTS_TABLE, SEGMENTSLISTS);
		uriMatcher.addURI(AUTHORITY,
				Table.DASHBOARD_LISTOVERVIEWTABLE, DASHBOARDLISTOVERVIEW);
		uriMatcher.addURI(AUTHORITY,
				Table.DASHBOARD_LOCALSUBSCRIBERTABLE, DASHBOARDLOCALSUBSCRIBER);

		uriMatcher.addURI(AUTHORITY,
				Table.DASHBOARD_USERAGENT_TABLE, DASHBOARDUSERAGENT);

		uriMatcher.addURI(AUTHORITY,
				Table.CAMPAIGNDETAILS_TABLE, CAMPAIGNSDETAILS);

		uriMatcher.addURI(AUTHORITY,
				Table.CAMPAIGNDETAILSMAILINGLIST_TABLE, CAMPAIGNSDETAILSMAILINGLISTS);

		uriMatcher.addURI(AUTHORITY,
				Table.CAMPAIGNSRECIPIENTS_TABLE, CAMPAIGNSRECIPIENTSDATA);

		uriMatcher.addURI(AUTHORITY,
				Table.CAMPAIGNSSURVEYRECIPIENTS_TABLE, CAMPAIGNSSURVEYRECIPIENTS);

		uriMatcher.addURI(AUTHORITY,
				Table.LOCATION_TABLE, CAMPAIGNSLOCATION);
		uriMatcher.addURI(AUTHORITY, Table.MERGE_TAGS, MERGETAGS);
		uriMatcher.addURI(AUTHORITY, Table.OFFLINE_DEPENDENCY_TABLE, OFFLINEDEPENDENCY);
		uriMatcher.addURI(AUTHORITY, Table.CAMPAIGN_MAILING_LIST_MAP, CAMPAIGN_MAILINGLIST_MAP);
		uriMatcher.addURI(AUTHORITY, Table.GLOBAL_SEARCH_TABLE, GLOBAL_RECENT_SEARCH);
		uriMatcher.addURI(AUTHORITY, Table.GLOBAL_SUBSCRIBERS_TABLE, GLOBAL_SUBSCRIBERS_SEARCH);

		// Registered under the authority "com.zoho.campaigns" rather than AUTHORITY, so only URIs
		// carrying that authority reach the transaction table, whose path is the name
		// TransactionEntry supplies.
		uriMatcher.addURI("com.zoho.campaigns", com.zoho.campaigns.data.local.TransactionEntry.Companion.getTABLE_NAME(), TRANSACTION_TABLE);
	}

	@Override
	public boolean onCreate() {
		// Replaces the static helper each time a provider instance is created; returning true
		// reports a successful start.
		helper = new SqliteHelper(getContext(), DATABASE_NAME,
				null, DATABASE_VERSION);
		return true;
	}

	/**
	 * Lets code outside the provider reach the same helper, and through it the database the
	 * provider reads and writes.
	 */
	public static SqliteHelper getDBHelper() {
		return helper;
	}

	private static Uri getUri(String name) {
		return Uri.parse("content://" + AUTHORITY + "/" + name);
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is reported for any URI.
		return null;
	}

	/**
	 * Resolves a URI to its table through the match code; returns null when the URI matches
	 * nothing or when its code has no case below.
	 */
	private String getTableName(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case RECENTSLIST:
			return Table.RECENTACTIVITY_TABLE;
		case RECENTCAMPAIGNS:
			return Table.CAMPAIGNS_TABLE;
		case MAILINGLISTS:
			return Table.MAILINGLIST_TABLE;
		case SUBSCRIBERSLIST:
			return Table.SUBSCRIBERSLIST_TABLE;
		case UNSUBSCRIBERSLIST:
			return Table.UNSUBSCRIBERSLIST_TABLE;
		case BOUNCELIST:
			return Table.BOUNCELIST_TABLE;
		case SEGMENTS:
			return Table.SEGMENTS_TABLE;
		case SEGMENTSLISTS:
			return Table.SEGMENTSLISTS_TABLE;
		case DASHBOARDLISTOVERVIEW:
			return Table.DASHBOARD_LISTOVERVIEWTABLE;
		case DASHBOARDLOCALSUBSCRIBER:
			return Table.DASHBOARD_LOCALSUBSCRIBERTABLE;
		case DASHBOARDUSERAGENT:
			return Table.DASHBOARD_USERAGENT_TABLE;
		case CAMPAIGNSDETAILS:
			return Table.CAMPAIGNDETAILS_TABLE;
		case CAMPAIGNSDETAILSMAILINGLISTS:
			return Table.CAMPAIGNDETAILSMAILINGLIST_TABLE;
		case CAMPAIGNSRECIPIENTSDATA:
			return Table.CAMPAIGNSRECIPIENTS_TABLE;
		case CAMPAIGNSSURVEYRECIPIENTS:
			return Table.CAMPAIGNSSURVEYRECIPIENTS_TABLE;
		case CAMPAIGNSLOCATION:
			return Table.LOCATION_TABLE ;
		case MERGETAGS:
			return Table.MERGE_TAGS ;
		case OFFLINEDEPENDENCY:
			return Table.OFFLINE_DEPENDENCY_TABLE;
		case CAMPAIGN_MAILINGLIST_MAP:
			return Table.CAMPAIGN_MAILING_LIST_MAP;
		case TRANSACTION_TABLE:
			// The name comes from TransactionEntry rather than a Table constant, so it stays the
			// same string used when the URI was registered.
			return com.zoho.campaigns.data.local.TransactionEntry.Companion.getTABLE_NAME();
		case GLOBAL_SUBSCRIBERS_SEARCH:
			return Table.GLOBAL_SUBSCRIBERS_TABLE;
		default:
			return null;
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteDatabase database = helper.getReadableDatabase();
		String tableName = getTableName(uri);

		Cursor cursor;
		// The transaction table is only ever read for its first row
		if (com.zoho.campaigns.data.local.TransactionEntry.Companion.getTABLE_NAME().equals(tableName)) {
			// Projection, selection, selectionArgs and sortOrder are all ignored on this path; the
			// raw SQL returns every column of the table.
			cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM " + tableName + " LIMIT 1", null);
		} else {
			// groupBy and having are always null, so callers can filter and sort through this
			// provider but not group rows.
			cursor = database.query(tableName, projection, selection,
					selectionArgs, null, null, sortOrder);
		}
		// Ties the cursor to the request URI so that a later notifyChange on that URI, as update
		// sends, tells the cursor's observers to reload.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase database = helper.getWritableDatabase();
		// Returns the number of rows changed; a null selection updates every row of the table.
		int rowcount = database.update(getTableName(uri), values, selection,
				selectionArgs);
		// The notification is sent even when rowcount is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowcount;

	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Works on a copy so the caller's object is left as passed; a null argument becomes an
		// empty set of values.
		values = values != null ? new ContentValues(values) : new ContentValues();
		String tableName = getTableName(uri);
		SQLiteDatabase database = helper.getWritableDatabase();
		long id = database.insert(tableName, null,
				values);
		// SQLiteDatabase.insert returns -1 on failure, so only a positive row id yields a URI; for
		// example, id 42 on MAILINGLIST_URI gives that URI with /42 appended, and observers of
		// that URI are notified.
		if (id > 0) {
			Uri newUri = ContentUris.withAppendedId(uri, id);
			getContext().getContentResolver().notifyChange(newUri, null);
			return newUri;
		}
		// Failure is reported by returning null, not by an exception.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Returns the number of rows removed, and a null selection removes all rows; no
		// notifyChange is sent from this method, so cursors registered in query hear nothing from
		// it.
		return helper.getWritableDatabase().delete(getTableName(uri), selection, selectionArgs);

	}

	/**
	 * Table and column names shared by every caller that builds ContentValues, projections or
	 * selections for this provider.
	 */
	public static final class Table {
		/**
		 * _id is the row-key column name that Android cursor adapters expect.
		 */
		public static final String ID = "_id";

		/**
		 * These table names double as the URI path segments registered in the static block, so
		 * renaming one also changes its public URI.
		 */
		public static final String RECENTACTIVITY_TABLE = "recentactivitytable";
		public static final String CAMPAIGNS_TABLE = "campaignslisttable";
		public static final String MAILINGLIST_TABLE = "mailinglisttable";
		public static final String SUBSCRIBERSLIST_TABLE = "subscriberslisttable";
		public static final String UNSUBSCRIBERSLIST_TABLE = "unsubscriberslisttable";
		public static final String SEGMENTS_TABLE = "segmenstable";
		public static final String SEGMENTSLISTS_TABLE = "segmentslisttable";
		public static final String BOUNCELIST_TABLE = "bouncelisttable";
		public static final String OFFLINE_DEPENDENCY_TABLE = "dependentofflineids";
		public static final String CAMPAIGN_MAILING_LIST_MAP = "campaignmailinglistmap";

		public static final String RECENTS_DATE = "recentactdate";
		public static final String RECENTS_TIME = "recentacttime";
		public static final String RECENTS_CONTENT = "recentactcontent";
		public static final String RECENTS_REAL_TIME = "recentsrealtime";

		public static final String CAMPAIGNS_DATE = "campaignsdate";
		public static final String CAMPAIGNS_TIME = "campaignstime";
		public static final String CAMPAIGNS_CONTENT = "campaignscontent";
		public static final String CAMPAIGNS_STATUS = "campaignstatus";
		public static final String CAMPAIGNS_KEY = "campaignskey";
		public static final String CAMPAIGNS_LONGTIME = "campaignslongtime";
		public static final String TAG = "tag";
		public static final String CAMPAIGNACTION = "campaignaction";
		public static final String CAMPAIGNS_A_PREVIEW = "acampaignpreview";
		public static final String CAMPAIGNS_B_PREVIEW = "bcampaignpreview";

		public static final String ICON = "recentacticon";
		public static final String USERID = "recentactuserid";
		public static final String MAIL_ID = "mailid";
		public static final String ZUID = "zuid";

		public static final String MAILING_LIST_KEY = "mailinglistkey";
		public static final String MAILING_LIST_LONGTIME = "mailinglistlongtime";
		public static final String MAILINGLIST_NAME = "listname";
		public static final String MAILING_KEY_VALUE = "listkey";
		public static final String MAILING_OWNER = "owner";
		public static final String MAILING_NO_SUBSCRIBERS = "noofcontacts";
		public static final String MAILING_NO_UNSUBSCRIBERS = "noofunsubscribers";
		public static final String MAILING_NO_BOUNCE = "noofbounce";
		public static final String MAILING_SEGMENTNAE = "segmentsname";
		public static final String MAILING_SEGMENTNAME = "segmentname";
		public static final String MAILING_SEGMENT_CVID = "segmentscvid";

		public static final String MAILINGSUBSCRIBER_ID = "subscriberid";
		public static final String PHONE_NUMBER = "phonenumber";
		public static final String LAST_NAME = "lastname";
		public static final String FIRST_NAME = "firstname";
		public static final String COMPANY_NAME = "companyname";

		public static final String MAIL_STATUS = "mailstatus";

		public static final String SEGMENT_LISTNAME = "segmentlistname";

		/**
		 * A and B columns hold the two variants of a split-test campaign side by side in one row.
		 */
		public static final String A_EMAILFROM = "aemailfrom";
		public static final String A_EMAILTO = "aemailto";
		public static final String A_SENDER_NAME = "asendername";
		public static final String A_EMAIL_SUBJECT = "acampaignsubject";

		public static final String B_EMAILFROM = "bemailfrom";
		public static final String B_EMAILTO = "bemailto";
		public static final String B_SENDER_NAME = "bsendername";
		public static final String B_EMAIL_SUBJECT = "bcampaignsubject";

		public static final String SPLIT_TESTINGWITH = "splittestingwith";
		public static final String SPLIT_RUN_DURATION = "splitrunduration";
		public static final String SPLIT_WINNER_TYPE = "splitwinnertype";
		public static final String NEW_CAMPAIGN_KEY = "new_campaign_key";
		public static final String IS_TIMEWARP = "isTimeWarp";
		public static final String SCHEDULED_DATE = "schedule_date";
		public static final String SCHEDULED_TIME = "schedule_time";
		public static final String SCHEDULED_TIME_ZONE = "schedule_time_zone";

		public static final String DASHBOARD_CAMPAIGNSCHEDULED = "campaignsscheduled";
		public static final String DASHBOARD_CAMPAIGNSSENT = "campaignssent";
		public static final String DASHBOARD_BOUNCEDCONTACTS = "bouncedcontacts";
		public static final String DASHBOARD_UNSUBSCRIBEDCONTACTS = "unsubscribedcontacts";
		public static final String DASHBOARD_ACTIVECONTACTS = "activecontacts";
		public static final String DASHBOARD_LISTOVERVIEWTABLE = "listoverviewtable";
		public static final String SPLIT_PERCENTAGE = "splitpercentage";
		public static final String SPLIT_WINNER = "splitwinneris";
		public static final String SPLIT_REMAINING_PERCENTAGE = "splitremainingpercentage";
		public static final String SPLIT_A_RECIPIENTS_PERCENTAGE = "arecipientspercentage";
		public static final String SPLIT_B_RECIPIENTS_PERCENTAGE = "brecipientspercentage";

		public static final String DASHBOARD_COUNTRYNAME = "countryname";
		public static final String DASHBOARD_COUNTRYCOUNT = "countrycount";
		public static final String DASHBOARD_CITYNAME = "cityname";
		public static final String DASHBOARD_CITYCOUNT = "citycount";
		public static final String DASHBOARD_STATENAME = "statename";
		public static final String DASHBOARD_STATECOUNT = "statecount";
		public static final String DASHBOARD_LOCALSUBSCRIBERTABLE = "localsubscribertable";
		public static final String DASHBOARD_USERAGENT_TABLE = "useragentstatisticstable";
		public static final String DASHBOARD_CLIENT_OUTLOOK = "outlook";
		public static final String DASHBOARD_CLIENT_THUNDERBIRD = "thunderbird";
		public static final String DASHBOARD_CLIENT_APPLEMAIL = "applemail";
		public static final String DASHBOARD_CLIENT_LOTUSNOTES = "lotusnotes";
		public static final String DASHBOARD_CLIENT_OTHERS = "clientothers";
		public static final String DASHBOARD_MOBILE_IPHONE = "mobileiphone";
		public static final String DASHBOARD_MOBILE_ANDROID = "mobileandroid";
		public static final String DASHBOARD_MOBILE_BLACKBERRY = "mobileblackberry";
		public static final String DASHBOARD_MOBILE_OTHERS = "mobileothers";
		public static final String DASHBOARD_TABLET_IPHONE = "tabletiphone";
		public static final String DASHBOARD_TABLET_ANDROID = "tabletandroid";
		public static final String DASHBOARD_TABLET_BLACKBERRY = "tabletblackberry";
		public static final String DASHBOARD_TABLET_OTHERS = "tabletothers";
		public static final String DASHBOARD_WEB_SAFARI = "safari";
		public static final String DASHBOARD_WEB_OPERA = "opera";
		public static final String DASHBOARD_WEB_FIREFOX = "firefox";
		public static final String DASHBOARD_WEB_CHROME = "chrome";
		public static final String DASHBOARD_WEB_EXPLORER = "explorer";
		public static final String DASHBOARD_WEB_OTHERS = "webothers";
		public static final String DASHBOARD_OS_MAC = "macoperatingsystem";
		public static final String DASHBOARD_OS_LINUX = "linuxoperatingsystem";
		public static final String DASHBOARD_OS_WINDOWS = "windowsoperatingsystem";
		public static final String DASHBOARD_OS_OTHERS = "otheroperatingsystem";

		/**
		 * Campaign report figures are kept as separate count and percentage columns, one pair per
		 * outcome.
		 */
		public static final String CAMPAIGN_KEY = "campaignkey";
		public static final String CAMPAIGN_TYPE= "campaigntype";
		public static final String CAMPAIGN_SENT_COUNT= "campaignsentcount";
		public static final String CAMPAIGN_DELIVERED_COUNT= "campaigndeliveredcount";
		public static final String CAMPAIGN_UNIQUEOPENED_COUNT= "campaignuniqueopenedcount";
		public static final String CAMPAIGN_UNIQUECLICKED_COUNT= "campaignuniqueclickedcount";
		public static final String CAMPAIGN_BOUNCE_COUNT= "campaignbouncecount";
		public static final String CAMPAIGN_UNSUBSCRIBERS_COUNT= "campaignunsubscriberscount";
		public static final String CAMPAIGN_COMPLAINTS_COUNT= "campaigncomplaintscount";
		public static final String CAMPAIGN_UNOPENED_COUNT= "campaignsunopenedcount";
		public static final String CAMPAIGN_DELIVERED_PERCENTAGE= "campaigndeliveredpercentage";
		public static final String CAMPAIGN_UNIQUEOPENED_PERCENTAGE= "campaignuniqueopenedpercentage";
		public static final String CAMPAIGN_UNIQUECLICKED_PERCENTAGE= "campaignuniqueclickedpercentage";
		public static final String CAMPAIGN_BOUNCE_PERCENTAGE= "campaignbouncepercentage";
		public static final String CAMPAIGN_UNSUBSCRIBERS_PERCENTAGE= "campaignunsubscriberspercentage";
		public static final String CAMPAIGN_COMPLAINTS_PERCENTAGE= "campaigncomplaintspercentage";
		public static final String CAMPAIGN_UNOPENED_PERCENTAGE= "campaignsunopenedpercentage";
		public static final String CAMPAIGN_UNSENT_COUNT= "campaignunsentcount";
		public static final String CAMPAIGN_UNSENT_PERCENTAGE= "campaignunsentpercentage";

		public static final String RECIPIENTS_ACTION = "campaignsrecipientsaction";
		public static final String CAMPAIGNSSURVEY_CLICK_NUM = "no_of_clicks";

		public static final String CAMPAIGNDETAILS_TABLE = "campaignsdetailstable";
		public static final String CAMPAIGNDETAILSMAILINGLIST_TABLE = "campaignsdetailsmailinglisttable";
		public static final String CAMPAIGNSRECIPIENTS_TABLE = "campaignsrecipientstable";
		public static final String CAMPAIGNSSURVEYRECIPIENTS_TABLE = "campaignssurveyrecipientstable";

		public static final String SURVEY_NAME = "surveyname";
		public static final String SURVEY_PREVIEW = "surveypreview";
		public static final String SURVEY_GUEST_START = "gueststartcount";
		public static final String SURVEY_GUEST_COMPLETED = "guestcompletedcount";
		public static final String SURVEY_SUBSCRIBERS_START = "subscriberstartcount";
		public static final String SURVEY_SUBSCRIBERS_COMPLETED = "subscribercompletedcount";
		public static final String SURVEY_RECIPIENTS = "surveyrecipients";

		public static final String CAMP_LOC_NAME = "campaignlocationname";
		public static final String CAMP_LOC_COUNT = "campaignlocationcount";
		public static final String LOCATION_TABLE = "locationtable";
		public static final String HAS_CAMPAIGN_BY_LOCATION = "has_campaign_by_location";
		public static final String IS_PREDEFINED = "is_predefined";
		public static final String IS_ADVANCE = "is_advance";
		public static final String SURVEYCHECK = "surveycheck";

		public static final String MERGE_TAGS = "mergetags";

		public static final String TAG_VALUE = "value";
		public static final String TAG_DESCRIPTION = "description";

		public static final String CAMPAIGNREACH_FACEBOOK = "campaignreachfacebookcount";
		public static final String CAMPAIGNREACH_LINKEDIN = "campaignreachlinkedincount";
		public static final String CAMPAIGNREACH_MAIL = "campaignreachmailcount";
		public static final String CAMPAIGNREACH_OTHERS = "campaignreachotherscount";
		public static final String CAMPAIGNREACH_TOTAL = "campaignreachtotalcount";
		public static final String CAMPAIGNREACH_TWITTER = "campaignreachtwittercount";

		public static final String DEPENDENT_KEY = "dependent_key";

		public static final String GLOBAL_SEARCH_TABLE = "globalsearchtable";
		public static final String GLOBAL_SUBSCRIBERS_TABLE = "globalsubscriberstable";
	}

	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
		// One slot per operation, filled in list order.
		ContentProviderResult result[] = new ContentProviderResult[operations.size()];
		SQLiteDatabase db = helper.getWritableDatabase();
		int i = 0;
		// If any operation throws, setTransactionSuccessful is skipped and endTransaction in the
		// finally block rolls the whole batch back before the exception reaches the caller.
		db.beginTransaction();
		try {
			for (ContentProviderOperation operation : operations) {
				// The partly filled result array is passed in so a later operation can take
				// values, such as an inserted row id, from earlier results through
				// back-references.
				result[i++] = operation.apply(this, result, i);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return result;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		// Switching on a null method name throws NullPointerException.
		switch (method) {
			case CALL_DELETE_AND_BULK_INSERT:
				Uri uri = null;
				ContentValues[] contentValues = null;
				String selection = null;
				String[] selectionArgs = null;
				// With null extras, uri stays null and the check below throws, so extras is
				// non-null from that point on.
				if(extras != null){
					uri = extras.getParcelable(CALL_URI);
				}
				if(uri == null){
					throw new NullPointerException("uri cannot be null");
				}
				contentValues = (ContentValues[]) extras.getParcelableArray(CONTENT_VALUES_ARRAY);
				if(contentValues == null){
					throw new NullPointerException("content values cannot be null");
				}
				selection = extras.getString(DELETE_SELECTION,null);
				// Args are read only together with a selection; with no selection the delete
				// clears the whole table before the inserts.
				if(selection!=null) {
					selectionArgs = extras.getStringArray(DELETE_SELECTION_ARGS);
				}

				// The table comes from the URI in the bundle; if that URI matches no table,
				// getTableName gives null and the delete and inserts receive a null table name.
				deleteAndBulkInsert(helper.getWritableDatabase(),
						getTableName(uri),
						selection,
						selectionArgs,
						contentValues);
				break;
		}
		// No result bundle comes back even on success; returning without an exception is the only
		// sign the work finished.
		return null;
	}

	/**
	 * Replaces rows atomically: the delete and every insert commit together, and an exception
	 * anywhere rolls back so the old rows remain.
	 */
	private void deleteAndBulkInsert(SQLiteDatabase writableDatabase, String table, String selection, String[] selectionArgs, ContentValues[] contentValues) {
		writableDatabase.beginTransaction();
		try{
			writableDatabase.delete(table, selection, selectionArgs);
			for (ContentValues contentValue : contentValues) {
				// insert returns -1 instead of throwing when a row is rejected, so such a row is
				// skipped while the rest still commit; no change notification follows the
				// replacement.
				writableDatabase.insert(table, null, contentValue);
			}
			writableDatabase.setTransactionSuccessful();
		}finally {
			writableDatabase.endTransaction();
		}
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		SQLiteDatabase db = helper.getWritableDatabase();
		String tableName = getTableName(uri);
		int numInserted = 0;
		// One transaction for the whole array turns n inserts into one commit instead of n, and an
		// exception rolls all of them back.
		db.beginTransaction();
		try{
			for (ContentValues cv : values) {
				long obj = db.insert(tableName, null, cv);
				// A -1 result marks a failed insert, which is not counted; for example, three
				// values with one rejected row return 2, and the other two rows still commit.
				if (obj != -1) {
					numInserted++;
				}
			}
			db.setTransactionSuccessful();
		}finally {
			db.endTransaction();
		}
		// No notifyChange is sent for the inserted rows.
		return numInserted;
	}
}
