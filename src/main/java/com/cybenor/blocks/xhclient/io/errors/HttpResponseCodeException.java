/*
 * IOException subtype that keeps an integer response code next to the message, read back through
 * getResponseCode.
 */
package com.cybenor.blocks.xhclient.io.errors;

import java.io.IOException;

public class HttpResponseCodeException extends IOException
{
    /**
	 * Serial version
	 */
	private static final long serialVersionUID = -8128078561529439166L;
	/**
	 * Stored as given, with no range check.
	 */
	private int code;
    public HttpResponseCodeException(int code, String message)
    {
        super(message);
        this.code = code;
    }
    public int getResponseCode()
    {
        return this.code;
    }
}
