/*
 * Sends HTTP requests through a pluggable HttpClient on a bounded thread pool and reports each
 * outcome to listeners through a NotificationCenter, on the thread that owns the Handler. Each
 * request method gets a token from invoker.token(). It builds an HttpResponse subtype, registers
 * the listener under that response's notification identifier and the token, stores an
 * OperationInformation in activeOperations, and then hands an OperationInvocation to the pool or
 * runs it directly. The worker calls doInvokeOperation, which dispatches on the method constant,
 * and then posts success, failure or cancellation back to the Handler. There operationSuccess,
 * operationFailed or operationCancelled look the token up, mark the response, run
 * processFinishedOperation (hook, tracing, response processing, notification) and drop the map
 * entry. Registration and map insertion come before the work is queued, because the callbacks find
 * the operation only by its token.
 */
package com.cybenor.blocks.xhclient;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.cybenor.blocks.logging.LoggingSupport;
import com.cybenor.blocks.xhclient.io.CertificatePinConfig;
import com.cybenor.blocks.xhclient.io.HttpClient;
import com.cybenor.blocks.xhclient.io.errors.ConnectionCancelledException;
import com.cybenor.blocks.xhclient.io.impl.net.HttpClientBasic;
import com.cybenor.blocks.xhclient.io.responses.DocumentParserResponse;
import com.cybenor.blocks.xhclient.io.responses.HttpResponse;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.io.responses.MultiResponse;
import com.cybenor.blocks.xhclient.notifications.NotificationCenter;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses reach most of the machinery through the protected retrieveResource and
 * invokeOperation overloads and the empty onFinishedOperation hook. The public methods mainly
 * delegate to the invoker or the NotificationCenter.
 */
public class XmlHttpClient {

	/**
	 * The possible request methods
	 */
	public static final int GET_METHOD = 1;
	/**
	 * doInvokeOperation matches these codes; any other value takes its default branch, sends
	 * nothing and is then reported through the success path.
	 */
	public static final int POST_METHOD = 2;
	public static final int PUT_METHOD = 3;
	public static final int DELETE_METHOD = 4;
	public static final int HEAD_METHOD = 5;

	public static final boolean ENABLE_CERTIFICATE_PINNING_DEBUGGING = false;
	
	private static final String TAG = "HttpClient";
	private static final String XML_REQUEST_CONTENT_TYPE = "application/xml";
	private static final String XML_REQUEST_BODY_CONTENT_CHARSET = "UTF-8";
	/**
	 * setupTargetURL recognises form bodies by the prefix application/x-www-form-urlencoded only,
	 * so this charset suffix does not affect that test.
	 */
	private static final String PARAMETERS_CONTENT_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";
	private static final String PARAMETERS_CONTENT_CHARSET = "UTF-8";

	public static final boolean ENABLE_SOCKET_TIMEOUT = true;
	
	/**
	 * The constructor compares against JAVAX_NET_IMPLEMENTATION only; any other value, including
	 * APACHE_HTTP_IMPLEMENTATION, selects the commons-based client.
	 */
	public static final int JAVAX_NET_IMPLEMENTATION = 1;
	public static final int APACHE_HTTP_IMPLEMENTATION = 2;
	
    /**
     * With these defaults ThreadPoolExecutor keeps 2 core threads and adds threads up to 4 only
     * once the 6-slot queue is full. That allows 10 pending invocations; an 11th is rejected in
     * invokeOperationInSecondaryThread and reported as a failure.
     */
    private static final int DEFAULT_QUEUE_SIZE = 6;
    private static final long THREAD_POOL_KEEP_ALIVE_TIME = 10;
	private static final int THREAD_POOL_MAX_SIZE = 4;
    protected static final int THREAD_POOL_CORE_SIZE = 2;
	
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this client, so
     * construction must happen on a Looper thread, and every posted callback runs there.
     */
    private final Handler messageHandler = new Handler();
    
	private boolean traceOperations;
	private boolean traceReceivedResponse;
	private boolean traceReceivedResponseAsBase64;
	private boolean traceProcessedResponse;
    protected HttpClient invoker;
    protected LoggingSupport logger;
    private NotificationCenter notificationCenter;
    /**
     * Keyed by token. Entries are added on the calling thread and removed on the Handler's thread,
     * or on the calling thread for the blocking downloadResource; Hashtable's synchronized methods
     * cover these separate accesses.
     */
    private Hashtable<String, OperationInformation> activeOperations;
    private ArrayBlockingQueue<Runnable> threadQueue;
    private ThreadPoolExecutor threadPool;
	
