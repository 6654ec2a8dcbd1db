package com.cybenor.blocks.xhclient.io.errors;

/**
 * This Exception means an ongoing request was cancelled.
 *
 */
public class ConnectionCancelledException extends Exception
{
	/**
	 * serialVersion number
	 */
	private static final long serialVersionUID = 5779273699177171907L;
}
