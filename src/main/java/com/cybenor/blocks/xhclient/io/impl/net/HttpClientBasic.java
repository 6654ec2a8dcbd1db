/*
 * Performs HTTP requests over HttpURLConnection and adds an ETag cache, cookie handling,
 * per-request cancellation tokens and a shortcut for bundled assets. The verb methods (get, post,
 * put, delete, head) all go through invoke to retrieve. retrieve opens a configured connection via
 * open, maps the status code, feeds headers and body into the caller's HttpResponse, and falls
 * back to cached content for registered URLs on failure. downloadResource, downloadRawContent and
 * getContentFromURI repeat the same GET-and-cache steps but return a file, bytes or a string. A
 * token from token() links a request to its connection in tokenConnections, so abort can
 * disconnect it from another thread, and tokenCancellations records that abort so the request's
 * own cleanup throws ConnectionCancelledException instead of the I/O error the disconnect causes.
 */
package com.cybenor.blocks.xhclient.io.impl.net;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.cybenor.blocks.logging.LoggingSupport;
import com.cybenor.blocks.xhclient.io.CertificatePinConfig;
import com.cybenor.blocks.xhclient.io.HttpCache;
import com.cybenor.blocks.xhclient.io.HttpCachedEntity;
import com.cybenor.blocks.xhclient.io.HttpClient;
import com.cybenor.blocks.xhclient.io.errors.ConnectionCancelledException;
import com.cybenor.blocks.xhclient.io.errors.HttpResponseCodeException;
import com.cybenor.blocks.xhclient.io.responses.HttpResponse;
import com.cybenor.blocks.xhclient.io.responses.SAXResponse;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.xml.sax.SAXException;

/**
 * Each instance keeps its own timeouts, cache, token maps and connection list, but the redirect
 * limit and the default cookie handler set up by its constructor are process-wide and shared with
 * every other HttpURLConnection user.
 */
public class HttpClientBasic implements HttpClient
{

    private static final String TAG = "HttpClientBasic";

    /**
     * Both defaults are in seconds; setConnectionTimeout multiplies by 1000, so 120 becomes 120000
     * ms, and it also falls back to these values for any argument of zero or below.
     */
    private static final int DEFAULT_HTTP_CONNECTION_TIMEOUT = 120;
    private static final int DEFAULT_HTTP_SOCKET_TIMEOUT = 120;
    /**
     * Written by the constructor into the JVM-wide http.maxRedirects system property, so the limit
     * of 5 applies to every HttpURLConnection in the process, not just to this client's.
     */
    private static final int MAX_REDIRECTS = 5;

    /**
     * open compares these with equals, so the match is case-sensitive: a method name of "post"
     * lands in the unsupported branch, and the connection keeps HttpURLConnection's default
     * method, GET.
     */
    private static final String DELETE_METHOD_NAME = "DELETE";
    private static final String GET_METHOD_NAME = "GET";
    private static final String HEAD_METHOD_NAME = "HEAD";
    private static final String POST_METHOD_NAME = "POST";
    private static final String PUT_METHOD_NAME = "PUT";

    /**
     * If-None-Match is sent only on GET requests and carries the ETag that the cache holds for the
     * URL; a 304 reply then makes the callers read the cached body instead of the network body.
     */
    private static final String IF_NONE_MATCH_HEADER = "If-None-Match";
    private static final String CONTENT_TYPE_HEADER = "Content-Type";
    private static final String ETAG_HEADER = "ETag";

    /**
     * Supplies an SSLSocketFactory for each host name; open asks for one on every HTTPS
     * connection, and if it throws one of the declared exceptions or returns null, the connection
     * keeps its default factory.
     */
    public interface CustomSSLSocketFactory
    {
        SSLSocketFactory getSocketFactory(final String host)
                throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException;
    }

    private static final String ASSET_CONTENT_CHARSET = "UTF-8";

    // Static helper methods

    public static String encode(String input)
    {
        // URL-encodes as form data in UTF-8, then swaps each + for %20: "a b+c" becomes "a+b%2Bc"
        // and then "a%20b%2Bc". A null input, or a failed encoding, leaves encoded null, and
        // replaceAll turns null into an empty string, so callers get "" rather than null.
        String encoded;

        if (input != null)
        {
            try
            {
                encoded = URLEncoder.encode(input, "UTF-8");
            }
            catch (Exception ex)
            {
                encoded = null;
            }
        }
        else
        {
            encoded = null;
        }

        return replaceAll(encoded, "+", "%20");
    }

    // Members

    private Context context;
    private LoggingSupport logger;
    /**
     * When true, each step of a request is written to the logger, including full header names and
     * values.
     */
    private boolean traceOperations;
    /**
     * Returned by getLastFailedResponse; only read() assigns it, and only when processing fails
     * for a SAXResponse.
     */
    private String lastFailedResponse = null;

    /**
     * When false, retrieve parses only 200 and 304 replies and throws for any other code before
     * reading. When true, it parses any body and throws the response code error only after
     * parsing.
     */
    private boolean parseFailedStatusCodeResponses = false;

    /**
     * ETag cache keyed by the URL string. open reads it for If-None-Match, the 304 paths read
     * bodies from it, and 200 replies to cacheable URLs are stored in it.
     */
    private HttpCache cache;

    /**
     * Both stay null unless the constructor's SSL flags pick a helper; open applies whichever is
     * set, and only to HTTPS connections.
     */
    private CustomSSLSocketFactory sslSocketFactoryHelper;
    private HostnameVerifier hostnameVerifier;

    /**
     * Stored in milliseconds by setConnectionTimeout. open reads them when it creates each
     * connection, so a change affects only requests started afterwards.
     */
    private int connectionTimeout;
    private int socketTimeout;
    /**
     * Passed into every HttpCachedEntity created after setup assigns it; it is null before setup
     * runs.
     */
    private String eTagDigest;
    /**
     * Next id that token() hands out; it is only read and written inside the synchronized token()
     * method.
     */
    private long nextTokenId;
    /**
     * Maps each token to the connection currently serving that token's request. open fills it,
     * abort reads it, and each request's cleanup removes its own entry.
     */
    private Hashtable<String, HttpURLConnection> tokenConnections;
    /**
     * Tokens whose connection abort has closed. A request checks and removes its token here when
     * it ends, which tells a user cancel apart from an ordinary network failure.
     */
    private Hashtable<String, HttpURLConnection> tokenCancellations;
    /**
     * Every connection that open has set up and closeConnection has not yet closed. Compound
     * check-then-change steps on it run inside synchronized(connections).
     */
    private Vector<HttpURLConnection> connections;
    /**
     * URLs, matched by exact string, for which retrieve answers a failed request with the cached
     * body instead of the error.
     */
    private Vector<String> onFailureReturnCachedURLs;
    /**
     * Connection header value that open adds when a supplied extra-header map has no Connection
     * entry; when null, nothing is added.
     */
    private String defaultConnectionProperty;

