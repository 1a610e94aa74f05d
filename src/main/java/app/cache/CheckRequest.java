package app.cache;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One question to the scan server, sent as a single UDP datagram: UTF-8 text lines
 * "type=", "version=", "time=", the parameters, and last "target=" (the package name or URL).
 */
public class CheckRequest {

    private final Map<String, String> fields = new LinkedHashMap<>();

    public void init() {
        fields.clear();
    }

    public void setTimestamp(long timestamp) {
        fields.put("time", String.valueOf(timestamp));
    }

    public void setType(int type) {
        fields.put("type", String.valueOf(type));
    }

    public void setVersion(String version) {
        fields.put("version", version);
    }

    public void addParam(String name, String value) {
        fields.put(name, value);
    }

    public void setTarget(String target, String key) {
        fields.put("key", key);
        fields.put("target", target);
    }

    public byte[] build() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            sb.append(field.getKey()).append('=').append(field.getValue()).append('\n');
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }
}