	/**
	 * Carries the encoded body bytes and their content type. POST and PUT send the bytes as the
	 * payload, while GET, DELETE and HEAD can carry a form body only as a query string built by
	 * setupTargetURL.
	 */
	public static class RequestInformation {
		protected byte[] content;
		protected String contentType;
		protected String extraPath;
		
		public RequestInformation( byte[] content, String contentType ) {
			this.content = content;
			this.contentType = contentType;
		}
		
		public byte[] getContent() {
			return content;
		}

		/**
		 * Decodes the bytes as UTF-8 for tracing and for setupTargetURL; null content gives the
		 * placeholder "[binary data]". Both subclasses return their original string instead.
		 */
		public String getContentAsText() {
			String text = null;
			if ( this.content != null ) {
				try {
					text = new String( this.content, "UTF-8" );
				} catch (UnsupportedEncodingException e) {
					text = "";
				}
			} else {
				text = "[binary data]";
			}
			return text;
		}

		public String getContentType() {
			return contentType;
		}

		public String getExtraPath() {
			return extraPath;
		}

		public void setExtraPath(String extraPath) {
			this.extraPath = extraPath;
		}

		/**
		 * Returns null if the encoding name is unsupported, which then reaches the request as a
		 * null payload; a null body throws NullPointerException here.
		 */
		protected static byte[] getContent( String body, String bodyEncoding ) {
			byte[] requestContent = null;
			try {
				requestContent = body.getBytes( bodyEncoding );
			} catch( UnsupportedEncodingException ex ) {}
			return requestContent;
		}	
	}
	
	/**
	 * Keeps the source string so that getContentAsText returns it without decoding the bytes
	 * again.
	 */
	public static class XMLRequestInformation extends RequestInformation {
		
		private String body;
		
		public XMLRequestInformation( String body ) {
			super( getContent( body, XML_REQUEST_BODY_CONTENT_CHARSET ), XML_REQUEST_CONTENT_TYPE );
			this.body = body;
		}
		
		@Override
		public String getContentAsText() {
			return body;
		}
	}
	
	/**
	 * The body should already be an encoded form string, such as the result of
	 * generateParameterList. Its content type makes setupTargetURL append it to the URL for GET,
	 * DELETE and HEAD.
	 */
	public static class ParametersRequestInformation extends RequestInformation {
		private String body;
		
		public ParametersRequestInformation( String body ) {
			super( getContent( body, PARAMETERS_CONTENT_CHARSET ), PARAMETERS_CONTENT_TYPE );
			this.body = body;
		}
		
		@Override
		public String getContentAsText() {
			return body;
		}
		
        private static class Parameter {
            private String name;
            private String value;

            private Parameter(String vname, String vvalue) {
                this.name = vname;
                this.value = vvalue;
            }
        }
        
        /**
         * Ordered and allowing duplicates, so repeated names produce repeated pairs in the order
         * they were added.
         */
        public static class ParameterList extends ArrayList<Parameter> {

			private static final long serialVersionUID = -4440370843385741006L;

			public void add(String name, String value) {
                super.add(new Parameter(name, value));
            }
        }
        
        /**
         * Skips null entries and entries with null names, appends names unencoded, passes values
         * through encode, and writes "name=" for a null value. Example: ("q","a b"), (null,"x"),
         * ("k",null) gives "q=a%20b&k=". A null list gives "".
         */
        public static String generateParameterList(ParameterList parameters) {
            
        	StringBuilder builder = new StringBuilder();
            
        	if(parameters != null)
            {
                // The flag tracks pairs actually written rather than the index, so skipped leading
                // entries cannot produce a leading '&'.
                boolean firstParameterInserted = true;
                int pos;
                for(pos = 0; pos < parameters.size(); ++pos)
                {
                    Parameter parameter = parameters.get(pos);
                    if(parameter == null || parameter.name == null)
                        continue;
                    if (firstParameterInserted) {
                    	firstParameterInserted = false;
                    } else {
                        builder.append('&');
                    }
                    builder.append(parameter.name);
                    builder.append('=');
                    if(parameter.value != null)
                        builder.append(encode(parameter.value));
                }

            }
            
            return builder.toString();
            
        }
    }
	
	
	/**
	 * Inner class holding one request's inputs, its response object and timings. doInvokeOperation
	 * sets invocationStartTime and invocationEndTime; on an exception OperationInvocation sets the
	 * end time.
	 */
	public class OperationInformation {

