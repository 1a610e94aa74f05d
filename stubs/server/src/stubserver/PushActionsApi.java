package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's calls that the guardian's pushes make the child's phone send: the day-of-week
 * time limits (from "timeLimits": its seq and the minutes of each day that has a limit, "MON" to
 * "SUN"; a day without one is left unmarked; on while "usageTimeLimitEnabled" is unset or 1), the
 * apps the time limit leaves out (the apps with a "timeExcept" flag), the child's usage state after
 * a time-limit change, kept under "usageStatuses", and the troubles (harmful searches) the phone
 * passes on, kept under "troubles".
 */
final class PushActionsApi {

    /** The days of "timeLimits"' minutes, in the order the app reads them (Monday first). */
    private static final String[] DAYS = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};

    private PushActionsApi() { }

    /** 1 while the guardian's time limit is on ("usageTimeLimitEnabled" unset or 1). */
    static int timeLimitEnabled(StubServer s) {
        return s.state.has("usageTimeLimitEnabled") ? s.state.get("usageTimeLimitEnabled").getAsInt() : 1;
    }

    static void register(StubServer s) {
        s.route("getLockWeekLimit", call -> {
            JsonObject limits = s.state.getAsJsonObject("timeLimits");
            JsonObject minutes = limits.getAsJsonObject("minutes");
            List<String> days = new ArrayList<>();
            List<String> times = new ArrayList<>();
            for (String day : DAYS) {
                days.add(minutes.has(day) ? "1" : "0");
                times.add(minutes.has(day) ? minutes.get(day).getAsString() : "0");
            }
            JsonObject week = new JsonObject();
            week.add("seq", limits.get("seq"));
            week.add("childSeq", s.child().get("childSeq"));
            week.addProperty("dayOfWeek", String.join("||", days));
            week.addProperty("lockTime", String.join("||", times));
            JsonArray weeks = new JsonArray();
            weeks.add(week);
            JsonObject out = new JsonObject();
            out.addProperty("usageTimeLimitEnabled", timeLimitEnabled(s));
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
