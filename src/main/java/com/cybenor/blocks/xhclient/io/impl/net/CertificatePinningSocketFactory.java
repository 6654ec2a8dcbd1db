/*
 * Picks a TLS socket factory for each host. A host with an entry in the pin map gets a new TLS
 * context whose only trust manager is PinnedKeyManager. That manager first runs the platform's
 * default trust checks on the server chain. It then requires that some certificate's RSA public
 * key hashes to one of the configured SHA-256 hex strings. Any other host shares one default-trust
 * context, created on the first such request and kept in defaultContext for the life of the
 * factory.
 */
package com.cybenor.blocks.xhclient.io.impl.net;

import com.cybenor.blocks.logging.LoggingSupport;
import com.cybenor.blocks.xhclient.Tools;
import com.cybenor.blocks.xhclient.io.CertificatePinConfig;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * A SocketFactory that implements certificate pinning
 */
public class CertificatePinningSocketFactory implements HttpClientBasic.CustomSSLSocketFactory {

    private static final String TAG = "CertificatePinningSocketFactory";
    private SSLContext defaultContext;

    /**
     * Checks a server chain against one host's pin configuration. Client chains are accepted
     * without checks, and the accepted-issuer list is empty.
     */
    public static class PinnedKeyManager implements X509TrustManager {

        private String host;
        private CertificatePinConfig certificatePinned;
        private LoggingSupport logger;
        private boolean trace;

        public PinnedKeyManager(String host, CertificatePinConfig certificatePinned,
                LoggingSupport logger, boolean trace) {
            super();

            this.host = host;
            this.certificatePinned = certificatePinned;

            this.logger = logger;
            this.trace = false;

        }

        /**
         * Hashes the DER-encoded RSA public key with SHA-256, turns it into hex and compares it
         * with String.equals. The configured value must therefore match Tools.toHexString's exact
         * characters. A null certificate, a null pin or a non-RSA key gives false.
         */
        private boolean checkCertificate(X509Certificate x509Certificate,
                String definedCertificate) {

            boolean result = false;

            if ((x509Certificate != null) && (definedCertificate != null)) {
                PublicKey publicKey = x509Certificate.getPublicKey();
                if (publicKey instanceof RSAPublicKey) {
                    RSAPublicKey rsaPublicKey = (RSAPublicKey)publicKey;
                    byte[] encodedPublicKey = rsaPublicKey.getEncoded();
                    byte[] digest = Tools.getDigestSHA256(encodedPublicKey);
                    String calculatedCertificate = Tools.toHexString(digest);
                    boolean isValidCertificate = definedCertificate.equals(calculatedCertificate);
                    result = isValidCertificate;
                    // When trace is set, logs the key bytes, the computed digest and the verdict
                    // for each certificate tested.
                    if (this.trace) {
                        String hexPublicKey = Tools.toHexString(encodedPublicKey);
                        this.logger.logLine(TAG, "Public Key bytes from X509 certificate:");
                        this.logger.logLine(TAG, hexPublicKey);
                        this.logger.logLine(TAG, "Calculated signature:");
                        this.logger.logLine(TAG, calculatedCertificate);
                        this.logger.logLine(TAG, "Is certificate valid:");
                        this.logger.logLine(TAG, Boolean.toString(isValidCertificate));
                    }
                }
            }
            return result;
        }

        /**
         * Tries one pin against the chain in order and stops at the first match. A null or empty
         * chain, or a null pin, gives false. For example, a three-certificate chain whose second
         * entry matches calls checkCertificate twice.
         */
        private boolean checkConfiguration(X509Certificate[] x509CertificateArray,
                String definedCertificate) {

            boolean result = false;

            int idx;

            if ((x509CertificateArray != null) && (x509CertificateArray.length > 0)
                    && (definedCertificate != null)) {

                idx = 0;

                while ((idx < x509CertificateArray.length) && (!result)) {

                    result = this.checkCertificate(x509CertificateArray[idx], definedCertificate);
                    idx += 1;
                }
            }
            return result;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String domain) {
        }

