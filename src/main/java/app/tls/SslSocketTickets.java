/*
 * Turns TLS session tickets on or off for a socket through android.net.ssl.SSLSockets.
 */
package app.tls;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class SslSocketTickets {
    public static void setSessionTickets(SSLSocket sSLSocket, boolean z) {
        SSLSockets.setUseSessionTickets(sSLSocket, z);
    }
}
