package com.cybenor.blocks.xhclient.io.impl.commons;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.cybenor.blocks.logging.LoggingSupport;
import com.cybenor.blocks.xhclient.io.CertificatePinConfig;
import com.cybenor.blocks.xhclient.io.HttpCache;
import com.cybenor.blocks.xhclient.io.HttpCachedEntity;
import com.cybenor.blocks.xhclient.io.HttpClient;
import com.cybenor.blocks.xhclient.io.errors.ConnectionCancelledException;
import com.cybenor.blocks.xhclient.io.errors.HttpResponseCodeException;
import com.cybenor.blocks.xhclient.io.responses.HttpResponse;
import com.cybenor.blocks.xhclient.io.responses.SAXResponse;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HeaderElement;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpStatus;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.config.RequestConfig;
import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpDelete;
import cz.msebera.android.httpclient.client.methods.HttpEntityEnclosingRequestBase;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpHead;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.methods.HttpPut;
import cz.msebera.android.httpclient.client.methods.HttpRequestBase;
import cz.msebera.android.httpclient.config.RegistryBuilder;
import cz.msebera.android.httpclient.conn.socket.ConnectionSocketFactory;
import cz.msebera.android.httpclient.conn.socket.PlainConnectionSocketFactory;
import cz.msebera.android.httpclient.conn.ssl.SSLConnectionSocketFactory;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.entity.HttpEntityWrapper;
import cz.msebera.android.httpclient.impl.client.BasicCookieStore;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;
import cz.msebera.android.httpclient.impl.conn.PoolingHttpClientConnectionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import org.xml.sax.SAXException;

public class HttpClientBasic implements HttpClient {
	private Context context;
	private static final String TAG = "HttpClientBasic";

	private static final String ASSET_CONTENT_CHARSET = "UTF-8";
	
	private static final int DEFAULT_HTTP_CONNECTION_TIMEOUT = 2 * 60;
	private static final int DEFAULT_HTTP_SOCKET_TIMEOUT = 2 * 60;
	
	/**
	 * ETag cache shared by every GET path: open() reads ETags from it, and the request methods
	 * store, replay or invalidate entities keyed by URL.
	 */
	private HttpCache cache;
	
	/**
	 * Value for the Connection header that open() adds only when the caller passes request
	 * properties that lack a Connection key.
	 */
	private String defaultConnectionProperty;
	
	/**
	 * Passed to every HttpCachedEntity created here; set by setup().
	 */
	private String eTagDigest;
	
	private static final String ETAG_HEADER = "ETag";
	private static final String IF_NONE_MATCH_HEADER = "If-None-Match";
	private BasicCookieStore cookieStore;
	private CloseableHttpClient httpClient;
	private LoggingSupport logger;
	/**
	 * Source of the decimal strings handed out by token(); guarded by the instance lock.
	 */
	private long nextTokenId;
	/**
	 * Maps a caller's token to its in-flight request, so that abort(token) can find it. Entries
	 * are added in open() and removed in each request method's finally block.
	 */
	private Hashtable<String, HttpRequestBase> tokenConnections;
	/**
	 * Tokens that abort() has cancelled; the finally block of the request checks membership to
	 * decide whether to throw ConnectionCancelledException.
	 */
	private Hashtable<String,HttpRequestBase> tokenCancellations;
	/**
	 * Every request opened and not yet closed, whether or not it has a token. abortConnections()
	 * uses it to abort untokened calls too; access is synchronized on the vector itself.
	 */
	private Vector<HttpRequestBase> connections;
	
	/**
	 * URLs for which a network IOException in retrieve() is answered from HttpCache instead of
	 * being rethrown. Matching is by exact string.
	 */
	private Vector<String> onFailureReturnCachedURLs;
	
	private static final int MAX_REDIRECTS = 5;
	
	/**
	 * Gates every log call in this class.
	 */
	private boolean traceOperations;
	
	/**
	 * When false, a status other than 200 or 304 throws before the body is read. When true, the
	 * body is parsed first and the exception is thrown afterwards.
	 */
	private boolean parseFailedStatusCodeResponses = false;
	/**
	 * Written only by read() when a SAXResponse fails to parse; returned by
	 * getLastFailedResponse().
	 */
	private String lastFailedResponse = null;
	
