package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The stand-in's payment-block report: the child's phone telling its guardian that the payment
 * overlay was shown. Each report is kept under "paymentBlocks"; the answer carries the guardian's
 * current setting (useSettings.blockPayment).
 */
final class PaymentApi {

    private PaymentApi() { }

    static void register(StubServer s) {
        s.route("blockPayment", call -> {
            if (call.body.get("guardianSeq").getAsLong() != s.child().get("guardianSeq").getAsLong()) {
                return StubServer.Reply.status("4001");
            }
            if (!s.state.has("paymentBlocks")) s.state.add("paymentBlocks", new JsonArray());
            JsonObject report = new JsonObject();
            report.add("guardianSeq", call.body.get("guardianSeq"));
            report.add("phoneNumber", call.body.get("phoneNumber"));
            report.addProperty("time", System.currentTimeMillis());
            s.list("paymentBlocks").add(report);
            JsonObject out = new JsonObject();
            out.add("blockPayment", s.state.getAsJsonObject("useSettings").get("blockPayment"));
            return StubServer.Reply.ok(out);
        });
    }
}
