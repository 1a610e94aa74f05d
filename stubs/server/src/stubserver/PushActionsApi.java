package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The stand-in's calls that the guardian's pushes make the child's phone send: the day-of-week
 * time limits (from "timeLimits": weekdays Monday to Friday, the weekend Saturday and Sunday; on
 * while "usageTimeLimitEnabled" is unset or 1), the apps the time limit leaves out (the apps with
 * a "timeExcept" flag), the child's usage state after a time-limit change, kept under
 * "usageStatuses", and the troubles (harmful searches) the phone passes on, kept under "troubles".
 */
final class PushActionsApi {

    private PushActionsApi() { }

    static void register(StubServer s) {
        s.route("getLockWeekLimit", call -> {
            JsonObject limits = s.state.getAsJsonObject("timeLimits");
            int weekday = limits.get("weekdayMinutes").getAsInt();
            int weekend = limits.get("weekendMinutes").getAsInt();
            JsonObject week = new JsonObject();
            week.addProperty("seq", 1);
            week.add("childSeq", s.child().get("childSeq"));
            week.addProperty("lockName", "lockWeek");
            week.addProperty("dayOfWeek", "1||1||1||1||1||1||1");
            week.addProperty("lockTime", weekday + "||" + weekday + "||" + weekday + "||" + weekday + "||"
                    + weekday + "||" + weekend + "||" + weekend);
            week.addProperty("updateDttm", System.currentTimeMillis());
            JsonArray weeks = new JsonArray();
            weeks.add(week);
            JsonObject out = new JsonObject();
            out.addProperty("usageTimeLimitEnabled",
                    s.state.has("usageTimeLimitEnabled") ? s.state.get("usageTimeLimitEnabled").getAsInt() : 1);
            out.add("lockWeeks", weeks);
            return StubServer.Reply.ok(out);
        });
        s.route("getTimeExceptApps", call -> {
            JsonArray except = new JsonArray();
            for (var app : s.list("apps")) {
                JsonObject a = app.getAsJsonObject();
                if (a.has("timeExcept")) {
                    JsonObject e = new JsonObject();
                    e.add("packageName", a.get("packageName"));
                    e.add("timeExcept", a.get("timeExcept"));
                    except.add(e);
                }
            }
            JsonObject out = new JsonObject();
            out.add("exceptApps", except);
            return StubServer.Reply.ok(out);
        });
        s.route("syncTrouble", call -> {
            if (!s.state.has("troubles")) s.state.add("troubles", new JsonArray());
            s.list("troubles").addAll(call.body.getAsJsonArray("troubleList"));
            JsonObject out = new JsonObject();
            out.addProperty("result", true);
            return StubServer.Reply.ok(out);
        });
        s.route("setUsageStatus", call -> {
            if (!s.state.has("usageStatuses")) s.state.add("usageStatuses", new JsonArray());
            s.list("usageStatuses").add(call.body);
            JsonObject out = new JsonObject();
            out.addProperty("result", true);
            return StubServer.Reply.ok(out);
        });
    }
}
