/*
 * Static front end for a persisted queue of API actions. performAction stores each action as a row
 * in the offlinedata table and wakes the OfflineWorker, which fetches the oldest row, waits for a
 * network, replays the row through APIActionInterface and deletes it on success. The worker and
 * the application context are shared static state, so initialize must run first; it sets up the
 * database and the context before it starts the worker.
 */
package com.zoho.vtouchofflinesupport.offline;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zoho.vtouchofflinesupport.offline.persistence.DBUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineActionUtil {

	private static  Application appContext = null;
	private static OfflineWorker worker = null;

	private OfflineActionUtil(){

	}

	public static void initialize(Application context,APIActionInterface action ){

		// shutdownThread only sets a flag, so the old worker stops at the top of its next loop
		// rather than at once.
		if(worker != null){
			worker.shutdownThread();
		}
		worker = new OfflineWorker(action);
		appContext = context;
		initDB(context, "offlineDB", 1);
		worker.start();

	}

	private static void initDB(Context context, String dbName, int version){
		DBUtil.initialize(context,  dbName, version);
	}

	/**
	 * Replaces only the worker; the database and the context still come from an earlier initialize
	 * call.
	 */
	public static void setAPIActionImpl(APIActionInterface action){
		if(worker != null){
			worker.shutdownThread();
		}

		worker = new OfflineWorker(action);
		worker.start();
	}

	public static void performAction(String category, String action, String objKey, JSONObject props){
		// The row is written before the worker is woken, so fetchNextData finds it. With no
		// worker, the action stays queued until one is started.
		DBUtil.insertEntry(category,action,objKey,props.toString());
		if(worker != null){
			worker.triggerDataUpdate();
		}
	}

	public static void removeOfflineEntry(long entryId){
		DBUtil.deleteEntry(entryId);
	}

	/**
	 * Returns the row with the lowest id, or null when the table is empty or that row's props are
	 * not valid JSON.
	 */
	public static OfflineObject fetchNextData(){
		Cursor cursor = DBUtil.executeQuery("SELECT * FROM offlinedata ORDER BY id ASC LIMIT 1");
		OfflineObject offObj = null;
		if (cursor.moveToFirst()) {
			try {
				JSONObject props = new JSONObject(cursor.getString(cursor.getColumnIndex("props")));

				offObj = new OfflineObject(cursor.getInt(cursor.getColumnIndex("id")),
						cursor.getString(cursor.getColumnIndex("category")),
						cursor.getString(cursor.getColumnIndex("action")),
						cursor.getString(cursor.getColumnIndex("objKey")),
						props);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		cursor.close();
		return offObj;
	}

	public static void dataConnectionChanged(boolean isConnected){
		if(worker != null){
			worker.networkStateChanged(isConnected);
		}
	}

	/**
	 * Needs appContext from initialize, and a network that is still connecting counts as
	 * available.
	 */
	public static boolean isDataNetworkAvailable(){
		ConnectivityManager cm =
				(ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
	}

	/** Method that checks whether the task with a particular category name is present in
	 * offline table.
	 * @param categoryName
	 * @return true if present.
	 */
	public static boolean needToWait(String categoryName){
		// LIKE still treats % and _ in the name as wildcards. COUNT yields one row, so the result
		// is only whether that count exceeds zero.
		Cursor cursor = DBUtil.executeQuery("SELECT COUNT (*) FROM offlinedata WHERE category like '"+escapeSql(categoryName)+"' ORDER BY id ASC LIMIT 1");
		int count = 0;
		if (cursor !=null && cursor.moveToFirst()) {
			count = cursor.getInt(0);
			cursor.close();
		}
		return count > 0;
	}

	/** Deletes the offline tasks which corresponds to the categoryName
	 */
	public static void deleteEntries(String categoryName){
		DBUtil.executeQuery("DELETE FROM offlinedata WHERE category like '"+escapeSql(categoryName)+"'");
	}

	/** Doubles single quotes so the value stays inside its SQL string literal.
	 */
	private static String escapeSql(String value){
		// Example: it's becomes it''s, which SQLite reads back as it's.
		return value == null ? null : value.replace("'", "''");
	}


	/** Returns all the TASKS that are present in offline database, or null if there are none.
	 */
	public static List<OfflineObject> getAllOfflineEntries(){
		Cursor cursor = DBUtil.executeQuery("SELECT * FROM offlinedata");
		List<OfflineObject> list = null;
		// A null cursor or an empty table gives null rather than an empty list, and rows come back
		// in no set order.
		if(cursor != null && cursor.getCount()>0) {
			list = new ArrayList<OfflineObject>();
			try {
				while (cursor.moveToNext()) {
					list.add(new OfflineObject(cursor.getInt(cursor.getColumnIndex("id")),
							cursor.getString(cursor.getColumnIndex("category")),
							cursor.getString(cursor.getColumnIndex("action")),
							cursor.getString(cursor.getColumnIndex("objKey")),
							new JSONObject(cursor.getString(cursor.getColumnIndex("props")))));
				}
			} catch (JSONException e) {
						// A single unparsable props value discards the whole list and returns
						// null.
						e.printStackTrace();
						cursor.close();
						return null;
						}
				}
			if(cursor != null) {
				cursor.close();
			}
			return list;
	}


	/**
	 * Holder for one queued row; its id is the key passed to removeOfflineEntry.
	 */
	public static class OfflineObject{
		public int id = -1;
		public String category = null;
		public String action = null;
		public String objKey = null;
		public JSONObject props= null;
		OfflineObject(int id, String category, String action, String objKey, JSONObject props){
			this.id = id;
			this.action = action;
			this.objKey = objKey;
			this.category = category;
			this.props = props;
		}

	}
}
