/*
 * Builds TLS sockets for the HttpClient connection layer and enforces public-key pinning for
 * configured hosts. connectSocket opens and connects a plain socket, then createLayeredSocket
 * wraps it. A host found in pinnedCertificates gets a per-host cached SSLContext whose only trust
 * manager is a PinnedKeyManager; other hosts share a lazily built context over the platform's
 * default trust managers. Every wrapped socket then completes its handshake and must pass the
 * default hostname check, so trust, pin or name failures surface as IOExceptions with the socket
 * closed.
 */
package com.cybenor.blocks.xhclient.io.impl.commons;

import android.annotation.SuppressLint;

import com.cybenor.blocks.logging.LoggingSupport;
import com.cybenor.blocks.xhclient.Tools;
import com.cybenor.blocks.xhclient.io.CertificatePinConfig;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.conn.socket.ConnectionSocketFactory;
import cz.msebera.android.httpclient.conn.socket.LayeredConnectionSocketFactory;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

@SuppressWarnings("deprecation")
public class CertificatePinningSocketFactory implements ConnectionSocketFactory, LayeredConnectionSocketFactory {

    private final static String TAG = "CertificatePinningSocketFactory";

    /**
     * Trust manager for one pinned host. A server chain passes only if the default trust managers
     * accept it and at least one certificate in it has an RSA public key whose SHA-256 hex digest
     * equals a configured pin.
     */
    public class PinnedKeyManager implements X509TrustManager {

        private final CertificatePinConfig certificatePinned;
                
        /**
         * Only the pin configuration is kept, not the host. If the configuration is null, every
         * server chain is rejected.
         */
        public PinnedKeyManager(String host, CertificatePinConfig certificatePinned)
        {
            super();
            this.certificatePinned = certificatePinned;

        }

        /**
         * Hashes the certificate's encoded RSA public key with SHA-256, hex-encodes it through
         * Tools and compares with equals, so a pin must match Tools.toHexString's letter case
         * exactly. Non-RSA keys, a null certificate or a null pin give false.
         */
        private boolean checkCertificate(X509Certificate cert, String signatureSHA256)
        {
            boolean result = false;
            if ((cert != null) && (signatureSHA256 != null))
            {
                PublicKey publicKey = cert.getPublicKey();
                if (publicKey instanceof RSAPublicKey)
                {
                    RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;
                    byte[] encoded = rsaPublicKey.getEncoded();
                    String calculatedSignature = Tools.toHexString(Tools.getDigestSHA256(encoded));
                    result = signatureSHA256.equals(calculatedSignature);
                    if (trace)
                    {
                        final String certificateHexString = Tools.toHexString(encoded);
                        logger.logLine(TAG, "Public Key bytes from X509 certificate:");
                        logger.logLine(TAG, certificateHexString);
                        logger.logLine(TAG, "Calculated signature:");
                        logger.logLine(TAG, calculatedSignature);
                        logger.logLine(TAG, "Is certificate valid:");
                        logger.logLine(TAG, Boolean.toString(result));
                    }
                }
            }
            return result;
        }

        /**
         * Scans the chain in order and stops at the first certificate matching this one pin.
         * Example: for a chain [leaf, intermediate, root] with the intermediate's key pinned, i=0
         * gives false, i=1 gives true, and the root is never checked. A null or empty chain gives
         * false.
         */
        private boolean checkConfiguration(X509Certificate[] chain, String signatureSHA256)
        {
            boolean result = false;

            if ((chain != null) && (chain.length > 0) && (signatureSHA256 != null))
               {
                for (int i = 0; (i < chain.length) && !result; i++)
                    result = checkCertificate(chain[i], signatureSHA256);
            }
            return result;
        }
        /**
         * Runs two checks in order: the default X509 trust managers must all accept the chain, and
         * only then is pinning tried. A chain the platform store rejects is refused even if its
         * key matches a pin.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException 
        {
            // Null or empty chains throw IllegalArgumentException outside the try below, so they
            // are not wrapped as CertificateException.
            if (chain == null) {
                throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
            }

            if (!(chain.length > 0)) {
                throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
            }
            
            // Check default trust
            try {
                // Any failure in this block, including a default trust manager rejecting the
                // chain, is rethrown wrapped in a CertificateException.
                final TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                tmf.init((KeyStore) null);

                for (TrustManager trustManager : tmf.getTrustManagers()) {
                    ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                }
            } catch (Exception e) {
                throw new CertificateException(e);
            }
            
            boolean result = false;

            // Tries each configured pin against the whole chain until one matches. Example: with
            // pins [A, B], where A matches nothing and B matches the root, the loop ends at i=1
            // with result true. An empty pin array leaves result false.
            if (certificatePinned != null) {
                for (int i = 0; (i < certificatePinned.getSHA256().length) && !result; i++)

                    // In the list of certificates, at least one must match by SHA 256
                    // one of the values provided in configuration
                    result = checkConfiguration(chain, certificatePinned.getSHA256()[i]);
            }

            if (!result) {
                throw new CertificateException(
                        "Certificate pinning: invalid certificate");
            }
        }
        
        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
            // Client certificates are not checked
        }
        @Override
        public X509Certificate[] getAcceptedIssuers() 
        {
            return new X509Certificate[0];
        }

        public boolean isClientTrusted(X509Certificate[] chain)
        {
            return true;
        }
        public boolean isServerTrusted(X509Certificate[] chain)
        {
            return true;
        }

    }

    /**
     * Keyed by exact host name: HttpHost.getHostName when called through connectSocket, otherwise
     * the host argument of createLayeredSocket.
     */
    private final Map<String, CertificatePinConfig> pinnedCertificates;
    /**
     * Filled on first use and never cleared, so a host keeps the PinnedKeyManager built from the
     * configuration seen at its first lookup.
     */
    private final Map<String, SSLContext> currentContextHost;
    /**
     * Stays null until the first unpinned host needs it, and again after a failed build, so the
     * next unpinned connection retries.
     */
    private SSLContext contextDefault;
    private final LoggingSupport logger;
    private final boolean trace;
    public CertificatePinningSocketFactory(Map<String, CertificatePinConfig> pinnedCertificates, LoggingSupport logger, boolean trace)
    {
        super();
        this.pinnedCertificates = pinnedCertificates;
        this.currentContextHost = new HashMap<>();
        this.trace = false;
        this.logger = logger;
    }

