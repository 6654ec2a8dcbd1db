/*
 * HTTP client that turns integer operation ids into URLs and sends JSON operations. Resolution
 * reads static state in EndpointConfig: configureEnvironment picks a base profile and a mode
 * index, where mode 0 reads stored paths and mode 1 maps ids to bundled JSON responses under
 * assets. prependBaseUrl then adds the profile to any relative result. The constructor sets that
 * state and registers reserved and ignored URLs. executeOperation builds each request's path and
 * headers and hands them to invokeOperation.
 */
package com.rensatec.compassBuzz.di;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.rensatec.compassBuzz.AppConfig;
import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.tracking.NoOpLogger;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.cybenor.blocks.xhclient.XmlHttpClient;
import com.cybenor.blocks.xhclient.notifications.NotificationCenter;

import java.util.HashMap;

public class ApiClient extends XmlHttpClient {
    private BuzzApplication application;
    private ConnectivityManager connectivityManager;
    private HashMap<String, String> defaultHeaders;
    /**
     * Starts true, so isReady depends only on the network until setLocalMode(false) is called.
     */
    public boolean localMode = true;

    /**
     * No separator is added, so a mode-0 path such as accounts/list is joined straight onto the
     * profile. Local asset URLs already contain :// and come back unchanged.
     */
    public static String getFullUrl(int operationId) {
        return prependBaseUrl(resolveOperationUrl(operationId));
    }

    public enum HttpMethod {
        GET(1), POST(2), PUT(3), DELETE(4), HEAD(5);

        private HttpMethod(int value) {
        }
    }

    /**
     * Empties the caller's buffer, trims one leading and one trailing slash from str, then appends
     * a slash and a method word. Example: "/accounts/" with 2 gives accounts/post; null with 1
     * gives /get; "/" trims to empty and gives /post. A code outside 1 to 4 leaves only the
     * trailing slash, and a null buffer does nothing.
     */
    public static void buildRequestPath(String str, int i, StringBuffer stringBuffer) {
        if (stringBuffer != null) {
            stringBuffer.setLength(0);
            if (str != null) {
                if (str.startsWith("/")) {
                    str = str.substring(1);
                }
                int length = str.length();
                stringBuffer.append(str.endsWith("/") ? str.substring(0, length - 1) : str);
            }
            stringBuffer.append('/');
            // Method codes: 1 get, 2 post, 3 put, 4 delete
            if (i == 2) {
                stringBuffer.append("post");
            } else if (i == 3) {
                stringBuffer.append("put");
            } else if (i == 4) {
                stringBuffer.append("delete");
            } else if (i == 1) {
                stringBuffer.append("get");
            }
        }
    }

    /**
     * url selects the mode and uri is the operation id. Mode 0 returns the stored path as is,
     * possibly null. Mode 1 needs a non-empty stored path, else it throws
     * IllegalArgumentException. Any other mode returns the literal No Operation Found, which
     * prependBaseUrl then prefixes with the profile.
     */
    public static String resolveUrl(int url, int uri) {
        String str;
        if (url == 0) {
            str = EndpointConfig.urlPaths.get(uri);
        } else if (url == 1) {
            if (!TextUtils.isEmpty(EndpointConfig.urlPaths.get(uri))) {
                String resolveUrlWithPath = EndpointConfig.urlPaths.get(uri);
                boolean isAssetUrl = resolveUrlWithPath.contains("assets:");
                boolean isJsonFile = resolveUrlWithPath.contains(".json");
                boolean hasOperation = EndpointConfig.operationMap.get(uri) != null;
                if (isAssetUrl || isJsonFile) {
                    str = resolveUrlWithPath;
                } else {
                    if (hasOperation) {
                        String sessionTag = UrlBuilder.withSessionTag(EndpointConfig.operationMap.get(uri).toString());
                        str = "assets://responses.local" + UrlBuilder.buildUrl(uri, resolveUrlWithPath) + "/" + sessionTag + "RequestResponse.json";
                        String logMessage = "URL: " + str;
                    } else {
                        str = EndpointConfig.responseFiles.get(uri);
                        String logMessage = "URL: " + str;
                    }
                }
            } else {
                throw new IllegalArgumentException("The key " + uri + " is not present for the local url, please set up a key with the setupRequest method in OperationConstants");
            }
        } else {
            str = "No Operation Found";
        }
        return str;
    }

    public static String resolveOperationUrl(int i) {
        return resolveUrl(EndpointConfig.index, i);
    }

    public static String prependBaseUrl(String str) {
        StringBuilder sb = new StringBuilder();
        // The profile is prepended unless :// appears after position 0, so scheme-qualified URLs
        // pass through unchanged; null input yields the profile alone.
        if (!(str != null && str.indexOf("://") > 0)) {
            sb.append(EndpointConfig.profile);
        }
        if (str != null) {
            sb.append(str);
        }
        return sb.toString();
    }

    @Override
    public void addCacheableURL(String str) {
        super.addCacheableURL(prependBaseUrl(str));
    }

    /**
     * Null id arrays count as empty. Every id goes through getFullUrl, so EndpointConfig must
     * already hold the profile and index before this runs.
     */
    public void setupEndpoints(String algorithm, int[] reservedIds, int[] ignoredIds) {
        int length = reservedIds != null ? reservedIds.length : 0;
        String[] reservedUrls = new String[length];
        for (int i = 0; i < length; i++) {
            reservedUrls[i] = getFullUrl(reservedIds[i]);
        }
        int length2 = ignoredIds != null ? ignoredIds.length : 0;
        String[] ignoredUrls = new String[length2];
        for (int i2 = 0; i2 < length2; i2++) {
            ignoredUrls[i2] = getFullUrl(ignoredIds[i2]);
        }
        setup(algorithm, reservedUrls, ignoredUrls);
    }

