package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The stand-in's lock calls from the child's phone: a request to switch the device admin off is
 * kept under "adminDisableRequests" (the child's seq each time).
 */
final class LockApi {

    private LockApi() { }

    static void register(StubServer s) {
        s.route("setDeviceAdminDisableRequested", call -> {
            if (!s.state.has("adminDisableRequests")) s.state.add("adminDisableRequests", new JsonArray());
            s.list("adminDisableRequests").add(call.body.get("childSeq"));
            JsonObject out = new JsonObject();
            out.addProperty("result", true);
            return StubServer.Reply.ok(out);
        });
    }
}