	/**
	 * Builds the cache, the socket-factory registry, the pooled connection manager and the client.
	 * If building throws, the error is logged only when tracing is on, and the fields assigned
	 * after the failing step stay unset.
	 */
	public HttpClientBasic(Context context, LoggingSupport logger, boolean trustAllCertificates, boolean ssl_pinning, Map<String,CertificatePinConfig> pinsMap, boolean traceOperations, boolean parseFailedStatusCodeResponses) {
		super();
		
		this.context = context;
		this.logger = logger;
		
		this.traceOperations = traceOperations;
		
		this.parseFailedStatusCodeResponses = parseFailedStatusCodeResponses;
		
		cache = new HttpCache(context, logger);
		
		try {
			
			// "http" always uses plain sockets. "https" uses CertificatePinningSocketFactory with
			// pinsMap only when trustAllCertificates is false and ssl_pinning is true; otherwise
			// it uses the library's default SSL factory.
			RegistryBuilder<ConnectionSocketFactory> registry = RegistryBuilder.create();
			registry.register("http", new PlainConnectionSocketFactory());
			if (trustAllCertificates)
				registry.register("https", SSLConnectionSocketFactory.getSocketFactory());
			else 
				if (ssl_pinning)
					registry.register("https", new CertificatePinningSocketFactory(pinsMap, logger, traceOperations));
				else
					registry.register("https", SSLConnectionSocketFactory.getSocketFactory());
			
			// One pooled manager serves all requests, so concurrent calls on this instance share
			// connections.
			final PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager(registry.build());
	
			// Socket, connect and pool-lease timeouts are each 2 * 60 * 1000 = 120000 ms, that is
			// two minutes.
			final RequestConfig requestConfig = RequestConfig.custom()
					.setSocketTimeout(2 * 60 * 1000)
					.setConnectTimeout(2 * 60 * 1000)
					.setConnectionRequestTimeout(2 * 60 * 1000)
					.build();
	
			cookieStore = new BasicCookieStore();
	
			// The shared cookie store keeps cookies across calls until clearCookies() or a call
			// with clearCookies=true empties it.
			httpClient = HttpClientBuilder.create().setDefaultCookieStore(cookieStore)
					.setRoutePlanner(null)
					.setDefaultRequestConfig(requestConfig)
					.setConnectionManager(connectionManager)
					.build();
			
		} catch (Exception e) {
			if (traceOperations)
				logger.logThrowable(TAG, e);
		}
		
		// Token ids start at 0, and the tracking collections start empty.
		nextTokenId = 0;
		tokenConnections = new Hashtable<String, HttpRequestBase>();
		tokenCancellations = new Hashtable<String, HttpRequestBase>();
		connections = new Vector<HttpRequestBase>();
		
		onFailureReturnCachedURLs = new Vector<String>();

	}

	/**
	 * Returns the trimmed text after the first '=' that follows the first ';', or null. For
	 * example, "text/html; charset=utf-8" gives "utf-8", while "text/html" and a null type give
	 * null.
	 */
	private String getCharset(String contentType) {
		
		String charset = null;
		
		if (contentType != null) {
			
			int i0 = contentType.indexOf(";");
			if (i0 >= 0) {
				
				int i1 = contentType.indexOf("=", i0);
				if (i1 >= 0) {
					charset = contentType.substring(i1 + 1).trim();
				}
				
			}
		} else { 
			if (traceOperations)
				logger.logLine(TAG, "missing content type");
		}
	
		if (charset == null) {
			if (traceOperations)
				logger.logLine(TAG, "missing charset");
		} else {
			if (traceOperations)
				logger.logLine(TAG, "charset = " + charset);
		}
		
		return(charset);
	}

	/**
	 * Maps a resource name to a MIME type by case-sensitive suffix. For example, "data/list.json"
	 * gives "application/json", while "logo.PNG" and null fall back to "application/octet-stream".
	 */
	private static String getContentTypeFromResourceName(String resourceName) {
		if (resourceName != null) {
			if (resourceName.endsWith(".xml"))
				return("application/xml");
			else if (resourceName.endsWith(".json"))
				return("application/json");
			else if (resourceName.endsWith(".txt"))
				return("text/plain");
			else if (resourceName.endsWith(".png"))
				return("image/png");
			else if (resourceName.endsWith(".jpg") || resourceName.endsWith(".jpeg"))
				return("image/jpeg");
		}
		return("application/octet-stream");
	}

	/**
	 * Wraps the entity for transparent gunzip when its Content-Encoding lists gzip. Otherwise it
	 * returns the entity unchanged, which may be null.
	 */
	private static HttpEntity getEntity(CloseableHttpResponse response) {
		HttpEntity entity = response.getEntity();
		return isGzipEncodedEntity(entity) ? new GzipDecompressingEntity(entity) : entity;
	}

	/**
	 * A null URL never matches, so it always takes the normal failure path.
	 */
	private boolean hasToUseCachedContentsOnFailedURL(String url) {
		if (url != null) {
			return(onFailureReturnCachedURLs.contains(url));
		}
		return(false);
	}

	/**
	 * True when any element of the Content-Encoding header is named gzip, ignoring case. For
	 * example, "gzip, identity" gives true, and a missing header gives false.
	 */
	private static boolean isGzipEncodedEntity(HttpEntity entity) {
		boolean isGzip = false;
		
		if (entity != null) {
			
			Header gzipEncoded = entity.getContentEncoding();
			
			if (gzipEncoded != null) {
				
			    HeaderElement[] codecs = gzipEncoded.getElements();
			    
			    // Stops at the first gzip element found.
			    for (int i = 0; i < codecs.length && !isGzip; i++) {
			    	
			    	if (codecs[i].getName().equalsIgnoreCase("gzip"))
			    		isGzip = true;
			        
			    }
			}
		}
		
		return isGzip;
	}
	