    /**
     * disableSSLAuth takes precedence over enforceCert: when both are true, only the
     * PermissiveSocketFactory pair is installed and certificatePinning is ignored. Any exception
     * in the try block is logged rather than thrown. The token and connection collections are
     * created after the try, so they exist even when setup fails.
     */
    @SuppressWarnings("SameParameterValue")
    public HttpClientBasic(Context context, LoggingSupport logger, boolean disableSSLAuth, boolean enforceCert, Map<String, CertificatePinConfig> certificatePinning, boolean traceOperations, boolean parseFailedStatusCodeResponses)
    {
        this.context = context;
        this.logger = logger;
        this.traceOperations = traceOperations;
        this.parseFailedStatusCodeResponses = parseFailedStatusCodeResponses;

        cache = new HttpCache(context, logger);

        try
        {
            System.setProperty("http.maxRedirects", Integer.toString(MAX_REDIRECTS));

            // Going through setConnectionTimeout stores the defaults in milliseconds, so 120
            // seconds becomes 120000 for both timeouts.
            setConnectionTimeout(DEFAULT_HTTP_CONNECTION_TIMEOUT, DEFAULT_HTTP_SOCKET_TIMEOUT);

            if (disableSSLAuth)
            {
                sslSocketFactoryHelper = new PermissiveSocketFactory();
                hostnameVerifier = PermissiveSocketFactory.createNullHostnameVerifier();
            }
            else if(enforceCert)
            {
                // Only the socket factory is replaced here. hostnameVerifier stays null, so open
                // leaves each HTTPS connection's own hostname verifier in place.
                sslSocketFactoryHelper = new CertificatePinningSocketFactory(certificatePinning, logger, traceOperations);
            }

            // A CookieManager is installed only when no default handler exists yet. The cookie
            // methods below do nothing when the process-wide default is some other kind of
            // CookieHandler.
            if (CookieHandler.getDefault() == null)
            {
                CookieHandler.setDefault(new CookieManager());
            }
        }
        catch (Exception ex)
        {
            this.logger.logThrowable(TAG, ex);
        }

        // Ids start at 0, so the first token() call returns "0".
        nextTokenId = 0;
        tokenConnections = new Hashtable<>();
        tokenCancellations = new Hashtable<>();
        connections = new Vector<>();

        onFailureReturnCachedURLs = new Vector<>();
    }

    // Utility methods

    private static String getContentTypeFromResourceName(final String resourceName)
    {
        // Chooses a MIME type from the name's suffix, case-sensitively: "data/menu.json" gives
        // application/json, while "logo.PNG" or a null name falls through to
        // application/octet-stream.
        String contentType = "application/octet-stream";

        if (resourceName != null)
        {
            if (resourceName.endsWith(".xml"))
            {
                contentType = "application/xml";
            }
            else if (resourceName.endsWith(".json"))
            {
                contentType = "application/json";
            }
            else if (resourceName.endsWith(".txt"))
            {
                contentType = "text/plain";
            }
            else if (resourceName.endsWith(".png"))
            {
                contentType = "image/png";
            }
            else if (resourceName.endsWith(".jpg") || resourceName.endsWith(".jpeg"))
            {
                contentType = "image/jpeg";
            }
        }

        return contentType;
    }

    private String getCharset(String contentType)
    {
        // Takes whatever follows the first = after the first semicolon: "text/xml;
        // charset=ISO-8859-1" yields "ISO-8859-1". A content type with no semicolon, such as
        // "text/xml", or a null content type yields null, and no default charset is filled in
        // here.
        String charset = null;

        if (contentType != null)
        {
            int index = contentType.indexOf(";");

            if (index >= 0)
            {
                index = contentType.indexOf("=", index);

                if (index >= 0)
                {
                    charset = contentType.substring(index + 1).trim();
                }
            }
        }
        else if (traceOperations)
        {
            logger.logLine(TAG, "missing content type");
        }

        if (charset == null)
        {
            if (traceOperations)
            {
                logger.logLine(TAG, "missing charset");
            }
        }
        else if (traceOperations)
        {
            logger.logLine(TAG, "charset = " + charset);
        }

        return charset;
    }

    private static InputStream getInputStream(HttpURLConnection connection)
            throws IOException
    {
        InputStream inputStream;

        // Wraps the body in GZIPInputStream only when the server reported Content-Encoding gzip,
        // so callers always read decoded bytes. A null connection gives a null stream rather than
        // an exception.
        if (connection != null)
        {
            inputStream = connection.getInputStream();

            if (isGzipEncodedConnection(connection))
            {
                inputStream = new GZIPInputStream(inputStream);
            }
        }
        else
        {
            inputStream = null;
        }

        return inputStream;
    }

    private boolean hasToUseCachedContentsOnFailedURL(String url)
    {
        // Uses an exact, case-sensitive match against the list built by setup and
        // useCachedContentsOnFailedURL; a null URL never matches.
        return url != null ? onFailureReturnCachedURLs.contains(url) : false;
    }


    private static boolean isGzipEncodedConnection(HttpURLConnection connection)
    {
        // The comparison ignores case, so "GZIP" also turns on decompression.
        return connection != null
                && "gzip".equalsIgnoreCase(connection.getContentEncoding());
    }

    private void clearCookies(String urlString)
    {
        // Removes only the cookies the store links to this URL, unlike the public clearCookies(),
        // which empties the whole store. URI.create throws IllegalArgumentException for a string
        // that is not a valid URI, and that exception leaves open before any connection is made.
        final CookieHandler cookieHandler = CookieHandler.getDefault();
        final CookieManager cookieManager = (cookieHandler instanceof CookieManager) ? (CookieManager) cookieHandler : null;

        if (cookieManager != null)
        {
            final CookieStore cookieStore = cookieManager.getCookieStore();

            if (cookieStore != null)
            {
                final URI uri = URI.create(urlString);
                final List<HttpCookie> cookieList = cookieStore.get(uri);

                if (cookieList != null)
                {
                    for (HttpCookie cookie : cookieList)
                    {
                        cookieStore.remove(uri, cookie);
                    }
                }
            }
        }
    }

