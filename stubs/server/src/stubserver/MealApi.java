package stubserver;

import com.google.gson.JsonObject;

/**
 * The stand-in's school-meal registration (see StubServer): the school the child picked, or
 * empty strings to clear it.
 */
final class MealApi {

    private MealApi() { }

    static void register(StubServer s) {
        s.route("setSchoolMealInfo", call -> {
            JsonObject school = new JsonObject();
            for (String key : new String[]{"educationOfficeCode", "standardSchoolCode", "schoolName"}) {
                school.addProperty(key, call.body.has(key) ? call.body.get(key).getAsString() : "");
            }
            s.child().add("school", school);
            JsonObject out = new JsonObject();
            out.addProperty("result", true);
            return StubServer.Reply.ok(out);
        });
    }
}