    @Override
    protected void onFinishedOperation(OperationInformation operationInformation, boolean z) {
        super.onFinishedOperation(operationInformation, z);
    }

    @Override
    protected void processFinishedOperation(OperationInformation operationInformation, boolean z) {
        super.processFinishedOperation(operationInformation, z);
    }

    /**
     * configureEnvironment runs before setupEndpoints, so reserved and ignored URLs use this
     * client's profile and index.
     */
    public ApiClient(BuzzApplication buzzApplication) {
        super(buzzApplication, new NoOpLogger(), false, true, AppConfig.certificatePins, false, false, false, false);
        this.connectivityManager = (ConnectivityManager) buzzApplication.getSystemService("connectivity");
        this.application = buzzApplication;
        this.defaultHeaders = new HashMap<>();
        configureEnvironment();
        setupEndpoints("MD5", AppConfig.reservedIds, AppConfig.ignoredIds);
    }

    /**
     * Writes static state shared by every resolver in this class. A configured serverUrl wins with
     * mode 0; otherwise test runs switch to local asset responses with mode 1; otherwise the
     * built-in server profile is used with mode 0.
     */
    public void configureEnvironment() {
        if (AppConfig.serverUrl != null) {
            EndpointConfig.profile = AppConfig.serverUrl;
            EndpointConfig.index = 0;
            return;
        }
        if (this.application.getBootstrapper().isRunningInTest()) {
            EndpointConfig.profile = "assets://Responses";
            EndpointConfig.index = 1;
            return;
        }
        EndpointConfig.profile = "https://banking.example/secure-il/api";
        EndpointConfig.index = 0;
    }

    public OperationInformation executeOperation(BaseJsonOperation baseJsonOperation, NotificationCenter.NotificationListener notificationListener) {
        baseJsonOperation.initialize();
        String resourceKey = baseJsonOperation.getResourceKey();
        int statusCode = baseJsonOperation.getStatusCode();
        StringBuffer stringBuffer = new StringBuffer();
        // The value from getStatusCode is passed as the method code, so it selects the trailing
        // post, put, delete or get word.
        buildRequestPath(resourceKey, statusCode, stringBuffer);
        String requestPath = stringBuffer.toString();
        String requestId = AppConfig.route(baseJsonOperation.getRequestId());
        boolean finished = baseJsonOperation.getFinished();
        RequestInformation requestInfo = baseJsonOperation.getRequestInfo();
        HashMap<String, String> headers = buildHeaders(baseJsonOperation.getHeaders());
        // Loading operations register their routed id through addCacheableURL, which expands it to
        // a full URL. Retryable ones pass the routed id unexpanded to
        // useCachedContentsOnFailedURL.
        if (baseJsonOperation.getLoading()) {
            addCacheableURL(requestId);
        }
        if (baseJsonOperation.getRetryable()) {
            useCachedContentsOnFailedURL(requestId);
        }
        return invokeOperation(requestPath, requestId, statusCode, finished, requestInfo, baseJsonOperation, headers, notificationListener, baseJsonOperation.getPaused());
    }

    public boolean isNetworkAvailable() {
        // No active network yields false; a connection still being set up counts as available.
        NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Later puts win: defaults first, then the operation's extras, then Content-Language,
     * User-Agent and Accept-Encoding. An operation therefore cannot override Content-Language or
     * Accept-Encoding, nor User-Agent while overrideEnvironment is set. A null map adds no extras,
     * and defaultHeaders itself is never modified.
     */
    protected HashMap<String, String> buildHeaders(HashMap<String, String> extraHeaders) {
        HashMap<String, String> headers = new HashMap<>();
        headers.putAll(this.defaultHeaders);
        if (extraHeaders != null) {
            headers.putAll(extraHeaders);
        }
        headers.put("Content-Language", this.application.getString(R.string.HTTP_CONTENT_LANGUAGE));
        String userAgent = AppConfig.overrideEnvironment;
        if (userAgent != null) {
            headers.put("User-Agent", userAgent);
        }
        headers.put("Accept-Encoding", "gzip, deflate");
        return headers;
    }

    public boolean getLocalMode() {
        return this.localMode;
    }

    public void setLocalMode(boolean z) {
        this.localMode = z;
    }

    /** Flags the processes raise while a load or a progress view runs, and after an unlock **/
    private boolean loading, showingProgress, unlocked;

    public boolean isLoading() { return loading; }
    public void setLoading(boolean value) { loading = value; }
    public boolean isShowingProgress() { return showingProgress; }
    public void setShowingProgress(boolean value) { showingProgress = value; }
    public boolean isUnlocked() { return unlocked; }
    public void setUnlocked(boolean value) { unlocked = value; }
    /** Raised when the approvals section is opened from the side menu **/
    private boolean approvalsRequested;
    public boolean isApprovalsRequested() { return approvalsRequested; }
    public void setApprovalsRequested(boolean value) { approvalsRequested = value; }

    /** Requests can go to the server: a network is there and no operation holds local mode off **/
    public boolean isReady() { return isNetworkAvailable() && getLocalMode(); }
}
