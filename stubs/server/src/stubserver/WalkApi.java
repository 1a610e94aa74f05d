package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The stand-in's safe-walk report: the child's phone telling its guardian that the "don't walk
 * while using the phone" overlay was shown. Each report is kept under "blockWalks".
 */
final class WalkApi {

    private WalkApi() { }

    static void register(StubServer s) {
        s.route("blockWalk", call -> {
            if (call.body.get("guardianSeq").getAsLong() != s.child().get("guardianSeq").getAsLong()) {
                return StubServer.Reply.status("4001");
            }
            if (!s.state.has("blockWalks")) s.state.add("blockWalks", new JsonArray());
            JsonObject report = new JsonObject();
            report.add("guardianSeq", call.body.get("guardianSeq"));
            report.add("phoneNumber", call.body.get("phoneNumber"));
            report.addProperty("time", System.currentTimeMillis());
            s.list("blockWalks").add(report);
            return StubServer.Reply.ok(new JsonObject());
        });
    }
}
