/*
 * Holds a certificate pinning configuration as an array of SHA-256 pin strings and returns the
 * same array reference it was given.
 */
package com.cybenor.blocks.xhclient.io;

public class CertificatePinConfig {

	// Fields ----------------------------------------------------------------

	private String[] sha256;

	// Constructors ----------------------------------------------------------

	public CertificatePinConfig(final String[] sha256) {
		this.sha256 = sha256;
	}

	// Instance methods ------------------------------------------------------

	public String[] getSHA256() {
		return sha256;
	}


}
