/* Stand-in for the RxHttp library (not served by any registry): SSL parameters for OkHttp,
 * built on the platform's default trust store. */
package m.f.l;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class a {

    public static class c {
        public SSLSocketFactory a;
        public X509TrustManager b;
    }

    public static c c() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, null);
            c params = new c();
            params.a = context.getSocketFactory();
            params.b = trustManager;
            return params;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