    /**
     * Returns the cached context for the host, or builds a TLS context around a PinnedKeyManager
     * and caches it. A build failure becomes an IOException that carries only the original
     * message, and nothing is cached.
     */
    private SSLContext getCurrentCertificateContext(String host, CertificatePinConfig pinnedCertificate) throws IOException
    {
        SSLContext result = null;
        if (currentContextHost.containsKey(host))
            result = currentContextHost.get(host);
        else
        {
            try
            {
                result = SSLContext.getInstance("TLS");
                result.init(null, new TrustManager[] { new PinnedKeyManager(host, pinnedCertificate)}, null);
                currentContextHost.put(host, result);
            }
            catch (Exception e)
            {
            	throw new IOException(e.getMessage());
            }
        }
        if (result == null)
            throw new IOException("Impossible create ssl context to host: " + host);
        return result;
    }

    /**
     * Builds a new context over the default-algorithm trust managers on every call. Any Throwable
     * is turned into an IOException.
     */
    private SSLContext getCurrentDefaultContext() throws IOException
    {
        SSLContext result = null;
        try
        {
            result = SSLContext.getInstance("TLS");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            result.init(null, tmf.getTrustManagers(), null);
        }
        catch (Throwable t)
        {
            result = null;
        }
        if (result == null)
            throw new IOException("Impossible create ssl context to host");
        return result;
    }

    @Override
    public Socket connectSocket(
            final int connectTimeout,
            final Socket socket,
            final HttpHost host,
            final InetSocketAddress remoteAddress,
            final InetSocketAddress localAddress,
            final HttpContext context) throws IOException {
        Socket sock;
        if (socket != null) {
            sock = socket;
        } else {
            sock = createSocket(context);
        }
        if (localAddress != null) {
            sock.bind(localAddress);
        }
        // A failed connect closes the socket before rethrowing, including a socket passed in by
        // the caller.
        try {
            sock.connect(remoteAddress, connectTimeout);
        } catch (IOException ex) {
            try {
                sock.close();
            } catch (IOException ignore) {
            }
            throw ex;
        }
        // Setup SSL layering
        return createLayeredSocket(sock, host.getHostName(), host.getPort(), context);
    }

    /**
     * The TLS socket wraps the connected one with autoClose true, so closing it also closes the
     * underlying socket. A null host, or a default context that cannot be built, ends in an
     * IOException.
     */
    @Override
    public Socket createLayeredSocket(Socket socket, String host, int port, HttpContext context) throws IOException
    {
        Socket result = null;
        if (host != null)
        {
            if (pinnedCertificates.containsKey(host))
            {
                SSLContext sslContext = getCurrentCertificateContext(host, pinnedCertificates.get(host));
                javax.net.ssl.SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                result = socketFactory.createSocket(socket, host, port, true);
            }
            else
            {
                if (contextDefault == null)
                    try
                    {
                        contextDefault = getCurrentDefaultContext();
                    }
                    catch (Throwable t)
                    {
                        contextDefault = null;
                    }
                if (contextDefault != null)
                {
                    javax.net.ssl.SSLSocketFactory socketFactory = contextDefault.getSocketFactory();
                    result = socketFactory.createSocket(socket, host, port, true);
                }
            }
        }

        if (result == null)
            throw new IOException("Impossible create socket to host: " + host);
        // The handshake runs here rather than on first read, so pin and hostname failures are
        // reported by this call.
        if (result instanceof SSLSocket)
            verifyHostname((SSLSocket) result, host);
        return result;
    }

    /**
     * Forces the handshake, then applies the platform default HostnameVerifier to the session. A
     * mismatch throws SSLPeerUnverifiedException, which is an IOException, so the catch below
     * closes the socket before rethrowing.
     */
    private static void verifyHostname(SSLSocket sslSocket, String host) throws IOException
    {
        try
        {
            sslSocket.startHandshake();
            SSLSession session = sslSocket.getSession();
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session))
                throw new SSLPeerUnverifiedException("Host name '" + host + "' does not match the certificate provided by the peer");
        }
        catch (IOException ex)
        {
            try {
                sslSocket.close();
            } catch (IOException ignore) {
            }
            throw ex;
        }
    }

    @Override
    public Socket createSocket(HttpContext context) throws IOException {
        // The unconnected socket comes from the library's deprecated SSLSocketFactory; the
        // class-level deprecation suppression covers this call.
        return SSLSocketFactory.getSocketFactory().createSocket(context);
    }

}
