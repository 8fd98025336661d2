/*
 * Robolectric tests that drive the psychology hub and its article, self-test, consult and team
 * screens against the server that AppTestSupport.server() prepares. They then check what each
 * screen shows and which rows StandInServer.store() holds afterwards. Most tests open a screen,
 * wait for text from its reply, click a view and build the next started activity with next().
 * hub() and answerAll() bundle the openings that several tests share. Tests that need a member
 * call login("1") first, while the guest paths assert that a Login screen is started instead. The
 * asserted strings are the store's own texts, so changing that data means changing these
 * expectations.
 */
package com.gardedex.psychology;

import static com.gardedex.AppTestSupport.listOf;
import static com.gardedex.AppTestSupport.login;
import static com.gardedex.AppTestSupport.next;
import static com.gardedex.AppTestSupport.row;
import static com.gardedex.AppTestSupport.screen;
import static com.gardedex.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gardedex.AppTestSupport;
import com.gardedex.home.Psychology;
import com.gardedex.home.R;
import com.gardedex.home.psychology.ArticleDetails;
import com.gardedex.home.psychology.ConsultDetails;
import com.gardedex.home.psychology.TeamInfo;
import com.gardedex.home.psychology.TestComplete;
import com.gardedex.home.psychology.TestGuidance;
import com.gardedex.home.psychology.TestQuestion;
import com.gardedex.my.Login;
import com.gardedex.publish.AddConsultInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PsychologyTest {

    @Before
    public void setUp() {
        // Runs before each test, ahead of any activity being built, because every screen below
        // loads its content from this server and the assertions read its store.
        AppTestSupport.server();
    }

    /** The hub with the given tab chosen and its first page loaded. */
    private static Psychology hub(int tab) {
        // setup() takes the hub through create, start, resume and visible, so it requests its
        // default tab at once.
        Psychology hub = Robolectric.buildActivity(Psychology.class).setup().get();
        // Reading the default tab's list first lets its reply land before the tab is switched, so
        // the click below does not overlap the first load; the second call waits for the chosen
        // tab.
        listOf(hub);
        hub.findViewById(tab).performClick();
        listOf(hub);
        return hub;
    }

    /** The index of the first row showing text, or -1. */
    private static int rowWith(ListView list, String text) {
        // The count leaves out header views, so i is a data index rather than an adapter position;
        // a caller that clicks the returned row adds one for the pull header, as
        // readConsultAndAskOnePublicly does.
        for (int i = 0; i < list.getCount() - list.getHeaderViewsCount(); i++) {
            if (row(list, i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Answers every page of the test with the answer button given and returns the result screen. */
    private static TestComplete answerAll(TestQuestion question, int answer) {
        // The test has two pages, and the same answer button is clicked on each one. The second
        // click leads to TestComplete, so answering all A gives the low result and all D gives the
        // last one.
        waitForText(question, "1、最近睡得好吗？");
        question.findViewById(answer).performClick();
        waitForText(question, "2、工作时容易烦躁吗？");
        question.findViewById(answer).performClick();
        return next(question, TestComplete.class);
    }

    @Test
    public void pullingDownHidesTheOldRowsUntilTheReply() {
        Psychology hub = hub(R.id.psychlogy_consult);
        PullToRefreshListView pull = hub.findViewById(R.id.base_lv);
        pull.setRefreshing();
        // Asserted straight after setRefreshing, before the looper delivers any reply, so the list
        // must be hidden synchronously when the pull starts.
        assertEquals(View.GONE, pull.getVisibility());
        // Polls until the reply arrives and the list becomes visible again.
        AppTestSupport.waitFor(() -> pull.getVisibility() == View.VISIBLE);
    }

    @Test
    public void hubListsArticlesTestsAndPublicConsults() {
        Psychology hub = hub(R.id.psychlogy_article);
        ListView list = listOf(hub);
        // Three articles, counted without the pull header.
        assertEquals(3, list.getCount() - list.getHeaderViewsCount());
        assertEquals("和家人保持联系", row(list, 0).get(0));
        // row() yields the texts of one row; the title comes first and the date appears somewhere
        // among the rest.
        assertTrue(row(list, 0).contains("2015-06-02"));

        hub.findViewById(R.id.psychology_test).performClick();
        list = listOf(hub);
        assertEquals("压力自测", row(list, 0).get(0));

        hub.findViewById(R.id.psychlogy_consult).performClick();
        list = listOf(hub);
        // In the consult tab the waiting question must be marked "等待回答" and listed above the other
        // one, and a third question must not be listed at all.
        int waiting = rowWith(list, "和同事相处紧张怎么办？");
        assertTrue(row(list, waiting).contains("等待回答"));
        assertTrue(waiting < rowWith(list, "最近总是失眠怎么办？"));
        assertEquals(-1, rowWith(list, "想家的时候怎么调节？"));
    }

    @Test
    public void switchingTabBeforeTheReplyShowsOnlyTheNewTab() throws Exception {
        // Built without setup() so that the test-tab click happens after create but before start
        // and resume, while the default tab's request may still be pending.
        ActivityController<Psychology> screen = Robolectric.buildActivity(Psychology.class);
        Psychology hub = screen.create().get();
        hub.findViewById(R.id.psychology_test).performClick();
        screen.start().resume().visible();
        ListView list = listOf(hub);
        // The sleep gives a late reply for the old tab time to arrive, and idle() runs any queued
        // callbacks; after that only the one test row may remain.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getCount() - list.getHeaderViewsCount());
        assertEquals("压力自测", row(list, 0).get(0));
    }

    @Test
    public void readArticleCountsTheRead() throws Exception {
        // Reads the article's click count before the screen opens, so the detail must show that
        // count plus one; Ar_Id 3 is the article in the first row.
        int before = StandInServer.store().find("articles", "Ar_Id", "3").getInt("Ar_CilckCount");
        Psychology hub = hub(R.id.psychlogy_article);
        // Position 1 is the first article, because the pull header sits at position 0.
        listOf(hub).performItemClick(null, 1, 0);
        ArticleDetails article = next(hub, ArticleDetails.class);
        waitForText(article, "每周一次视频通话。");
        assertTrue(screen(article).contains("和家人保持联系"));
        assertTrue(screen(article).contains("已有" + (before + 1) + "人浏览"));
    }

    @Test
    public void selfTestSumsScoresToTheLowResult() {
        // Signs in first, because a guest pressing the guidance button is sent to Login, as the
        // next test shows.
        login("1");
        Psychology hub = hub(R.id.psychology_test);
        listOf(hub).performItemClick(null, 1, 0);
        TestGuidance guidance = next(hub, TestGuidance.class);
        assertTrue(screen(guidance).contains("请按最近一周的感受作答，每页一题。"));
        guidance.findViewById(R.id.guidance_btn).performClick();
        TestComplete complete = answerAll(next(guidance, TestQuestion.class), R.id.question_radioA);
        assertTrue(screen(complete).contains("压力很小，继续保持。"));
    }

    @Test
    public void highScoreGivesTheLastResultAndGuidanceNeedsLogin() {
        Psychology hub = hub(R.id.psychology_test);
        listOf(hub).performItemClick(null, 1, 0);
        // The intent is captured rather than followed with next(), so the same intent can build
        // the guidance screen twice: once as a guest and once after signing in.
        Intent toGuidance = shadowOf(hub).getNextStartedActivity();
        TestGuidance guest = Robolectric.buildActivity(TestGuidance.class, toGuidance).setup().get();
        guest.findViewById(R.id.guidance_btn).performClick();
        assertEquals(Login.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        login("1");
        TestGuidance guidance = Robolectric.buildActivity(TestGuidance.class, toGuidance).setup().get();
        guidance.findViewById(R.id.guidance_btn).performClick();
        TestComplete complete = answerAll(next(guidance, TestQuestion.class), R.id.question_radioD);
        assertTrue(screen(complete).contains("压力很大，建议预约心理咨询。"));
    }

    @Test
    public void readConsultAndAskOnePublicly() throws Exception {
        login("1");
        Psychology hub = hub(R.id.psychlogy_consult);
        ListView list = listOf(hub);
        // rowWith gives a data index; adding one skips the header to reach the adapter position.
        list.performItemClick(null, rowWith(list, "最近总是失眠怎么办？") + 1, 0);
        ConsultDetails consult = next(hub, ConsultDetails.class);
        waitForText(consult, "睡前一小时放下手机，白天适当运动。");
        assertTrue(screen(consult).contains("最近总是失眠怎么办？"));

        consult.findViewById(R.id.consultdetail_btn).performClick();
        AddConsultInfo ask = next(consult, AddConsultInfo.class);
        ((EditText) ask.findViewById(R.id.publish_consult_content)).setText("换工作前总是焦虑");
        ask.findViewById(R.id.publish_consult_public).performClick();
        ask.findViewById(R.id.publish_consult_offer).performClick();
        // Publishing replies asynchronously, so the toast and the stored row are checked only once
        // the form has finished.
        AppTestSupport.waitFor(ask::isFinishing);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The row is found by its content. M_Id 1 is the member from login("1"), and after the
        // public option is clicked both C_Public and C_Status are expected to be "0".
        JSONObject row = StandInServer.store().find("consults", "C_Content", "换工作前总是焦虑");
        assertEquals(1, row.getInt("M_Id"));
        assertEquals("0", row.getString("C_Public"));
        assertEquals("0", row.getString("C_Status"));
    }

    @Test
    public void askingNeedsLoginAndAQuestion() {
        // Built directly with a C_Id extra and nobody signed in, so the ask button must lead to
        // Login.
        ConsultDetails consult = Robolectric.buildActivity(ConsultDetails.class,
                new Intent().putExtra("C_Id", "1")).setup().get();
        consult.findViewById(R.id.consultdetail_btn).performClick();
        assertEquals(Login.class.getName(), shadowOf(consult).getNextStartedActivity().getComponent().getClassName());

        login("1");
        AddConsultInfo ask = Robolectric.buildActivity(AddConsultInfo.class).setup().get();
        // Submitting with no question text must show the toast, keep the form open and store no
        // row.
        ask.findViewById(R.id.publish_consult_offer).performClick();
        assertEquals("请填写咨询问题", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        assertNull(StandInServer.store().find("consults", "C_Content", ""));
    }

    @Test
    public void teamButtonShowsThePsychologyTeam() {
        Psychology hub = Robolectric.buildActivity(Psychology.class).setup().get();
        // On the hub, btn_publish opens the team screen rather than a publishing form.
        hub.findViewById(R.id.btn_publish).performClick();
        TeamInfo team = next(hub, TeamInfo.class);
        waitForText(team, "心理咨询团队");
        assertEquals("心理团队", ((TextView) team.findViewById(R.id.title)).getText().toString());
        // The team note is shown after a "备注：" label and a line break.
        assertTrue(screen(team).contains("备注：\n咨询内容严格保密。"));
    }
}
