/*
 * Declares what a client implementation must provide: a setup call taking an agent name, allowed
 * domains and SHA-256 certificate pins, and one method per HTTP verb. Each verb method takes an
 * endpoint, a read flag, an HttpResponse handler, extra headers and a token. The interface also
 * covers cancellation, cookie, caching, download and timeout controls.
 */
package com.cybenor.blocks.xhclient.io;

import com.cybenor.blocks.xhclient.io.errors.ConnectionCancelledException;
import com.cybenor.blocks.xhclient.io.responses.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public interface HttpClient {

	void setup(String agentName, String[] allowedDomains, String[] certificatePinsSHA256);
	
	void get(String endPoint, boolean read, HttpResponse handler, HashMap<String, String> headers, String token);

	void post(
			String endPoint,
			boolean read,
			String contentType,
			byte[] payload,
			HttpResponse handler,
			HashMap<String, String> headers,
			String token);

	void put(
			String endPoint,
			boolean read,
			String contentType,
			byte[] payload,
			HttpResponse handler,
			HashMap<String, String> headers,
			String token);

	void delete(
			String endPoint,
			boolean read,
			HttpResponse handler,
			HashMap<String, String> headers,
			String token);

	void head(
			String endPoint,
			boolean read,
			HttpResponse handler,
			HashMap<String, String> headers,
			String token);

	void abort(String requestTag);

	void abortConnections();

	/**
	 * Returns the request token
	 *
	 * @return request token
	 */
	String token();

	void clearCookies();

	String getCookieByName(String cookieName);

	void useCachedContentsOnFailedURL(String url);

	String getContentFromURI(String baseURL) throws IOException;

	/**
	 * downloadRawContent and downloadResource are the only members that declare
	 * ConnectionCancelledException. The verb methods declare no checked exceptions, and
	 * getContentFromURI declares only IOException.
	 */
	byte[] downloadRawContent(String baseURL, String token) throws ConnectionCancelledException, IOException;

	File downloadResource(String baseURL, String downloadDirectory, String fileName) throws ConnectionCancelledException, IOException;

	void setConnectionTimeout(int connectTimeout, int socketTimeout);

	void setConnectionProperty(String property);

	void addCacheableURL(String url);

	String getLastFailedResponse();

}