    private HttpURLConnection open(final String urlString,
                                   final String methodName,
                                   final boolean resetCookies,
                                   final String contentType,
                                   final byte[] contents,
                                   final HashMap<String, String> extraHeaders,
                                   final String token)
            throws IOException
    {
        // Builds the request and, for POST or PUT with a body, sends it; the connection is
        // returned before the response is read, and callers then call getResponseCode. The
        // connection is registered in connections and under its token before the body is written,
        // so abort or abortConnections can disconnect a slow upload. On any IOException the
        // connection is closed and deregistered before the exception is rethrown.
        if (resetCookies)
        {
            clearCookies(urlString);
        }

        HttpURLConnection connection = null;

        try
        {
            boolean setCacheControlHeader = false;

            if (traceOperations)
            {
                logger.logLine(TAG, "URL: " + urlString);
            }

            final URL url = new URL(urlString);

            // Wrapped through FirebasePerfUrlConnection.instrument so that Firebase Performance
            // Monitoring can time the request.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            if (connection != null)
            {
                // Turning off URLConnection caching means a 304 reaches this code as a 304, so
                // HttpCache, not the platform cache, decides which body is used.
                connection.setUseCaches(false);
                // setDefaultUseCaches changes the default for every URLConnection created
                // afterwards in the process, not only for this connection.
                connection.setDefaultUseCaches(false);
                connection.setConnectTimeout(connectionTimeout);
                connection.setReadTimeout(socketTimeout);

                // TLS settings apply only to HTTPS; plain http URLs skip both the socket factory
                // and the hostname verifier.
                if (connection instanceof HttpsURLConnection)
                {
                    final HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;

                    if (sslSocketFactoryHelper != null)
                    {
                        if (traceOperations)
                        {
                            logger.logLine(TAG, "Using SSL Socket factory");
                        }

                        SSLSocketFactory sslSocketFactory;

                        try
                        {
                            final String hostName = url.getHost();

                            // The helper is asked per host, so each host can receive its own
                            // factory.
                            sslSocketFactory = sslSocketFactoryHelper.getSocketFactory(hostName);
                        }
                        catch (KeyManagementException | KeyStoreException | NoSuchAlgorithmException ex)
                        {
                            logger.logThrowable(TAG, ex);
                            // The error is logged and the request goes on with the connection's
                            // default factory instead of failing.
                            sslSocketFactory = null;
                        }

                        if (sslSocketFactory != null)
                        {
                            httpsConnection.setSSLSocketFactory(sslSocketFactory);
                        }
                    }

                    if (hostnameVerifier != null)
                    {
                        if (traceOperations)
                        {
                            logger.logLine(TAG, "Using Null Hostname verifier");
                        }

                        httpsConnection.setHostnameVerifier(hostnameVerifier);
                    }
                }

                // Only this branch sets setCacheControlHeader, so only GET requests carry
                // If-None-Match.
                if (GET_METHOD_NAME.equals(methodName))
                {
                    connection.setRequestMethod(GET_METHOD_NAME);

                    if (traceOperations)
                    {
                        logger.logLine(TAG, "Set: method = " + GET_METHOD_NAME);
                    }

                    connection.setDoInput(true);
                    connection.setDoOutput(false);

                    setCacheControlHeader = true;
                }
                else if (HEAD_METHOD_NAME.equals(methodName))
                {
                    connection.setRequestMethod(HEAD_METHOD_NAME);

                    if (traceOperations)
                    {
                        logger.logLine(TAG, "Set: method = " + HEAD_METHOD_NAME);
                    }

                    // An empty Accept-Encoding value on HEAD requests asks the server for no
                    // content coding.
                    connection.setRequestProperty("Accept-Encoding", "");
                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                }
                else if (DELETE_METHOD_NAME.equals(methodName))
                {
                    connection.setRequestMethod(DELETE_METHOD_NAME);

                    if (traceOperations)
                    {
                        logger.logLine(TAG, "Set: method = " + DELETE_METHOD_NAME);
                    }

                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                }
                else if (POST_METHOD_NAME.equals(methodName))
                {
                    connection.setRequestMethod(POST_METHOD_NAME);

                    if (traceOperations)
                    {
                        logger.logLine(TAG, "Set: method = " + POST_METHOD_NAME);
                    }

                    connection.setDoInput(true);
                    // Output is enabled only when there is a body, so a POST with null contents
                    // sends neither a body nor a Content-Type header.
                    connection.setDoOutput(contents != null);
                }
                else if (PUT_METHOD_NAME.equals(methodName))
                {
                    connection.setRequestMethod(PUT_METHOD_NAME);

                    if (traceOperations)
                    {
                        logger.logLine(TAG, "Set: method = " + PUT_METHOD_NAME);
                    }

                    connection.setDoInput(true);
                    connection.setDoOutput(contents != null);
                }
                else
                {
                    // No request method is set here, so HttpURLConnection keeps its default, GET,
                    // but without an If-None-Match header; the connection is still registered and
                    // returned.
                    if (traceOperations)
                    {
                        logger.logLine(TAG, "(unsupported method = " + methodName + ")");
                    }
                }

                // Registration comes before the headers and body so that an abort during the
                // upload can find and disconnect this connection.
                addConnection(connection);

                if (token != null)
                {
                    // A token reused while its earlier request is still running overwrites that
                    // entry, and from then on abort reaches only the newer connection.
                    tokenConnections.put(token, connection);
                }

                if (extraHeaders != null)
                {
                    boolean customConnectionHeaderSet = false;

                    for (final String name : extraHeaders.keySet())
                    {
                        final String value = extraHeaders.get(name);

                        // Entries with a null name or value are skipped. The Connection check
                        // ignores case, so "connection" or "CONNECTION" in the map also stops the
                        // default value from being added.
                        if (name != null && value != null)
                        {
                            if (traceOperations)
                            {
                                logger.logLine(TAG, "Add header: " + name + " = " + value);
                            }

                            connection.setRequestProperty(name, value);

                            if ("connection".equals(name.toLowerCase()))
                            {
                                customConnectionHeaderSet = true;
                            }
                        }
                    }

                    if (!customConnectionHeaderSet)
                    {
                        // No custom Connection specified, check if the default one needs to be specified
                        String customConnectionHeaderValue = defaultConnectionProperty;

                        if (customConnectionHeaderValue != null)
                        {
                            if (traceOperations)
                            {
                                logger.logLine(TAG, "Add header: Connection = " + customConnectionHeaderValue);
                            }

                            connection.setRequestProperty("Connection", customConnectionHeaderValue);
                        }
                    }
                }

                if (setCacheControlHeader)
                {
                    // The header is sent only when the cache holds an ETag for this exact URL
                    // string; a 304 reply then tells the callers the cached body is current.
                    final String eTag = cache.getETag(urlString);

                    if (eTag != null)
                    {
                        if (traceOperations)
                        {
                            logger.logLine(TAG, "Add header: " + IF_NONE_MATCH_HEADER + " = " + eTag);
                        }

                        connection.setRequestProperty(IF_NONE_MATCH_HEADER, eTag);
                    }
                }

                // A body is written only for POST or PUT with non-null contents. The stream is
                // closed here, so the request is complete when open returns and the caller can
                // call getResponseCode.
                if (connection.getDoOutput() && contents != null)
                {
                    if (traceOperations)
                    {
                        logger.logLine(TAG, "Set header: " + CONTENT_TYPE_HEADER + " = " + contentType);
                    }

                    connection.setRequestProperty(CONTENT_TYPE_HEADER, contentType);

                    if (traceOperations)
                    {
                        logger.logLine(TAG, "Sending body (content length: " + contents.length + ")");
                    }

                    final OutputStream outputStream = new BufferedOutputStream(connection.getOutputStream());

                    outputStream.write(contents);
                    outputStream.flush();
                    outputStream.close();
                }
            }
        }
        catch (IOException ex)
        {
            // Closing also removes the connection from connections; any token entry is left for
            // the caller's cleanup to remove.
            closeConnection(connection);
            throw ex;
        }

        return connection;
    }

    private InputStream open(final String assetName)
            throws IOException
    {
        // The name is relative to the app's assets folder. ACCESS_BUFFER asks the AssetManager to
        // load the asset into memory, which suits files that are read in full, as read() does.
        return context.getAssets().open(assetName, AssetManager.ACCESS_BUFFER);
    }