        /**
         * Throws CertificateException on any failure, so the TLS handshake is aborted.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String domain)
                throws CertificateException {

            // check first if the certificate is valid and trusted
            if (x509Certificates == null) {
                // A null or empty chain is rejected with IllegalArgumentException rather than
                // CertificateException, before any trust check runs.
                throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
            }

            if (x509Certificates.length <= 0) {
                throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
            }

        	try {
                // Init with a null KeyStore loads the platform's default trust source. Every
                // returned manager must accept the chain. Any failure, including a cast error, is
                // wrapped as CertificateException, so pin matching runs only after standard
                // validation passes.
                TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                tmf.init((KeyStore)null);
                for (TrustManager manager : tmf.getTrustManagers()) {
                    ((X509TrustManager)manager).checkServerTrusted(x509Certificates, domain);
                }
        	}
            catch (Exception e) {
                throw new CertificateException(e);
            }

            // check if the certificate matches
            boolean result = false;

            // Outer loop over pins, inner loop over the chain. With pins {A, B}, A is tried
            // against every certificate before B. A null configuration leaves result false and
            // ends in rejection.
            if (this.certificatePinned != null) {
                int idx;

                idx = 0;
                while ((idx < this.certificatePinned.getSHA256().length) && (!result)) {
                    result = this.checkConfiguration(x509Certificates,
                            this.certificatePinned.getSHA256()[idx]);
                    idx += 1;
                }
            }

            if (!result) {
                throw new CertificateException("Certificate pinning: invalid certificate");
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        public boolean isClientTrusted(X509Certificate[] cert) {
            return true;
        }

        public boolean isServerTrusted(X509Certificate[] cert) {
            return true;
        }
    }

    /**
     * Looked up by host, but only its get is shown.
     */
    private Map<String,SSLContext> contextMap;
    private LoggingSupport logger;
    /**
     * Host name to pin configuration. Lookup uses the exact host string given to getSocketFactory.
     * A null map makes every host unpinned.
     */
    private Map<String, CertificatePinConfig> pinnedCertificates;
    private boolean trace;

    public CertificatePinningSocketFactory(Map<String,CertificatePinConfig> pinnedCertificates,
            LoggingSupport logger, boolean trace) {

        this.pinnedCertificates = pinnedCertificates;
        this.contextMap = new HashMap<String,SSLContext>();

        this.logger = logger;
        this.trace = trace;
    }

    /**
     * @see com.cybenor.blocks.xhclient.io.impl.net.HttpClientBasic.CustomSSLSocketFactory#getSocketFactory(java.lang.String)
     */
    @Override
    public SSLSocketFactory getSocketFactory(String host) throws KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException {

        SSLContext context;

        // try to retrieve previously configured SSL
        context = this.contextMap.get(host);

        // if there is no SSL context configured for this domain
        if (context == null) {

            // check if the host is pinned
            CertificatePinConfig configuration = null;
            // Only an exact key match in the map selects pinning. Any other host falls through to
            // the default context.
            if (this.pinnedCertificates != null) {
                configuration = this.pinnedCertificates.get(host);
            }
            // if it does configure its SSL context
            if (configuration != null) {
                TrustManager[] customTrustManager = new TrustManager[1];
                // A new PinnedKeyManager and TLS context are built on each call for a pinned host.
                customTrustManager[0] = new PinnedKeyManager(host, configuration, this.logger, this.trace);

                context = SSLContext.getInstance("TLS");
                // No key managers are given, so no client certificate is offered.
                context.init(null, customTrustManager, new SecureRandom());
            } else {
                // if the host is not pinned we can use the default OS SSL context
                if (this.defaultContext == null) {

                    // Built only once. Every unpinned host reuses this same context afterwards.
                    this.defaultContext = SSLContext.getInstance("TLS");

                    // Create a TrustManager that trusts the system's default CAs
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init((KeyStore)null);
                    // Create an SSLContext that uses our TrustManager
                    this.defaultContext.init(null, tmf.getTrustManagers(), null);
                }
                context = this.defaultContext;
            }
        }

        // returns the SSL socket factory
        return context.getSocketFactory();
    }
}
