/*
 * Asks android.net.ssl.SSLSockets whether its calls can be used with a given socket.
 */
package app.tls;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class SslSocketSupport {
    public static boolean isSupportedSocket(SSLSocket sSLSocket) {
        return SSLSockets.isSupportedSocket(sSLSocket);
    }
}
