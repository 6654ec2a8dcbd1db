/*
 * Links a DocumentParser to the SAX response chain. The constructor points the parser back at this
 * response and resets it. Error, clear-error, cancel and finish calls run the superclass first and
 * then reach the parser. Tracing prints the parser's root element if it has one. Otherwise it
 * decodes the stored bytes with the stored charset, defaulting to UTF-8. All output goes out in
 * 3072-character log lines. The static getDocumentParser finds the parser behind a parser, an
 * operation, a response or a MultiResponse wrapper.
 */
package com.cybenor.blocks.xhclient.io.responses;

import android.util.Base64;

import com.cybenor.blocks.logging.LoggingSupport;
import com.cybenor.blocks.xhclient.XmlHttpClient;
import com.cybenor.blocks.xhclient.parsing.DocumentParser;
import com.cybenor.blocks.xhclient.parsing.Element;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * A generic SAX response
 */
public class DocumentParserResponse extends SAXResponse {

    private static final String TAG = "DocumentParserResponse";

    protected DocumentParser documentParser;

    /**
     * Create an empty response requiring a document parser.
     * 
     * @param parser The document parser to be used to process document content. If not supplied
     *                (NULL), then a subclass must be supplied to process content.
     */
    public DocumentParserResponse(DocumentParser parser) {

        // A null parser gives the superclass a null notification. A subclass must then handle
        // content itself.
        super(((parser != null) ? parser.getNotificationToPost() : null), parser);

        if (parser != null) {
            this.documentParser = parser;
            this.documentParser.setResponse(this);

            // Reset comes after setResponse, so the parser starts clean while already bound to
            // this response.
            this.documentParser.reset();
        }
    }

    /**
     * Returns "" for null content and null for an unsupported charset, after logging the
     * exception. It always logs which charset is used.
     */
    private String getResponse(LoggingSupport logger, String charset,
            byte[] content) {

        String result = null;
        try {
            // check charset
            if (charset == null) {
                charset = "UTF-8";
                logger.logLine(TAG, "Missing charset, using = " + charset);
            } else {
                logger.logLine(TAG, "Charset received = " + charset);
            }

            String responseContent;

            if (content != null) {
                responseContent = new String(content, charset);
            } else {
                responseContent = "";
            }

            result = responseContent;
        } catch (UnsupportedEncodingException e) {
            logger.logThrowable(TAG, e);
        }
        return result;
    }

    /**
     * Splits text into 3072-character pieces so no single log line gets too long. For example,
     * 7000 characters log as [0,3072), [3072,6144) and [6144,7000). Null or empty text logs
     * "[empty]".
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

    @Override
    public void clearError() {
        super.clearError();
        if (this.documentParser != null) {
            this.documentParser.clearError();
        }
    }

    /**
     * @throws IOException If no document parser is available to process the content
     */
    @Override
    protected byte[] doProcessUnsupportedContent(InputStream stream, String contentType,
            String charset) throws IOException {

        // The charset is stored even when no parser exists and the method then throws.
        this.charset = charset;
        if (this.documentParser == null) {
            throw new IOException("unsupported content type: " + contentType);

        }
        // The parser's return value becomes this response's content, in place of the raw stream
        // bytes.
        this.content = this.documentParser.processUnsupportedContent(stream, contentType, charset);
        return this.content;
    }

    public DocumentParser getDocumentParser() {
        return this.documentParser;
    }

    /**
     * @see com.cybenor.blocks.xhclient.io.responses.HttpResponse#processFinishedOperation(com.cybenor.blocks.xhclient.XmlHttpClient.OperationInformation,
     *      boolean)
     */
    @Override
    public void processFinishedOperation(XmlHttpClient.OperationInformation operationInformation,
            boolean cancelled) {

        super.processFinishedOperation(operationInformation, cancelled);
        // Resolves through the static helper, which for this object returns its own parser field.
        // When a parser exists, operationInformation must be non-null, because getRequest is
        // called on it.
        DocumentParser documentParser = DocumentParserResponse.getDocumentParser(this);
        if (documentParser != null) {
            documentParser.processFinishedOperation(operationInformation.getRequest(), cancelled);
        }
    }