		private String name;
		private long creationTime;
		private long invocationStartTime;
		private long invocationEndTime;
		private String token;
		private String url;
		private int method;
		private boolean clearCookies;
		private RequestInformation request;
		private HttpResponse response;
		private HashMap<String, String> headers;
		private HashMap<String, Object> additionalInfo;
		private NotificationCenter.NotificationListener listener;
		
		/**
		 * Computed once in the constructor; url, method and request have no setters, so it stays
		 * consistent with them.
		 */
		private String targetUrl;
		
		public OperationInformation( String name, String token, String url, int method, boolean clearCookies, RequestInformation request, HttpResponse response, HashMap<String, String> headers, NotificationCenter.NotificationListener listener ) {
			this.name = name;
			this.token = token;
			this.url = url;
			this.method = method;
			this.clearCookies = clearCookies;
			this.request = request;
			this.response = response;
			this.headers = headers;
			this.listener = listener;
			this.creationTime = System.currentTimeMillis();
			
			this.setupTargetURL();
		}
		
		private void setupTargetURL() {
			StringBuilder sb;
			
			String url = this.getUrl();
			
			sb = new StringBuilder();
			if ( url != null ) {
				sb.append( url );
				int method = this.getMethod();
				if ( method == GET_METHOD || method == DELETE_METHOD|| method == HEAD_METHOD ) {
					RequestInformation request = this.getRequest();
					if ( request != null ) {
						String body = request.getContentAsText();
						if ( body != null ) {
							// Only this local copy is trimmed; the request's bytes, which POST and
							// PUT would send, are left unchanged.
							body = body.trim();
							if ( ! TextUtils.isEmpty( body ) ) {
								String contentType = request.getContentType();
								if ( contentType != null && contentType.startsWith( "application/x-www-form-urlencoded" ) ) {
									if ( url.indexOf( '?' ) >= 0 ) {
										sb.append( '&' );
									} else {
										sb.append( '?' );
									}
									sb.append( body );
								}
							}
						}
					}
				}
			}
			this.targetUrl = sb.toString();
		}
		
		/**
		 * Null-safe before the first setAdditionalInfo call, which creates the map lazily.
		 */
		public Object getAdditionalInfo( String key ) {
			return this.additionalInfo != null ? this.additionalInfo.get( key ) : null;
		}
		
		public long getCreationTime() {
			return creationTime;
		}

		public HashMap<String, String> getHeaders() {
			return headers;
		}

		public long getInvocationEndTime() {
			return invocationEndTime;
		}

		public long getInvocationStartTime() {
			return invocationStartTime;
		}

		public NotificationCenter.NotificationListener getListener() {
			return listener;
		}

		public int getMethod() {
			return method;
		}

		public String getName() {
			return name;
		}

		public RequestInformation getRequest() {
			return request;
		}

		public HttpResponse getServerResponse() {
			return response;
		}

		public String getTargetUrl() {
			return targetUrl;
		}

		public String getToken() {
			return token;
		}

		public String getUrl() {
			return url;
		}
		
		public boolean hasClearedCookies() {
			return clearCookies;
		}

		public void setAdditionalInfo( String key, Object info ) {
			if ( this.additionalInfo == null ) {
				this.additionalInfo = new HashMap<String, Object>();
			}
			this.additionalInfo.put(key, info);
		}
		
	}
	
	/**
	 * Runs either on a pool thread or directly through invokeOperationInCallingThread. The outcome
	 * is never delivered inline: it is posted to the Handler, so listeners run on that thread.
	 */
	private class OperationInvocation implements Runnable {
		
		private OperationInformation operation;
		public OperationInvocation( OperationInformation operation ) {
			this.operation = operation;
		}
		
		@Override
		public void run() {

			// A null operation does nothing and posts no callback at all.
			if ( operation != null ) {
				String token = operation.getToken();
				try {
					doInvokeOperation( operation );
					invokeOperationSuccessInMainThread( token );
				} catch( Exception ex ) {
					// Set here because doInvokeOperation does not reach its own end-time line when
					// the invoker throws.
					operation.invocationEndTime = System.currentTimeMillis();
					logger.logThrowable( TAG, ex );
					// Cancellation is identified purely by exception type; every other Exception
					// becomes a failure carrying that exception.
					if ( ex instanceof ConnectionCancelledException ) {
						invokeOperationCancelledInMainThread( token );
					} else {
						invokeOperationFailureInMainThread( token, ex );
					}
				}			
			}
		}
	}
	
