/*
 * Builds TLS socket factories whose trust manager passes every client and server check to the
 * platform's default X509TrustManager. That manager is looked up again on each call. The companion
 * hostname verifier passes to HttpsURLConnection's default verifier. getSocketFactory ignores the
 * host and makes a new TLS context every time. All of these contexts share the single trust
 * manager array created in the constructor.
 */
package com.cybenor.blocks.xhclient.io.impl.net;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * A permissive socket factory. Permits connection to any host whose certificate is accepted by the
 * platform's default trust store.
 */
public class PermissiveSocketFactory implements HttpClientBasic.CustomSSLSocketFactory {

    private TrustManager[] trustAllCerts;

    /*
     * Custom hostname verifier
     */
    private static class NullHostnameVerifier implements HostnameVerifier {

        /**
         * Captured once, when the nested class is first initialised. A default verifier installed
         * later is not picked up.
         */
        private static final HostnameVerifier PLATFORM_VERIFIER =
                HttpsURLConnection.getDefaultHostnameVerifier();

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return PLATFORM_VERIFIER.verify(hostname, session);
        }
    }

    /*
     * Custom Trust Manager
     */
    private static class NullTrustManager implements X509TrustManager {

        /**
         * Builds a default-algorithm factory from the default trust source on every call and
         * returns its first X509TrustManager. Security errors are wrapped as CertificateException,
         * and so is the case where none is returned.
         */
        private static X509TrustManager getPlatformTrustManager() throws CertificateException {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore)null);
                for (TrustManager manager : tmf.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager)manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No default X509TrustManager available");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            getPlatformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            getPlatformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }


    public PermissiveSocketFactory() {
        super();

        // One NullTrustManager instance is shared by every context this factory creates.
        this.trustAllCerts = new TrustManager[] {new NullTrustManager()};
    }

    /**
     * @return hostname verifier using the platform's default host name verification.
     */
    public static HostnameVerifier createNullHostnameVerifier() {
        return(new NullHostnameVerifier());
    }

    /**
     * @see com.cybenor.blocks.xhclient.io.impl.net.HttpClientBasic.CustomSSLSocketFactory#getSocketFactory(java.lang.String)
     */
    @Override
    public SSLSocketFactory getSocketFactory(String host) throws KeyManagementException,
            NoSuchAlgorithmException {

        // A new context per call. The host parameter plays no part in the result.
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, this.trustAllCerts, new java.security.SecureRandom());

        return sc.getSocketFactory();
    }
}
