package com.cybenor.blocks.xhclient.parsing;

import android.text.TextUtils;

import com.cybenor.blocks.xhclient.XmlHttpClient;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses JSON response into an JSONParserResponse that could have been sent
 * by the caller/poster of the XML HTTP Request
 */
public class JSONParser {
	private static String DATE_FORMAT = "yyyy-MM-dd";
	protected static String ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
	private static String ISO_DATE2_FORMAT = "";
	private static DateFormat ISO_DATE_PARSER;
	private static DateFormat ISO_DATE2_PARSER;
	private static DateFormat DATE_PARSER;
	
	static {
		ISO_DATE_PARSER = new SimpleDateFormat(ISO_DATE_FORMAT, Locale.US);
		ISO_DATE_PARSER.setTimeZone(TimeZone.getTimeZone(""));
		ISO_DATE2_PARSER = new SimpleDateFormat(ISO_DATE2_FORMAT, Locale.US);
		ISO_DATE2_PARSER.setTimeZone(TimeZone.getTimeZone(""));
		
		DATE_PARSER = new SimpleDateFormat(DATE_FORMAT, Locale.US);
		DATE_PARSER.setTimeZone(TimeZone.getTimeZone(""));
	}
	
	protected boolean hasError;
	protected boolean hasWarning;
	protected boolean isCancelled;
	protected JSONParserResponse response;
	protected String error;
	protected String errorMessage;
	protected String notificationToPost;

	public JSONParser() {
		hasError = false;
		hasWarning = false;
		isCancelled = false;
	}

	public JSONParser(String notificationToPost) {
		this();
		
		this.notificationToPost = notificationToPost;
	}
	
	// Specific Parsing implementations
	
	public static String formatDate(Date d) {
		return formatDate(DATE_PARSER, d);
	}
	
	public static String formatISODate(Date d) {
		return formatDate(ISO_DATE_PARSER, d);
	}
	
	public static Date getDate(String s) {
		return getDate(DATE_PARSER, s);
	}
	
	public static Date getISODate(String s) {
		Date result = getDate(ISO_DATE_PARSER, s);
		if (result == null) {
			result = getDate(ISO_DATE2_PARSER, s);
		}
		return result;
	}

	public static BigDecimal optBigDecimal(JSONObject json, String name) {
		BigDecimal result = null;
		if ((json != null) && (name != null)) {
			String numericString = json.optString(name, null);
			if ((numericString != null) && !TextUtils.isEmpty(numericString)) {
				numericString = numericString.trim();
				if (numericString.startsWith("+")) {
					numericString.substring(1);
				}
				
				try {
					result = new BigDecimal(numericString);
				} catch (Throwable t) {
					// Unparsable string: it will be reported as null
				}
			}
		}

		return result;
	}

	public static Boolean optBoolean(JSONObject json, String name) {
		Boolean result = null;
		if ((json != null) && (name != null)) {
			String booleanString = json.optString(name, null);
			if (booleanString != null) {
				result = Boolean.parseBoolean(booleanString);
			}
		}
		return result;
	}
	
	public static boolean optBoolean(JSONObject json, String name, boolean defaultValue) {
		boolean result = defaultValue;
		if ((json != null) && (name != null)) {
			String booleanString = json.optString(name, null);
			if (booleanString != null) {
				result = Boolean.parseBoolean(booleanString);
			}
		}
		return result;
	}
	
	public static Date optDate(JSONObject json, String name) {
		return optDate(json, DATE_PARSER, name);
	}

	public static double optDouble(JSONObject json, String name, double defaultValue) {
		Double result = optDouble(json, name);
		return (result != null) ? result.doubleValue() : defaultValue;
	}

	public static Double optDouble(JSONObject json, String name) {
		Double result = null;
		if ((json != null) && (name != null)) {
			String numericString = json.optString(name, null);
			if (numericString != null) {
				try {
					result = Double.parseDouble(numericString);
				} catch (NumberFormatException e) {
					// Unparsable string: it will be reported as null
				}
			}
		}

		return result;
	}

