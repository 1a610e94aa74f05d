/*
 * Adapts BouncyCastle JSSE sockets for ALPN. configureTlsExtensions writes protocol names into the
 * socket's BCSSLParameters, and getSelectedProtocol reads the negotiated one. A static initializer
 * probes once for the provider class, and isSupported and the Companion report that result. The
 * shared factory's matchesSocket and the adapter's isSupportedSocket both return false for every
 * socket, so configureTlsExtensions skips its body.
 */
package app.tls;

import gb.c0_2;

import java.util.List;

import javax.net.ssl.SSLSocket;

import l9.k_2;
import l9.t_2;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BouncyCastleSocketAdapter implements TlsPlatform {
    public static final Companion Companion = new Companion(null);
    /**
     * create builds a new adapter for any socket. matchesSocket reads the availability flag but
     * returns false whatever its value.
     */
    private static final SocketAdapterProvider.Factory factory = new SocketAdapterProvider.Factory() {
        @Override
        public boolean matchesSocket(SSLSocket sslSocket) {
            t_2.e(sslSocket, "sslSocket");
            Companion.isBouncyCastleAvailable();
            return false;
        }

        @Override
        public TlsPlatform create(SSLSocket sslSocket) {
            t_2.e(sslSocket, "sslSocket");
            return new BouncyCastleSocketAdapter();
        }
    };
    /**
     * Set once by the static block at the end of the class.
     */
    private static final boolean isBouncyCastleAvailable;

    public static final SocketAdapterProvider.Factory factoryInstance() {
        return factory;
    }

    public static final boolean providerAvailable() {
        return isBouncyCastleAvailable;
    }

    @Override
    public boolean isSupportedSocket(SSLSocket sSLSocket) {
        t_2.e(sSLSocket, "sslSocket");
        return false;
    }

    @Override
    public boolean isSupported() {
        return isBouncyCastleAvailable;
    }

    @Override
    public String getSelectedProtocol(SSLSocket sSLSocket) {
        t_2.e(sSLSocket, "sslSocket");
        // The cast throws ClassCastException for any socket that is not a BCSSLSocket. A null or
        // empty protocol maps to null.
        BCSSLSocket bCSSLSocket = (BCSSLSocket) sSLSocket;
        String applicationProtocol = bCSSLSocket.getApplicationProtocol();
        if (applicationProtocol == null || t_2.a(applicationProtocol, "")) {
            return null;
        }
        return applicationProtocol;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sSLSocket, String str, List<? extends c0_2> list) {
        t_2.e(sSLSocket, "sslSocket");
        t_2.e(list, "protocols");
        if (isSupportedSocket(sSLSocket)) {
            BCSSLSocket bCSSLSocket = (BCSSLSocket) sSLSocket;
            // Parameters are read, changed and then written back with setParameters.
            BCSSLParameters parameters = bCSSLSocket.getParameters();
            List<String> protocolNames = okhttp3.internal.platform.c_2.a.b(list);
            String[] strArr = protocolNames.toArray(new String[0]);
            parameters.setApplicationProtocols(strArr);
            bCSSLSocket.setParameters(parameters);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(k_2 defaultConstructorMarker) {
            this();
        }

        public final SocketAdapterProvider.Factory getFactory() {
            return BouncyCastleSocketAdapter.factoryInstance();
        }

        public final boolean isBouncyCastleAvailable() {
            return BouncyCastleSocketAdapter.providerAvailable();
        }
    }

    // Detects whether the BouncyCastle JSSE provider is on the classpath
    static {
        boolean z = false;
        try {
            // Passing false loads the class without running its static initializers. The loader
            // comes from Companion, which is already set because the Companion field precedes this
            // block in initialization order.
            Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, Companion.getClass().getClassLoader());
            z = true;
        } catch (ClassNotFoundException unused) {
        }
        // If the class is absent, the flag stays false.
        isBouncyCastleAvailable = z;
    }
}
