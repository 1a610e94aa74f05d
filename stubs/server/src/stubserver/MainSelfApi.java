package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The stand-in's calls behind the child's self tab (see StubServer): the self lock the child
 * starts and stops (kept on the child as "selfLock" {startTime, endTime} while it runs), the
 * lock-screen switch (the child's "lockScreenEnabled"), and the child's own location request to
 * the guardian, "pick me up" (kept in order under "childLocationRequests").
 */
final class MainSelfApi {

    private MainSelfApi() { }

    static void register(StubServer s) {
        s.route("startSelfLock2", call -> {
            if (!call.body.has("startTime") || !call.body.has("endTime")
                    || call.body.get("endTime").getAsLong() <= call.body.get("startTime").getAsLong()) {
                return StubServer.Reply.status("4001");
            }
            JsonObject lock = new JsonObject();
            lock.add("startTime", call.body.get("startTime"));
            lock.add("endTime", call.body.get("endTime"));
            s.child().add("selfLock", lock);
            return StubServer.Reply.ok(new JsonObject());
        });
        s.route("stopSelfLock", call -> {
            s.child().remove("selfLock");
            return StubServer.Reply.ok(new JsonObject());
        });
        s.route("setLockScreenEnabled", call -> {
            if (!call.body.has("enabled")) return StubServer.Reply.status("4001");
            s.child().addProperty("lockScreenEnabled", call.body.get("enabled").getAsInt());
            JsonObject out = new JsonObject();
            out.addProperty("result", true);
            return StubServer.Reply.ok(out);
        });
        s.route("reqChildrenLocation", call -> {
            long guardianSeq = call.body.has("guardianSeq") ? call.body.get("guardianSeq").getAsLong() : 0;
            if (guardianSeq != s.child().get("guardianSeq").getAsLong()) {
                return StubServer.Reply.status("3000");
            }
            if (!s.state.has("childLocationRequests")) s.state.add("childLocationRequests", new JsonArray());
            s.list("childLocationRequests").add(call.body);
            return StubServer.Reply.ok(new JsonObject());
        });
    }
}
