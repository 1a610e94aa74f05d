/*
 * Sets ALPN protocol names on SSLParameters for Android29SocketAdapter, which then writes them
 * back.
 */
package app.tls;

import javax.net.ssl.SSLParameters;

public final class SslParametersProtocols {
    public static void setApplicationProtocols(SSLParameters sSLParameters, String[] strArr) {
        sSLParameters.setApplicationProtocols(strArr);
    }
}
