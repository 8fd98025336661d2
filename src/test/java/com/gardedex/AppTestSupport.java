package com.gardedex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gardedex.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Shared steps of the tests and the start: the stand-in backend, waiting for replies, the signed-in member, starting
 * screens, reading the screen and its lists, dialogs.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stand-in backend once per JVM; must run before any app class reads util.AppConfig. */
    public static StandInServer server() {
        try {
            return StandInServer.ensureStarted();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run until the condition holds (a reply from the stand-in arrives on another thread). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The texts a user sees under a view: every shown TextView (buttons included) with text. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }


    /** The texts a user sees on the activity's screen. */
    public static List<String> screen(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static void waitForText(Activity activity, String text) {
        waitFor(() -> screen(activity).contains(text));
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The "Info" preferences, where the app keeps the signed-in member. */
    public static SharedPreferences info() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Info", Context.MODE_PRIVATE);
    }

    /** Signs member id in as the app leaves the preferences: M_ID, then the further key, value pairs given. */
    public static void login(String id, String... keysAndValues) {
        SharedPreferences.Editor editor = info().edit().putString("M_ID", id);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.commit();
    }

    /** The first row of a stand-in table whose keys read as the values given (key, value pairs), or null. */
    public static JSONObject record(String table, String... keysAndValues) {
        for (JSONObject row : StandInServer.store().table(table)) {
            boolean all = true;
            for (int i = 0; i < keysAndValues.length; i += 2) {
                all &= keysAndValues[i + 1].equals(row.optString(keysAndValues[i]));
            }
            if (all) {
                return row;
            }
        }
        return null;
    }

    /** Starts screen with intent (null: as the launcher does) and brings it up. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts type with an intent that must be meant for it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The intent from started last, which must be meant for screen. */
    public static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the activity from started last, which must be type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(type, started(from, type));
    }

    /** Clicks the view id of activity and returns the intent it started. */
    public static Intent startedBy(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts screen, clicks its view button and returns the intent that started. */
    public static Intent from(Class<? extends Activity> screen, int button) {
        return startedBy(start(screen, null), button);
    }

    /** The list inside the pull-to-refresh view id. */
    public static ListView pullList(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** The screen's list (base_lv) once it holds more rows than its header row. */
    public static ListView listOf(Activity activity) {
        ListView list = pullList(activity, R.id.base_lv);
        waitFor(() -> list.getAdapter() != null && list.getCount() > list.getHeaderViewsCount());
        return list;
    }

    /** The pull-to-refresh list id once the screen's own adapter holds a row. */
    public static ListView loaded(Activity activity, int id) {
        ListView list = pullList(activity, id);
        waitFor(() -> list.getAdapter() != null && items(list).getCount() > 0);
        return list;
    }

    /** The app's adapter of a list or grid, behind the list's header row if there is one. */
    public static Adapter items(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The texts of row index, counted below the list's header row. */
    public static List<String> row(ListView list, int index) {
        return visibleTexts(list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list));
    }

    /** The texts of all rows of a list or grid. */
    public static List<String> rowTexts(AdapterView<?> list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; items(list) != null && i < items(list).getCount(); i++) {
            texts.addAll(visibleTexts(items(list).getView(i, null, list)));
        }
        return texts;
    }

    /** The latest dialog if it is an AlertDialog on show, else null. */
    public static AlertDialog shownDialog() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** Presses the positive button of the latest dialog and lets the main looper run. */
    public static void pressPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
