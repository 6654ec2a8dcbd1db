/*
 * Drives a SAX parse of a whole document through the ElementParser delegation, using a
 * DocumentDescription as the top-level element. When the document ends, the first parsed child
 * becomes the root element. A per-document character count aborts oversized input. Error, warning,
 * cancel and response fields carry state for the surrounding request code to read after parsing.
 */
package com.cybenor.blocks.xhclient.parsing;

import com.cybenor.blocks.xhclient.XmlHttpClient;
import com.cybenor.blocks.xhclient.io.responses.DocumentParserResponse;
import com.cybenor.blocks.xhclient.io.responses.HttpResponse;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.SAXException;

public class DocumentParser extends ElementParser {

	protected boolean hasWarning = false;
	protected boolean hasError = false;
	protected String error;
	protected String errorMessage;
	protected boolean isCancelled = false;
	/**
	 * Cap on total character data per document, counted in chars delivered by the parser, not in
	 * bytes.
	 */
	private static final long DEFAULT_MAX_DOCUMENT_CHARACTERS = 1000000;
	protected long maxDocumentCharacters = DEFAULT_MAX_DOCUMENT_CHARACTERS;
	private long characterCount;
	protected Element documentElement = null; 
	protected Element rootElement;
	protected DocumentParserResponse response;
	protected String notificationToPost;
	
	public DocumentParser() {
		super();
		documentElement = null;
	}

	/**
	 * element here is the Element that the ElementParser constructor built from the description,
	 * so documentElement is that document-level container.
	 */
	public DocumentParser(DocumentDescription documentDescription) {
		super(documentDescription);
		documentElement = element;
	}

	/**
	 * Whitespace between tags also arrives through characters and counts toward the cap. Throwing
	 * SAXException aborts the parse, and the text that crossed the limit is not appended.
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
		characterCount += length;
		if (characterCount > maxDocumentCharacters) {
			throw new SAXException("Maximum number of characters reached!");
		}
		else {
			super.characters(ch, start, length);
		}
	}

	public void clearError() {
		hasError = false;
		error = null;
		errorMessage = null;
	}
	
	/**
	 * The document element only holds top-level children, so its first element is taken as the
	 * root. When no described top-level element matched, this may yield null.
	 */
	public void endDocument() throws SAXException {
		super.endDocument();
		if (documentElement != null) {
			rootElement = documentElement.getFirstElement();
		}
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
	
	public DocumentParserResponse getResponse() {
		return response;
	}
	
	public Element getRootElement() {
		return rootElement;
	}
	
	public String getToken() {
		HttpResponse response = this.response;
		return response != null ? response.getToken() : null;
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
		HttpResponse response = this.response;
		return response != null ? response.hasError() : false;
	}
	
	/**
	 * Hook with no behavior here, so subclasses can react when a request finishes.
	 */
	public void processFinishedOperation (XmlHttpClient.RequestInformation requestInformation, boolean unregisterStorage) {
		return;
	}

	/**
	 * Rejects every unsupported content type with an IOException that names the media type.
	 */
	public byte[] processUnsupportedContent(InputStream inputStream, String mediaType, String contentType) throws IOException {
		throw new IOException("unsupported content type: " + mediaType);
	}
	
	/**
	 * super.reset builds a new Element, so documentElement must be rebound to it, or the next
	 * parse would fill a detached container.
	 */
	public void reset() {
		super.reset();
		documentElement = element;
	}
	
	public void setCancelled() {
		isCancelled = true;
	}

	public void setError(String errorCode, String errorMessage) {
		hasError = true;
		this.error = errorCode;
		this.errorMessage = errorMessage;
	}

	public void setResponse(DocumentParserResponse response) {
		this.response = response;		
	}
	
	/**
	 * The count starts over for each document, so the cap applies per document, not across the
	 * parser's lifetime.
	 */
	public void startDocument() throws SAXException {
		characterCount = 0;
		super.startDocument();
	}
	
}
