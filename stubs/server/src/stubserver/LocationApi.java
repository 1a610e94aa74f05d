package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The stand-in's location calls: the child's position sent in answer to a location request
 * (kept in order under "childLocations"), the guardian's safe zones (seed "safeZones"), and the
 * child's entering and leaving them (kept under "safeZoneEvents").
 */
final class LocationApi {

    private LocationApi() { }

    static void register(StubServer s) {
        s.route("setChildLocation", call -> {
            if (!call.body.has("latitude") || !call.body.has("longitude")) {
                return StubServer.Reply.status("4001");
            }
            listOf(s, "childLocations").add(call.body);
            JsonObject out = new JsonObject();
            out.addProperty("result", true);
            return StubServer.Reply.ok(out);
        });
        s.route("getSafeZone", call -> {
            JsonObject out = new JsonObject();
            out.add("safeZones", s.list("safeZones"));
            return StubServer.Reply.ok(out);
        });
        s.route("setSafeZoneStatus", call -> {
            listOf(s, "safeZoneEvents").add(call.body);
            JsonObject out = new JsonObject();
            out.addProperty("result", true);
            return StubServer.Reply.ok(out);
        });
    }

    private static JsonArray listOf(StubServer s, String name) {
        if (!s.state.has(name)) s.state.add(name, new JsonArray());
        return s.list(name);
    }
}
