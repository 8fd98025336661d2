/*
 * Robolectric tests for the job screens opened from EJob: job fairs, employment policies, postings
 * with their application form, a member's own applications and the job market chart. Each screen
 * is started by open() with the intent an EJob button fires. Its list rows and texts are then
 * compared with the data seeded in the StandInServer store. An application goes through the whole
 * chain (posting list, posting detail, application form) and ends in a jobRecords row that is
 * checked field by field. Tests that need a member call login() first; without it the apply button
 * leads to the login screen.
 */
package com.gardedex.jobs;

import static com.gardedex.AppTestSupport.from;
import static com.gardedex.AppTestSupport.listOf;
import static com.gardedex.AppTestSupport.login;
import static com.gardedex.AppTestSupport.open;
import static com.gardedex.AppTestSupport.row;
import static com.gardedex.AppTestSupport.screen;
import static com.gardedex.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.gardedex.AppTestSupport;
import com.gardedex.home.EJob;
import com.gardedex.home.R;
import com.gardedex.home.job.ApplyJobActivity;
import com.gardedex.home.job.JobAnalysisActivity;
import com.gardedex.home.job.JobInfomationActivity;
import com.gardedex.home.job.JobPolicyDetail;
import com.gardedex.home.job.JobRecordActivity;
import com.gardedex.home.job.JobRecordDetailsActivity;
import com.gardedex.home.job.RecruitInfo;
import com.gardedex.home.job.RecruitInfoDetail;
import com.gardedex.my.Login;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.d.o;
import com.github.mikephil.charting.d.s;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    @Before
    public void setUp() {
        // Called so that the server is running; the returned instance is not needed in this class.
        AppTestSupport.server();
    }

    /** Opens the first row of a list screen and returns the intent it started. */
    private static Intent clickFirst(Activity activity, ListView list) {
        // Position 1 is clicked, the first entry after the list's header position, so it opens the
        // same entry that row(list, 0) reads. The started intent is only recorded, and callers
        // pass it to open() to bring up the next screen.
        list.performItemClick(null, 1, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Only name and phone vary, so a test can leave the name empty or give a short phone while the
     * other three fields stay valid.
     */
    private static void fillApplication(ApplyJobActivity apply, String name, String phone) {
        ((EditText) apply.findViewById(R.id.publish_job_name)).setText(name);
        ((EditText) apply.findViewById(R.id.publish_job_edu)).setText("高中");
        ((EditText) apply.findViewById(R.id.publish_job_exprience)).setText("三年");
        ((EditText) apply.findViewById(R.id.publish_job_phone)).setText(phone);
        ((EditText) apply.findViewById(R.id.publish_job_remark)).setText("持证上岗");
    }

    @Test
    public void jobFairOpensDetailAndDialsOrganizer() {
        RecruitInfo fairs = open(RecruitInfo.class, from(EJob.class, R.id.ejob_btn1));
        ListView list = listOf(fairs);
        assertEquals(Arrays.asList("外来务工人员专场招聘会", "骆驼街道", "骆驼街道文化中心", "2015-06-13"), row(list, 0));

        RecruitInfoDetail detail = open(RecruitInfoDetail.class, clickFirst(fairs, list));
        assertTrue(screen(detail).contains("主办方：骆驼街道\n\n招聘会地址：骆驼街道文化中心"));
        detail.findViewById(R.id.consultdetail_btn).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The organizer's number goes to the dialer as an ACTION_DIAL intent with a tel: URI.
        assertEquals("tel:057486000002", dial.getDataString());
    }

    @Test
    public void employmentPolicyOpensDetail() {
        RecruitInfo policies = open(RecruitInfo.class, from(EJob.class, R.id.ejob_btn3));
        ListView list = listOf(policies);
        assertEquals(Arrays.asList("就业困难人员社保补贴"), row(list, 0));

        JobPolicyDetail detail = open(JobPolicyDetail.class, clickFirst(policies, list));
        assertTrue(screen(detail).contains("符合条件的可申领社保补贴，期限三年。"));
    }

    @Test
    public void applyForPostedJobIsStored() throws Exception {
        // Signed in before the posting is opened; otherwise the apply button starts Login, as
        // applyingNeedsLoginAllFieldsAndMobilePhone shows.
        login("1");
        RecruitInfo jobs = open(RecruitInfo.class, from(EJob.class, R.id.ejob_btn4));
        ListView list = listOf(jobs);
        JobInfomationActivity job = open(JobInfomationActivity.class, clickFirst(jobs, list));
        assertTrue(screen(job).containsAll(Arrays.asList("电焊工", "蛟川钢构", "镇海区蛟川路3号", "持焊工证", "057486000013")));

        job.findViewById(R.id.submit).performClick();
        Intent intent = shadowOf(job).getNextStartedActivity();
        // The posting id travels as a string extra; the stored row later holds it as the integer
        // 3.
        assertEquals("3", intent.getStringExtra("job_id"));
        ApplyJobActivity apply = open(ApplyJobActivity.class, intent);
        fillApplication(apply, "周明", "13800000001");
        apply.findViewById(R.id.publish_job).performClick();
        // The application is posted asynchronously and the form finishes on success, so finishing
        // marks that the reply has come back.
        AppTestSupport.waitFor(apply::isFinishing);

        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The row is looked up by applicant name, so that name must be unique among stored
        // records. M_ID comes from the signed-in member, not from the form.
        JSONObject row = StandInServer.store().find("jobRecords", "JobRecord_name", "周明");
        assertEquals(3, row.getInt("Job_id"));
        assertEquals(1, row.getInt("M_ID"));
        assertEquals("持证上岗", row.getString("JobRecord_remark"));
    }

    @Test
    public void applyingNeedsLoginAllFieldsAndMobilePhone() {
        RecruitInfo jobs = open(RecruitInfo.class, from(EJob.class, R.id.ejob_btn4));
        JobInfomationActivity job = open(JobInfomationActivity.class, clickFirst(jobs, listOf(jobs)));
        job.findViewById(R.id.submit).performClick();
        // With no member signed in, the apply button goes to Login rather than to the form.
        assertEquals(Login.class.getName(), shadowOf(job).getNextStartedActivity().getComponent().getClassName());

        login("1");
        // Built directly with a job id, skipping the list, because only the form's checks are
        // under test here.
        ApplyJobActivity apply = Robolectric.buildActivity(ApplyJobActivity.class,
                new Intent().putExtra("job_id", "1")).setup().get();
        fillApplication(apply, "", "13800000001");
        apply.findViewById(R.id.publish_job).performClick();
        // Read right after the click with no wait, so the empty-field check runs before any
        // request is sent.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());

        fillApplication(apply, "格式不对的人", "1380000");
        apply.findViewById(R.id.publish_job).performClick();
        // A seven-digit phone fails the mobile format check and the form stays open. The name is
        // filled this time, so only the phone is at fault.
        assertEquals("格式不对", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
    }

    @Test
    public void myApplicationsOpenDetails() {
        login("2");
        RecruitInfo jobs = open(RecruitInfo.class, from(EJob.class, R.id.ejob_btn4));
        // On the postings screen this button opens the signed-in member's own applications.
        jobs.findViewById(R.id.btn_publish).performClick();
        JobRecordActivity records = open(JobRecordActivity.class, shadowOf(jobs).getNextStartedActivity());
        ListView list = listOf(records);
        assertEquals(Arrays.asList("仓库管理员", "2015-05-28"), row(list, 0));

        JobRecordDetailsActivity detail = open(JobRecordDetailsActivity.class, clickFirst(records, list));
        // The detail fills in after its request returns, so the test waits for one known text
        // before reading the rest.
        waitForText(detail, "海港物流");
        assertTrue(screen(detail).containsAll(Arrays.asList("李娟", "北仑区", "高中", "两年", "13800000002", "可立即上岗")));
    }

    @Test
    public void jobMarketChartCountsPostingsPerPlace() {
        JobAnalysisActivity analysis = open(JobAnalysisActivity.class, from(EJob.class, R.id.ejob_btn2));
        PieChart chart = (PieChart) analysis.findViewById(R.id.piechart1);
        // The chart keeps its data in a field that is not public, so the field is read by
        // reflection. Waiting for the caption text as well makes sure both the counts and the
        // summary have loaded.
        AppTestSupport.waitFor(() -> ReflectionHelpers.getField(chart, "data") != null
                && screen(analysis).contains("本月岗位分布"));

        s data = ReflectionHelpers.getField(chart, "data");
        // Labels and entries share their order: the first place counts 2 postings and the second
        // counts 1, which agrees with the summary sentence checked below.
        assertEquals(Arrays.asList("镇海区", "北仑区"), data.getXLabels());
        List<o> entries = data.getDataSet().getEntries();
        assertEquals(2f, entries.get(0).getValue(), 0f);
        assertEquals(1f, entries.get(1).getValue(), 0f);
        assertTrue(screen(analysis).contains("镇海区岗位最多，以制造业为主。"));
    }
}
