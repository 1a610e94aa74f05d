/*
 * Reads a raw SQL resource line by line and turns it into a read-only list of statements to run
 * one at a time. Lines starting with "--" and blank lines are dropped, and every other line
 * becomes its own statement. Trigger bodies are the exception: they are gathered from CREATE
 * TRIGGER to END and joined into one statement. The create script is a fixed resource, while
 * update scripts are looked up by name for each version.
 */
package me.dorvenia.tengine.android.db;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.co.calroza.sk.R;

import me.dorvenia.tengine.android.util.IOUtils;

public abstract class ScriptLoader {

    private ScriptLoader() { }

    public static List<String> getCreateScript(Context context) throws IOException {
        return getScript(context, R.raw.create_database);
    }


    /**
     * Outside triggers, each statement must fit on one line. For example, "CREATE TRIGGER t AFTER
     * INSERT ON a", "BEGIN", "x;", "END;" become "CREATE TRIGGER t AFTER INSERT ON a BEGIN x;
     * END;".
     */
    private static List<String> getScript(Context context, int resourceId) throws IOException{
        if (context == null) { throw new NullPointerException("context"); }

        List<String> lines = IOUtils.readTextfile(context, resourceId);
        List<String> result = new ArrayList<String>();
        List<String> cache = new ArrayList<String>();
        StringBuilder buffer = new StringBuilder(256);

        // Lines between CREATE TRIGGER and END are joined into one statement
        boolean trigger = false;

        for (int i = 0, len = lines.size(); i<len; i++) {
            String line = lines.get(i);

            if (line.startsWith("--") || "".equals(line.trim()) ) { continue; }

            // The test uses the trimmed line, but the cache keeps the line as written.
            if (line.trim().startsWith("CREATE TRIGGER")) {
                cache.add(line);
                trigger = true;
            }
            else if (line.trim().startsWith("END")) {
                cache.add(" ");
                cache.add(line.trim());
                buffer.setLength(0);

                for (int j = 0, size = cache.size(); j < size; j++) {
                    buffer.append(cache.get(j));
                }

                cache.clear();
                result.add(buffer.toString());
                trigger = false;
            }
            else {
                if (trigger) {
                    cache.add(" ");
                    cache.add(line.trim());
                }
                else if (!trigger) {
                    result.add(line);
                }
            }

        }

        return Collections.unmodifiableList(result);
    }

    /**
     * For example, targetVersion 3 looks up the raw resource "update_database_3" in the app's own
     * package.
     */
    public static List<String> getUpdateScript(Context context, int targetVersion) throws IOException {
        String resourceName = "update_database_" + targetVersion;
        int resourceId = context.getResources().getIdentifier(resourceName, "raw", context.getPackageName());

        return getScript(context, resourceId);
    }
}
