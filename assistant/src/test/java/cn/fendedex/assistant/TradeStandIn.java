package cn.fendedex.assistant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

import cn.fendedex.stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trade screens' tests: a screen's views read, typed in and followed to the next screen, and
 * the stand-in's tables they change put back as they were.
 */
public class TradeStandIn {

    /** the tables as they are now; running the answer puts them back (rows changed, rows added) */
    public static Runnable keep(final String... tables) {
        final Store store = StandIn.server().store();
        final Map<JsonObject, JsonObject> saved = new IdentityHashMap<JsonObject, JsonObject>();
        for (String table : tables) {
            for (JsonObject row : store.table(table)) {
                saved.put(row, row.deepCopy());
            }
        }
        return new Runnable() {
            @Override
            public void run() {
                for (String table : tables) {
                    for (JsonObject row : store.table(table)) {
                        JsonObject copy = saved.get(row);
                        if (copy == null) {
                            store.delete(table, row);
                            continue;
                        }
                        for (String key : new ArrayList<String>(row.keySet())) {
                            row.remove(key);
                        }
                        for (Map.Entry<String, JsonElement> field : copy.entrySet()) {
                            row.add(field.getKey(), field.getValue());
                        }
                    }
                }
            }
        };
    }

    public static JsonObject row(String table, String key, String value) {
        return StandIn.server().store().first(table, key, value);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** the last toast shown (toasts are posted to the main looper) */
    public static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** the text of the view once what was posted to the main looper has run */
    public static String shown(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        return text(activity, id);
    }

    /** the row at the position of the list, as its adapter makes it */
    public static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    /** the screen the activity started, created as the intent asks */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
