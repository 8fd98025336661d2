/*
 * Robolectric tests that start the app as a user would and check the main screen it reaches: the
 * home feed, the district picker, pull-to-refresh, tab switching, the start-up update check and
 * the view shown when the server cannot be reached. Each test goes through launch(), which runs
 * the splash screen's delay on the paused main looper and then builds MainActivity from the intent
 * the splash started. The server's store is shared by every test. setUp therefore resets its
 * version code. A test that changes the store must do so before launch() and must remove the rows
 * it adds.
 */
package com.gardedex.fragment;

import static com.gardedex.AppTestSupport.pullList;
import static com.gardedex.AppTestSupport.shownDialog;
import static com.gardedex.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.gardedex.AppTestSupport;
import com.gardedex.home.MainActivity;
import com.gardedex.home.R;
import com.gardedex.my.Splash;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Kept so the failure test can stop the server and start it again afterwards.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // Reset before each test because updateCheckOffersNewerVersion raises it to 2 and the
        // store outlives a single test. Left at 2, every later launch would meet the new-version
        // dialog instead of the up-to-date toast.
        StandInServer.store().versionCode = 1;
    }

    /** Splash, then after two seconds the main screen, as a user starts the app. */
    private MainActivity launch() {
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Robolectric holds main-looper tasks until they are idled. Advancing two seconds lets the
        // splash's delayed start run; otherwise getNextStartedActivity returns null and the next
        // line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // MainActivity is built from the splash's own intent, so whatever the splash puts into it
        // reaches the main screen as in a real start.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Each tab fragment sits in its own container, so the container id finds it; tests read
     * isHidden to learn which tab is showing.
     */
    private static Fragment tab(MainActivity main, int id) {
        return main.getFragmentManager().findFragmentById(id);
    }

    @Test
    public void launcherShowsHomeTabWithFeedFromStandIn() {
        MainActivity main = launch();
        ListView list = pullList(main, R.id.base_lv);
        // More than one entry is needed because position 0 is the header row; a count of 1 means
        // the feed has not arrived yet.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);

        assertFalse(tab(main, R.id.fragement_home).isHidden());
        assertTrue(tab(main, R.id.fragement_publish).isHidden());
        // The feed holds what the stand-in stores: the first entry (below the list's header row) is its newest activity.
        HomeItem first = (HomeItem) list.getAdapter().getItem(1);
        assertEquals("1", first.getType());
        assertTrue(StandInServer.store().find("activities", "Ac_Title", first.getTitle()) != null);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void confirmingTheDistrictPickerWithoutAChoiceKeepsTheDefault() {
        MainActivity main = launch();
        main.findViewById(R.id.map_layout).performClick();
        AppTestSupport.pressPositive();
        assertEquals("镇海区", AppTestSupport.text(main, R.id.home_district));
    }

    @Test
    public void pullDownReloadsTheFeed() throws Exception {
        MainActivity main = launch();
        PullToRefreshListView pull = (PullToRefreshListView) main.findViewById(R.id.base_lv);
        ListView list = pull.getRefreshableView();
        AppTestSupport.waitFor(() -> list.getCount() > 1);
        // The far-future Ac_Time makes this the newest activity, so after the reload it must
        // appear at position 1, just below the header.
        JSONObject added = StandInServer.store().insert("activities", "Ac_Id", new JSONObject().put("At_Id", 1)
                .put("Ac_Title", "新春游园会").put("Ac_Time", "2099-01-01T09:00:00").put("Ac_ImageName", "act_1.png"));
        try {
            // setRefreshing starts the same reload that a pull-down gesture would.
            pull.setRefreshing();
            AppTestSupport.waitFor(() -> "新春游园会".equals(((HomeItem) list.getAdapter().getItem(1)).getTitle()));
        } finally {
            // Removed in finally so that later tests, which share the store, still see the seeded
            // feed even if the wait above times out.
            StandInServer.store().table("activities").remove(added);
        }
    }

    @Test
    public void tabsSwitchFragments() {
        MainActivity main = launch();
        main.findViewById(R.id.am_ll_publish).performClick();
        // The click's fragment change runs on the main looper, so the looper is idled before
        // isHidden is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tab(main, R.id.fragement_publish).isHidden());
        assertTrue(tab(main, R.id.fragement_home).isHidden());

        main.findViewById(R.id.am_ll_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tab(main, R.id.fragement_my).isHidden());
        assertTrue(tab(main, R.id.fragement_publish).isHidden());
    }

    @Test
    public void updateCheckSaysUpToDateForTheHeldVersion() {
        launch();
        // The held version matches the store's version code of 1, so the start-up check reports
        // the app as current.
        waitForToast("已经是最新版本");
    }

    @Test
    public void updateCheckOffersNewerVersion() {
        // Raised before launch() because the check runs while the main screen starts.
        StandInServer.store().versionCode = 2;
        launch();
        AppTestSupport.waitFor(() -> shownDialog() != null);
        assertEquals("检测到新版本,是否下载更新", shadowOf(shownDialog()).getMessage().toString());
    }

    @Test
    public void feedShowsLoadFailureWhenStandInIsDown() throws Exception {
        // Stopped before launch() so the very first feed request fails; the finally block restarts
        // the server for the tests that follow.
        server.stop();
        try {
            MainActivity main = launch();
            // The retry view may not be inflated yet, so it is checked for null before isShown.
            AppTestSupport.waitFor(() -> main.findViewById(R.id.load_retry) != null
                    && main.findViewById(R.id.load_retry).isShown());
        } finally {
            server.start();
        }
    }
}
