/*
 * Reads the ALPN protocol a socket negotiated, for Android29SocketAdapter.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

public final class SslSocketAlpn {
    public static String getApplicationProtocol(SSLSocket sSLSocket) {
        return sSLSocket.getApplicationProtocol();
    }
}
