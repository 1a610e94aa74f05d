package stubserver;

import com.google.gson.JsonObject;

/**
 * The stand-in's device reports: the child's phone telling that its SIM's number is no longer
 * (or again) the one first recorded.
 */
final class DeviceApi {

    private DeviceApi() { }

    static void register(StubServer s) {
        s.route("setPhoneNumberChanged", call -> {
            JsonObject child = s.child();
            if (call.body.get("childSeq").getAsLong() != child.get("childSeq").getAsLong()) {
                return StubServer.Reply.status("4001");
            }
            child.addProperty("phoneNumberChanged", call.body.get("phoneNumberChanged").getAsBoolean());
            JsonObject out = new JsonObject();
            out.addProperty("result", true);
            return StubServer.Reply.ok(out);
        });
    }
}
