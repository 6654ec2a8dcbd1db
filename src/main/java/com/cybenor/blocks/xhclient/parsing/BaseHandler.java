package com.cybenor.blocks.xhclient.parsing;

import java.io.StringReader;

import org.xml.sax.InputSource;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base SAX handler that ignores lexical and DTD events.
 */
public class BaseHandler extends DefaultHandler implements LexicalHandler {

	@Override
	public void comment(char[] ch, int start, int length) {
		// do nothing
	}

	@Override
	public void endCDATA() {
		// do nothing
	}

	@Override
	public void endDTD() {
		// do nothing
	}

	@Override
	public void endEntity(String name) {
		// do nothing
	}

	@Override
	public void startCDATA() {
		// do nothing
	}

	@Override
	public void startDTD(String name, String publicId, String systemId) {
		// do nothing
	}

	@Override
	public void startEntity(String name) {
		// do nothing
	}

	public void notationDecl(String name, String publicId, String systemId) {
		// do nothing
	}

	public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName) {
		// do nothing
	}

	@Override
	public InputSource resolveEntity(String publicId, String systemId) {
		// external entities resolve to empty content instead of being fetched
		return new InputSource(new StringReader(""));
	}

}
