package com.zoho.accounts.clientframework;

/**
 * It is a wrapper around the stock Log
 */
class Log {

	
	/**
	 * Off by default. Nothing here turns it off again, so every method is silent until
	 * setDebugMode() is called.
	 */
	private static boolean isDebugModeOn=false;
	private static final String TAG = "IAMClientSDK"; 

	public Log() {
		
	}
	
	
	/**
	 * Static, so it affects every later log call in the process.
	 */
	public static void setDebugMode(){
		isDebugModeOn = true;
	}
	
	
	public static void e(String message){
		if(isDebugModeOn){
			android.util.Log.e(TAG, message);
		}
	}
	
	
	public static void v(String message){
		if(isDebugModeOn){
			android.util.Log.v(TAG, message);
		}
	}
	
	
	public static void d(String message){
		if(isDebugModeOn){
			android.util.Log.d(TAG, message);
		}
	}

	
	public static void i(String message){
		if(isDebugModeOn){

			android.util.Log.i(TAG, message);
		}
	}


	public static void w(String message){
		if(isDebugModeOn){
			android.util.Log.w(TAG, message);
		}
	}
	
	/**
	 * Logs the errors or responses received from the server when debug mode is on.
	 * @param message 
	 */
	public static void networkLog(String message){
		if(isDebugModeOn){
			android.util.Log.d("IAMClientSDK", message);
		}
	}
}