	/**
	 * Builds the request for a supported verb and returns null for any other verb, registering
	 * nothing in that case. When the request is built, it is added to the connection list and the
	 * token map before headers and body are set, so abort() can reach it from here on.
	 */
	private HttpRequestBase open(String url,
									String method, 
									boolean clearCookies, 
									String contentType, 
									byte [] data, 
									HashMap<String,String> requestProperties, 
									String token) {
		
		// Clearing happens before the request exists, so this call sends no earlier cookies.
		if (clearCookies)
			cookieStore.clear();
		
		HttpRequestBase connection = null;
		
		boolean isGetRequest = false;
		
		if (traceOperations)
			logger.logLine(TAG, "URL: " + url);
			
		if ("GET".equals(method)) {

			connection = new HttpGet(url);
			isGetRequest = true;
			if (traceOperations)
				logger.logLine(TAG, "Set: method = GET");
			
		} else if ("HEAD".equals(method)) {
			
			connection = new HttpHead(url);
			if (traceOperations)
				logger.logLine(TAG, "Set: method = HEAD");
			
		} else if ("DELETE".equals(method)) {
			
			connection = new HttpDelete(url);
			if (traceOperations)
				logger.logLine(TAG, "Set: method = DELETE");
			
		} else if ("POST".equals(method)) {
			
			connection = new HttpPost(url);
			if (traceOperations)
				logger.logLine(TAG, "Set: method = POST");
			
		} else if ("PUT".equals(method)) {
			
			connection = new HttpPut(url);
			if (traceOperations)
				logger.logLine(TAG, "Set: method = PUT");
			
		}  else {
			
			if (traceOperations)
				logger.logLine(TAG, "(unsupported method = " + method + ")");
			
		}
	
		// Order matters below: caller headers go first, the default Connection header next, and
		// If-None-Match last. Because setHeader replaces, a caller-supplied If-None-Match on a GET
		// with a cached ETag is overwritten.
		if (connection != null) {

			addConnection(connection);

			// A repeated token replaces the earlier request in the map, so abort() then reaches
			// only the newest one.
			if (token != null)
				tokenConnections.put(token, connection);
			
			// Entries with a null key or value are skipped. The default Connection header is
			// considered only inside this block, so passing null properties sends no Connection
			// header from here.
			if (requestProperties != null) {
				
				boolean connectionFound = false;
				
				for (String key : requestProperties.keySet()) {
					
					String value = requestProperties.get(key);
					
					if (key != null && value != null) {
						
						if (traceOperations)
							logger.logLine(TAG, "Add header: " + key + " = " + value);
						
						connection.setHeader(key, value);
						
						// The key is compared lower-cased, so "Connection", "CONNECTION" and
						// "connection" all suppress the default.
						if ("connection".equals(key.toLowerCase()))
							connectionFound = true;
						
					}
				}
				
				if (!connectionFound) {
					if (defaultConnectionProperty != null) {
						if (traceOperations)
							logger.logLine(TAG, "Add header: Connection = " + defaultConnectionProperty);
						connection.setHeader("Connection", defaultConnectionProperty);
					}
				}
			}
			
			// Only GETs are made conditional. A 304 reply then leads the callers to replay the
			// cached entity for this URL.
			if (isGetRequest) {
				// Maybe it has a previous result we can rely on later...
				String etag = cache.getETag(url);
				if (etag != null) {
					if (traceOperations)
						logger.logLine(TAG, "Add header: " + IF_NONE_MATCH_HEADER + " = " + etag);
					connection.setHeader(IF_NONE_MATCH_HEADER, etag);
				}
			}
			
			// Only POST and PUT enclose a body here. DELETE, GET and HEAD ignore data and
			// contentType.
			if (connection instanceof HttpEntityEnclosingRequestBase) {
				HttpEntityEnclosingRequestBase entityRequest = (HttpEntityEnclosingRequestBase)connection;
				if (data != null) {
					ByteArrayEntity entity = new ByteArrayEntity(data);
					entity.setContentType(contentType);
					entityRequest.setEntity(entity);
					if (traceOperations) {
						logger.logLine(TAG, "Set header: " + "Content-Type" + " = " + contentType);
						logger.logLine(TAG, "(content length: " + entity.getContentLength() + ")");
					}
				}
			}
				
		}
		
		return(connection);
	}

	/**
	 * Hands the stream to the response parser. On any failure it closes the stream and rethrows
	 * the same throwable, so the caller's cache-invalidation and cleanup paths still run.
	 */
	private void read(InputStream in, String contentType, String charset, HttpResponse response) throws IOException, SAXException {
		try {
			response.processContent(in, contentType, charset);
		} catch (Throwable t) {
			
			// Close errors are swallowed so that they cannot mask the parsing failure.
			if (in != null) {
				try {
					in.close();
				} catch (Throwable t2) {
					
				}
			}
			
			// For SAX responses, lastFailedResponse is reset before the failure propagates.
			if (response instanceof SAXResponse) {
				charset = SAXResponse.getCharset(contentType, charset);
				lastFailedResponse = "";
			}

			throw(t);
		}
	}
	
	/**
	 * Each pass continues after the last inserted replacement, so a replacement containing the
	 * pattern is not scanned again; for example, replacing "a" with "aa" doubles each "a". A null
	 * source gives "".
	 */
	public static String replaceAll(String source, String pattern, String replacement) {
		if (source == null)
			return "";
		StringBuilder sb = new StringBuilder();
		int idx = -1;
		int from = 0;
		while ( (idx = source.indexOf(pattern, from)) != -1 ) {
			sb.append(source.substring(from, idx))
					.append(replacement);
			// Skipping past the whole match is what keeps an inserted replacement from being
			// rescanned.
			from = idx + pattern.length();
		}
		sb.append(source.substring(from));
		return sb.toString();
	}

