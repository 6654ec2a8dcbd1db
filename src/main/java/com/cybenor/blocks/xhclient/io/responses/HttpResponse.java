package com.cybenor.blocks.xhclient.io.responses;

import com.cybenor.blocks.logging.LoggingSupport;
import com.cybenor.blocks.xhclient.XmlHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Base class for server responses. It is possible to use this class directly for servers that
 * return text only responses, but there are some subclasses that could be better suited for the
 * required task.
 */
public class HttpResponse {

    protected byte[] content;

    protected String contentEncoding;
    protected String contentType;

    /**
     * Set only when processContent received a non-null stream. A response with an error may still
     * have content.
     */
    protected boolean hasContent = false;

    protected boolean hasError = false;

    protected boolean isCancelled = false;

    protected Object error;
    protected String errorMessage;

    protected int statusCode;

    protected String notificationToPost;
    
    protected String token;

    private long invocationStartTime;
    private long invocationEndTime;

    /**
     * Defaults to true, meaning a not-modified response still needs processing.
     */
    protected boolean processRequiredIfNotModified;
    protected boolean contentNotModified;

    /**
     * Http response header data
     */
    public static class HttpHeader {

        private String name;

        private String value;

        /**
         * Private, so headers are created only through addResponseHeader.
         */
        private HttpHeader(String name, String value) {

            super();

            this.name = name;
            this.value = value;
        }

        /**
         * Retrieves header name
         */
        public String getName() {
            return this.name;
        }

        /**
         * Retrieves header value
         */
        public String getValue() {
            return this.value;
        }
    }

    /**
     * Headers are kept in arrival order. Duplicates are allowed and names keep their case as
     * received.
     */
    protected ArrayList<HttpHeader> responseHeaders;

    /**
     * Creates an empty response
     * 
     * @param notificationToPost The notification to post after processing the response. Can be empty
     */
    public HttpResponse(String notificationToPost) {
        super();

        this.notificationToPost = notificationToPost;

        this.hasContent = false;
        this.content = null;
        this.hasError = false;
        this.isCancelled = false;
        this.error = null;
        // The error message starts as an empty string, but clearError sets it to null. Callers
        // must handle both.
        this.errorMessage = "";
        this.statusCode = 0;

        this.processRequiredIfNotModified = true;
        this.contentNotModified = false;

        this.responseHeaders = new ArrayList<HttpResponse.HttpHeader>();
    }

    /**
     * Adds information to response header data
     * 
     * @param name The header name
     * @param value The header value
     */
    public void addResponseHeader(String name, String value) {

        HttpHeader header;

        header = new HttpHeader(name, value);

        this.responseHeaders.add(header);
    }

    /**
     * Clears error status, error information and error message
     */
    public void clearError() {
        this.error = null;
        this.errorMessage = null;
        this.hasError = false;
    }

    /**
     * @return the downloaded content
     */
    public byte[] getContent() {
        return this.content;
    }

    /**
     * Retrieves response content encoding. May be null if not supplied by server
     * 
     */
    public String getContentEncoding() {
        return this.contentEncoding;
    }

    /**
     * Retrieves response content type. May be null if not supplied by the server
     */
    public String getContentType() {
        return this.contentType;
    }

    /**
     * Retrieves any error information.
     * 
     * @return the error information, or null if there is none
     */
    public Object getError() {
        return this.error;
    }

    /**
     * Retrieves the error message, if any.
     */
    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * @return the operation end time, relative to a time base.
     */
    public long getInvocationEndTime() {
        return this.invocationEndTime;
    }

    /**
     * @return the operation start time, relative to a time base.
     */
    public long getInvocationStartTime() {
        return this.invocationStartTime;
    }

    /**
     * @return the notification to post
     */
    public String getNotificationToPost() {
        return this.notificationToPost;
    }

