package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The stand-in's call behind the main screen's today tab: the user's configuration entries (see
 * StubServer for what the stand-in is). Today's usage is UsageApi's (the seed's per-app usage).
 */
final class TodayApi {

    /** Today's use of the apps outside the default ones, in seconds (text, as all config values). */
    static final String USING_TIME_KEY = "USAGE_MONITOR_USING_TIME_WITHOUT_DEFAULT_APP";

    private TodayApi() { }

    static void register(StubServer s) {
        // POST .../children/getUserConfigByPrefix {userType, prefix}: the entries whose key starts
        // with prefix; the prefix "allByUser" asks for all of the user's entries.
        s.route("getUserConfigByPrefix", call -> {
            String prefix = call.body.has("prefix") ? call.body.get("prefix").getAsString() : "";
            JsonArray configs = new JsonArray();
            if ("allByUser".equals(prefix) || USING_TIME_KEY.startsWith(prefix)) {
                JsonObject pk = new JsonObject();
                pk.addProperty("configKey", USING_TIME_KEY);
                pk.add("userSeq", s.child().get("childSeq"));
                pk.add("userType", call.body.get("userType"));
                JsonObject config = new JsonObject();
                config.add("pk", pk);
                config.addProperty("configValue", String.valueOf(UsageApi.dailyTime(s, 0)));
                configs.add(config);
            }
            JsonObject out = new JsonObject();
            out.add("userConfigs", configs);
            return StubServer.Reply.ok(out);
        });
    }
}