	public static Date optISODate(JSONObject json, String name) {
		Date result = optDate(json, ISO_DATE_PARSER, name);
		if (result == null) {
			result = optDate(json, ISO_DATE2_PARSER, name);
		}

		return result;
	}

	public static int optInteger(JSONObject json, String name, int defaultValue) {
		Integer result = optInteger(json, name);
		return (result != null) ? result.intValue() : defaultValue;
	}

	public static Integer optInteger(JSONObject json, String name) {
		Integer result = null;
		if ((json != null) && (name != null)) {
			String numericString = json.optString(name, null);
			if (numericString != null) {
				try {
					result = Integer.parseInt(numericString);
				} catch (NumberFormatException e) {
					try {
						result = Double.valueOf(Double.parseDouble(numericString)).intValue();
					} catch (NumberFormatException e1) {
						// Unparsable string: result will be null by default
					}
				}
			}
		}

		return result;
	}

	public static Double optDouble(JSONArray json, int index) {
		Double result = null;
		
		if ((json != null) && (index >= 0) && (index < json.length())) {
			String numericString = json.optString(index, null);
			if (numericString != null) {
				try {
					result = Double.parseDouble(numericString);
				} catch (NumberFormatException e) {
					// Unparsable string: it will be reported as null
				}
			}
		}

		return result;
	}

	public static Integer optInteger(JSONArray json, int index) {
		Integer result = null;
		
		if ((json != null) && (index >= 0) && (index < json.length())) {
			String numericString = json.optString(index, null);
			if (numericString != null) {
				try {
					result = Integer.parseInt(numericString);
				} catch (NumberFormatException e) {
					try {
						result = Double.valueOf(Double.parseDouble(numericString)).intValue();
					} catch (NumberFormatException e1) {
						// Unparsable string: result will be null by default
					}
				}
			}
		}

		return result;
	}

	public static String optString(JSONArray json, int index) {
		String result = null;
		
		if ((json != null) && (index >= 0) && (index < json.length())) {
			String value = json.optString(index, null);
			if (!"null".equals(value)) {
				result = value;
			}
			if (result != null) {
				result = result.trim();
			}
		}

		return result;
	}

	public static String optString(JSONObject json, String name) {
		String result = null;
		
		if ((json != null) && (name != null)) {
			String value = json.optString(name, null);
			if (!"null".equals(value)) {
				result = value;
			}
			if (result != null) {
				result = result.trim();
			}
		}

		return result;
	}

	public static void putArray(JSONObject json, String name, ArrayList values) throws JSONException {
		if ((json != null) && (name != null) && (values != null)) {
			json.put(name, new JSONArray());
			int valueCount = values.size();
			for (int valueIndex = 0; valueIndex < valueCount; valueIndex++) {
				json.accumulate(name, values.get(valueIndex));
			}
		}
	}

	public static void putBoolean(JSONObject json, String name, Boolean value) throws JSONException {
		if ((json != null) && (name != null)) {
			if (value != null) {
				json.put(name, value);
			} else {
				json.remove(name);
			}
		}
	}

	public static void putDate(JSONObject json, String name, Date value) throws JSONException {
		if ((json != null) && (name != null)) {
			if (value != null) {
				json.put(name, formatDate(value));
			} else {
				json.remove(name);
			}
		}
	}

	public static void putDouble(JSONObject json, String name, Double value) throws JSONException {
		if ((json != null) && (name != null)) {
			if (value != null) {
				json.put(name, value);
			} else {
				json.remove(name);
			}
		}
	}

	public static void putISODate(JSONObject json, String name, Date value) throws JSONException {
		if ((json != null) && (name != null)) {
			if (value != null) {
				json.put(name, formatISODate(value));
			} else {
				json.remove(name);
			}
		}
	}

