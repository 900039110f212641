/*
 * Builds a multipart/form-data body on an authenticated connection from the listener and reads the
 * reply. The constructor opens the output stream at once, and each addFilePart call writes one
 * part. finish closes the body, checks for status 200, unwraps gzip if the server used it and
 * returns the response text. The calls must run in order: constructor, addFilePart any number of
 * times, then finish once.
 */
package com.zoho.vtouch.feedback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class FeedbackMultipartUtil {
	private HttpURLConnection httpConn;
	private static final String LINE_FEED = "\r\n";
	private PrintWriter writer;
	private OutputStream outputStream;
	private int statusCode = 0;
	private boolean partFailed = false;
	/**
	 * Time-based marker written before each part and, with trailing dashes, after the last one.
	 */
	private final String boundary = "===" + System.currentTimeMillis() + "===";
	public FeedbackMultipartUtil(String urlString) throws IOException{
		this(urlString, FeedbackConstants.UTF);
	}

	public FeedbackMultipartUtil(String requestURL, String charset) throws IOException {
		HttpURLConnection conn = FeedbackUtil.listener.getAuthenticatedConnection(requestURL);
		httpConn = conn;
		// Opening the output stream here means the listener must already have configured the
		// connection for output.
		outputStream = httpConn.getOutputStream();
		writer = new PrintWriter(new OutputStreamWriter(outputStream, charset),true);

	}

	public void addFilePart(String fieldName, String fileName, InputStream inputStream) {
		writer.append("--" + boundary).append(LINE_FEED);
		writer.append(
                "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName +"\"")
				.append(LINE_FEED);
		writer.append("Content-Type: " + URLConnection.guessContentTypeFromName(fileName))
				.append(LINE_FEED);
		writer.append("Content-Transfer-Encoding: binary").append(LINE_FEED);
		writer.append(LINE_FEED);
		// Flushes the text headers before raw bytes go straight to outputStream, so they appear in
		// the right order.
		writer.flush();
		try {
			// Copies 1024 bytes at a time; a 2500-byte file goes out as 1024, 1024 and 452.
			byte[] buffer = new byte[1024];
			int len = inputStream.read(buffer, 0, buffer.length);
			while (len > 0) {
				try {
					outputStream.write(buffer, 0, len);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					throw (new Exception(new OutOfMemoryError()));
				}
				len = inputStream.read(buffer, 0, buffer.length);
			}
			outputStream.flush();
			inputStream.close();
			writer.append(LINE_FEED);
			writer.flush();
		} catch (Exception ex) {
			ex.printStackTrace();
			// A failed part is only recorded here; finish then aborts the request.
			partFailed = true;
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public String finish() throws IOException{
		if (partFailed) {
			httpConn.disconnect();
			throw (new IOException());
		}
		writer.append(LINE_FEED).flush();
		// The closing boundary carries two trailing dashes to end the body.
		writer.append("--" + boundary + "--").append(LINE_FEED);
		writer.close();
		InputStream inputStream;
		try {
			inputStream = httpConn.getInputStream();
			statusCode = httpConn.getResponseCode();
		} catch (IOException e) {
			httpConn.disconnect();
			throw e;
		}
		// A reply other than 200 closes the stream and throws; statusCode is still set, so
		// getStatusCode can read it afterwards.
		if (statusCode != 200) {
			inputStream.close();
			httpConn.disconnect();
			throw (new IOException());
		}
		Map<String, List<String>> headerFields = httpConn.getHeaderFields();
		if (headerFields.containsKey("Content-Encoding")) {
			List<String> vals = headerFields.get("Content-Encoding");
			for (String s : vals){
				if (s.equalsIgnoreCase("gzip")) {
					inputStream = new GZIPInputStream(inputStream);
				}
			}
		}
		BufferedReader br = new BufferedReader(new InputStreamReader(inputStream),8192);
		String line;
		StringBuilder responseString = new StringBuilder();
		while((line = br.readLine()) != null){
			responseString.append(line);
			responseString.append("\n");
		}
		br.close();
		String response = responseString.toString();
		httpConn.disconnect();
		return response;
	}

	public int getStatusCode(){
		return statusCode;
	}
}
