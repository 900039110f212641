/*
 * Replays one queued action; returning true tells the worker to delete that entry.
 */
package com.zoho.vtouchofflinesupport.offline;

import org.json.JSONObject;

public interface APIActionInterface {
	public boolean invoke(String category, String action, String objKey, JSONObject props);
}