	public static void putInteger(JSONObject json, String name, Integer value) throws JSONException {
		if ((json != null) && (name != null)) {
			if (value != null) {
				json.put(name, value);
			} else {
				json.remove(name);
			}
		}
	}

	public static void putObject(JSONObject json, String name, JSONObject value) throws JSONException {
		if ((json != null) && (name != null)) {
			if (value != null) {
				json.put(name, value);
			} else {
				json.remove(name);
			}
		}
	}

	public static void putString(JSONObject json, String name, String value) throws JSONException {
		if ((json != null) && (name != null)) {
			if (value != null) {
				json.put(name, value);
			} else {
				json.remove(name);
			}
		}
	}

	/**
	 * Formats a date while holding the lock of the given DateFormat,
	 * since DateFormat instances are not thread-safe.
	 * @param parser          DateFormat instance to be used for formatting
	 * @param d date to be formatted
	 * @return formatted string
	 */
	public static String formatDate(DateFormat parser, Date d) {
		String result = null;
		
		if ((d != null) && (parser != null)) {
			synchronized (parser) {
				result = parser.format(d);
			}
		}

		return result;
	}
	
	/**
	 * Parses a date while holding the lock of the given DateFormat,
	 * since DateFormat instances are not thread-safe.
	 * @param parser          DateFormat instance to be used for parsing
	 * @param s string to be parsed
	 * @return parsed date
	 */
	public static Date getDate(DateFormat parser, String s) {
		Date result = null;
		
		if ((s != null) && (parser != null)) {
			synchronized (parser) {
				try {
					result = parser.parse(s);
				} catch (ParseException e) {
					// Unparsable date: it will be reported as null
				}
			}
		}

		return result;
	}

	public static Date optDate(JSONObject json, DateFormat parser, String name) {
		Date result = null;
		
		if ((json != null) && (name != null)) {
			result = getDate(parser, json.optString(name, null));
		}

		return result;
	}
	
	public void clearError() {
		hasError = false;
		error = null;
		errorMessage = null;
	}

	public String getError() {
		return error;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getNotificationToPost() {
		return notificationToPost;
	}

	public JSONParserResponse getResponse() {
		return response;
	}

	/**
	 * Retrieves the token from the response of the latest executed request.
	 * @return latest token value.
	 */
	public String getToken() {
		String token = null;
		
		if (response != null) {
			token = response.getToken();
		}
		
		return token;
	}

	public boolean hasError() {
		return hasError;
	}

	public boolean hasWarning() {
		return hasWarning;
	}

	public boolean isCancelled() {
		return isCancelled;
	}

	public boolean isResponseError() {
		boolean result = false;
		
		if (response != null) {
			result = response.hasError();
		}

		return result;
	}

	/**
	 * Handles a content type that is not supported for parsing.
	 * This method is intended to be overridden by subclasses which may
	 * decide to handle some not supported content types that do not correspond
	 * to a JSON payload. 
	 * @param responseStream input stream used for reading the response
	 * @param contentType detected content type
	 * @param contentEncoding used for decoding data if not supported content
	 * requires using the native stream
	 * @return array of bytes if unsupported content could be parsed
	 * @throws IOException if unsupported content would not be possible to parse
	 */
	public byte[] processUnsupportedContent(InputStream responseStream,
			String contentType, String contentEncoding) throws IOException {
		throw new IOException("unsupported content type: " + contentType);
	}
	
	public void processFinishedOperation(XmlHttpClient.RequestInformation requestInfo, boolean isSuccess) {
		// empty
	}

	/**
	 * Processes the response content.
	 * Subclasses perform the parsing here.
	 */
	public void processResponse(Object jsonBytes) throws JSONException {
		// empty
	}

	public void setCancelled() {
		isCancelled = true;
	}
	
	public void setError(String errorCode, String errorMessage) {
		hasError = true;
		this.error = errorCode;
		this.errorMessage = errorMessage;
	}

	public void setResponse(JSONParserResponse response) {
		this.response = response;
	}
}
