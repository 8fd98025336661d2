package com.gardedex.eschool;

import static com.gardedex.AppTestSupport.items;
import static com.gardedex.AppTestSupport.login;
import static com.gardedex.AppTestSupport.next;
import static com.gardedex.AppTestSupport.pullList;
import static com.gardedex.AppTestSupport.rowTexts;
import static com.gardedex.AppTestSupport.screen;
import static com.gardedex.AppTestSupport.start;
import static com.gardedex.AppTestSupport.text;
import static com.gardedex.AppTestSupport.type;
import static com.gardedex.AppTestSupport.waitForText;
import static com.gardedex.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.ListView;
import android.webkit.WebView;

import com.gardedex.AppTestSupport;
import com.gardedex.home.ESchool;
import com.gardedex.home.R;
import com.gardedex.home.eschool.ESchoolDesireSelect;
import com.gardedex.home.eschool.ESchoolInfo;
import com.gardedex.home.eschool.ESchoolTesPaperActivity;
import com.gardedex.home.eschool.ESchoolTest;
import com.gardedex.home.eschool.ESchoolTutorial;
import com.gardedex.home.eschool.ESchoolTutorialDetail;
import com.gardedex.my.Login;
import com.gardedex.util.AppConfig;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class EschoolTest {

    /**
     * Runs before any screen is started, so the backend is already up when app classes build
     * request addresses from AppConfig.SERVER.
     */
    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    /**
     * performClick runs the listener at once; idling the main looper then runs whatever it posted,
     * such as a dialog or a started intent. It does not wait for backend replies, which is why
     * tests follow slow clicks with waitFor.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tests add rows to and remove rows from the returned list to seed and clean up a table.
     */
    private static List<JSONObject> rows(String table) {
        return StandInServer.store().table(table);
    }

    @Test
    public void coursesListFromStandInAndTilesNeedLogin() {
        // No member is signed in here, so the course tile should lead to the Login screen instead
        // of the course screen.
        ESchool school = start(ESchool.class, null);
        waitForText(school, "电工上岗证培训");
        assertTrue(screen(school).contains("人数:30"));
        assertTrue(screen(school).contains("截止日期:2035-07-31"));

        click(school, R.id.eschool_layou1);
        assertEquals(Login.class.getName(), shadowOf(school).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullUpLoadsPageTwoAgainAfterTheLastPageAndAPullDown() throws Exception {
        // Eight extra courses make the list longer than the first page, which the wait below
        // expects to hold exactly 10 rows.
        List<JSONObject> added = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            added.add(StandInServer.store().insert("trainingCourses", "Course_Id", new JSONObject().put("trainingSchool_Id", 9)
                    .put("Course_Name", "夜校课程" + i).put("People_Number", "10").put("Course_Info", "晚间上课。")
                    .put("Course_Time", "2035-09-01T00:00:00")));
        }
        // Cleanup runs even when an assertion fails, so later tests see the table as seeded.
        try {
            ESchool school = start(ESchool.class, null);
            PullToRefreshListView pull = school.findViewById(R.id.base_lv);
            ListView list = pull.getRefreshableView();
            AppTestSupport.waitFor(() -> items(list).getCount() == 10);
            // setLoadingMore starts the pull-up load of the next page, which must bring in the
            // last added course.
            pull.setLoadingMore();
            AppTestSupport.waitFor(() -> rowTexts(list).contains("夜校课程8"));
            // A pull-up after the last page returns nothing new; one simulated second lets the app
            // post its end-of-list toast.
            pull.setLoadingMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(school.getString(R.string.endhint), ShadowToast.getTextOfLatestToast());

            pull.setRefreshing();
            // Both conditions are needed: 10 rows without course 8 shows that the pull-down
            // replaced the list with page one rather than keeping the appended rows.
            AppTestSupport.waitFor(() -> items(list).getCount() == 10 && !rowTexts(list).contains("夜校课程8"));
            pull.setLoadingMore();
            AppTestSupport.waitFor(() -> rowTexts(list).contains("夜校课程8"));
        } finally {
            rows("trainingCourses").removeAll(added);
        }
    }

    @Test
    public void studyMaterialWithTimerSavesTheSecondsRead() {
        login("2");
        ESchool school = start(ESchool.class, null);
        // Course tile 1 starts the papers screen with extra A set to 1; that intent is used
        // directly to open the study material list.
        click(school, R.id.eschool_layou1);
        Intent courses = shadowOf(school).getNextStartedActivity();
        assertEquals(1, courses.getIntExtra("A", 0));
        Activity paper = start(ESchoolTesPaperActivity.class, courses);
        waitForText(paper, "安全生产常识");
        AdapterView<?> grid = paper.findViewById(R.id.gridview);
        // A null view, position 0 and the adapter's item id make the grid's item listener act as
        // if the first paper was tapped.
        grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));

        Activity guidance = next(paper, com.gardedex.home.eschool.ESchoolTesPaperGuidance.class);
        AppTestSupport.waitFor(() -> "第一课 用电安全".equals(text(guidance, R.id.title)));
        WebView web = guidance.findViewById(R.id.eschool_test_guidanceWebview);
        // The viewer URL is built from the server base and a relative path to the PDF, and the
        // store must hold that file under portal/.
        assertEquals(AppConfig.SERVER + "/portal/pdfjs/web/viewer.html?file_name=../../UploadFile/pdf/safety_1.pdf",
                shadowOf(web).getLastLoadedUrl());
        assertNotNull(StandInServer.store().file("portal/UploadFile/pdf/safety_1.pdf"));
        click(guidance, R.id.eschool_test_guidanceNext);
        assertEquals("第二课 防火常识", text(guidance, R.id.title));

        // The new read record is expected at index before, the table's size before publishing.
        int before = rows("readRecords").size();
        // Robolectric reports every window as not shown, so the timer is told its window is.
        guidance.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Advancing the clock 65 simulated seconds makes the chronometer show 01:0x. For "01:05",
        // shown.substring(3) is "05", so read_time must be 60 + 5 = 65.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        String shown = ((Chronometer) guidance.findViewById(R.id.eschool_test_guidanceTime)).getText().toString();
        assertTrue(shown.startsWith("01:0"));
        click(guidance, R.id.btn_publish);
        AppTestSupport.waitFor(() -> rows("readRecords").size() > before);
        JSONObject record = rows("readRecords").get(before);
        // The record must carry the signed-in member (2) and the material's config id (1).
        assertEquals(2, record.optInt("M_ID"));
        assertEquals(1, record.optInt("Config_Id"));
        assertEquals(60 + Integer.parseInt(shown.substring(3)), record.optInt("read_time"));
    }

    /** The papers screen for member, opened through the exam tile. */
    private static Activity papers(String member) {
        // Exam tile 2 opens the same papers screen as the course tile; paper titles show as name,
        // newline, points.
        login(member);
        ESchool school = start(ESchool.class, null);
        click(school, R.id.eschool_layou2);
        Activity papers = next(school, ESchoolTesPaperActivity.class);
        waitForText(papers, "安全生产常识\n1分");
        return papers;
    }

    /** Opens paper 1 from the papers grid. */
    private static ESchoolTest startExam(Activity papers) {
        AdapterView<?> grid = papers.findViewById(R.id.gridview);
        // Opens the first paper in the grid as a tap would; the exam screen's first question text
        // confirms it has loaded.
        grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));
        ESchoolTest test = next(papers, ESchoolTest.class);
        waitForText(test, "1、发现有人触电，首先应该？");
        return test;
    }

    /** Ticks the given boxes (1-5) of the current question and moves on. */
    private static void answer(ESchoolTest test, int... boxes) {
        // Box numbers count from 1, so box 1 ticks cb1. All ticks are made before next is clicked,
        // so they are submitted together as one answer.
        int[] ids = { R.id.eschool_test_cb1, R.id.eschool_test_cb2, R.id.eschool_test_cb3, R.id.eschool_test_cb4 };
        for (int box : boxes) {
            click(test, ids[box - 1]);
        }
        click(test, R.id.eschool_test_next);
    }

    @Test
    public void onlineExamPassedAtFourFifths() {
        Activity papers = papers("3");
        // The publish button here opens an alert dialog rather than starting an exam.
        click(papers, R.id.btn_publish);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Answers 1, 2 and then 1, 3 and 4 for the three questions must produce a pass, stored as
        // isPass "1".
        ESchoolTest test = startExam(papers);
        answer(test, 1);
        answer(test, 2);
        assertTrue(screen(test).contains("3、下列哪些是灭火方法？"));
        // Question 2 has two answers; C and D show again for question 3.
        assertTrue(screen(test).containsAll(List.of("冷却法", "窒息法")));
        int before = rows("scoreRecords").size();
        answer(test, 1, 3, 4);
        // The exam screen finishes once the score is saved; the result screen then reports the
        // points earned.
        AppTestSupport.waitFor(() -> test.isFinishing());
        assertEquals("1", rows("scoreRecords").get(before).optString("isPass"));
        Activity result = next(test, com.gardedex.home.eschool.ESchoolTestResult.class);
        assertTrue(screen(result).stream().anyMatch(t -> t.startsWith("您已获得1积分")));
    }

    @Test
    public void examBelowFourFifthsFailsAndRefusalsCloseTheExam() throws Exception {
        // Choosing 2 for the first two questions instead of 1 and 2 must lead to a fail, stored as
        // isPass "0".
        ESchoolTest test = startExam(papers("2"));
        answer(test, 2);
        answer(test, 2);
        int before = rows("scoreRecords").size();
        answer(test, 1, 3, 4);
        AppTestSupport.waitFor(() -> test.isFinishing());
        assertEquals("0", rows("scoreRecords").get(before).optString("isPass"));
        Activity result = next(test, com.gardedex.home.eschool.ESchoolTestResult.class);
        assertTrue(screen(result).contains("您本次考试未通过，请再接再励！"));

        // already passed (seed: member 1 passed paper 2), points cap, weekly limit
        String today = Store.now();
        // Member 7 has a pass worth 3 points from two months ago, which should hit the points cap.
        rows("scoreRecords").add(new JSONObject().put("Config_Id", 2).put("M_ID", 7).put("isPass", "1").put("points", 3)
                .put("passTime", LocalDate.now().minusMonths(2) + "T10:00:00"));
        // Member 8 has three failed attempts dated today, which should hit the weekly attempt
        // limit.
        for (int i = 0; i < 3; i++) {
            rows("scoreRecords").add(new JSONObject().put("Config_Id", 2).put("M_ID", 8).put("isPass", "0").put("points", 0)
                    .put("passTime", today));
        }
        // Each case lists the member, the paper's Config_Id and the toast expected when that
        // member is refused.
        String[][] cases = { { "1", "2", "考试已通过" }, { "7", "1", "积分已达上限" }, { "8", "1", "本周考试次数已达上限" } };
        for (String[] c : cases) {
            login(c[0]);
            // The exam is started directly with string extras; each refusal toasts and finishes
            // the screen before any question is answered.
            ESchoolTest refused = start(ESchoolTest.class, new Intent().putExtra("Config_Id", c[1]).putExtra("Score", "1"));
            AppTestSupport.waitFor(refused::isFinishing);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void questionWithFiveChoicesShowsTheFifth() throws Exception {
        // A single-choice question on paper 2 whose fifth answer is correct, used to see that a
        // fifth choice is shown.
        JSONObject added = StandInServer.store().insert("examQuestions", "Qa_Id", new JSONObject().put("Config_Id", 2)
                .put("Question", "劳动合同应写明哪些？").put("Answer1", "期限").put("Answer2", "工作内容").put("Answer3", "报酬")
                .put("Answer4", "社会保险").put("Answer5", "以上都是").put("Ex_Type", "1").put("Correct_Answer", "E")
                .put("Difficulty", "1").put("Material_Id", "3"));
        try {
            login("2");
            // Paper 2 opens on its seeded first question, so the added question should come
            // second.
            ESchoolTest test = start(ESchoolTest.class, new Intent().putExtra("Config_Id", "2").putExtra("Score", "1"));
            waitForText(test, "1、入职多久内应签订书面劳动合同？");
            answer(test, 2);
            assertTrue(screen(test).contains("2、劳动合同应写明哪些？"));
            assertTrue(screen(test).contains("以上都是"));
        } finally {
            rows("examQuestions").remove(added);
        }
    }

    @Test
    public void learningRecordsShowReadingExamsAndEnrolments() {
        login("1");
        ESchool school = start(ESchool.class, null);
        click(school, R.id.btn_publish);
        ESchoolInfo info = next(school, ESchoolInfo.class);
        waitForText(info, "小周");
        // "2分5秒" is the seeded 125 seconds of reading: 2 × 60 + 5 = 125, matching "时间:125秒" on the
        // reading list.
        assertTrue(screen(info).contains("2分5秒"));
        assertTrue(screen(info).contains("初中生"));

        // Each record button starts one screen, and next() reads the intent just started, so the
        // three clicks are checked in turn.
        click(info, R.id.eschoolinfo_readRecord);
        Activity read = next(info, com.gardedex.home.eschool.EschoolInfo_Read.class);
        waitForText(read, "时间:125秒");
        assertTrue(screen(read).contains("劳动法入门"));

        click(info, R.id.eschoolinfo_examRecord);
        Activity exams = next(info, com.gardedex.home.eschool.ESchoolInfo_Exam.class);
        waitForText(exams, "劳动法入门");
        assertTrue(screen(exams).contains("通过"));

        click(info, R.id.eschoolinfo_checkinRecord);
        Activity enrolments = next(info, com.gardedex.home.eschool.ESchoolTutorialRecord.class);
        waitForText(enrolments, "被监护人：李小明");
    }

    @Test
    public void findTutoringClassAndCallIt() {
        login("1");
        ESchool school = start(ESchool.class, null);
        click(school, R.id.eschool_layou3);
        ESchoolTutorial tutorial = next(school, ESchoolTutorial.class);
        waitForText(tutorial, "四点钟学校");
        AdapterView<?> grid = tutorial.findViewById(R.id.gridview);
        // Class type 0 in the grid is tapped; it should list places that include the one shown
        // below.
        grid.performItemClick(null, 0, 0);

        Activity places = next(tutorial, com.gardedex.home.eschool.ESchoolTutorialList.class);
        waitForText(places, "骆驼街道东邑社区");
        // Position 0 is taken as the list's header row, so position 1 opens the first place.
        pullList(places, R.id.base_lv).performItemClick(null, 1, 0);

        ESchoolTutorialDetail detail = next(places, ESchoolTutorialDetail.class);
        waitForText(detail, "简介：放学后作业辅导和阅读。");
        assertEquals("骆驼四点钟学校", text(detail, R.id.title));
        // The phone button first asks for confirmation; only the positive button starts
        // ACTION_CALL with the class's tel: URI.
        click(detail, R.id.phone);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:057486000021", call.getDataString());
    }

    @Test
    public void pullDownShowsNewTutoringPlaces() throws Exception {
        Activity places = start(com.gardedex.home.eschool.ESchoolTutorialList.class, new Intent().putExtra("class_type", "3"));
        waitForText(places, "蛟川街道俞范社区");
        // The row is inserted after the first load, so it can only appear through the pull-down
        // refresh.
        JSONObject added = StandInServer.store().insert("tutorialClasses", "class_id", new JSONObject().put("class_type", "3")
                .put("class_name", "澥浦暑期托班").put("class_address", "澥浦镇十七房村"));
        try {
            ((PullToRefreshListView) places.findViewById(R.id.base_lv)).setRefreshing();
            waitForText(places, "澥浦镇十七房村");
            // No text starting with the loading hint may remain after the refresh.
            assertTrue(screen(places).stream().noneMatch(t -> t.startsWith("正在加载")));
        } finally {
            rows("tutorialClasses").remove(added);
        }
    }

    /** The enrolment form of class 1 or 2, reached through the class detail's sign-up button. */
    private static Activity enrolForm(String classAddress, String content) {
        login("1");
        // The class type and address pick the class whose detail is shown; the intro text confirms
        // which class loaded.
        ESchoolTutorialDetail detail = start(ESchoolTutorialDetail.class,
                new Intent().putExtra("class_type", "1").putExtra("class_address", classAddress));
        waitForText(detail, "简介：" + content);
        click(detail, R.id.getDesire);
        return next(detail, com.gardedex.home.eschool.ESchoolTutorialEnroll.class);
    }

    private static void fillEnrolment(Activity enroll, String child) {
        type(enroll, R.id.turorial_enroll_stuname, child);
        type(enroll, R.id.turorial_enroll_grade, "二年级");
        type(enroll, R.id.turorial_enroll_name, "周明");
        type(enroll, R.id.turorial_enroll_phone, "13800000001");
        type(enroll, R.id.turorial_enroll_address, "骆驼街道东邑新村5幢");
        click(enroll, R.id.turorial_enroll_ancestral);
        // The native-place field is started for a result; receiveResult answers it with result
        // code 2 and the chosen place in extra resultAncestralHome.
        Intent picker = shadowOf(enroll).getNextStartedActivityForResult().intent;
        assertEquals("com.gardedex.my.info.AncestrahomeUpdate", picker.getComponent().getClassName());
        shadowOf(enroll).receiveResult(picker, 2, new Intent().putExtra("resultAncestralHome", "四川省,成都市,金牛区"));
    }

    @Test
    public void enrolChildInTutoringClass() {
        Activity enroll = enrolForm("骆驼街道东邑社区", "放学后作业辅导和阅读。");
        // A varying child name keeps a second run in the same JVM from tripping the
        // duplicate-enrolment check.
        String child = "周小" + System.nanoTime() % 1000;
        fillEnrolment(enroll, child);
        click(enroll, R.id.turorial_enroll_gender);
        // Gender item 1 must be stored as "女".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(enroll, R.id.turorial_enroll_btn);
        AppTestSupport.waitFor(() -> StandInServer.store().find("tutorialEnrolls", "name", child) != null);
        JSONObject row = StandInServer.store().find("tutorialEnrolls", "name", child);
        assertEquals("女", row.optString("gender"));
        assertEquals("四川省,成都市,金牛区", row.optString("ancestralHome"));
        assertEquals(1, row.optInt("class_id"));
        // After saving, the form shows a dialog asking whether to call the class.
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "是否拨打该托班电话".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    @Test
    public void enrolmentRefusesEmptyFieldDuplicateAndFullClass() {
        Activity enroll = enrolForm("骆驼街道东邑社区", "放学后作业辅导和阅读。");
        fillEnrolment(enroll, "周小军");
        // Clearing one field must stop the request with a toast and leave the table size
        // unchanged.
        type(enroll, R.id.turorial_enroll_grade, "");
        int before = rows("tutorialEnrolls").size();
        click(enroll, R.id.turorial_enroll_btn);
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        assertEquals(before, rows("tutorialEnrolls").size());

        type(enroll, R.id.turorial_enroll_grade, "二年级");
        click(enroll, R.id.turorial_enroll_btn);
        // Waiting for the loading dialog to close as well keeps the next click from landing while
        // the first request is still pending.
        AppTestSupport.waitFor(() -> StandInServer.store().find("tutorialEnrolls", "name", "周小军") != null
                && !((com.gardedex.home.BaseActivity) enroll).loadingDialog.isShowing());
        // The same child and class a second time must be refused as a duplicate.
        click(enroll, R.id.turorial_enroll_btn);
        waitForToast("请勿重复报名");

        // The class at this address is full, so the enrolment is refused and no row is written for
        // the child.
        Activity full = enrolForm("招宝山街道城河社区", "作业辅导。");
        fillEnrolment(full, "周小兰");
        click(full, R.id.turorial_enroll_btn);
        waitForToast("报名人数已满");
        assertNull(StandInServer.store().find("tutorialEnrolls", "name", "周小兰"));
    }

    @Test
    public void trainingDemandsBrowseAndPublish() {
        login("1");
        ESchool school = start(ESchool.class, null);
        click(school, R.id.eschool_layou4);
        ESchoolDesireSelect demands = next(school, ESchoolDesireSelect.class);
        waitForText(demands, "员工安全生产培训");
        pullList(demands, R.id.base_lv).performItemClick(null, 1, 0);
        Activity detail = next(demands, com.gardedex.home.eschool.ESchoolDesireSelectDetail.class);
        // The newest demand is the table's last row, and the first list entry is expected to show
        // its service and phone.
        JSONObject newest = rows("schoolDesires").get(rows("schoolDesires").size() - 1);
        assertTrue(screen(detail).contains(newest.optString("training_Service")));
        assertTrue(screen(detail).contains(newest.optString("phone")));

        click(demands, R.id.btn_publish);
        Activity publish = next(demands, com.gardedex.publish.AddEschoolDesire.class);
        type(publish, R.id.eschooldesire_name, "赵敏");
        type(publish, R.id.eschooldesire_phone, "13800000013");
        type(publish, R.id.eschooldesire_service, "想学叉车驾驶");
        click(publish, R.id.eschooldesire_roadLayout);
        // Road item 3 must be stored as zone "3", and type item 0 as "个人".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        click(publish, R.id.eschooldesire_typeLayout);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(publish, R.id.eschooldesire_offer);
        AppTestSupport.waitFor(publish::isFinishing);
        JSONObject row = StandInServer.store().find("schoolDesires", "training_Service", "想学叉车驾驶");
        assertEquals("3", row.optString("zone"));
        assertEquals("个人", row.optString("type"));
        assertEquals("赵敏", row.optString("name"));
    }
}
