/*
 * Builds an Element tree from SAX events by delegation. While inside a described child element,
 * every event is forwarded to a child ElementParser, which may delegate further. depthLevel counts
 * open elements below this parser's own element. Only text at depth 0 is kept, and only described
 * children at depth 0 get an Element and parser. Undescribed elements, and elements marked xsi:nil
 * true, are still counted in depth, but they and their contents are skipped.
 */
package com.cybenor.blocks.xhclient.parsing;

import com.cybenor.blocks.logging.LoggingSupport;

import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ElementParser extends BaseHandler {
	
	protected ElementDescription elementDescription;
	protected Element element;
	/**
	 * Child parser for the described element currently open. When it is null, events belong to
	 * this parser's own element.
	 */
	protected ElementParser currentParser;
	/**
	 * Starts at 0 directly inside this parser's element. The child parser's own start tag is
	 * counted here, not in the child.
	 */
	private int depthLevel;
	private static final String TAG = "ElementParser";
	private LoggingSupport logger;
	private static final String SCHEMA_NS = "http://www.w3.org/2001/XMLSchema-instance";

	public ElementParser() {
		this(null, null);
	}
	
	public ElementParser(ElementDescription elementDescription) {
		this(elementDescription, new Element(elementDescription, null));
	}
	
	public ElementParser(ElementDescription elementDescription, Element element) {
		setup(elementDescription, element);
	}
	
	private void resetCurrentParser() {
		currentParser = null;
		depthLevel = 0;
	}

	private void setup(ElementDescription elementDescription, Element element) {
		this.elementDescription = elementDescription;
		this.element = element;
		resetCurrentParser();
	}

	public void characters(char[] ch, int start, int length) throws SAXException {
		if (currentParser != null) {
			currentParser.characters(ch, start, length);
		}
		else if (depthLevel == 0 && element != null && ch != null && start >= 0 && length > 0) {
			String s = new String(ch, start, length);
			element.appendText(s);
		}
	};
	
	public void endDocument() throws SAXException {
		super.endDocument();
	}
	
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Decrementing first identifies the tag that closes the delegated element. For example:
		// <a> described gives depth 1, <b> gives depth 2 and is forwarded, </b> gives depth 1 and
		// is forwarded, and </a> gives depth 0, detaching the child without forwarding its own end
		// tag.
		depthLevel--;
		if (depthLevel == 0) {
			currentParser = null;
		}
		if (currentParser != null) {
			currentParser.endElement(uri, localName, qName);
		}
	}

	protected void logLine(String line) {
		if (logger != null) {
			logger.logLine(TAG, line);
		}
	}

	/**
	 * Discards parsed content by building a fresh Element from the same description. Without a
	 * description, the element becomes null.
	 */
	public void reset() {
		if (this.elementDescription != null) {
			setup(this.elementDescription, new Element(this.elementDescription, null));
		}
		else {
			setup(null, null);
		}
	}
	
	public void setLogger(LoggingSupport logger) {
		this.logger = logger;
	}

	public void startDocument() throws SAXException {
		super.startDocument();
		startFragment();		
	}
	
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (currentParser != null) {
			currentParser.startElement(uri, localName, qName, attributes);
		}
		else if (depthLevel == 0) {
			// The nil flag is read from the XML Schema instance namespace. A value of "true" in
			// any case suppresses the element, though depth still counts it.
			String isNil = attributes != null ? attributes.getValue(SCHEMA_NS, "nil") : null;
			if (isNil == null || !isNil.toLowerCase(Locale.getDefault()).equals("true")) {
				if (elementDescription != null) {
					String localNamespace = uri != null ? uri.trim() : null;
					String localName2 = localName != null ? localName.trim() : null;
					ElementDescription localElementDescription = elementDescription.getElementDescription(localNamespace, localName2);
					if (localElementDescription != null) {
						// The new Element is attached to the parent before parsing its content, so
						// the tree is built top-down as events arrive.
						Element localElement = new Element(localElementDescription, attributes);
						localElement.setLogger(logger);
						ElementParser localParser = new ElementParser(localElementDescription, localElement);
						if (element != null) {
							element.addElement(localElement);
						}
						currentParser = localParser;
						// Starting the fragment puts the new child at depth 0 with no delegate,
						// ready for its element's content.
						currentParser.startFragment();
					}
				}
			}
		}
		// Runs for every start tag, including forwarded, skipped and nil ones, so it stays
		// balanced with the decrement in endElement.
		depthLevel++;
	}

	/**
	 * Clears delegation and depth. startDocument calls it, so a new document never inherits an
	 * open child from an aborted parse.
	 */
	protected void startFragment() {
		resetCurrentParser();		
	}
	
	public void startDTD(String name, String publicId, String systemId) {
		// do nothing
	}
	
}