	/**
	 * Uses the default pool sizing, the commons-based client and debugConnections off.
	 */
	public XmlHttpClient(Context context, LoggingSupport logger, boolean trustAllHosts, boolean strictHostnameCheck, Map<String, CertificatePinConfig> certificatePins, 
			boolean traceOperation, boolean traceReceivedResponse, boolean traceReceivedResponseAsBase64, boolean traceProcessedResponse)
	{
	   this(context, logger, THREAD_POOL_CORE_SIZE, THREAD_POOL_MAX_SIZE, THREAD_POOL_KEEP_ALIVE_TIME, DEFAULT_QUEUE_SIZE, trustAllHosts, strictHostnameCheck, certificatePins,
			   traceOperation, traceReceivedResponse, traceReceivedResponseAsBase64, traceProcessedResponse, APACHE_HTTP_IMPLEMENTATION, false);
	}
	
	public XmlHttpClient(Context context, LoggingSupport logger, boolean trustAllHosts, boolean strictHostnameCheck, Map<String, CertificatePinConfig> certificatePins, 
			boolean traceOperation, boolean traceReceivedResponse, boolean traceReceivedResponseAsBase64, boolean traceProcessedResponse, int httpImplementaation, boolean debugConnections)
	{
	   this(context, logger, THREAD_POOL_CORE_SIZE, THREAD_POOL_MAX_SIZE, THREAD_POOL_KEEP_ALIVE_TIME, DEFAULT_QUEUE_SIZE, trustAllHosts, strictHostnameCheck, certificatePins,
			   traceOperation, traceReceivedResponse, traceReceivedResponseAsBase64, traceProcessedResponse, httpImplementaation, debugConnections);
	}

