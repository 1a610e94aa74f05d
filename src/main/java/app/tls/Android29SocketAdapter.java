/*
 * Adapts TLS sockets on Android API 29 and later, using platform SSLSockets and SSLParameters
 * calls through thin wrapper classes. configureTlsExtensions enables session tickets and sets the
 * ALPN protocol names. getSelectedProtocol reads the negotiated protocol afterwards.
 * Companion.createPlatform returns an adapter only when Companion.isSupported holds, and null
 * otherwise.
 */
package app.tls;

import android.annotation.SuppressLint;
import android.os.Build;

import gb.c0_2;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import l9.k_2;
import l9.t_2;

@SuppressLint({"NewApi"})
public final class Android29SocketAdapter implements TlsPlatform {
    public static final Companion Companion = new Companion(null);

    @Override
    public boolean isSupportedSocket(SSLSocket sSLSocket) {
        t_2.e(sSLSocket, "sslSocket");
        // Delegates to SSLSockets.isSupportedSocket, which reports whether the platform SSLSockets
        // calls can be applied to this socket.
        return SslSocketSupport.isSupportedSocket(sSLSocket);
    }

    @Override
    public boolean isSupported() {
        return Companion.isSupported();
    }

    @SuppressLint({"NewApi"})
    @Override
    public String getSelectedProtocol(SSLSocket sSLSocket) {
        t_2.e(sSLSocket, "sslSocket");
        try {
            String applicationProtocol = SslSocketAlpn.getApplicationProtocol(sSLSocket);
            // Both null and an empty string mean no protocol was negotiated, and both map to null.
            if (applicationProtocol == null || t_2.a(applicationProtocol, "")) {
                return null;
            }
            return applicationProtocol;
        } catch (UnsupportedOperationException unused) {
            return null;
        }
    }

    @SuppressLint({"NewApi"})
    @Override
    public void configureTlsExtensions(SSLSocket sSLSocket, String str, List<? extends c0_2> list) {
        t_2.e(sSLSocket, "sslSocket");
        t_2.e(list, "protocols");
        try {
            SslSocketTickets.setSessionTickets(sSLSocket, true);
            // getSSLParameters returns a copy, so the protocols take effect only once it is set
            // back on the socket.
            SSLParameters sSLParameters = sSLSocket.getSSLParameters();
            // The protocol list is turned into a List<String> of names and then into an array for
            // the platform API.
            List<String> protocolNames = okhttp3.internal.platform.c_2.a.b(list);
            String[] strArr = protocolNames.toArray(new String[0]);
            SslParametersProtocols.setApplicationProtocols(sSLParameters, strArr);
            sSLSocket.setSSLParameters(sSLParameters);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the platform is rethrown as an IOException with the
            // original as cause, even though the method declares no checked exception.
            IOException iOException = new IOException("Android internal error");
            iOException.initCause(e);
            throw sneakyThrow(iOException);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(k_2 defaultConstructorMarker) {
            this();
        }

        public final boolean isSupported() {
            // Needs both c_2.a.f() and an SDK level of at least 29; otherwise createPlatform
            // returns null.
            return okhttp3.internal.platform.c_2.a.f() && Build.VERSION.SDK_INT >= 29;
        }

        public final TlsPlatform createPlatform() {
            if (isSupported()) {
                return new Android29SocketAdapter();
            }
            return null;
        }
    }
}
