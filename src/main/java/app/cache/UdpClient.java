/*
 * Sends a payload as one UDP datagram and reads back a four-byte reply; sendAndReadByte returns
 * the fourth byte of that reply as a one-character status. appKey is used as the host name and
 * appSecret as the port number. The class also holds a hostname verifier that defers to the
 * platform default.
 */
package app.cache;

import android.text.TextUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public abstract class UdpClient{

    /**
     * Returns null when the key, secret or payload is empty. The receive waits at most 4000 ms. A
     * timeout or other failure is logged through DebugLog, and the buffer is still returned even
     * though no reply has been written into it.
     */
    private static byte[] sendUdp(String appKey, String appSecret, byte[] payload) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            return null;
        }
        if (payload == null) {
            return null;
        }
        byte[] response = null;
        DatagramPacket responsePacket = null;
        DatagramSocket datagramSocket = null;
        try {
            InetAddress byName = InetAddress.getByName(appKey);
            datagramSocket = new DatagramSocket();
            // A secret that is not a number throws NumberFormatException here, which the catch
            // below logs.
            DatagramPacket requestPacket = new DatagramPacket(payload, payload.length, byName, Integer.parseInt(appSecret));
            byte[] buffer = new byte[4];
            responsePacket = new DatagramPacket(buffer, 4);
            datagramSocket.setSoTimeout(4000);
            datagramSocket.send(requestPacket);
            datagramSocket.receive(responsePacket);
        } catch (Exception e) {
            DebugLog.logException(e);
        } finally {
            if (datagramSocket != null) {
                datagramSocket.disconnect();
            }
            if (datagramSocket != null) {
                datagramSocket.close();
            }
        }
        if (responsePacket.getData() != null) {
            response = responsePacket.getData();
        }
        return response;
    }

    /**
     * Returns "E" when no buffer came back. Otherwise it decodes index 3 with the default charset;
     * for example, reply bytes 00 00 00 43 give "C".
     */
    protected static String sendAndReadByte(String appKey, String appSecret, byte[] payload) {
        String result = null;
        byte[] response = sendUdp(appKey, appSecret, payload);
        if (response == null) {
            return "E";
        }
        byte[] statusByte = new byte[1];
        System.arraycopy(response, 3, statusByte, 0, 1);
        String status = new String(statusByte);
        if (!TextUtils.isEmpty(status)) {
            result = status;
        }
        if (result == null) {
            return "E";
        }
        return result;
    }

    /**
     * Passes each check to HttpsURLConnection's default verifier, so it accepts exactly the hosts
     * that verifier accepts.
     */
    static final HostnameVerifier HOSTNAME_VERIFIER = new HostnameVerifier() {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };
}