    @Override
    public void setCancelled() {
        super.setCancelled();
        if (this.documentParser != null) {
            this.documentParser.setCancelled();
        }
    }

    /**
     * @see com.cybenor.blocks.xhclient.io.responses.HttpResponse#setError(java.lang.Object, java.lang.String)
     */
    @Override
    public void setError(Object error, String errorMessage) {

        super.setError(error, errorMessage);
        if (this.documentParser != null) {
            // The parser receives the error object's text, or "Error" when the object is null.
            this.documentParser.setError(((error != null) ? error.toString() : "Error"),
                    errorMessage);
        }
    }

    /**
     * Traces a processed response
     * 
     * @param logger The logger to use
     */
    @Override
    public void traceProcessedResponse(LoggingSupport logger) {
        // trace content

        DocumentParser documentParser;
        Element rootElement;
        boolean showRawContent;

        documentParser = DocumentParserResponse.getDocumentParser(this);
        rootElement = null;

        // Stays true when there is no parser or the parser built no root element. Raw bytes are
        // dumped instead.
        showRawContent = true;
        if (documentParser != null) {
            rootElement = documentParser.getRootElement();
            if (rootElement != null) {
                String strRootElement = rootElement.toString();
                logger.logLine(TAG, "Processed response = \n");

                this.traceResponse(logger, strRootElement);
                showRawContent = false;
            }
        }
        if (showRawContent) {
            logger.logLine(TAG, "Missing document parser info, dumping response contents = \n");

            String responseContent;
            int responseSize;

            // Uses the stored charset and content. A decoding failure yields size 0, and the
            // contents are not printed.
            responseContent = this.getResponse(logger, getCharset(), getContent());
            responseSize = ((responseContent != null) ? responseContent.length() : 0);
            logger.logLine(TAG, "Response size = " + responseSize);

            if (responseSize > 0) {
                logger.logLine(TAG, "Response contents = \n");
                this.traceResponse(logger, responseContent);
            }
        }
    }

    /**
     * Traces a response just received from server.
     * 
     * @param logger The logger
     * @param traceBase64 If content must be traced in base 64
     */
    @Override
    public void traceReceivedResponse(LoggingSupport logger, boolean traceBase64) {

        String responseContent;
        int responseSize;
        String charset = this.getCharset();
        byte[] content = this.getContent();

        // Size counts decoded characters, not bytes. Multi-byte UTF-8 text reports fewer than its
        // byte count.
        responseContent = this.getResponse(logger, charset, content);

        responseSize = (responseContent != null) ? responseContent.length() : 0;

        logger.logLine(TAG, "Response size = " + responseSize);

        if (responseSize > 0) {
            logger.logLine(TAG, "Response contents = \n");
            this.traceResponse(logger, responseContent);
        }

        // Encodes the raw bytes, not the decoded text. Base64.DEFAULT inserts line breaks, which
        // are logged along with the text.
        if (traceBase64 && content != null) {
            logger.logLine(TAG, "Response contents (Base64) = \n");
            this.traceResponse(logger, Base64.encodeToString(content, Base64.DEFAULT));
        }
    }

    /**
     * @return the response document parser. If the document parser is not directly included in a
     *         DocumentParserResponse, it will also return it.
     */
    public static DocumentParser getDocumentParser(Object object) {
        // Tries a parser first. It then takes the server response of an OperationInformation, or
        // the object itself if it is an HttpResponse. It unwraps one MultiResponse level and
        // finally reads the parser from a DocumentParserResponse. Anything else, including null,
        // gives null.
        DocumentParser parser = null;
        if (object instanceof DocumentParser) {
            parser = (DocumentParser)object;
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
            if (response instanceof DocumentParserResponse) {
                parser = ((DocumentParserResponse)response).getDocumentParser();
            }
        }
        return parser;
    }
}
