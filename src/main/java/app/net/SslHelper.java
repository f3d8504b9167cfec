/*
 * Builds TLS pieces for an HTTP client: a socket factory whose context uses the platform's default
 * trust managers, and the default hostname verifier from HttpsURLConnection. Setup failures are
 * rethrown unchecked.
 */
package app.net;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SslHelper {

    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory;
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            // Key managers are passed as null, so only the trust managers from createTrustManagers
            // are supplied; any checked failure here becomes a RuntimeException.
            sc.init(null, createTrustManagers(), new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return ssfFactory;
    }

    public static HostnameVerifier createHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
    public static TrustManager[] createTrustManagers(){
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // null key store: use the system's trusted certificates
            factory.init((KeyStore) null);
            // Each call builds a new factory and a new array.
            return factory.getTrustManagers();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
