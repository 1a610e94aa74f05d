package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in's agreement and app-configuration calls: the list of agreements, one agreement's
 * text, and the server's configuration values (see StubServer for what the stand-in is).
 */
final class TermsApi {

    private TermsApi() { }

    static void register(StubServer s) {
        // POST getAgrees {type, version}: the agreements without their texts. The seed names each
        // one's kind (messageGubun) in words, which the app's model types as a number and never
        // reads, so it is left out.
        s.route("getAgrees", call -> {
            JsonArray agrees = new JsonArray();
            for (JsonElement t : s.list("terms")) {
                JsonObject agree = t.getAsJsonObject().deepCopy();
                agree.remove("content");
                agree.remove("createDttm");
                agree.remove("messageGubun");
                agrees.add(agree);
            }
            JsonObject out = new JsonObject();
            out.add("agrees", agrees);
            return StubServer.Reply.ok(out);
        });
        // POST getServiceMessageById {type, messageId}: the agreement's text, one version.
        s.route("getServiceMessageById", call -> {
            String messageId = call.body.has("messageId") ? call.body.get("messageId").getAsString() : "";
            JsonArray messages = new JsonArray();
            for (JsonElement t : s.list("terms")) {
                JsonObject term = t.getAsJsonObject();
                if (!term.get("messageId").getAsString().equals(messageId)) continue;
                JsonObject message = new JsonObject();
                message.add("messageId", term.get("messageId"));
                message.add("messageTitle", term.get("messageTitle"));
                message.add("messageContent", term.get("content"));
                message.add("createDttm", term.get("createDttm"));
                messages.add(message);
            }
            if (messages.size() == 0) return StubServer.Reply.status("3000");
            JsonObject out = new JsonObject();
            out.add("serviceMessage", messages);
            return StubServer.Reply.ok(out);
        });
        // POST children/getAppConfig {configKey}: the value as the field appConfig.
        s.route("getAppConfig", call -> {
            JsonObject out = new JsonObject();
            out.add("appConfig", config(s, call).orElse(null));
            return StubServer.Reply.ok(out);
        });
        // POST children/getAppConfigValue {configKey}: the value alone, as raw text.
        s.route("getAppConfigValue", call -> new StubServer.Reply("0",
                config(s, call).map(JsonElement::getAsString).orElse(""), 200));
    }

    private static java.util.Optional<JsonElement> config(StubServer s, StubServer.Call call) {
        String key = call.body.has("configKey") ? call.body.get("configKey").getAsString() : "";
        return java.util.Optional.ofNullable(s.state.getAsJsonObject("appConfig").get(key));
    }
}
