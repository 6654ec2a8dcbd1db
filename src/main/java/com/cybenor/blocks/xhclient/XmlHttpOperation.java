/*
 * Builds XML request bodies for the HTTP client and parses XML responses through the inherited
 * DocumentParser. generateBody writes the XML declaration and then the element tree.
 * XmlRequestInformation wraps that text as a UTF-8 application/xml request body and keeps the
 * original string for getContentAsText.
 */
package com.cybenor.blocks.xhclient;

import com.cybenor.blocks.xhclient.parsing.DocumentDescription;
import com.cybenor.blocks.xhclient.parsing.DocumentParser;
import com.cybenor.blocks.xhclient.parsing.Element;

import org.xml.sax.SAXException;

public class XmlHttpOperation extends DocumentParser {

	// Constants -------------------------------------------------------------

	public static final String PREFERRED_CONTENT_CHARSET = "UTF-8";
	/**
	 * Value for an Accept header that lists both XML media types, separated by a comma.
	 */
	public static final String XML_ACCEPTED_CONTENT_TYPES = "application/xml, text/xml";
	public static final String XML_BODY_CONTENT_CHARSET = "UTF-8";
	public static final String XML_BODY_CONTENT_TYPE = "application/xml";
	public static final String XML_CONTENT_TYPE = "application/xml";

	// Class definitions -----------------------------------------------------

	public static class XmlRequestInformation extends XmlHttpClient.RequestInformation {
		/**
		 * Original unencoded text, kept so getContentAsText can return it without decoding the
		 * byte content passed to the superclass.
		 */
		private String body;
		public XmlRequestInformation(final String body) {
			super(
				XmlHttpClient.RequestInformation.getContent(body, XmlHttpOperation.XML_BODY_CONTENT_CHARSET),
				XmlHttpOperation.XML_BODY_CONTENT_TYPE);
			this.body = body;
		}
		@Override
		public String getContentAsText() {
			return body;
		}
		public static String generateBody(final Element root) {
			StringBuilder sb = new StringBuilder();
			// The declaration is written first. With UTF-8 the output starts with <?xml
			// version="1.0" encoding="UTF-8" standalone="yes"?> and a newline, followed by
			// whatever root.generateXML appends.
			XmlHttpOperation.appendXMLDeclaration(sb, XmlHttpOperation.XML_BODY_CONTENT_CHARSET);
			root.generateXML(sb, 0);
			return sb.toString();
		}
	}

	// Protected static methods ----------------------------------------------

	protected static void appendXMLDeclaration(final StringBuilder out, final String contentCharset) {
		(out.append("<?xml version=\"1.0\" encoding=\"")).append(contentCharset).append("\" standalone=\"yes\"?>\n");
	}

	// Constructors ----------------------------------------------------------

	public XmlHttpOperation() {
	}

	public XmlHttpOperation(final DocumentDescription documentDescription) {
		super(documentDescription);
	}

	// Overriden instance methods --------------------------------------------

	@Override
	public void endDocument() throws SAXException {
		// Only delegates, so DocumentParser handles document completion.
		super.endDocument();
	}

}
