package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The stand-in's launch, sign-in and token calls, the popup and notice APIs, the clock, holidays
 * and NEIS's school and meal search (see StubServer for what the stand-in is).
 */
final class CoreApi {

    private CoreApi() { }

    static void register(StubServer s) {
        s.route("getApiToken", call -> {
            JsonObject out = new JsonObject();
            out.addProperty("apiToken", s.renewToken());
            return StubServer.Reply.ok(out);
        });
        s.route("launch", call -> {
            JsonObject child = s.child();
            JsonObject out = new JsonObject();
            if (!child.get("phoneNumber").getAsString().equals(phoneNumber(call))) {
                out.addProperty("userType", "Other");
                return StubServer.Reply.ok(out);
            }
            if (child.has("ageStatus") && "4006".equals(child.get("ageStatus").getAsString())) {
                return StubServer.Reply.status("4006");
            }
            out.addProperty("apiToken", s.state.get("apiToken").getAsString());
            for (String key : new String[]{"userType", "childSeq", "updateVersionCode", "signInDttm", "lastNoticeSeq", "selfCertiAppInstalled"}) {
                out.add(key, child.get(key));
            }
            return StubServer.Reply.ok(out);
        });
        s.route("signInChild", call -> {
            if (!s.child().get("phoneNumber").getAsString().equals(phoneNumber(call))) {
                return StubServer.Reply.status("4001");
            }
            JsonObject child = new JsonObject();
            child.add("childSeq", s.child().get("childSeq"));
            child.addProperty("apiToken", s.state.get("apiToken").getAsString());
            JsonObject out = new JsonObject();
            out.add("child", child);
            return StubServer.Reply.ok(out);
        });
        s.route("syncClock", call -> new StubServer.Reply("0", String.valueOf(System.currentTimeMillis()), 200));
        s.route("popup", call -> StubServer.Reply.ok(s.state.getAsJsonObject("popup")));
        s.route("notice", call -> {
            if (call.rest.equals("list")) {
                JsonArray body = new JsonArray();
                for (JsonElement n : s.list("notices")) {
                    JsonObject item = n.getAsJsonObject().deepCopy();
                    item.remove("content");
                    body.add(item);
                }
                JsonObject out = new JsonObject();
                out.addProperty("allCount", body.size());
                out.addProperty("page", 1);
                out.add("body", body);
                return StubServer.Reply.ok(out);
            }
            int seq = call.body.get("seq").getAsInt();
            for (JsonElement n : s.list("notices")) {
                if (n.getAsJsonObject().get("seq").getAsInt() == seq) return StubServer.Reply.ok(n);
            }
            return StubServer.Reply.status("3000");
        });
        s.route("getHoliday", call -> {
            JsonObject out = new JsonObject();
            out.add("holidays", s.list("holidays"));
            return StubServer.Reply.ok(out);
        });
        s.route("hub", call -> {
            boolean meals = call.rest.equals("mealServiceDietInfo");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list(meals ? "meals" : "schools")) {
                JsonObject row = e.getAsJsonObject();
                boolean match = meals
                        ? row.get("SD_SCHUL_CODE").getAsString().equals(call.query.get("SD_SCHUL_CODE"))
                        && row.get("MLSV_YMD").getAsString().startsWith(call.query.getOrDefault("MLSV_YMD", ""))
                        : row.get("SCHUL_NM").getAsString().contains(call.query.getOrDefault("SCHUL_NM", "\u0000"));
                if (match) rows.add(row);
            }
            return new StubServer.Reply("0", neis(meals ? "mealServiceDietInfo" : "schoolInfo", rows).toString(), 200);
        });
    }

    /** NEIS's answer: {name: [{head: [{list_total_count}, {RESULT}]}, {row: [...]}]}, or RESULT alone when nothing matched. */
    private static JsonObject neis(String name, JsonArray rows) {
        JsonObject result = new JsonObject();
        result.addProperty("CODE", rows.size() == 0 ? "INFO-200" : "INFO-000");
        result.addProperty("MESSAGE", rows.size() == 0 ? "해당하는 데이터가 없습니다." : "정상 처리되었습니다.");
        JsonObject out = new JsonObject();
        if (rows.size() == 0) {
            out.add("RESULT", result);
            return out;
        }
        JsonObject count = new JsonObject();
        count.addProperty("list_total_count", rows.size());
        JsonObject resultHolder = new JsonObject();
        resultHolder.add("RESULT", result);
        JsonArray head = new JsonArray();
        head.add(count);
        head.add(resultHolder);
        JsonObject headObject = new JsonObject();
        headObject.add("head", head);
        JsonObject rowObject = new JsonObject();
        rowObject.add("row", rows);
        JsonArray parts = new JsonArray();
        parts.add(headObject);
        parts.add(rowObject);
        out.add(name, parts);
        return out;
    }

    /** The phoneNumber header decoded: the app XORs it with the digits of deviceTime (app.util.XorUrlEncoder). */
    static String phoneNumber(StubServer.Call call) {
        String encoded = call.header("phoneNumber"), time = call.header("deviceTime");
        if (encoded == null || time == null || time.isEmpty()) return "";
        byte[] data = Base64.getUrlDecoder().decode(encoded);
        byte[] key = time.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) data[i] ^= key[i % key.length];
        return new String(data, StandardCharsets.UTF_8);
    }
}
