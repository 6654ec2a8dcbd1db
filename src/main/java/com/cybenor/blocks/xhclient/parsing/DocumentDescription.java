/*
 * Describes a whole document as an element with no name or namespace, whose described children are
 * the allowed top-level elements.
 */
package com.cybenor.blocks.xhclient.parsing;

public class DocumentDescription extends ElementDescription {

	public DocumentDescription(ElementDescription root) {
		super(null, null, new ElementDescription[] { root });
	}

	public DocumentDescription(ElementDescription[] topElements) {
		super(null, null, topElements);
	}

}
