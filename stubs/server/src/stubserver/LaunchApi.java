package stubserver;

import com.google.gson.JsonObject;

/**
 * The stand-in's calls of the launch chain that the other Apis don't answer: the report that the
 * self-certification app is installed ("selfCertiAppInstalled" on the child, which the launch call
 * answers with) and the join's completion, which succeeds once the guardian named in it is the
 * registered one ("joined" on the child).
 */
final class LaunchApi {

    private LaunchApi() { }

    static void register(StubServer s) {
        s.route("setSelfCertiAppInstalled", call -> {
            s.child().addProperty("selfCertiAppInstalled", call.body.get("installed").getAsInt());
            JsonObject out = new JsonObject();
            out.addProperty("result", true);
            return StubServer.Reply.ok(out);
        });
        s.route("joinComplete", call -> {
            JsonObject child = s.child();
            String guardianPhone = s.state.getAsJsonObject("guardian").get("phoneNumber").getAsString();
            boolean joined = child.get("guardianRegistered").getAsBoolean()
                    && call.body.has("legalGuardianPhoneNumber")
                    && guardianPhone.equals(call.body.get("legalGuardianPhoneNumber").getAsString());
            if (joined) {
                child.addProperty("joined", true);
            }
            JsonObject out = new JsonObject();
            out.addProperty("result", joined);
            return StubServer.Reply.ok(out);
        });
    }
}