	/**
	 * ThreadPoolExecutor rejects negative or inconsistent sizes, and ArrayBlockingQueue rejects a
	 * queueSize below 1, each with IllegalArgumentException. keepAliveTime is in seconds.
	 */
	public XmlHttpClient(Context context, LoggingSupport logger, int corePoolSize, int maxPoolSize, long keepAliveTime, int queueSize,boolean trustAllHosts, boolean strictHostnameCheck, Map<String, CertificatePinConfig> certificatePins, 
			boolean traceOperations, boolean traceReceivedResponse, boolean traceReceivedResponseAsBase64, boolean traceProcessedResponse, int httpImplementaation, boolean debugConnections) {
		
		this.notificationCenter = new NotificationCenter( logger );
		this.logger = logger;
		this.traceOperations = traceOperations;
		this.traceReceivedResponse = traceReceivedResponse;
		this.traceReceivedResponseAsBase64 = traceReceivedResponseAsBase64;
		this.traceProcessedResponse = traceProcessedResponse;
		if (httpImplementaation == JAVAX_NET_IMPLEMENTATION)
		  this.invoker = new HttpClientBasic( context, logger, trustAllHosts, strictHostnameCheck , certificatePins, traceOperations, debugConnections );
		else
		  this.invoker = new com.cybenor.blocks.xhclient.io.impl.commons.HttpClientBasic( context, logger, trustAllHosts, strictHostnameCheck , certificatePins, traceOperations, debugConnections );

		// Created empty; the request methods fill it and the three outcome callbacks drain it.
		this.activeOperations = new Hashtable<String, XmlHttpClient.OperationInformation>();
		threadQueue = new ArrayBlockingQueue<Runnable>(queueSize);
		threadPool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, threadQueue);
	}
	
	/**
	 * Only the invoker is told. The map entry and listener are dealt with later, when the worker's
	 * call returns or throws and one of the outcome callbacks runs.
	 */
	public void abort( String token ) {
		this.invoker.abort( token );
	}
	
	public void abort() {
		this.invoker.abortConnections();
	}
	
	public void addCacheableURL( String url ) {
		this.invoker.addCacheableURL(url);
	}
	
	/**
	 * Null-checked here, unlike most other delegating methods.
	 */
	public void clearCookies() {
		if ( this.invoker != null ) {
			this.invoker.clearCookies();
		}
	}
	
	/**
	 * Reads everything from the stored OperationInformation. The URL is the precomputed target
	 * URL, so GET, DELETE and HEAD send no payload. The response object is passed to the invoker
	 * to fill. Exceptions propagate so the caller can choose between cancellation and failure.
	 */
	private void doInvokeOperation( OperationInformation info ) {
		
		String token = info.getToken();
		String url = info.getTargetUrl();
		RequestInformation requestInfo = info.getRequest();
		String bodyContentType = requestInfo != null ? requestInfo.getContentType() : null;
		byte[] payload = requestInfo != null ? requestInfo.getContent() : null;
		boolean clearCookies = info.hasClearedCookies();
		HttpResponse serverResponse = info.getServerResponse();
		HashMap<String, String> headers = info.getHeaders();
		
		if ( traceOperations && requestInfo != null ) {
			String contents = requestInfo.getContentAsText();
			logger.logLine(TAG, "Request contents = \n" + contents);
		}
		
		// Stamped after the optional request trace so that logging is not counted in the timing.
		info.invocationStartTime = System.currentTimeMillis();
		int method = info.getMethod();
		switch( method ) {
		case GET_METHOD:
			invoker.get( url, clearCookies, serverResponse, headers, token );
			break;
		case POST_METHOD:
			invoker.post( url, clearCookies, bodyContentType, payload, serverResponse, headers, token );
			break;
		case PUT_METHOD:
			invoker.put( url, clearCookies, bodyContentType, payload, serverResponse, headers, token );
			break;
		case DELETE_METHOD:
			invoker.delete( url, clearCookies, serverResponse, headers, token );
			break;
		case HEAD_METHOD:
			invoker.head( url, clearCookies, serverResponse, headers, token );
			break;
		default:
			break;
		}
		info.invocationEndTime = System.currentTimeMillis();
	}

	/**
	 * Directly download a 
	 *  resource
	 *  
	 *  Note: this method blocks the calling thread until the data retrieved
	 *  or any error (including cancellation) occurs
	 *  
	 * @param url
	 * @param file
	 * @return
	 * @throws ConnectionCancelledException
	 * @throws IOException
	 */
	public File downloadResource( String url, String file ) throws ConnectionCancelledException, IOException {
		// Bypasses activeOperations and the NotificationCenter entirely; it returns null when
		// there is no invoker.
		File downloadedFile = null;
		if ( invoker != null ) {
			String token = invoker.token();
			downloadedFile = invoker.downloadResource(url, token, file);
		}
		return downloadedFile;
	}

	/**
	 * Performs the request in the calling thread and returns its response
	 */
	protected HttpResponse downloadResource( String url, int method, boolean clearCookies, RequestInformation requestInfo, HashMap<String, String> inputHeaders ) {
		
		// Blocking variant with no listener and an unnamed response. The outcome callbacks are
		// called directly, so the response is fully processed, and its notification posted, before
		// it is returned.
		String token = invoker.token();
		HttpResponse response = new HttpResponse( null );
		OperationInformation info = new OperationInformation( "noname", token, url, method, clearCookies, requestInfo, response, inputHeaders, null );
		
		// wait until no more than two operations are active
		while ( this.activeOperations.size() > 2 ) {
			// Interruptions are swallowed and the loop keeps polling in 200 ms steps until at most
			// two operations remain.
			try {
				Thread.sleep( 200L );
			} catch( InterruptedException e ) {}
		}
		this.activeOperations.put( token, info );
		
		// Errors are not thrown to the caller; they are recorded on the returned response by
		// operationFailed or operationCancelled.
		try {
			doInvokeOperation( info );
			operationSuccess( token );
		} catch( Exception ex ) {
			logger.logThrowable( TAG, ex );
			if ( ex instanceof ConnectionCancelledException ) {
				operationCancelled( token );
			} else {
				operationFailed( token, ex );
			}
		}
		return response;
	}

	/**
	 * URLEncoder turns spaces into '+', which is rewritten to %20 for URL use. Example: "a b"
	 * becomes "a+b" and then "a%20b". A null input, or an encoding exception, leaves encoded null,
	 * which replaceAll turns into "".
	 */
	public static String encode( String raw )
    {
        String encoded = null;

        if( raw != null )
            try
            {
                encoded = URLEncoder.encode( raw, "UTF-8" );
            }
            catch( Exception e ) { }

        String fix1 = replaceAll( encoded, "+", "%20" );
        return replaceAll( fix1, "@", "%40" );
    }
	
	/**
	 * Catches anything the callback chain throws, including listener code, and logs it instead of
	 * letting it reach the Handler's Looper.
	 */
	private void invokeOperationFailureInMainThread( final String token, final Throwable ex ) {
		
        messageHandler.post( new Runnable() {
        	
            public void run()
            {
            	try {
            		operationFailed( token, ex );
            	} catch( Exception e ) {
            		logger.logThrowable( TAG, e );
            	}
            }
        } );
    }
	
	protected void invokeOperationCancelledInMainThread( final String token ) {
		
        messageHandler.post( new Runnable() {
        	
            public void run()
            {
            	try {
            		operationCancelled( token );
            	} catch( Exception e ) {
            		logger.logThrowable( TAG, e );
            	}
            }
        } );		
	}
	
	/**
	 * Runs synchronously on the calling thread. The result callbacks are
	 * still posted to the Handler's thread.
	 */
	protected void invokeOperationInCallingThread( OperationInformation operation ) {
		// The request blocks this thread, but the outcome is still posted. The
		// OperationInformation returned by invokeOperation is therefore not yet processed when it
		// comes back.
		String token = operation != null ? operation.getToken() : null;
		try {
			OperationInvocation invocation = new OperationInvocation( operation );
			invocation.run();
		} catch( Exception ex ) {
			logger.logThrowable( TAG, ex );
			invokeOperationFailureInMainThread( token, ex );
		}
	}

	/**
	 * execute throws RejectedExecutionException when all threads are busy and the queue is full.
	 * The catch turns that into a posted failure, so the map entry is removed and the listener
	 * still hears back.
	 */
	protected void invokeOperationInSecondaryThread( OperationInformation operation ) {
		String token = operation != null ? operation.getToken() : null;
		try {
			OperationInvocation invocation = new OperationInvocation( operation );
			threadPool.execute( invocation );
		} catch( Exception ex ) {
			logger.logThrowable( TAG, ex );
			invokeOperationFailureInMainThread( token, ex );
		}
	}
	
	protected void invokeOperationSuccessInMainThread( final String token ) {
		
        messageHandler.post( new Runnable() {
        	
            public void run()
            {
            	try {
            		operationSuccess( token );
            	} catch( Exception e ) {
            		logger.logThrowable( TAG, e );
            	}
            }
        } );			
	}
	
	/**
	 * Unknown or null tokens are ignored silently, so an operation reaches its listener only once.
	 * The response is marked before processing, and the entry is removed only after
	 * processFinishedOperation, so it is still present while listeners are notified.
	 */
	protected void operationCancelled( String token ) {
		logger.logLine(TAG, "Operation cancelled");
		if ( token != null ) {
			
			OperationInformation details = activeOperations.get( token );
			if ( details != null ) {
				
				HttpResponse response = details.getServerResponse();
				if ( response != null ) {
					response.setCancelled();
				}
				
				processFinishedOperation( details, false );
				
				activeOperations.remove( token );
				
			}
		}
	}
	
	protected void operationFailed( String token, Throwable ex ) {
		
		// A null exception is logged as "No message" and is still passed to setError.
		String error = ex != null ? ex.toString() : "No message";
		logger.logLine(TAG, "Operation failed with error: " + error );
		if ( token != null ) {
			
			OperationInformation details = activeOperations.get( token );
			if ( details != null ) {

				HttpResponse response = details.getServerResponse();
				if ( response != null ) {
					response.setError( ex, null );
				}
				
				processFinishedOperation( details, false );
				
				activeOperations.remove( token );
			}
		}
	}

	/**
	 * Same lookup, process and remove order as the other two callbacks, with openingOk true and
	 * the response left unmarked.
	 */
	protected void operationSuccess( String token ) {
		
		logger.logLine(TAG, "Operation success");
		if ( token != null ) {
			
			OperationInformation details = activeOperations.get( token );
			if ( details != null ) {
				processFinishedOperation( details, true );
				activeOperations.remove( token );
			}
		}
	}
	
	/**
	 * Empty extension point. It runs first in processFinishedOperation, before that method's null
	 * check, so an override sees the info before any response processing.
	 */
	protected void onFinishedOperation( OperationInformation info, boolean openingOk ) {
		
		
	}
	
	/**
	 * Tracing needs traceOperations plus the specific flag. The response then processes itself
	 * with openingOk, and a notification for its identifier and the token is posted with the info
	 * as payload. Operations without a response post nothing.
	 */
	protected void processFinishedOperation( OperationInformation info, boolean openingOk ) {
		
		onFinishedOperation( info, openingOk );
		
		if ( info != null ) {
			
			HttpResponse response = info.getServerResponse();
			if ( response != null ) {
				if ( traceOperations ) {
					if ( traceReceivedResponse ) {
						response.traceReceivedResponse(logger, traceReceivedResponseAsBase64);
					}
					if ( traceProcessedResponse ) {
						response.traceProcessedResponse(logger);
					}
				}
				response.processFinishedOperation( info, openingOk );
			}
			
			if ( response != null ) {
				String eventIdentifier = response.getNotificationToPost();
				String token = info.getToken();
				this.notificationCenter.postNotification( eventIdentifier, token, info, true );
			}
		}
	}
	
	/**
	 * Convenience overloads for a plain HttpResponse with no body, cookies kept, and not
	 * cacheable.
	 */
	public OperationInformation retrieveResource( String url, String name, NotificationCenter.NotificationListener listener ) {
		return retrieveResource(url, GET_METHOD, false, name, null, null, false, listener);
	}
	
	public OperationInformation retrieveResource( String url, int method, String name, NotificationCenter.NotificationListener listener ) {
		return retrieveResource(url, method, false, name, null, null, false, listener);
	}
	
	public OperationInformation retrieveResource( String url, int method, HashMap<String, String> headers, String name, NotificationCenter.NotificationListener listener ) {
		return retrieveResource(url, method, false, name, null, headers, false, listener);
	}
	
    public void setConnectionProperty( String baseUri ) {
    	this.invoker.setConnectionProperty(baseUri);
    }
    
    public void setup( String baseUrl, String[] serviceNames, String[] baseUrls ) {
    	this.invoker.setup( baseUrl, serviceNames, baseUrls );
    }
 
	protected OperationInformation retrieveResource( String url, int method, boolean clearCookies, String name, RequestInformation requestInfo, HashMap<String, String> inputHeaders, NotificationCenter.NotificationListener listener ) {
		return retrieveResource(url, method, clearCookies, name, requestInfo, inputHeaders, false, listener);
	}
 
	/**
	 * Registers the listener before queueing, so even a very fast worker's notification finds it.
	 * The info returned here holds a response that is filled in later. For a cacheable resource
	 * the full target URL, including any appended query, is registered with the invoker before the
	 * request runs.
	 */
	protected OperationInformation retrieveResource( String url, int method, boolean clearCookies, String name, RequestInformation requestInfo, HashMap<String, String> inputHeaders, boolean cacheableResource, NotificationCenter.NotificationListener listener ) {
    	
    	String token = this.invoker.token();
    	
		HttpResponse response = new HttpResponse( name );
		response.setToken( token );
		String eventIdentifier = response != null ? response.getNotificationToPost() : null; 
		this.notificationCenter.registerListener( eventIdentifier, token, listener);
		
    	// The name goes to the HttpResponse, while the OperationInformation itself gets a null
    	// name.
    	OperationInformation info = new OperationInformation( null, token, url, method, clearCookies, requestInfo, response, inputHeaders, listener );
		this.activeOperations.put( token, info );
		
		if ( cacheableResource ) {
			this.addCacheableURL( info.getTargetUrl() );
		}
		this.invokeOperationInSecondaryThread( info );
    	
    	return info;
	}
	
	/**
	 * Defaults the operation name to "noname".
	 */
	protected OperationInformation invokeOperation( String url, int method, boolean clearCookies, RequestInformation requestInfo, XmlHttpOperation operation, HashMap<String, String> inputHeaders, NotificationCenter.NotificationListener listener ) {
		return invokeOperation( "noname", url, method, clearCookies, requestInfo, operation, inputHeaders, listener );
	}
	
	/**
	 * The token is supplied by the caller instead of the invoker. Reusing the token of a
	 * still-active operation replaces its entry in activeOperations.
	 */
	protected OperationInformation invokeOperation( String name, String url, int method, boolean clearCookies, RequestInformation requestInfo, XmlHttpOperation operation, HashMap<String, String> inputHeaders, NotificationCenter.NotificationListener listener, String token) {
		
		HttpResponse response = new DocumentParserResponse( operation );
		response.setToken( token );
		String eventIdentifier = response != null ? response.getNotificationToPost() : null; 
		this.notificationCenter.registerListener( eventIdentifier, token, listener);
		
		OperationInformation info = new OperationInformation( name, token, url, method, clearCookies, requestInfo, response, inputHeaders, listener );
		
		this.activeOperations.put( token, info );
		
		this.invokeOperationInSecondaryThread( info );
		return info;		
	}	
	
	/**
	 * The caller supplies the MultiResponse; a null one throws NullPointerException at setToken,
	 * before anything is registered.
	 */
	protected OperationInformation invokeOperation( String name, String url, int method, boolean clearCookies, RequestInformation requestInfo, MultiResponse response, HashMap<String, String> inputHeaders, NotificationCenter.NotificationListener listener) {
		
		String token = invoker.token();
		response.setToken( token );
		String eventIdentifier = response != null ? response.getNotificationToPost() : null; 
		this.notificationCenter.registerListener( eventIdentifier, token, listener);
		OperationInformation info = new OperationInformation( name, token, url, method, clearCookies, requestInfo, response, inputHeaders, listener );
		
		this.activeOperations.put( token, info );
		this.invokeOperationInSecondaryThread( info );
		return info;		
	}	
	
	/**
	 * Wraps the XmlHttpOperation in a DocumentParserResponse; otherwise it follows the same steps
	 * as the caller-token overload.
	 */
	protected OperationInformation invokeOperation( String name, String url, int method, boolean clearCookies, RequestInformation requestInfo, XmlHttpOperation operation, HashMap<String, String> inputHeaders, NotificationCenter.NotificationListener listener ) {
		
		String token = invoker.token();
		HttpResponse response = new DocumentParserResponse( operation );
		response.setToken( token );
		String eventIdentifier = response != null ? response.getNotificationToPost() : null; 
		this.notificationCenter.registerListener( eventIdentifier, token, listener);
		OperationInformation info = new OperationInformation( name, token, url, method, clearCookies, requestInfo, response, inputHeaders, listener );
		
		this.activeOperations.put( token, info );
		this.invokeOperationInSecondaryThread( info );
		return info;		
	}

	// When singleThread is set the operation runs on the calling thread
	protected OperationInformation invokeOperation( String name, String url, int method, boolean clearCookies, RequestInformation requestInfo, JsonHttpOperation operation, HashMap<String, String> inputHeaders, NotificationCenter.NotificationListener listener, boolean singleThread ) {
		
		String token = invoker.token();
		HttpResponse response = new JSONParserResponse( operation );
		response.setToken( token );
		String eventIdentifier = response != null ? response.getNotificationToPost() : null; 
		this.notificationCenter.registerListener( eventIdentifier, token, listener);
		OperationInformation info = new OperationInformation( name, token, url, method, clearCookies, requestInfo, response, inputHeaders, listener );
		
		this.activeOperations.put( token, info );
		if (singleThread)
			this.invokeOperationInCallingThread( info );
		else
			this.invokeOperationInSecondaryThread( info );
		return info;		
	}
	
    /**
     * Replaces every literal occurrence by rescanning the whole string from the start after each
     * substitution. Example: "a+b+c" with "+" to "%20" gives "a%20b+c", then "a%20b%20c", and the
     * next scan finds no '+' and stops. A null text gives "".
     */
    private static String replaceAll( String text, String oldValue, String newValue )
    {
        StringBuilder sb;
        int pos;

        sb = null;
        if( text == null )
            return "";

        sb = new StringBuilder();
        do
        {
            if( (pos = text.indexOf( oldValue )) == -1 )
                break;
            sb.append( text.substring( 0, pos ) );
            sb.append( newValue );
            sb.append( text.substring( pos + oldValue.length() ) );
            text = sb.toString();
            sb.delete( 0, sb.length() );
        } while( true );
        return text;
    }

	/**
	 * Delegates to the same invoker.token() call that the request methods use to key operations.
	 */
	public String getToken() {
		return this.invoker.token();
	}
	
	public NotificationCenter getNotificationCenter() {
		return this.notificationCenter;
	}
	
	/**
	 * Returns the token that forward and discard(String) later take.
	 */
	public String store( NotificationCenter.NotificationListener listener ) {
		return this.notificationCenter.registerStorage( listener );
	}
	
	/**
	 * Stored notifications are posted before the storage is unregistered, so they are delivered
	 * rather than dropped.
	 */
	public void forward( String token, NotificationCenter.NotificationListener listener ) {
		this.notificationCenter.postStoredNotifications(token, listener);
		this.notificationCenter.unregisterStorage( token, listener );
	}
	
	public void discard( NotificationCenter.NotificationListener listener ) {
		this.notificationCenter.unregisterListener( listener );
	}
	
	public void discard( String token ) {
		this.notificationCenter.unregisterStorage( token );
	}
	
	public void useCachedContentsOnFailedURL( String url ) {
		this.invoker.useCachedContentsOnFailedURL(url);
	}

	/**
	 * Returns null when no invoker exists.
	 */
	public String getCookieByName( String name ) {
		String cookie = null;
		if ( this.invoker != null ) {
			cookie = this.invoker.getCookieByName( name );
		}
		return cookie;
	}

	/**
	 * Aborts every token the NotificationCenter reports for this listener, with storedTokens
	 * passed through unchanged. A null list aborts nothing. Cleanup of each operation follows
	 * through the normal outcome callbacks.
	 */
	public void abort( NotificationCenter.NotificationListener listener, boolean storedTokens ) {
		
		ArrayList<String> tokens = this.notificationCenter.getRegisteredTokens( listener, storedTokens );
		if ( tokens != null ) {
			int size = tokens.size();
			for( int i = 0; i < size; i++ ) {
				this.abort( tokens.get( i ) );
			}
		}
	}
}
