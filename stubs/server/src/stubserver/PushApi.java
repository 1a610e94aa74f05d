package stubserver;

import com.google.gson.JsonObject;

/**
 * The stand-in's push-token call: the child's phone hands its messaging token over; it is kept as
 * the child's "pushToken".
 */
final class PushApi {

    private PushApi() { }

    static void register(StubServer s) {
        s.route("setPushToken", call -> {
            s.child().add("pushToken", call.body.get("pushToken"));
            JsonObject out = new JsonObject();
            out.addProperty("result", true);
            return StubServer.Reply.ok(out);
        });
    }
}
