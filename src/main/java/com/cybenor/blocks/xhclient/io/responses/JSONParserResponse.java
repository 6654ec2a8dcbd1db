/*
 * Links a JSONParser to a JSONResponse. The constructor gives the parser's notification to the
 * superclass and points the parser back at this response. A finished operation is passed on to the
 * parser after the superclass records timing. Tracing pretty-prints a parsed JSONObject or
 * JSONArray. It can also decode and log the raw bytes, and optionally their Base64 form, in
 * 3072-character chunks. The static getJSONParser finds the parser from several kinds of holder.
 */
package com.cybenor.blocks.xhclient.io.responses;

import android.util.Base64;

import com.cybenor.blocks.logging.LoggingSupport;
import com.cybenor.blocks.xhclient.XmlHttpClient;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A response with a JSONParser
 */
public class JSONParserResponse extends JSONResponse {

    private static final String TAG = "JSONParserResponse";

    /**
     * Retrieves, if available, the JSONParser contained in the response.
     * 
     * @param object An object with the response. It can be the JSONParser itself
     * @return The JSONParser or null if no one is available
     */
    public static JSONParser getJSONParser(Object object) {
        // Tries the order parser, OperationInformation's server response, then a plain
        // HttpResponse. It unwraps one MultiResponse level. Any other object, or null, yields
        // null.
        JSONParser parser = null;
        if (object instanceof JSONParser) {
            parser = (JSONParser)object;
        } else {
            HttpResponse response = null;
            if (object instanceof XmlHttpClient.OperationInformation) {
                response = ((XmlHttpClient.OperationInformation)object).getServerResponse();
            } else if (object instanceof HttpResponse) {
                response = (HttpResponse)object;
            }
            if (response instanceof MultiResponse) {
                response = ((MultiResponse)response).getResponse();
            }
            if (response instanceof JSONParserResponse) {
                parser = ((JSONParserResponse)response).getJSONParser();
            }
        }
        return parser;
    }

    /**
     * Creates an empty JSON response
     * 
     * @param parser The parser
     */
    public JSONParserResponse(JSONParser parser) {

        // A null parser passes a null notification, and no back-reference is set.
        super(((parser != null) ? parser.getNotificationToPost() : null), parser);

        if (parser != null) {
            parser.setResponse(this);
        }
    }

    /**
     * For example, 5000 characters log as two lines, [0,3072) and [3072,5000). Null or empty text
     * logs "[empty]".
     */
    private void traceResponse(LoggingSupport logger, String responseContent) {

        int responseSize, startIdx, endIdx, maxLength;

        responseSize = ((responseContent != null) ? responseContent.length() : 0);
        if (responseSize > 0) {
            startIdx = 0;
            maxLength = 3 * 1024;
            while (startIdx < responseSize) {
                endIdx = startIdx + maxLength;
                logger.logLine(TAG, responseContent.substring(startIdx,
                        ((endIdx > responseSize) ? responseSize : endIdx)));
                startIdx = endIdx;
            }
        } else {
            logger.logLine(TAG, "[empty]");
        }
    }

    /**
     * @see com.cybenor.blocks.xhclient.io.responses.HttpResponse#processFinishedOperation(com.cybenor.blocks.xhclient.XmlHttpClient.OperationInformation,
     *      boolean)
     */
    @Override
    public void processFinishedOperation(XmlHttpClient.OperationInformation operationInformation,
            boolean cancelled) {

        super.processFinishedOperation(operationInformation, cancelled);
        JSONParser jsonParser = JSONParserResponse.getJSONParser(this);
        if (jsonParser != null) {
            // Needs a non-null operationInformation whenever a parser is present, because
            // getRequest is called on it.
            jsonParser.processFinishedOperation(operationInformation.getRequest(), cancelled);
        }
    }

    /**
     * @see com.cybenor.blocks.xhclient.io.responses.JSONResponse#traceProcessedResponse(com.cybenor.blocks.logging.LoggingSupport)
     */
    @Override
    public void traceProcessedResponse(LoggingSupport logger) {

        // Only JSONObject or JSONArray data is traced. Any other parsed value, or null, logs
        // nothing.
        Object data = this.getParsedData();
        String strData = null;

        if (data instanceof JSONObject) {
            JSONObject jobj = (JSONObject)data;
            try {
                // Indents by two spaces. On JSONException strData stays null, so the header is
                // followed by "[empty]".
                strData = jobj.toString(2);
            } catch (JSONException e) {
                logger.logThrowable(TAG, e);
            }

            logger.logLine(TAG, "Processed response = \n");

            this.traceResponse(logger, strData);
        } else if (data instanceof JSONArray) {
            JSONArray jobj = (JSONArray)data;
            try {
                strData = jobj.toString(2);
            } catch (JSONException e) {
                logger.logThrowable(TAG, e);
            }

            logger.logLine(TAG, "Processed response = \n");

            this.traceResponse(logger, strData);
        }
    }

    /**
     * @see com.cybenor.blocks.xhclient.io.responses.JSONResponse#traceReceivedResponse(com.cybenor.blocks.logging.LoggingSupport,
     *      boolean)
     */
    @Override
    public void traceReceivedResponse(LoggingSupport logger, boolean traceBase64) {

        String responseContent;
        int responseSize;
        String charset = this.getCharset();
        byte[] content = this.getContent();

        try {
            // check charset
            if (charset == null) {
                charset = "UTF-8";
                logger.logLine(TAG, "Missing charset, using = " + charset);
            } else {
                logger.logLine(TAG, "Charset received = " + charset);
            }

            // Size counts characters after decoding, so it can differ from the byte count.
            responseContent = (content != null) ? new String(content, charset) : "";

            responseSize = (responseContent != null) ? responseContent.length() : 0;

            logger.logLine(TAG, "Response size = " + responseSize);

            // This header is logged even for empty content, followed by "[empty]".
            logger.logLine(TAG, "Response contents = \n");

            this.traceResponse(logger, responseContent);

            // Encodes the raw bytes. Base64.DEFAULT adds line breaks to the output.
            if (traceBase64 && content != null) {
                logger.logLine(TAG, "Response contents (Base64) = \n");
                this.traceResponse(logger, Base64.encodeToString(content, Base64.DEFAULT));
            }
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset throws during decoding. After the charset line, nothing more
            // is logged apart from this exception.
            logger.logThrowable(TAG, e);
        }
    }
}
