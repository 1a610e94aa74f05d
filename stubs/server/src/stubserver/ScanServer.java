package stubserver;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the harmful-content scan server (see StubServer): answers the app's UDP questions
 * (app.cache.CheckRequest: "type=1" a package, "type=2" a URL, "target=...") from the seed's
 * "hazardApps" and "hazardUrls" lists with a 4-byte datagram whose last byte is the verdict:
 * D harmful, C clean.
 */
public class ScanServer {

    private final StubServer stub;
    private DatagramSocket socket;

    public ScanServer(StubServer stub) {
        this.stub = stub;
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns "host:port" for the setting sk.scan. */
    public String start(int port) throws IOException {
        socket = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "stub-scan-server");
        thread.setDaemon(true);
        thread.start();
        return "127.0.0.1:" + socket.getLocalPort();
    }

    public void stop() {
        if (socket != null) socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[4096];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                String type = "", target = "";
                for (String line : new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\n")) {
                    if (line.startsWith("type=")) type = line.substring(5);
                    if (line.startsWith("target=")) target = line.substring(7);
                }
                byte[] reply = {'S', 'C', 'N', (byte) (harmful(type.equals("1") ? "hazardApps" : "hazardUrls", target) ? 'D' : 'C')};
                socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private boolean harmful(String list, String target) {
        synchronized (stub) {
            for (JsonElement entry : stub.list(list)) {
                if (target.contains(entry.getAsString())) return true;
            }
        }
        return false;
    }
}
