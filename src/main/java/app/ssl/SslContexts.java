/*
 * Builds TLS socket factories paired with the X509 trust manager they use, plus a trust manager
 * and a hostname verifier that forward each check to the platform defaults. createSslContext picks
 * trust in a fixed order: a caller-supplied manager, then one built from appended certificate
 * streams, then the system manager. Client key material comes from an optional BKS keystore.
 * createDefaultContext passes no custom manager, keystore or certificates, so it always ends up
 * with system trust. Loading failures in the key and trust helpers are logged and turned into
 * null, while missing algorithms surface as AssertionError.
 */
package app.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import logging.Logger;

/**
 * 创建SSLContext
 */
public class SslContexts {

    /**
     * Every check here delegates to the platform's default trust manager, so no
     * certificate is accepted that the system would reject.
     */
    public static X509TrustManager platformDelegatingManager = new X509TrustManager() {
        // Each call builds a fresh system trust manager through platformTrustManager instead of
        // reusing a cached one.
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }
        public X509Certificate[] getAcceptedIssuers() { return platformTrustManager().getAcceptedIssuers(); }
    };

    /**
     * A missing default algorithm is rethrown as AssertionError, because the X509TrustManager
     * methods that call this may only throw CertificateException.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            return systemTrustManager();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Defers every hostname check to the HttpsURLConnection default verifier, read at the time of
     * each call.
     */
    public static HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    };

    /**
     * Returns the first X509TrustManager in the array, or null if there is none.
     */
    private static X509TrustManager findX509Manager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * 系统默认的信任证书校验
     */
    private static X509TrustManager systemTrustManager() throws NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            // A null KeyStore makes the factory use the platform's default trusted CA store.
            factory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
        return findX509Manager(factory.getTrustManagers());
    }

    /**
     * Holds the socket factory together with the trust manager its context was initialised with.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * 创建一个使用系统默认信任证书的上下文对象
     */
    public static SslConfig createDefaultContext() {
        // The three nulls fill the manager, stream and password, leaving the certificate varargs
        // empty. loadTrustManagers therefore returns null and the system trust manager is chosen.
        return createSslContext(null, null, null);
    }

    /**
     * @param customTrustManager 自定义的TrustManager。若为null，则使用appendedTrustCertificates；没有时使用系统默认信任证书
     * @param keyStoreInputStream 自己证书的KeyStore
     * @param keyStorePassword 自己证书的KeyStore的密码
     * @param appendedTrustCertificates 服务器的信任证书
     */
    private static SslConfig createSslContext(X509TrustManager customTrustManager, InputStream keyStoreInputStream, String keyStorePassword, InputStream... appendedTrustCertificates) {
        SslConfig result = new SslConfig();
        try {
            // Null unless both a keystore stream and a password are given and load without error.
            KeyManager[] keyManagers = loadKeyManagers(keyStoreInputStream, keyStorePassword); // 加载证书校验
            TrustManager[] trustManagers = loadTrustManagers(appendedTrustCertificates); // 加载信任证书校验

            X509TrustManager trustManager;
            // Precedence: a custom manager wins. Otherwise the first X509 manager from the
            // appended certificates is used, and if those are absent or failed to load, the system
            // manager.
            if (customTrustManager != null) {
                trustManager = customTrustManager;
            } else if(trustManagers != null) {
                // findX509Manager returns null if the factory yields no X509 manager.
                trustManager = findX509Manager(trustManagers);
            } else {
                trustManager = systemTrustManager();
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers let the installed provider supply its defaults, and a null
            // SecureRandom selects the default randomness source.
            sslContext.init(keyManagers, new TrustManager[] { trustManager }, null); // 这里已经根据keyManagers和trustManager构建好。此方法可以创建ServerSocket和Socket

            result.socketFactory = sslContext.getSocketFactory();
            result.trustManager = trustManager;
            return result;

        } catch (NoSuchAlgorithmException e) {
            // Missing TLS support or a failed init is rethrown as AssertionError rather than
            // returning a half-filled config.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
    }

    private static KeyManager[] loadKeyManagers(InputStream keyStoreInputStream, String keyStorePassword) {
        if (keyStoreInputStream != null && keyStorePassword != null) {
            try {
                KeyStore keyStore = KeyStore.getInstance("BKS"); // 必须是BKS类型
                keyStore.load(keyStoreInputStream, keyStorePassword.toCharArray());

                KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                // The same password unlocks both the store and the private keys inside it.
                factory.init(keyStore, keyStorePassword.toCharArray());

                return factory.getKeyManagers();
            } catch (Exception e) {
                // Any failure, such as a wrong password or an unsupported store type, is logged
                // and yields null, so createSslContext carries on as if no keystore was given.
                Logger.log(e);
                return null;
            }
        } else {
            return null;
        }
    }

    private static TrustManager[] loadTrustManagers(InputStream... appendedTrustCertificates) {
        if (appendedTrustCertificates != null && appendedTrustCertificates.length > 0) {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null) creates an empty store that holds only the appended certificates.
                trustStore.load(null);

                int index = 0;
                for (InputStream trustedCertificateIs : appendedTrustCertificates) {
                    // Each certificate is stored under its position as alias ("0", "1" and so on).
                    // Its stream is closed after parsing, and a close failure is only logged.
                    trustStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(trustedCertificateIs));
                    if (trustedCertificateIs != null) {
                        try {
                            trustedCertificateIs.close();
                        } catch (IOException e) {
                            Logger.log(e);
                        }
                    }
                }

                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init(trustStore);

                return factory.getTrustManagers();
            } catch (Exception e) {
                // Any parse or store error is logged and yields null. createSslContext then falls
                // back to the system trust manager unless a custom one was given.
                Logger.log(e);
                return null;
            }
        } else {
            return null;
        }
    }
}
