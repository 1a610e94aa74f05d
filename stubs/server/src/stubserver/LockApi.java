package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The stand-in's lock calls from the child's phone: the guardian's always-blocked apps, the
 * to-and-from-school alarms and the guardian's own bad keywords, each answered from the seed; a
 * request to switch the device admin off is kept under "adminDisableRequests" (the child's seq
 * each time).
 */
final class LockApi {

    private LockApi() { }

    static void register(StubServer s) {
        s.route("getBlockAlwaysApp", call -> {
            JsonObject out = new JsonObject();
            out.add("blockAlwaysPackagesVersion", s.state.get("blockAlwaysPackagesVersion"));
            out.add("blockAlwaysPackages", s.list("blockAlwaysPackages"));
            return StubServer.Reply.ok(out);
        });
        s.route("getLocationAlarm", call -> {
            JsonObject out = new JsonObject();
            out.add("locationAlarms", s.list("locationAlarms"));
            return StubServer.Reply.ok(out);
        });
        s.route("getUserDefinedKeyword", call -> {
            JsonObject out = new JsonObject();
            out.add("version", s.state.get("userDefinedKeywordVersion"));
            out.add("keywords", s.list("userDefinedKeywords"));
            return StubServer.Reply.ok(out);
        });
        s.route("setDeviceAdminDisableRequested", call -> {
            if (!s.state.has("adminDisableRequests")) s.state.add("adminDisableRequests", new JsonArray());
            s.list("adminDisableRequests").add(call.body.get("childSeq"));
            JsonObject out = new JsonObject();
            out.addProperty("result", true);
            return StubServer.Reply.ok(out);
        });
    }
}
