package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in's usage calls of the main screen's usage tab (see StubServer): a day's total, today
 * next to yesterday, a day's apps with their categories, and the most used apps. Today's use is the
 * seed's per-app list ("apps", in seconds; getAppUsageTop, which the app asks for today only, stands
 * for whatever day is asked), earlier days are the seed's "dailyUsage" (days before today, childSum
 * and each app's seconds by package in "apps", named from the seed's "apps"). Days count in the
 * app's time zone.
 */
final class UsageApi {

    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final ZoneId ZONE = ZoneId.of("Asia/Seoul");

    private UsageApi() { }

    static void register(StubServer s) {
        s.route("getAppUsagePreNow", call -> {
            JsonObject out = new JsonObject();
            out.addProperty("preDay", dailyTime(s, 1));
            out.addProperty("nowDay", dailyTime(s, 0));
            return StubServer.Reply.ok(out);
        });
        s.route("getAppUsageByDay", call -> {
            JsonObject out = new JsonObject();
            out.addProperty("dailyTime", dailyTime(s, daysAgo(call.body.get("day").getAsInt())));
            return StubServer.Reply.ok(out);
        });
        s.route("getAppUsageWithCategory", call -> {
            JsonObject out = new JsonObject();
            out.add("appUsageWithCategory", dayApps(s, daysAgo(call.body.get("statDate").getAsInt())));
            return StubServer.Reply.ok(out);
        });
        // The apps by seconds of use, most used first, at most "count" of them.
        s.route("getAppUsageTop", call -> {
            int count = call.body.get("count").getAsInt();
            List<JsonObject> apps = new ArrayList<>();
            for (JsonElement e : s.list("apps")) apps.add(e.getAsJsonObject());
            apps.sort(Comparator.comparingLong((JsonObject a) -> a.get("usageTime").getAsLong()).reversed());
            JsonArray top = new JsonArray();
            for (JsonObject app : apps.subList(0, Math.min(count, apps.size()))) top.add(app);
            JsonObject out = new JsonObject();
            out.add("appUsageTop", top);
            return StubServer.Reply.ok(out);
        });
    }

    private static long daysAgo(int yyyyMMdd) {
        return ChronoUnit.DAYS.between(LocalDate.parse(String.valueOf(yyyyMMdd), YMD), LocalDate.now(ZONE));
    }

    /** The apps used on the day daysAgo days before today, each with its seconds that day. */
    private static JsonArray dayApps(StubServer s, long daysAgo) {
        if (daysAgo == 0) return s.list("apps");
        JsonArray apps = new JsonArray();
        for (JsonElement e : s.list("dailyUsage")) {
            JsonObject usage = e.getAsJsonObject();
            if (usage.get("daysAgo").getAsLong() != daysAgo || !usage.has("apps")) continue;
            for (JsonElement a : s.list("apps")) {
                JsonElement seconds = usage.getAsJsonObject("apps").get(a.getAsJsonObject().get("packageName").getAsString());
                if (seconds == null) continue;
                JsonObject app = a.getAsJsonObject().deepCopy();
                app.add("usageTime", seconds);
                app.remove("runCount");
                apps.add(app);
            }
        }
        return apps;
    }

    /** Seconds of use on the day daysAgo days before today; 0 for a day with no record. */
    static int dailyTime(StubServer s, long daysAgo) {
        int sum = 0;
        if (daysAgo == 0) {
            for (JsonElement e : s.list("apps")) sum += e.getAsJsonObject().get("usageTime").getAsInt();
            return sum;
        }
        for (JsonElement e : s.list("dailyUsage")) {
            JsonObject usage = e.getAsJsonObject();
            if (usage.get("daysAgo").getAsLong() == daysAgo) sum += usage.get("childSum").getAsInt();
        }
        return sum;
    }
}
