/*
 * Distinct IOException subtype with only a message constructor, so parse failures can be caught
 * separately.
 */
package com.cybenor.blocks.xhclient.io.errors;

import java.io.IOException;

public class ParsingException extends IOException
{
	/**
	 * serial version
	 */
	private static final long serialVersionUID = 4388953474389676470L;

	public ParsingException(String message)
    {
        super(message);
    }
}