    protected void addConnection(final HttpURLConnection connection)
    {
        // The contains check keeps each connection listed once, and the lock makes the check and
        // the add a single step with respect to closeConnection and abortConnections.
        if (connection != null)
        {
            synchronized (connections)
            {
                if (!connections.contains(connection))
                {
                    connections.addElement(connection);
                }
            }
        }
    }

    @Override
    public void clearCookies()
    {
        // Empties the whole process-wide cookie store, which affects every user of the default
        // CookieManager, not only this client. It does nothing when the default handler is not a
        // CookieManager.
        final CookieHandler cookieHandler = CookieHandler.getDefault();
        final CookieManager cookieManager = (cookieHandler instanceof CookieManager) ? (CookieManager) cookieHandler : null;

        if (cookieManager != null)
        {
            final CookieStore cookieStore = cookieManager.getCookieStore();

            if (cookieStore != null)
            {
                cookieStore.removeAll();
            }
        }
    }

    protected void closeConnection(final HttpURLConnection connection)
    {
        // Null is ignored. Deregistration happens under the lock, and anything disconnect throws
        // is swallowed, so every cleanup path still reaches its cancellation check and rethrow.
        if (connection != null)
        {
            synchronized (connections)
            {
                if (connections.contains(connection))
                {
                    connections.removeElement(connection);
                }
            }

            try
            {
                connection.disconnect();
            }
            catch (Throwable th)
            {
                // whatever
            }
        }
    }

    private File save(InputStream contents, String outputFilePath)
            throws IOException
    {
        File outputFile;

        // Copies the stream into outputFilePath in 1 KB chunks until read returns -1, creating or
        // truncating the file. A null stream writes nothing and returns null, and the input stream
        // is left open for the caller.
        if (contents != null)
        {
            outputFile = new File(outputFilePath);

            FileOutputStream outputFileStream = new FileOutputStream(outputFile);

            byte[] buffer = new byte[1024];
            int n;

            while ((n = contents.read(buffer)) >= 0)
            {
                outputFileStream.write(buffer, 0, n);
            }

            try
            {
                outputFileStream.close();
            }
            catch (Exception ex)
            {
                // don't care
            }
        }
        else
        {
            outputFile = null;
        }

        return outputFile;
    }

    @Override
    public void abort(final String token)
    {
        // The token is recorded in tokenCancellations before the disconnect, so when the request
        // thread fails on the closed connection, its cleanup sees the mark and throws
        // ConnectionCancelledException instead of the raw I/O error. Null, unknown and already
        // finished tokens are ignored, because cleanup has removed them from tokenConnections.
        if (token != null)
        {
            final HttpURLConnection connection = tokenConnections.get(token);

            if (connection != null)
            {
                tokenCancellations.put(token, connection);
                closeConnection(connection);
            }
        }
    }

    @Override
    public void abortConnections()
    {
        // Tokened requests are aborted first so that they are marked as cancelled. Whatever is
        // left in connections, such as getContentFromURI requests that have no token, is then
        // closed. Both the token keys and the connections are copied into lists because abort and
        // closeConnection change the collections being walked.
        final ArrayList<String> tokenList = new ArrayList<>();
        tokenList.addAll(tokenConnections.keySet());

        for (int i = 0, n = tokenList.size(); i < n; i++)
        {
            abort(tokenList.get(i));
        }

        final ArrayList<HttpURLConnection> connectionList = new ArrayList<>();

        // closeConnection takes the same lock again inside this block, which works because Java
        // monitors are reentrant.
        synchronized (connections)
        {
            connectionList.addAll(connections);

            for (int i = 0, n = connectionList.size(); i < n; i++)
            {
                final HttpURLConnection connection = connectionList.get(i);

                if (connection != null)
                {
                    closeConnection(connection);
                }
            }
        }
    }

    @Override
    public void addCacheableURL(String url)
    {
        // Delegates to the cache; the cache alone decides which URLs isCacheable accepts.
        cache.addDynamicallyCacheableUrl(url);
    }

    @Override
    public String getLastFailedResponse()
    {
        return lastFailedResponse;
    }

    @Override
    public void delete(final String urlString,
                       final boolean resetCookies,
                       final HttpResponse response,
                       final HashMap<String, String> extraHeaders,
                       final String token)
    {
        // Sends no body and no content type, and gets the same status, header and cache-fallback
        // handling as the other verbs in retrieve, but no If-None-Match header.
        invoke(DELETE_METHOD_NAME, urlString, resetCookies, null, null, response, extraHeaders, token);
    }

