package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in's sync: the child's phone sends its state (children/sync, children/syncApp) and
 * gets back what the guardian's side holds for it: guardian, settings, schedules, managed apps,
 * the always-blocked list. The app list and the usage summaries it sends are kept on the child.
 */
final class SyncApi {

    private SyncApi() { }

    static void register(StubServer s) {
        s.route("sync", call -> {
            JsonObject child = s.child();
            // A phone whose number is not the child's fails its certification.
            if (!child.get("phoneNumber").getAsString().equals(CoreApi.phoneNumber(call))) {
                return StubServer.Reply.status("1005");
            }
            keepApps(child, call.body);
            keepUsage(child, call.body);
            JsonObject guardian = s.state.getAsJsonObject("guardian");
            JsonObject out = new JsonObject();
            out.addProperty("apiToken", s.state.get("apiToken").getAsString());
            // A child whose guardian has not registered yet has none (guardianSeq 0).
            if (child.get("guardianRegistered").getAsBoolean()) {
                out.add("guardianSeq", guardian.get("guardianSeq"));
                out.add("guardianPhoneNumber", guardian.get("phoneNumber"));
                out.add("appDeleteCode", guardian.get("appDeleteCode"));
            } else {
                out.addProperty("guardianSeq", 0);
            }
            out.add("signInDttm", child.get("signInDttm"));
            out.add("useSettings", s.state.get("useSettings"));
            out.addProperty("safeWalkModuleEnabled", s.state.getAsJsonObject("useSettings").get("safeWalk").getAsInt() == 1);
            out.addProperty("usageTimeLimitEnabled", PushActionsApi.timeLimitEnabled(s) == 1);
            out.add("usageTimeLimitAllowedTime", s.state.get("usageTimeLimitAllowedTime"));
            out.add("schedule", s.list("schedules"));
            JsonArray apps = new JsonArray();
            for (JsonElement e : s.list("apps")) {
                JsonObject app = e.getAsJsonObject();
                JsonObject managed = new JsonObject();
                managed.add("childSeq", child.get("childSeq"));
                managed.add("packageName", app.get("packageName"));
                managed.add("appName", app.get("appName"));
                managed.addProperty("allowStatus", app.has("allowStatus") ? app.get("allowStatus").getAsInt() : 0);
                apps.add(managed);
            }
            out.add("managedAppList", apps);
            out.add("blockAlwaysPackagesVersion", s.state.get("blockAlwaysPackagesVersion"));
            out.add("blockAlwaysPackages", s.state.get("blockAlwaysPackages"));
            // The apps whose use is not logged, once the guardian has set any.
            if (s.state.has("excludedAppList")) {
                out.add("excludedAppList", s.state.get("excludedAppList"));
            }
            // The guardian's hourly lock, under the names AppPrefs keeps it by.
            for (Map.Entry<String, JsonElement> e : s.state.getAsJsonObject("hourlyLock").entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
            return StubServer.Reply.ok(out);
        });
        s.route("syncApp", call -> {
            keepApps(s.child(), call.body);
            JsonObject out = new JsonObject();
            out.addProperty("lastManagedAppUpdateDttm", System.currentTimeMillis());
            return StubServer.Reply.ok(out);
        });
    }

    /** The app list the phone sent, kept on the child. */
    private static void keepApps(JsonObject child, JsonObject body) {
        if (body.has("managedAppList")) {
            child.add("managedAppList", body.get("managedAppList"));
        }
    }

    /** The usage summaries the phone sent, added to those kept on the child. */
    private static void keepUsage(JsonObject child, JsonObject body) {
        if (body.has("appUsageLogSummaryList")) {
            if (!child.has("appUsageLogSummaryList")) child.add("appUsageLogSummaryList", new JsonArray());
            child.getAsJsonArray("appUsageLogSummaryList").addAll(body.getAsJsonArray("appUsageLogSummaryList"));
        }
    }
}