	/**
	 * Core of get, head, delete, post and put. It sends the request, fills the response with
	 * status, headers and parsed body, and applies the ETag cache and the fallback-to-cache rules.
	 * Checked exceptions leave through sneakyThrow because the public signatures declare none. A
	 * null URL returns without touching the response.
	 */
	private void retrieve(String verb, 
											String url, 
											boolean clearCookies,
										    String contentType,
										    byte [] data,
										    HttpResponse response,
										    HashMap<String,String> requestProperties,
										    String token
										    ) {
		try {
			if (url == null) {
				return;
			}
			
			if (url.startsWith("assets://")) {
				String assetURL = url.substring("assets://".length());
				int idx = assetURL.indexOf('?');
				if (idx >= 0)
					assetURL = assetURL.substring(0, idx);
				// The asset is read only after a one-second pause.
				Thread.sleep(1000);
				String contentType2 = getContentTypeFromResourceName(assetURL);
				InputStream in = open(assetURL);
				read(in, contentType2, ASSET_CONTENT_CHARSET, response);
				if (response != null)
					response.setStatusCode(HttpStatus.SC_OK);
				return;
			}
			
			HttpRequestBase connection = null;
			
			// set once cached contents are involved, so that they get invalidated if anything fails later
			boolean invalidateCacheOnFailure = false;
			
			// The inner try handles parse and I/O failures, including the cache fallback. The
			// outer try invalidates the cache and runs the token cleanup, which always happens
			// after the inner handling.
			try {
				
				try {
					
					connection = open(url, verb, clearCookies, contentType, data, requestProperties, token);
					
					// Executes on the shared client and cookie store.
					CloseableHttpResponse httpResponse = httpClient.execute(connection);
		
					if (traceOperations)
						logger.logLine(TAG, "Waiting for response code... ");
		
					int statusCode = httpResponse.getStatusLine().getStatusCode();
		
					if (traceOperations)
						logger.logLine(TAG, "Response code = " + statusCode);
		
					if (response != null) {
						response.setStatusCode(statusCode);
					}
					
					InputStream in;
					String bufferContentType;
					String bufferCharset;
					boolean processContent;
					
					// A 304 can arise only from the If-None-Match that open() added from the
					// cache. The response is flagged as not modified, and the cached body is
					// replayed only when the response asks for processing in that case.
					if (statusCode == HttpStatus.SC_NOT_MODIFIED) {
						
						if (traceOperations)
							logger.logLine(TAG, "Content not modified, trying to use cached content... ");
						
						response.setContentNotModified(true);
						if (response.isProcessRequiredIfNotModified()) {
							// Set before the lookup, so that a missing or unreadable cached entity
							// drops the cache entry for this URL.
							invalidateCacheOnFailure = true;
							HttpCachedEntity cachedResponse = cache.getEntity(url);
							if (cachedResponse == null)
								throw(new IOException("Missing cache contents"));
							bufferContentType = cachedResponse.getContentType();
							bufferCharset = getCharset(bufferContentType);
							in = cachedResponse.getContent();
							processContent = true;
						} else {
							in = null;
							bufferContentType = null;
							bufferCharset = null;
							processContent = false;
						}
						
					} else {
						
						if (traceOperations)
							logger.logLine(TAG, "Response headers = ");
						
						// Headers are copied into the response before the status check, so they
						// are available even when a non-200 status throws next.
						Header [] headers = httpResponse.getAllHeaders();
						if (headers != null) {
							for (Header header : headers) {
								if (header != null) {
									String name = header.getName();
									String value = header.getValue();
									response.addResponseHeader(name, value);
									if (traceOperations)
										logger.logLine(TAG, "Received header: " + name + " = " + value);
								}
							}
						}
							
						if (!parseFailedStatusCodeResponses && statusCode != HttpStatus.SC_OK)
							throw(new HttpResponseCodeException(statusCode, "Response code error"));
						
						HttpEntity dataEntity = getEntity(httpResponse);
						
						NameValuePair contentTypeHeader = (dataEntity != null) ? dataEntity.getContentType() : null;
						bufferContentType = (contentTypeHeader != null) ? contentTypeHeader.getValue() : null;
						
						bufferCharset = getCharset(bufferContentType);
		
						in = (dataEntity != null) ? dataEntity.getContent() : null;
						
						// An entity is cached only for a 200 GET to a cacheable URL that has an
						// ETag, a content type and a body. The first ETag header is used.
						if (statusCode == HttpStatus.SC_OK && cache.isCacheable(url) && "GET".equals(verb)) {
							Header [] header = httpResponse.getHeaders(ETAG_HEADER);
							if (header != null && header.length > 0) {
								String eTag = header[0].getValue();
								if (eTag != null) {
									if (bufferContentType != null && in != null) {
										HttpCachedEntity cachedResponse = new HttpCachedEntity(eTag, eTagDigest, bufferContentType, in);
										invalidateCacheOnFailure = true;
										cache.putEntity(url, cachedResponse);
										in = cachedResponse.getContent();
									}
								}
							}
						}
						
						processContent = true;
					}
					
					// On an unprocessed 304 the stream, if any, is still closed.
					if (processContent) {
						read(in, bufferContentType, bufferCharset, response);
					} else if (in != null) {
						try {
							in.close();
						} catch (Throwable t) {
							
						}
					}
		
					// Reached only after the body was parsed, so a parser can inspect the failed
					// response before this exception surfaces.
					if (parseFailedStatusCodeResponses && statusCode != HttpStatus.SC_NOT_MODIFIED && statusCode != HttpStatus.SC_OK)
						throw(new HttpResponseCodeException(statusCode, "Response code error"));
					
				} catch (SAXException e) {
					
					if (traceOperations)
						logger.logThrowable(TAG, e);
					
					throw(e);
					
				} catch (IOException e) {
					
					if (traceOperations)
						logger.logThrowable(TAG, e);
					
					// Fallback applies only to URLs registered through setup() or
					// useCachedContentsOnFailedURL(), and only when a cached entity exists. The
					// cached body is parsed and the status is forced to 200.
					if (!hasToUseCachedContentsOnFailedURL(url))
						throw(e);
					
					HttpCachedEntity cachedResponse = cache.getEntity(url);
					if (cachedResponse == null)
						throw(e);
					
					String bufferContentType = cachedResponse.getContentType(); 
					String bufferCharset = getCharset(bufferContentType);
					read(cachedResponse.getContent(), bufferContentType, bufferCharset, response);
					response.setStatusCode(HttpStatus.SC_OK);
					
				}
				
			} catch (Throwable t) {
				
				// Clears the cache entry when a failure follows any cache read or write in this
				// call, so a later GET sends no stale If-None-Match.
				if (invalidateCacheOnFailure) {
					try {
						cache.putEntity(url, null);
					} catch (Exception e1) {
						
					}
				}
				
				throw(t);
				
			} finally {
				
				// Runs on success and on failure. The token is dropped from both maps so it can be
				// tracked afresh, and the request is aborted to release its connection.
				boolean cancelled = false;
				
				if (token != null) {
					cancelled = tokenCancellations.containsKey(token);
					// token is used only once
					tokenConnections.remove(token);
					tokenCancellations.remove(token);
				}
				
				closeConnection(connection);
				
				// A cancellation detected here is thrown from finally, so it replaces any
				// exception or normal return of the call.
				if (cancelled)
					throw(new ConnectionCancelledException());
				
			}
			
		} catch (Throwable t) {
			// Rethrows checked exceptions such as IOException and SAXException unchanged, even
			// though the method declares none.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Copies the stream to a new file at path in 1024-byte chunks and returns that file, or null
	 * for a null stream. It closes the output file but leaves the input stream open.
	 */
	private File save(InputStream in, String path) throws IOException {
		if (in != null) {
			File saved = new File(path);
			FileOutputStream out = new FileOutputStream(saved);
			byte [] bytes = new byte[1024];
			for (int read = -1; (read = in.read(bytes)) >= 0; /* */) {
				out.write(bytes, 0, read);
			}
			try {
				out.close();
			} catch (Exception e) {
				
			}
			return(saved);
		}
		return(null);
	}

	/**
	 * Marks the token cancelled and then aborts its request, so the owning call's finally throws
	 * ConnectionCancelledException. An unknown or already-finished token does nothing.
	 */
	@Override
	public void abort(String token) {
		if (token != null) {
			HttpRequestBase connection = tokenConnections.get(token);
			if (connection != null) {
				tokenCancellations.put(token, connection);
				closeConnection(connection);
			}
		}
	}

	/**
	 * Aborts tokened requests first, so their calls report cancellation, and then every remaining
	 * open request.
	 */
	@Override
	public void abortConnections() {
		
		// Snapshot of the tokens, since worker threads remove entries from the live map while this
		// loop runs.
		ArrayList<String> tokens = new ArrayList<String>();
		tokens.addAll(tokenConnections.keySet());
		
		int nt = tokens.size();
		
		for (int i = 0; i < nt; i++) {
			String token = tokens.get(i);
			abort(token);
		}
		
		// Iterates over a copy because closeConnection() removes entries from the list.
		// closeConnection() locks the same vector, which is reentrant for this thread.
		synchronized (connections) {
			
			ArrayList<HttpRequestBase> remainingConnections = new ArrayList<HttpRequestBase>();
			remainingConnections.addAll(connections);
			
			int nc = remainingConnections.size();
			
			for (int i = 0; i < nc; i++) {
				HttpRequestBase connection = remainingConnections.get(i);
				if (connection != null)
					closeConnection(connection);
			}
			
		}
		
	}

	@Override
	public void addCacheableURL(String url) {
		cache.addDynamicallyCacheableUrl(url);
	}
	
	/**
	 * Adds the request only if it is not already in the list.
	 */
	protected void addConnection(HttpRequestBase connection) {
		if (connection != null) {
			synchronized(connections) {
				if (!connections.contains(connection))
					connections.addElement(connection);
			}
		}
	}
	
	/**
	 * Guards against a null store, which remains null if the constructor's builder block threw
	 * before creating it.
	 */
	@Override
	public void clearCookies() {
		if (cookieStore != null) {
			cookieStore.clear();
		}
	}

	/**
	 * Removes the request from tracking and aborts it. This is also the normal cleanup after each
	 * call, so aborting a completed request is expected and its errors are ignored.
	 */
	protected void closeConnection(HttpRequestBase connection) {
		if (connection != null) {
			synchronized(connections) {
				if (connections.contains(connection))
					connections.removeElement(connection);
			}
			try {
				connection.abort();
			} catch (Throwable t) {
			}
		}
	}
	
	/**
	 * Stored without validation; open() applies it on later requests.
	 */
	@Override
	public void setConnectionProperty(String key) {
		this.defaultConnectionProperty = key;
	}
	
	@Override
	public void delete(String url, boolean clearCookies, HttpResponse response, HashMap<String, String> requestProperties, String token) {
		this.invoke("DELETE", url, clearCookies, null, null, response, requestProperties, token);
	}
	
	/**
	 * Downloads the body into a byte array. A 304 replays the cached entity, a 200 may be cached
	 * by ETag, and any other status returns null without an exception, as does a null URL.
	 */
	@Override
	public byte[] downloadRawContent(String url,
			String token) throws ConnectionCancelledException, IOException {
		if (this.traceOperations) {
			logger.logLine(TAG, "Loading resource for: " + url);
		}
		
		byte[] result = null;
		
		if (url != null) {
			
			HttpRequestBase connection = null;

			boolean putCacheOnFailure = false;
			
			try {
				
				String contentType = null;
				
				HashMap<String,String> properties = null;

				// Always a GET with no extra headers and no cookie clearing. The token lets
				// abort() cancel the call.
				connection = open(url, "GET", false, contentType, null, properties, token);
				
				InputStream in = null;
				
				CloseableHttpResponse httpResponse = httpClient.execute(connection);
				
				if (traceOperations)
					logger.logLine(TAG, "Waiting for response code... ");

				int statusCode = httpResponse.getStatusLine().getStatusCode();

				if (traceOperations)
					logger.logLine(TAG, "Response code = " + statusCode);

				if (statusCode == HttpStatus.SC_NOT_MODIFIED) {
					
					if (traceOperations)
						logger.logLine(TAG, "Content not modified, trying to use cached content... ");

					// Any failure from here on drops the cache entry for this URL.
					putCacheOnFailure = true;
					
					HttpCachedEntity cachedResponse = cache.getEntity(url);
					if (cachedResponse == null)
						throw(new IOException("Missing cache contents"));
					
					in = cachedResponse.getContent();

				} else if (statusCode == HttpStatus.SC_OK) {
						
					HttpEntity dataEntity = getEntity(httpResponse);
					
					NameValuePair contentTypeHeader = (dataEntity != null) ? dataEntity.getContentType() : null;
					String bufferContentType = (contentTypeHeader != null) ? contentTypeHeader.getValue() : null;

					in = (dataEntity != null) ? dataEntity.getContent() : null;
					
					// Unlike retrieve(), the verb is always GET here, so only cacheability and the
					// ETag conditions decide caching. Response headers are logged only on this
					// cacheable path.
					if (cache.isCacheable(url)) {
						
						if (traceOperations) {
							Header [] headers = httpResponse.getAllHeaders();
							int nh = (headers != null) ? headers.length : 0;
							for (int i = 0; i < nh; i++) {
								Header header = headers[i];
								if (header != null)
									logger.logLine(TAG, "response header = " + header.getName() + ": " + header.getValue());
							}
						}
						
						Header [] header = httpResponse.getHeaders(ETAG_HEADER);
						if (header != null && header.length > 0) {
							String eTag = header[0].getValue();
							if (eTag != null) {
								if (bufferContentType != null && in != null) {
									HttpCachedEntity cachedResponse = new HttpCachedEntity(eTag, eTagDigest, bufferContentType, in);
									putCacheOnFailure = true;
									cache.putEntity(url, cachedResponse);
									in = cachedResponse.getContent();
								}
							}
						}
					}
					
				}

				// Reads to end of stream in 1024-byte chunks; an entity with no content leaves the
				// result null.
				if (in != null) {
					
					byte [] chunk = new byte[1024];
					
					ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					
					for (int len = -1; (len = in.read(chunk)) >= 0; /**/) {
						buffer.write(chunk, 0, len);
					}
					
					result = buffer.toByteArray();
				}
				
			} catch (Throwable t) {
				
				if (putCacheOnFailure) {
					
					try {
						cache.putEntity(url, null);
					} catch (Exception e1) {
						
					}
					
				}
				
				throw(t);
				
			} finally {
				
				boolean cancelled = false;
				
				if (token != null) {
					cancelled = tokenCancellations.containsKey(token);
					// token is used only once
					tokenConnections.remove(token);
					tokenCancellations.remove(token);
				}
				
				closeConnection(connection);
				
				if (cancelled)
					throw(new ConnectionCancelledException());
				
			}
			
		}

		return(result);
	}

	/**
	 * Same flow as downloadRawContent(), but it writes the body to filePath through save() and
	 * returns that file. It returns null for a null URL, a status other than 200 or 304, or a
	 * missing body.
	 */
	@Override
	public File downloadResource(String url,
										String token, 
										String filePath
										) throws ConnectionCancelledException, IOException {
		if (this.traceOperations) {
			logger.logLine(TAG, "Loading resource for: " + url);
		}
		
		File result = null;
		
		if (url != null) {
			
			HttpRequestBase connection = null;

			boolean putCacheOnFailure = false;
			
			try {
				
				String contentType = null;
				
				HashMap<String,String> properties = null;

				connection = open(url, "GET", false, contentType, null, properties, token);
				
				InputStream in = null;
				
				CloseableHttpResponse httpResponse = httpClient.execute(connection);
				
				if (traceOperations)
					logger.logLine(TAG, "Waiting for response code... ");

				int statusCode = httpResponse.getStatusLine().getStatusCode();

				if (traceOperations)
					logger.logLine(TAG, "Response code = " + statusCode);

				if (statusCode == HttpStatus.SC_NOT_MODIFIED) {
					
					if (traceOperations)
						logger.logLine(TAG, "Content not modified, trying to use cached content... ");

					putCacheOnFailure = true;
					
					HttpCachedEntity cachedResponse = cache.getEntity(url);
					if (cachedResponse == null)
						throw(new IOException("Missing cache contents"));
					
					in = cachedResponse.getContent();

				} else if (statusCode == HttpStatus.SC_OK) {
						
					HttpEntity dataEntity = getEntity(httpResponse);
					
					NameValuePair contentTypeHeader = (dataEntity != null) ? dataEntity.getContentType() : null;
					String bufferContentType = (contentTypeHeader != null) ? contentTypeHeader.getValue() : null;

					in = (dataEntity != null) ? dataEntity.getContent() : null;
					
					if (cache.isCacheable(url)) {
						
						if (traceOperations) {
							Header [] headers = httpResponse.getAllHeaders();
							int nh = (headers != null) ? headers.length : 0;
							for (int i = 0; i < nh; i++) {
								Header header = headers[i];
								if (header != null)
									logger.logLine(TAG, "response header = " + header.getName() + ": " + header.getValue());
							}
						}
						
						Header [] header = httpResponse.getHeaders(ETAG_HEADER);
						if (header != null && header.length > 0) {
							String eTag = header[0].getValue();
							if (eTag != null) {
								if (bufferContentType != null && in != null) {
									HttpCachedEntity cachedResponse = new HttpCachedEntity(eTag, eTagDigest, bufferContentType, in);
									putCacheOnFailure = true;
									cache.putEntity(url, cachedResponse);
									in = cachedResponse.getContent();
								}
							}
						}
					}
					
				}

				if (in != null) {
					result = save(in, filePath);
				}
				
			} catch (Throwable t) {
				
				if (putCacheOnFailure) {
					
					try {
						cache.putEntity(url, null);
					} catch (Exception e1) {
						
					}
					
				}
				
				throw(t);
				
			} finally {
				
				boolean cancelled = false;
				
				if (token != null) {
					cancelled = tokenCancellations.containsKey(token);
					// token is used only once
					tokenConnections.remove(token);
					tokenCancellations.remove(token);
				}
				
				closeConnection(connection);
				
				if (cancelled)
					throw(new ConnectionCancelledException());
				
			}
			
		}

		return(result);
	}
	
	@Override
	public void get(String url, 
							boolean clearCookies, 
							HttpResponse response,
							HashMap<String, String> requestProperties,
							String token) {
		this.invoke("GET", url, clearCookies, null, null, response, requestProperties, token);
	}
	
	/**
	 * Same GET and cache flow as downloadRawContent(), but it takes no token, so it cannot be
	 * cancelled and never throws ConnectionCancelledException, and it returns the body as a
	 * string.
	 */
	@Override
	public String getContentFromURI(String url) throws IOException {
		if (this.traceOperations) {
			logger.logLine(TAG, "Getting content from: " + url);
		}
		
		String result = null;
		
		if (url != null) {
			
			HttpRequestBase connection = null;

			boolean putCacheOnFailure = false;
			
			try {
				
				String contentType = null;
				
				HashMap<String,String> properties = null;

				connection = open(url, "GET", false, contentType, null, properties, null);
				
				InputStream in = null;
				
				CloseableHttpResponse httpResponse = httpClient.execute(connection);
				
				if (traceOperations)
					logger.logLine(TAG, "Waiting for response code... ");

				int statusCode = httpResponse.getStatusLine().getStatusCode();

				if (traceOperations)
					logger.logLine(TAG, "Response code = " + statusCode);

				if (statusCode == HttpStatus.SC_NOT_MODIFIED) {
					
					if (traceOperations)
						logger.logLine(TAG, "Content not modified, trying to use cached content... ");

					putCacheOnFailure = true;
					
					HttpCachedEntity cachedResponse = cache.getEntity(url);
					if (cachedResponse == null)
						throw(new IOException("Missing cache contents"));
					
					in = cachedResponse.getContent();

				} else if (statusCode == HttpStatus.SC_OK) {
						
					HttpEntity dataEntity = getEntity(httpResponse);
					
					NameValuePair contentTypeHeader = (dataEntity != null) ? dataEntity.getContentType() : null;
					String bufferContentType = (contentTypeHeader != null) ? contentTypeHeader.getValue() : null;

					in = (dataEntity != null) ? dataEntity.getContent() : null;
					
					if (cache.isCacheable(url)) {
						
						if (traceOperations) {
							Header [] headers = httpResponse.getAllHeaders();
							int nh = (headers != null) ? headers.length : 0;
							for (int i = 0; i < nh; i++) {
								Header header = headers[i];
								if (header != null)
									logger.logLine(TAG, "response header = " + header.getName() + ": " + header.getValue());
							}
						}
						
						Header [] header = httpResponse.getHeaders(ETAG_HEADER);
						if (header != null && header.length > 0) {
							String eTag = header[0].getValue();
							if (eTag != null) {
								if (bufferContentType != null && in != null) {
									HttpCachedEntity cachedResponse = new HttpCachedEntity(eTag, eTagDigest, bufferContentType, in);
									putCacheOnFailure = true;
									cache.putEntity(url, cachedResponse);
									in = cachedResponse.getContent();
								}
							}
						}
					}
					
				}

				if (in != null) {
					ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					byte [] chunk = new byte[1024];
					for (int len = -1; (len = in.read(chunk)) >= 0; /**/) {
						buffer.write(chunk, 0, len);
					}
					try {
						buffer.close();
					} catch (Exception e) {
						
					}
					// ByteArrayOutputStream.toString() decodes with the platform default charset,
					// so the Content-Type charset is not used.
					result = buffer.toString();
				}
				
			} catch (Throwable t) {
				
				if (putCacheOnFailure) {
					
					try {
						cache.putEntity(url, null);
					} catch (Exception e1) {
						
					}
					
				}
				
				throw(t);
				
			} finally {
				
				// Only the request is cleaned up here; no token bookkeeping applies.
				closeConnection(connection);
				
			}
			
		}
		
		return(result);
	}

	/**
	 * Returns the value of the first stored cookie whose name matches ignoring case, or null for
	 * an empty name, a missing store or no match.
	 */
	@Override
	public String getCookieByName(String name) {
		
		if (cookieStore == null || TextUtils.isEmpty(name))
			return null;
		
		String value = null;
		List<Cookie> cookies = cookieStore.getCookies();
		if (cookies != null) {
			int nc = cookies.size();
			for (int i = 0; i < nc && value == null; i++) {
				Cookie cookie = cookies.get(i);
				if (cookie.getName().equalsIgnoreCase(name))
					value = cookie.getValue();
			}
		}
		return value;
	}
	
	/**
	 * Stays null until a SAXResponse parse fails in read().
	 */
	@Override
	public String getLastFailedResponse() {
		return lastFailedResponse;
	}
	
	@Override
	public void head(String url, boolean clearCookies, HttpResponse response, HashMap<String, String> requestProperties, String token) {
		this.invoke("HEAD", url, clearCookies, null, null, response, requestProperties, token);
	}
	
	/**
	 * Single route from the verb methods to retrieve(); being protected, a subclass can intercept
	 * every request here.
	 */
	protected void invoke(String verb, 
										   String url, 
										   boolean clearCookies, 
										   String contentType,
										   byte [] data,
										   HttpResponse response,
										   HashMap<String,String> requestProperties,
										   String token) {
		retrieve(verb, url, clearCookies, contentType, data, response, requestProperties, token);
	}
	
	@Override
	public void post(String url, 
							boolean clearCookies,
							String contentType,
							byte [] data,
							HttpResponse response,
							HashMap<String,String> requestProperties,
							String token) {
		this.invoke("POST", url, clearCookies, contentType, data, response, requestProperties, token);
	}
	
	@Override
	public void put(String url, 
							boolean clearCookies,
							String contentType,
							byte [] data,
							HttpResponse response,
							HashMap<String,String> requestProperties,
							String token) {
		this.invoke("PUT", url, clearCookies, contentType, data, response, requestProperties, token);
	}
	
	/**
	 * Replaces the whole configuration: a new digest for future cache entries, the cache's
	 * always-cacheable URLs, and a fallback list rebuilt from scratch. A null fallback array
	 * leaves the list empty.
	 */
	@Override
	public void setup(String eTagDigest, String [] everCacheableURLs, String [] onFailureReturnCachedURLs) {

		this.eTagDigest = eTagDigest;
		
		cache.setup(everCacheableURLs);
		
		this.onFailureReturnCachedURLs.clear();
		
		int nc = (onFailureReturnCachedURLs != null) ? onFailureReturnCachedURLs.length : 0;
		
		for (int i = 0; i < nc; i++) {
			String url = onFailureReturnCachedURLs[i];
			useCachedContentsOnFailedURL(url);
		}
		
	}
	
	/**
	 * Synchronized so that concurrent callers never receive the same id. The ids are "0", "1", "2"
	 * and so on, wrapping to "0" after Long.MAX_VALUE.
	 */
	@Override
	public synchronized String token() {
		String token = Long.toString(nextTokenId);
		nextTokenId = (nextTokenId == Long.MAX_VALUE) ? 0 : nextTokenId + 1;
		return(token);
	}

	/**
	 * Duplicates are ignored, so each URL appears at most once.
	 */
	@Override
	public void useCachedContentsOnFailedURL(String url) {
		
		if (!onFailureReturnCachedURLs.contains(url))
			onFailureReturnCachedURLs.add(url);
		
	}

	/**
	 * Opens the named asset in ACCESS_BUFFER mode; a missing asset raises IOException.
	 */
	private InputStream open(String url) throws IOException {
		return context.getAssets().open(url, AssetManager.ACCESS_BUFFER);
	}

	@Override
	public void setConnectionTimeout(int connectionTimeout, int socketTimeout) {
		
	}

	// rethrows checked exceptions from methods whose interface signatures do not declare them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// Generic erasure turns the cast into a no-op, so the original throwable leaves unchanged.
		// The RuntimeException return type lets callers write "throw sneakyThrow(t)" to end a
		// control path.
		throw (T) t;
	}

	/**
	 * Decompresses a gzip-encoded entity on the fly; getEntity() applies it only after
	 * isGzipEncodedEntity() matches.
	 */
	static class GzipDecompressingEntity extends HttpEntityWrapper {
		/**
		 * @param wrapped the wrapped entity to be gzip-decoded
		 */
		public GzipDecompressingEntity(HttpEntity wrapped) {
			super(wrapped);
		}

		@Override
		public InputStream getContent() throws IOException {
			// the wrapped entity's getContent() decides about repeatability
			InputStream wrappedin = wrappedEntity.getContent();
			// Each call wraps a new GZIPInputStream around whatever stream the wrapped entity
			// returns.
			return new GZIPInputStream(wrappedin);
		}

		@Override
		public long getContentLength() {
			// length of ungzipped content is not known
			return -1;
		}
	}
	
}
