package com.zoho.accounts.clientframework;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * A wrapper around a stock HttpUrlConnection, it returns a {@link com.zoho.accounts.clientframework.NetworkingUtil.Response}
 * object which contains the Header and the Response from the {@link HttpURLConnection}
 */
class NetworkingUtil {

	private static final String TAG = "IAMSDK-NETWORKING";


	/**
	 * Returns the output string from the given url
	 * It creates a {@link HttpURLConnection} and sets the
	 * method to GET or POST based on {@code isPost}
	 */
	private static Response connectTo(String urlString, String params, Map<String, String> mHeader, boolean isPost) {
		// Declared outside the try so that finally can disconnect even when connecting or reading
		// throws.
		HttpURLConnection connection = null;
		try {
			// Params go into the query string for both GET and POST. Nothing is written to the
			// request body.
			if (params != null) {
				urlString += ("?" + Util.encodeParams(params));
			}

			URL url = new URL(urlString);
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			if (isPost)
				connection.setRequestMethod("POST");
			if(mHeader != null && !mHeader.isEmpty()){
				for(Map.Entry<String, String> entry : mHeader.entrySet()){
					connection.setRequestProperty(entry.getKey(),entry.getValue());
				}
			}
			connection.connect();

			InputStream responseStream;

			// Any status outside the 2xx range reads the error stream. Its body is
			// still returned to the caller as a normal Response.
			int responseCode = connection.getResponseCode();
			if (responseCode < HttpURLConnection.HTTP_OK || responseCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
				Log.networkLog("Failed response from " + urlString);
				responseStream = connection.getErrorStream();
			} else {
				Log.networkLog("Success response from " + urlString);
				responseStream = connection.getInputStream();
			}
			// The error stream can be null when there is no body. In that case the method falls
			// through and returns null.
			if (responseStream != null) {
				StringBuilder sb = new StringBuilder();
				BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));
				String line;
				// readLine() drops line breaks, so a multi-line body comes back joined into one
				// line.
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				reader.close();
				responseStream.close();
				Log.networkLog("Response from HttpUrlConnection " + sb.toString());
				return new Response(sb.toString(),connection.getHeaderFields());
			}
		}catch (Exception e) {
			// Every failure is logged and swallowed. Callers get null, the same result as an empty
			// error response.
			Log.networkLog("Exception while getting data");
			e.printStackTrace();
		}finally {
			if(connection != null)
				connection.disconnect();
		}

		return null;

	}

	/**
	 * Returns null on any failure, so callers must check for null.
	 */
	public static Response connectToGETData(String urlString, String params, Map<String, String> mHeader) {
		return connectTo(urlString, params, mHeader, false);
	}

	public static Response connectToPOSTData(String urlString, String params) {
		return connectToPOSTData(urlString, params, null);

	}

	public static Response connectToPOSTData(String urlString, Map<String, String> mHeader) {
		return connectToPOSTData(urlString, null, mHeader);

	}

	public static Response connectToPOSTData(String urlString, String params, Map<String, String> mHeader) {
		return connectTo(urlString, params, mHeader, true);
	}

	/**
	 * A Wrapper class around the output obtained from an
	 * {@link HttpURLConnection}
	 */
	public static class Response {

		private String response;
		private Map<String, List<String>> header;

		public Response(String response, Map<String, List<String>> header) {
			this.response = response;
			this.header = header;
		}

		public Map<String, List<String>> getHeader() {
			return header;
		}

		public String getResponse() {
			return response;
		}
	}


}