    /**
     * Get a response header. If spec contains more than one header with the same name, the first one
     * (the older) will be returned.
     * 
     * @param name The name of the header to retrieve
     * @return The header information, or null if no such header exists
     * @see #getResponseHeaders()
     */
    public HttpHeader getResponseHeader(String name) {
        HttpHeader result = null;

        if (name != null) {
            // Stops at the first match, so the earliest added header wins. Names are compared
            // without regard to case.
            for (int idx = 0, count = this.responseHeaders.size(); idx < count && result == null; idx += 1) {
                HttpHeader header = this.responseHeaders.get(idx);
                // Null entries are skipped. A null name never matches.
                if (header != null) {
                    if (name.equalsIgnoreCase(header.getName())) {
                        result = header;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Get all response headers with the given name.
     * 
     * @param name The name of the header to retrieve
     * @return The matching headers; an empty list if no such header exists
     * @see #getResponseHeaders()
     */
    public ArrayList<HttpHeader> getResponseHeaders(String name) {
        ArrayList<HttpHeader> result = new ArrayList<HttpResponse.HttpHeader>();

        if (name != null) {
            // Unlike getResponseHeader, this collects every match rather than stopping at the
            // first.
            for (int idx = 0, count = this.responseHeaders.size(); idx < count; idx += 1) {
                HttpHeader header = this.responseHeaders.get(idx);
                if (header != null) {
                    if (name.equalsIgnoreCase(header.getName())) {
                        result.add(header);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Retrieves response status statusCode
     */
    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * @return the operation token, if available
     */
    public String getToken() {
        return this.token;
    }

    /**
     * @return true if a response has content. Response may have errors even if no content was
     *         downloaded
     */
    public boolean hasContent() {
        return this.hasContent;
    }

    /**
     * @return true if an error occurred while obtaining this response
     */
    public boolean hasError() {
        return this.hasError;
    }

    /**
     * @return true if the response was cancelled
     */
    public boolean isCancelled() {
        return this.isCancelled;
    }

    /**
     * Checks the content not modified flag.
     * 
     * @return true if requested page has not beed modified since the last time it was accessed.
     */
    public boolean isContentNotModified() {
        return this.contentNotModified;
    }

    /**
     * Checks if the content has been loaded but not processed, in which case the response content can
     * still be used for processing.
     * 
     * @return The processRequiredIfNotModified flag. If false, the content has already been processed.
     */
    public boolean isProcessRequiredIfNotModified() {
        return this.processRequiredIfNotModified;
    }

    /**
     * Processes response content.
     * 
     * @param stream The stream with data to process.
     * @param contentType The content type
     * @param charset The encoding used for text files
     * @return The download data, and/or any subclass 'native' data
     * @throws IOException If reading the stream fails
     * 
     */
    public byte[] processContent(InputStream stream, String contentType, String charset)
            throws IOException {

        // copy whatever the servers sent
        if (stream != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Reads in 1 KB pieces until end of stream (-1). A read of 0 bytes just loops again.
            byte[] buffer = new byte[1024];
            int actuallyRead = -1;
            while ((actuallyRead = stream.read(buffer)) >= 0) {
                baos.write(buffer, 0, actuallyRead);
            }
            // Replaces any earlier content. The stream is closed here, so callers must not reuse
            // it.
            this.content = baos.toByteArray();
            try {
                // A failure while closing is ignored because the data has already been read.
                stream.close();
            } catch (Throwable e) {
                // ignore
            }

            this.hasContent = true;
        }
        // The type and charset are recorded even when the stream is null, and content then keeps
        // its old value.
        this.contentType = contentType;
        this.contentEncoding = charset;

        return this.content;
    }

    /**
     * Method invoked when an operation finishes, cancelled or error.
     * 
     * @param operationInformation The process information information
     * @param cancelled true if the operation was cancelled, false if it hasn't been
     */
    public void processFinishedOperation(XmlHttpClient.OperationInformation operationInformation,
            boolean cancelled) {

        if (operationInformation != null) {
            this.invocationStartTime = operationInformation.getInvocationStartTime();
            this.invocationEndTime = operationInformation.getInvocationEndTime();
        }
    }

    public void setCancelled() {
        this.isCancelled = true;
    }

    /**
     * Sets the content not modified flag.
     */
    public void setContentNotModified(boolean contentNotModified) {
        this.contentNotModified = contentNotModified;
    }

    /**
     * Copies error information and sets the hasError flag.
     */
    public void setError(Object error, String errorMessage) {

        // Sets hasError even when both arguments are null.
        this.error = error;
        this.errorMessage = errorMessage;

        this.hasError = true;
    }

    /**
     * Sets the processRequiredIfNotModified flag.
     * 
     * @param parseRequiredIfNotModified The flag value
     * @see #isProcessRequiredIfNotModified()
     * @see #isContentNotModified()
     */
    public void setParsingRequiredIfNotModified(boolean parseRequiredIfNotModified) {
        this.processRequiredIfNotModified = parseRequiredIfNotModified;
    }

    /**
     * Sets the response statusCode.
     * 
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Set the operation token, if available.
     * @param token
     */
    public void setToken(String token) {
        this.token = token;
    }

    
    /**
     * Retrieves a copy of the list of response headers. Note that response may have multiple headers
     * with the same name.
     * 
     * @return The headers returned by the server
     */
    public ArrayList<HttpHeader> getResponseHeaders() {
        // clone headers
        ArrayList<HttpHeader> headers = new ArrayList<HttpResponse.HttpHeader>();
        // A shallow copy: the list can be changed freely, but its header objects are shared.
        headers.addAll(this.responseHeaders);

        return headers;
    }

    /**
     * Checks if a given content type is supported. Classes extending HttpResponse may override this
     * method to allow more than plain text. This class supports all content types.
     * 
     * @param contentType The content type to check
     * @return if the given content type is supported by this class
     */
    public boolean supportsContentType(String contentType) {
        return true;
    }

    /**
     * Called to trace (or not) current response
     * 
     * @param logger The logger to be used. If no logging is required this may be null
     * 
     */
    public void traceProcessedResponse(LoggingSupport logger) {
        // do nothing
    }

    /**
     * Called to trace (or not) response just received.
     * 
     * @param logger The logger to be used. If no logging is required this may be null
     * @param traceBase64 If tracing base64 content is required
     */
    public void traceReceivedResponse(LoggingSupport logger, boolean traceBase64) {
        // do nothing
    }

}
