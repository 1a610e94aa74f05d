package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The stand-in's calls behind the screens the self tab opens: the paged list of who looked up the
 * child's location, and the personal-information usage page (see StubServer for what the
 * stand-in is).
 */
final class SelfApi {

    private SelfApi() { }

    static void register(StubServer s) {
        // POST .../getLocationHistory/search/{page}/{size} {guardianSeq}: one page of the lookups,
        // newest first as stored; paging says which page of what size out of how many rows.
        s.route("getLocationHistory", call -> {
            String[] rest = call.rest.split("/");
            if (rest.length < 3 || !rest[0].equals("search")) return new StubServer.Reply("404", "{}", 404);
            long guardianSeq = call.body.has("guardianSeq") ? call.body.get("guardianSeq").getAsLong() : 0;
            if (guardianSeq != s.child().get("guardianSeq").getAsLong()) {
                return StubServer.Reply.status("3000");
            }
            int page = Integer.parseInt(rest[1]);
            int size = Integer.parseInt(rest[2]);
            JsonArray all = s.list("locationHistory");
            JsonArray notifications = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(page * size, all.size()); i++) {
                notifications.add(all.get(i));
            }
            JsonObject paging = new JsonObject();
            paging.addProperty("nowPage", page);
            paging.addProperty("nowSize", size);
            paging.addProperty("total", all.size());
            JsonObject out = new JsonObject();
            out.add("notifications", notifications);
            out.add("paging", paging);
            return StubServer.Reply.ok(out);
        });
        // POST portal .../api/v4/popAgree {category}: the page as HTML.
        s.route("popAgree", call -> {
            JsonObject out = new JsonObject();
            out.add("content", s.state.get("personalInformationUsage"));
            return StubServer.Reply.ok(out);
        });
    }
}