    @Override
    public File downloadResource(String urlString,
                                 String token,
                                 String outputFile)
            throws ConnectionCancelledException, IOException
    {
        // Runs a GET and saves the body to outputFile. It returns the File, or null when the URL
        // is null or the status is neither 200 nor 304; other codes raise no error here. A 304
        // copies the cached body into the file, and a 304 with no cache entry throws IOException.
        if (traceOperations)
        {
            logger.logLine(TAG, "Loading resource for: " + urlString);
        }

        File file = null;

        if (urlString != null)
        {
            InputStream inputStream = null;
            HttpURLConnection connection = null;
            boolean canCache = false;

            try
            {
                connection = open(urlString,
                        GET_METHOD_NAME,
                        false,
                        null,
                        null,
                        null,
                        token);

                if (traceOperations)
                {
                    logger.logLine(TAG, "Waiting for response code... ");
                }

                // getResponseCode blocks until the reply headers arrive. An abort from another
                // thread during the wait makes it throw, and the catch below reports that as
                // ConnectionCancelledException.
                final int responseCode = connection.getResponseCode();

                if (traceOperations)
                {
                    logger.logLine(TAG, "Response code = " + responseCode);
                }

                if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED)
                {
                    // Using cached content
                    if (traceOperations)
                    {
                        logger.logLine(TAG, "Content not modified, trying to use cached content... ");
                    }

                    // Set before the cache lookup so that any failure from here on also clears
                    // this URL's cache entry in the catch.
                    canCache = true;

                    final HttpCachedEntity entity = cache.getEntity(urlString);

                    if (entity != null)
                    {
                        inputStream = entity.getContent();
                    }
                    else
                    {
                        throw new IOException("Missing cache contents");
                    }
                }
                else if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    final String contentType = connection.getContentType();

                    inputStream = getInputStream(connection);

                    // A body is stored only for URLs the cache accepts and only when the reply has
                    // both an ETag and a Content-Type; otherwise the network stream is saved
                    // directly.
                    if (cache.isCacheable(urlString))
                    {
                        if (traceOperations)
                        {
                            final Map<String, List<String>> responseHeaders = connection.getHeaderFields();

                            if (responseHeaders != null)
                            {
                                for (Iterator<Map.Entry<String, List<String>>> itHeader = responseHeaders.entrySet().iterator(); itHeader.hasNext(); )
                                {
                                    final Map.Entry<String, List<String>> header = itHeader.next();

                                    if (header != null)
                                    {
                                        final String headerKey = header.getKey();
                                        final List<String> headerValues = header.getValue();

                                        if (headerKey != null && headerValues != null)
                                        {
                                            for (int i = 0, n = headerValues.size(); i < n; i++)
                                            {
                                                String value = headerValues.get(i);

                                                if (value == null)
                                                {
                                                    value = "";
                                                }

                                                logger.logLine(TAG, "Received header: " + headerKey + " = " + value);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        final String contentETag = connection.getHeaderField(ETAG_HEADER);

                        if (contentETag != null && contentType != null && inputStream != null)
                        {
                            // The entity is built from the network stream, and the file is then
                            // written from entity.getContent(), so the saved file and the cache
                            // entry come from the same bytes.
                            final HttpCachedEntity entity = new HttpCachedEntity(contentETag, eTagDigest, contentType, inputStream);

                            canCache = true;

                            cache.putEntity(urlString, entity);

                            inputStream = entity.getContent();
                        }
                    }
                }

                // For codes other than 200 and 304, inputStream stays null, so no file is written
                // and null is returned.
                if (inputStream != null)
                {
                    file = save(inputStream, outputFile);
                }
            }
            catch (Throwable th)
            {
                // canCache means the cache was read or written for this URL, so null is stored for
                // it. Errors from that store are ignored so that the original failure is the one
                // that propagates.
                if (canCache)
                {
                    try
                    {
                        cache.putEntity(urlString, null);
                    }
                    catch (Exception ex)
                    {
                        // ignore
                    }
                }

                boolean cancelled = false;

                // Removing the token from both maps lets it be reused, and a recorded cancel takes
                // precedence over whatever was caught.
                if (token != null)
                {
                    tokenConnections.remove(token);
                    cancelled = tokenCancellations.containsKey(token);
                    tokenCancellations.remove(token);
                }

                closeConnection(connection);

                if (cancelled)
                {
                    throw new ConnectionCancelledException();
                }

                throw th;
            }

            // The success path checks the cancel mark again, so an abort that lands after the file
            // was written still ends in ConnectionCancelledException instead of returning the
            // file.
            boolean cancelled = false;

            if (token != null)
            {
                tokenConnections.remove(token);
                cancelled = tokenCancellations.containsKey(token);
                tokenCancellations.remove(token);
            }

            closeConnection(connection);

            if (cancelled)
            {
                throw new ConnectionCancelledException();
            }
        }

        return file;
    }

    @Override
    public byte[] downloadRawContent(String urlString,
                                     String token)
            throws ConnectionCancelledException, IOException
    {
        // Uses the same GET, 304 and cache handling as downloadResource but buffers the body into
        // a byte array. It returns null for a null URL or for a status other than 200 or 304.
        if (traceOperations)
        {
            logger.logLine(TAG, "Loading resource for: " + urlString);
        }

        byte[] contents = null;

        if (urlString != null)
        {
            InputStream inputStream = null;
            HttpURLConnection connection = null;
            boolean canCache = false;

            try
            {
                connection = open(urlString,
                        GET_METHOD_NAME,
                        false,
                        null,
                        null,
                        null,
                        token);

                if (traceOperations)
                {
                    logger.logLine(TAG, "Waiting for response code... ");
                }

                final int responseCode = connection.getResponseCode();

                if (traceOperations)
                {
                    logger.logLine(TAG, "Response code = " + responseCode);
                }

                if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED)
                {
                    // Using cached content
                    if (traceOperations)
                    {
                        logger.logLine(TAG, "Content not modified, trying to use cached content... ");
                    }

                    canCache = true;

                    final HttpCachedEntity entity = cache.getEntity(urlString);

                    if (entity != null)
                    {
                        inputStream = entity.getContent();
                    }
                    else
                    {
                        throw new IOException("Missing cache contents");
                    }
                }
                else if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    final String contentType = connection.getContentType();

                    inputStream = getInputStream(connection);

                    if (cache.isCacheable(urlString))
                    {
                        if (traceOperations)
                        {
                            final Map<String, List<String>> responseHeaders = connection.getHeaderFields();

                            if (responseHeaders != null)
                            {
                                for (Iterator<Map.Entry<String, List<String>>> itHeader = responseHeaders.entrySet().iterator(); itHeader.hasNext(); )
                                {
                                    final Map.Entry<String, List<String>> header = itHeader.next();

                                    if (header != null)
                                    {
                                        final String headerKey = header.getKey();
                                        final List<String> headerValues = header.getValue();

                                        if (headerKey != null && headerValues != null)
                                        {
                                            for (int i = 0, n = headerValues.size(); i < n; i++)
                                            {
                                                String value = headerValues.get(i);

                                                if (value == null)
                                                {
                                                    value = "";
                                                }

                                                logger.logLine(TAG, "Received header: " + headerKey + " = " + value);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        final String contentETag = connection.getHeaderField(ETAG_HEADER);

                        if (contentETag != null && contentType != null && inputStream != null)
                        {
                            final HttpCachedEntity entity = new HttpCachedEntity(contentETag, eTagDigest, contentType, inputStream);

                            canCache = true;

                            cache.putEntity(urlString, entity);

                            inputStream = entity.getContent();
                        }
                    }
                }

                if (inputStream != null)
                {
                    // Reads in 1 KB steps until -1 and returns the bytes unchanged, with no
                    // charset decoding.
                    int n;
                    byte[] buffer = new byte[1024];
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                    while ((n = inputStream.read(buffer)) >= 0)
                    {
                        outputStream.write(buffer, 0, n);
                    }

                    contents = outputStream.toByteArray();
                }
            }
            catch (Throwable th)
            {
                // Cleanup matches downloadResource: the cache entry is cleared when the cache took
                // part, the token is removed from both maps, and a recorded abort is reported as
                // ConnectionCancelledException.
                if (canCache)
                {
                    try
                    {
                        cache.putEntity(urlString, null);
                    }
                    catch (Exception ex)
                    {
                        // ignore
                    }
                }

                boolean cancelled = false;

                if (token != null)
                {
                    tokenConnections.remove(token);
                    cancelled = tokenCancellations.containsKey(token);
                    tokenCancellations.remove(token);
                }

                closeConnection(connection);

                if (cancelled)
                {
                    throw new ConnectionCancelledException();
                }

                throw th;
            }

            boolean cancelled = false;

            if (token != null)
            {
                tokenConnections.remove(token);
                cancelled = tokenCancellations.containsKey(token);
                tokenCancellations.remove(token);
            }

            closeConnection(connection);

            if (cancelled)
            {
                throw new ConnectionCancelledException();
            }
        }

        return contents;
    }

    @Override
    public void get(final String urlString,
                    final boolean resetCookies,
                    final HttpResponse response,
                    final HashMap<String, String> extraHeaders,
                    final String token)
    {
        invoke(GET_METHOD_NAME, urlString, resetCookies, null, null, response, extraHeaders, token);
    }

    @Override
    public String getContentFromURI(String urlString)
            throws IOException
    {
        // Runs a GET with no token, so only abortConnections can interrupt it, and it never throws
        // ConnectionCancelledException. Status codes other than 200 and 304 return null without an
        // error.
        if (traceOperations)
        {
            logger.logLine(TAG, "Getting content from: " + urlString);
        }

        String contents = null;

        if (urlString != null)
        {
            InputStream inputStream = null;
            HttpURLConnection connection = null;
            boolean canCache = false;

            try
            {
                connection = open(urlString,
                        GET_METHOD_NAME,
                        false,
                        null,
                        null,
                        null,
                        null);

                if (traceOperations)
                {
                    logger.logLine(TAG, "Waiting for response code... ");
                }

                final int responseCode = connection.getResponseCode();

                if (traceOperations)
                {
                    logger.logLine(TAG, "Response code = " + responseCode);
                }

                if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED)
                {
                    // Using cached content
                    if (traceOperations)
                    {
                        logger.logLine(TAG, "Content not modified, trying to use cached content... ");
                    }

                    canCache = true;

                    final HttpCachedEntity entity = cache.getEntity(urlString);

                    if (entity != null)
                    {
                        inputStream = entity.getContent();
                    }
                    else
                    {
                        throw new IOException("Missing cache contents");
                    }
                }
                else if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    final String contentType = connection.getContentType();

                    inputStream = getInputStream(connection);

                    if (cache.isCacheable(urlString))
                    {
                        if (traceOperations)
                        {
                            final Map<String, List<String>> responseHeaders = connection.getHeaderFields();

                            if (responseHeaders != null)
                            {
                                for (Iterator<Map.Entry<String, List<String>>> itHeader = responseHeaders.entrySet().iterator(); itHeader.hasNext(); )
                                {
                                    final Map.Entry<String, List<String>> header = itHeader.next();

                                    if (header != null)
                                    {
                                        final String headerKey = header.getKey();
                                        final List<String> headerValues = header.getValue();

                                        if (headerKey != null && headerValues != null)
                                        {
                                            for (int i = 0, n = headerValues.size(); i < n; i++)
                                            {
                                                String value = headerValues.get(i);

                                                if (value == null)
                                                {
                                                    value = "";
                                                }

                                                logger.logLine(TAG, "Received header: " + headerKey + " = " + value);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        final String contentETag = connection.getHeaderField(ETAG_HEADER);

                        if (contentETag != null && contentType != null && inputStream != null)
                        {
                            final HttpCachedEntity entity = new HttpCachedEntity(contentETag, eTagDigest, contentType, inputStream);

                            canCache = true;

                            cache.putEntity(urlString, entity);

                            inputStream = entity.getContent();
                        }
                    }
                }

                if (inputStream != null)
                {
                    int n;
                    byte[] buf = new byte[1024];
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                    while ((n = inputStream.read(buf)) >= 0)
                    {
                        outputStream.write(buf, 0, n);
                    }

                    try
                    {
                        outputStream.close();
                    }
                    catch (Exception ex)
                    {
                        // don't care
                    }

                    // ByteArrayOutputStream.toString() decodes with the platform default charset,
                    // whatever charset the reply declares.
                    contents = outputStream.toString();
                }
            }
            catch (Throwable th)
            {
                // With no token to handle, the catch only clears the cache entry when the cache
                // took part and rethrows; the finally block closes the connection on every exit.
                if (canCache)
                {
                    try
                    {
                        cache.putEntity(urlString, null);
                    }
                    catch (Exception ex)
                    {
                        // ignore
                    }
                }

                throw th;
            }
            finally
            {
                closeConnection(connection);
            }
        }

        return contents;
    }

    /**
     * Replaces every occurrence of literal text, not a regular expression, by rescanning from the
     * start after each replacement: ("a+b+c", "+", "%20") becomes "a%20b+c" and then "a%20b%20c".
     * Null contents gives an empty string, not null.
     */
    public static String replaceAll(String contents, String textToBeReplaced, String newText)
    {
        String result;

        if (contents != null)
        {
            StringBuilder workBuffer = new StringBuilder();

            result = contents;

            do
            {
                int index = result.indexOf(textToBeReplaced);

                if (index != -1)
                {
                    int buflen;

                    workBuffer.append(result.substring(0, index));
                    workBuffer.append(newText);
                    workBuffer.append(result.substring(index + textToBeReplaced.length()));

                    result = workBuffer.toString();
                    buflen = workBuffer.length();
                    // The buffer is emptied after each pass so that it can be reused for the next
                    // replacement.
                    workBuffer.delete(0, buflen);
                }
                else
                {
                    break;
                }
            }
            while (true);
        }
        else
        {
            result = "";
        }

        return result;
    }

    private void read(final InputStream in,
                      final String contentType,
                      final String charset,
                      final HttpResponse response)
            throws IOException, SAXException
    {
        // Hands the stream to the response's processContent; on success, consuming and closing the
        // stream are left to processContent. On any failure the stream is closed here and the
        // original Throwable is rethrown unchanged.
        try
        {
            response.processContent(in, contentType, charset);
        }
        catch (Throwable th)
        {
            try
            {
                if (in != null)
                {
                    in.close();
                }
            }
            catch (Throwable closeError)
            {
                // don't care
            }

            if (response instanceof SAXResponse)
            {
                SAXResponse.getCharset(contentType, charset);

                lastFailedResponse = "";
            }

            throw th;
        }
    }

    private void retrieve(final String methodName,
                          final String urlString,
                          final boolean resetCookies,
                          final String contentType,
                          final byte[] contents,
                          final HttpResponse response,
                          final HashMap<String, String> extraHeaders,
                          final String token)
    {
        // Checked exceptions are passed on to the caller unchanged
        try
        {
            if (urlString != null)
            {
                if (urlString.startsWith("assets://"))
                {
                    // Bundled asset URL, read from the application assets

                    String assetName = urlString.substring("assets://".length());
                    // will strip the param part
                    int index = assetName.indexOf('?');

                    if (index >= 0)
                    {
                        assetName = assetName.substring(0, index);
                    }

                    Thread.sleep(100);

                    read(open(assetName), getContentTypeFromResourceName(assetName), ASSET_CONTENT_CHARSET, response);
                }
                else
                {
                    HttpURLConnection connection = null;
                    boolean canCache = false;

                    try
                    {
                        connection = open(urlString,
                                methodName,
                                resetCookies,
                                contentType,
                                contents,
                                extraHeaders,
                                token);

                        if (traceOperations)
                        {
                            logger.logLine(TAG, "Waiting for response code... ");
                        }

                        final int responseCode = connection.getResponseCode();

                        if (traceOperations)
                        {
                            logger.logLine(TAG, "Response code = " + responseCode);
                        }

                        // The status is stored before any branch, so the response has it even when
                        // a response code error is thrown below.
                        if (response != null)
                        {
                            response.setStatusCode(responseCode);
                        }

                        InputStream inputStream;
                        String charset;
                        String responseContentType;
                        boolean processContent;

                        if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED)
                        {
                            if (traceOperations)
                            {
                                logger.logLine(TAG, "Content not modified, trying to use cached content... ");
                            }

                            response.setContentNotModified(true);

                            // When the response does not ask for processing on a 304, nothing is
                            // read: the response gets only the not-modified flag, the status and
                            // the headers.
                            if (response.isProcessRequiredIfNotModified())
                            {
                                // Using cached content
                                canCache = true;

                                final HttpCachedEntity entity = cache.getEntity(urlString);

                                if (entity != null)
                                {
                                    responseContentType = entity.getContentType();
                                    charset = getCharset(responseContentType);
                                    inputStream = entity.getContent();
                                }
                                else
                                {
                                    // A 304 without a cached entry becomes an IOException, which
                                    // the IOException catch handles, including the fallback for
                                    // registered URLs.
                                    throw new IOException("Missing cache contents");
                                }

                                processContent = true;
                            }
                            else
                            {
                                charset = null;
                                inputStream = null;
                                responseContentType = null;
                                processContent = false;
                            }
                        }
                        else if (parseFailedStatusCodeResponses || responseCode == HttpURLConnection.HTTP_OK)   // ONLY parse 200 responses if we are not parsing the rest
                        {
                            responseContentType = connection.getContentType();
                            charset = getCharset(responseContentType);
                            // Codes of 400 and above are read from getErrorStream, because
                            // HttpURLConnection's getInputStream throws for them. With
                            // parseFailedStatusCodeResponses set, a 404 therefore has its error
                            // body parsed.
                            inputStream = responseCode < HttpURLConnection.HTTP_BAD_REQUEST ? getInputStream(connection) : connection.getErrorStream();
                            processContent = true;

                            if (responseCode == HttpURLConnection.HTTP_OK)
                            {
                                // Only 200 replies to GET are stored, so a cacheable URL requested
                                // with POST is never cached.
                                if (cache.isCacheable(urlString) && GET_METHOD_NAME.equals(methodName))
                                {
                                    final String contentETag = connection.getHeaderField(ETAG_HEADER);

                                    if (contentETag != null && responseContentType != null && inputStream != null)
                                    {
                                        final HttpCachedEntity entity = new HttpCachedEntity(contentETag, eTagDigest, responseContentType, inputStream);

                                        canCache = true;

                                        cache.putEntity(urlString, entity);

                                        // From here on, parsing reads the entity's content instead
                                        // of the network stream, so the parsed body and the cached
                                        // body match.
                                        inputStream = entity.getContent();
                                    }
                                }
                            }
                        }
                        else
                        {
                            throw new HttpResponseCodeException(responseCode, "Response code error");
                        }

                        if (traceOperations)
                        {
                            logger.logLine(TAG, "Response headers = ");
                        }

                        final Iterator<Map.Entry<String, List<String>>> itHeader;
                        // Headers are copied into the response for every reply that reaches this
                        // point, 304 included, and always before read() parses the body.
                        final Map<String, List<String>> responseHeaders = connection.getHeaderFields();

                        if (responseHeaders != null)
                        {
                            for (itHeader = responseHeaders.entrySet().iterator(); itHeader.hasNext(); )
                            {
                                final Map.Entry<String, List<String>> header = itHeader.next();

                                if (header != null)
                                {
                                    final String headerKey = header.getKey();
                                    final List<String> headerValues = header.getValue();

                                    if (headerKey != null && headerValues != null)
                                    {
                                        for (int i = 0, n = headerValues.size(); i < n; i++)
                                        {
                                            String value = headerValues.get(i);

                                            if (value == null)
                                            {
                                                value = "";
                                            }

                                            // Multivalued headers are added once per value
                                            response.addResponseHeader(headerKey, value);

                                            if (traceOperations)
                                            {
                                                logger.logLine(TAG, "Received header: " + headerKey + " = " + value);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (processContent)
                        {
                            // Parse errors from read() surface as SAXException and I/O errors as
                            // IOException, each handled by its own catch below.
                            read(inputStream, responseContentType, charset, response);
                        }
                        else if (inputStream != null)
                        {
                            try
                            {
                                inputStream.close();
                            }
                            catch (Throwable ex)
                            {
                                // don't care
                            }
                        }

                        // 304 and 200 responses never raise a response code error here
                        if (parseFailedStatusCodeResponses
                            && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED
                            && responseCode != HttpURLConnection.HTTP_OK)
                        {
                            // Thrown only after the error body has been parsed into the response,
                            // so the caller can inspect the parsed error while handling the
                            // exception.
                            throw new HttpResponseCodeException(responseCode, "Response code error");
                        }
                    }
                    catch (IOException ex)
                    {
                        // Covers network errors, a 304 with no cached contents, and I/O errors
                        // raised while parsing. For URLs registered for fallback, the cached body
                        // is parsed instead and the status is forced to 200, so the caller sees
                        // success. An I/O error during that attempt replaces the original failure,
                        // and a parse error is thrown after cleanup.
                        logger.logThrowable(TAG, ex);

                        IOException failure = ex;
                        SAXException parseFailure = null;
                        boolean loadedCachedContents = false;

                        if (hasToUseCachedContentsOnFailedURL(urlString))
                        {
                            try
                            {
                                final HttpCachedEntity entity = cache.getEntity(urlString);

                                if (entity != null)
                                {
                                    final String entityContentType = entity.getContentType();
                                    final String charset = getCharset(entityContentType);

                                    // The response may already hold the failed reply's status and
                                    // headers; the cached body is parsed on top of them.
                                    read(entity.getContent(), entityContentType, charset, response);

                                    // fake OK response

                                    response.setStatusCode(HttpURLConnection.HTTP_OK);

                                    loadedCachedContents = true;
                                    failure = null;
                                }
                            }
                            catch (IOException cacheEx)
                            {
                                failure = cacheEx;
                            }
                            catch (SAXException cacheEx)
                            {
                                parseFailure = cacheEx;
                                failure = null;
                            }
                        }

                        // null is not stored when the fallback succeeded, so the cache entry that
                        // was just served is left untouched.
                        if (!loadedCachedContents && canCache)
                        {
                            try
                            {
                                cache.putEntity(urlString, null);
                            }
                            catch (Exception exex)
                            {
                                // ignore
                            }
                        }

                        boolean cancelled = false;

                        if (token != null)
                        {
                            tokenConnections.remove(token);
                            cancelled = tokenCancellations.containsKey(token);
                            tokenCancellations.remove(token);
                        }

                        closeConnection(connection);

                        // Cancellation is thrown first, even when the cached fallback succeeded.
                        if (cancelled)
                        {
                            throw new ConnectionCancelledException();
                        }

                        if (failure != null)
                        {
                            throw failure;
                        }

                        if (parseFailure != null)
                        {
                            throw parseFailure;
                        }

                        // Reached only when the fallback parsed without error, so the request ends
                        // normally with the cached contents.
                        return;
                    }
                    catch (SAXException ex)
                    {
                        // A parse failure of a live reply gets no cache fallback: the cache entry
                        // is cleared if the cache took part, then either the cancellation or the
                        // parse error is rethrown.
                        logger.logThrowable(TAG, ex);

                        if (canCache)
                        {
                            try
                            {
                                cache.putEntity(urlString, null);
                            }
                            catch (Exception exex)
                            {
                                // ignore
                            }
                        }

                        boolean cancelled = false;

                        if (token != null)
                        {
                            tokenConnections.remove(token);
                            cancelled = tokenCancellations.containsKey(token);
                            tokenCancellations.remove(token);
                        }

                        closeConnection(connection);

                        if (cancelled)
                        {
                            throw new ConnectionCancelledException();
                        }
                        else
                        {
                            throw ex;
                        }
                    }
                    catch (Throwable th)
                    {
                        // Any other Throwable, such as a runtime exception from the response
                        // object, gets the same cleanup and is rethrown.
                        if (canCache)
                        {
                            try
                            {
                                cache.putEntity(urlString, null);
                            }
                            catch (Exception exex)
                            {
                                // ignore
                            }
                        }

                        boolean cancelled = false;

                        if (token != null)
                        {
                            tokenConnections.remove(token);
                            cancelled = tokenCancellations.containsKey(token);
                            tokenCancellations.remove(token);
                        }

                        closeConnection(connection);

                        if (cancelled)
                        {
                            throw new ConnectionCancelledException();
                        }
                        else
                        {
                            throw th;
                        }
                    }

                    // Normal completion still checks the cancel mark, so an abort that lands after
                    // the body was parsed raises ConnectionCancelledException.
                    boolean cancelled = false;

                    if (token != null)
                    {
                        tokenConnections.remove(token);
                        cancelled = tokenCancellations.containsKey(token);
                        tokenCancellations.remove(token);
                    }

                    closeConnection(connection);

                    if (cancelled)
                    {
                        throw new ConnectionCancelledException();
                    }
                }
            }
        }
        catch (Throwable throwable)
        {
            // sneakyThrow lets checked exceptions leave this method, which declares none, so
            // IOException, SAXException and ConnectionCancelledException reach callers of the verb
            // methods unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void head(final String urlString,
                     final boolean resetCookies,
                     final HttpResponse response,
                     final HashMap<String, String> extraHeaders,
                     final String token)
    {
        // Takes the same path as GET but never sends If-None-Match, so its replies are not matched
        // against the cache's ETag.
        invoke(HEAD_METHOD_NAME, urlString, resetCookies, null, null, response, extraHeaders, token);
    }

    /**
     * The single protected entry point for all verb methods, so a subclass can override it to wrap
     * or log every request before retrieve runs.
     */
    protected void invoke(final String methodName,
                          final String urlString,
                          final boolean resetCookies,
                          final String contentType,
                          final byte[] contents,
                          final HttpResponse response,
                          final HashMap<String, String> extraHeaders,
                          final String token)
    {
        retrieve(methodName, urlString, resetCookies, contentType, contents, response, extraHeaders, token);
    }

    @Override
    public void post(final String urlString,
                     final boolean resetCookies,
                     final String contentType,
                     final byte[] contents,
                     final HttpResponse response,
                     final HashMap<String, String> extraHeaders,
                     final String token)
    {
        // contents may be null; then neither a body nor a Content-Type header is sent.
        invoke(POST_METHOD_NAME, urlString, resetCookies, contentType, contents, response, extraHeaders, token);
    }

    @Override
    public void put(final String urlString,
                    final boolean resetCookies,
                    final String contentType,
                    final byte[] contents,
                    final HttpResponse response,
                    final HashMap<String, String> extraHeaders,
                    final String token)
    {
        // Follows the same body rules as post: contentType is sent only together with non-null
        // contents.
        invoke(PUT_METHOD_NAME, urlString, resetCookies, contentType, contents, response, extraHeaders, token);
    }

    @Override
    public void setConnectionProperty(final String connectionProperty) 
    {
        // Takes effect for requests opened afterwards; null stops the default Connection header
        // from being added.
        this.defaultConnectionProperty = connectionProperty;
    }

    @Override
    public void setConnectionTimeout(final int connectionTimeoutSeconds,
            final int socketTimeoutSeconds)
    {
        // Converts seconds to milliseconds and replaces zero or negative values with 120:
        // arguments (0, 30) give 120000 ms to connect and 30000 ms between reads.
        connectionTimeout = (connectionTimeoutSeconds <= 0 ? DEFAULT_HTTP_CONNECTION_TIMEOUT : connectionTimeoutSeconds) * 1000;

        socketTimeout = (socketTimeoutSeconds <= 0 ? DEFAULT_HTTP_SOCKET_TIMEOUT : socketTimeoutSeconds) * 1000;
    }

    @Override
    public void setup(final String eTagDigest,
            final String[] cacheableURLs,
            final String[] urlsToUseOnFailedRequest)
    {
        // Replaces the fallback URL list rather than adding to it, and a null
        // urlsToUseOnFailedRequest leaves that list empty. The eTagDigest applies only to entities
        // created after this call.
        this.eTagDigest = eTagDigest;
        cache.setup(cacheableURLs);

        onFailureReturnCachedURLs.clear();

        if (urlsToUseOnFailedRequest != null)
        {
            for (String url : urlsToUseOnFailedRequest)
            {
                useCachedContentsOnFailedURL(url);
            }
        }
    }

    @Override
    public String getCookieByName(final String name)
    {
        // Searches every cookie in the store, whatever its domain or path, and returns the value
        // of the first one whose name matches ignoring case. A null or empty name, or a default
        // handler that is not a CookieManager, gives null.
        String value = null;

        final CookieHandler cookieHandler = CookieHandler.getDefault();
        final CookieManager cookieManager = (cookieHandler instanceof CookieManager) ? (CookieManager) cookieHandler : null;

        if (cookieManager != null && !TextUtils.isEmpty(name))
        {
            final CookieStore cookieStore = cookieManager.getCookieStore();

            if (cookieStore != null)
            {
                final List<HttpCookie> cookieList = cookieStore.getCookies();

                if (cookieList != null)
                {
                    for (int i = 0, n = cookieList.size(); i < n && value == null; i++)
                    {
                        final HttpCookie cookie = cookieList.get(i);

                        if (cookie.getName().equalsIgnoreCase(name))
                        {
                            value = cookie.getValue();
                        }
                    }
                }
            }
        }

        return value;
    }

    @Override
    public synchronized String token()
    {
        // Synchronized so that concurrent callers get distinct ids: calls return "0", "1", "2" and
        // so on, wrapping from Long.MAX_VALUE back to 0 instead of overflowing to a negative
        // value.
        final String token = Long.toString(nextTokenId);

        nextTokenId = nextTokenId == Long.MAX_VALUE ? 0 : nextTokenId + 1;

        return token;
    }

    @Override
    public void useCachedContentsOnFailedURL(String url)
    {
        if (!onFailureReturnCachedURLs.contains(url))
        {
            onFailureReturnCachedURLs.add(url);
        }
    }

    /**
     * The cast to T is unchecked and erased, so it does nothing at run time and the original
     * Throwable is thrown as it is. At the call site T is inferred as RuntimeException, so no
     * throws clause is needed, and the RuntimeException return type lets callers write throw
     * sneakyThrow(...) to satisfy Java's flow analysis, although the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        throw (T) throwable;
    }
}
