package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The stand-in's schedule and usage-statistics calls (see StubServer): the child's schedules, and
 * its usage per day next to the average of all children. Usage days are kept in the seed as days
 * before today ("dailyUsage": daysAgo, childSum, totalAvg in seconds), so the answer always covers
 * the last days, whatever today is.
 */
final class ScheduleApi {

    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");

    private ScheduleApi() { }

    static void register(StubServer s) {
        s.route("getSchedule", call -> {
            long childSeq = s.child().get("childSeq").getAsLong();
            JsonArray schedules = new JsonArray();
            for (JsonElement e : s.list("schedules")) {
                if (e.getAsJsonObject().get("childSeq").getAsLong() == childSeq) schedules.add(e);
            }
            JsonObject out = new JsonObject();
            out.add("schedule", schedules);
            return StubServer.Reply.ok(out);
        });
        // Rows from statDate up to yesterday, oldest first; days with no usage have no row.
        s.route("getAppUsageByDaily", call -> {
            int from = call.body.get("statDate").getAsInt();
            LocalDate today = LocalDate.now();
            JsonArray rows = new JsonArray();
            for (int daysAgo = 366; daysAgo >= 1; daysAgo--) {
                int statDate = Integer.parseInt(today.minusDays(daysAgo).format(YMD));
                if (statDate < from) continue;
                for (JsonElement e : s.list("dailyUsage")) {
                    JsonObject usage = e.getAsJsonObject();
                    if (usage.get("daysAgo").getAsInt() != daysAgo) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("statDate", statDate);
                    row.add("totalAvg", usage.get("totalAvg"));
                    row.add("childSum", usage.get("childSum"));
                    rows.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.add("appUsageByDaily", rows);
            return StubServer.Reply.ok(out);
        });
    }
}
