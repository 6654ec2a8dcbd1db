/*
 * JSON flavour of an HTTP operation: parsing comes from JSONParser, and the nested
 * JsonRequestInformation builds a request whose content type is always JSON in UTF-8.
 */
package com.cybenor.blocks.xhclient;

import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONObject;

public class JsonHttpOperation extends JSONParser {

	public static final String PREFERRED_CONTENT_CHARSET = "UTF-8";
	public static final String JSON_CONTENT_TYPE = "application/json";
	public static final String JSON_ACCEPTED_CONTENT_TYPES = "application/json";
	protected static final String JSON_BODY_CONTENT_TYPE = "application/json; charset="
			+ PREFERRED_CONTENT_CHARSET;

	/**
	 * Constructor.
	 */
	public JsonHttpOperation() {

	}

	/**
	 * Constructor.
	 * 
	 * @param data
	 *            initial data.
	 */
	public JsonHttpOperation(String data) {
		super(data);
	}

	/**
	 * JSON Request Information. Automatically set content type to JSON
	 * 
	 */
	public static class JsonRequestInformation extends XmlHttpClient.RequestInformation {

		private String body;

		/**
		 * The body goes to the base class through getContent with UTF-8 and is also kept here, so
		 * getContentAsText returns it unchanged.
		 */
		public JsonRequestInformation(String body) {
			super(
					XmlHttpClient.RequestInformation.getContent(
							body,
							PREFERRED_CONTENT_CHARSET
					),
					JSON_BODY_CONTENT_TYPE
			);
			this.body = body;
		}

		@Override
		public String getContentAsText() {
			return body;
		}

		/**
		 * Prefixes the serialized object with CRLF, so an object holding a=1 yields a CR and LF
		 * followed by {"a":1}.
		 */
		public static String generateBody(JSONObject data) {
			return "\r\n" + data.toString();
		}

	}

}
