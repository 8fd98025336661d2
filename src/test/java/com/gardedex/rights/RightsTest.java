/*
 * Robolectric tests for the rights section: reporting unpaid wages, reading rights articles,
 * browsing legal-aid answers and asking a legal-aid question. from(Rights.class, id) gives the
 * intent that a Rights button starts, and open() builds the activity that intent names, so each
 * test reaches its screen without clicking through manually. Submissions are checked by finding
 * the new row in StandInServer.store() by a field unique to the test. Tests sign in with login()
 * before screens that need a member, and the guest paths assert that Login is started instead.
 */
package com.gardedex.rights;

import static com.gardedex.AppTestSupport.from;
import static com.gardedex.AppTestSupport.listOf;
import static com.gardedex.AppTestSupport.login;
import static com.gardedex.AppTestSupport.open;
import static com.gardedex.AppTestSupport.row;
import static com.gardedex.AppTestSupport.screen;
import static com.gardedex.AppTestSupport.startedBy;
import static com.gardedex.AppTestSupport.type;
import static com.gardedex.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gardedex.AppTestSupport;
import com.gardedex.home.R;
import com.gardedex.home.Rights;
import com.gardedex.home.rights.Ask;
import com.gardedex.home.rights.AskDetail;
import com.gardedex.home.rights.AskQ;
import com.gardedex.home.rights.CourseDetail;
import com.gardedex.home.rights.Wages;
import com.gardedex.my.Login;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RightsTest {

    @Before
    public void setUp() {
        // Runs before each test so that every screen and store lookup below talks to the same
        // server.
        AppTestSupport.server();
    }

    /**
     * Fills all six fields of the wage form. Name, info, address and amount are fixed, while phone
     * and company vary so each case can look up its own row by company.
     */
    private static void fillWages(Wages wages, String phone, String company) {
        ((EditText) wages.findViewById(R.id.wage_name)).setText("王强");
        ((EditText) wages.findViewById(R.id.wage_phone)).setText(phone);
        ((EditText) wages.findViewById(R.id.wage_company)).setText(company);
        ((EditText) wages.findViewById(R.id.wage_info)).setText("两个月工资未发");
        ((EditText) wages.findViewById(R.id.wage_address)).setText("北仑区港口路1号");
        ((EditText) wages.findViewById(R.id.wage_price)).setText("8000");
    }

    @Test
    public void reportUnpaidWagesIsStored() throws Exception {
        login("1");
        // Signs in first, because for a guest the same button targets Login, as the next test
        // checks.
        Wages wages = open(Wages.class, from(Rights.class, R.id.rights_btn1));
        fillWages(wages, "13900000009", "北仑造船厂");
        wages.findViewById(R.id.wage_offer).performClick();
        // The submit replies asynchronously, so the toast and the row are checked only after the
        // form finishes.
        AppTestSupport.waitFor(wages::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject row = StandInServer.store().find("salaryArrears", "Arrear_Company", "北仑造船厂");
        // M_ID 1 is the member from login("1"). The amount and phone are stored as the text that
        // was typed.
        assertEquals(1, row.getInt("M_ID"));
        assertEquals("8000", row.getString("Arrear_Money"));
        assertEquals("13900000009", row.getString("Member_Phone"));
    }

    @Test
    public void wagesNeedsLoginAllFieldsAndMobilePhone() {
        // With nobody signed in, the wages button's intent names Login instead of Wages.
        assertEquals(Login.class.getName(), from(Rights.class, R.id.rights_btn1).getComponent().getClassName());

        login("1");
        Wages wages = open(Wages.class, from(Rights.class, R.id.rights_btn1));
        fillWages(wages, "13900000008", "空字段公司");
        ((EditText) wages.findViewById(R.id.wage_info)).setText("  ");
        // The info field holds only spaces, and that must count as unfilled.
        wages.findViewById(R.id.wage_offer).performClick();
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());

        // Refilling restores the info field, so this second submission differs only by the
        // five-digit phone, which must be refused as a bad mobile number.
        fillWages(wages, "12345", "错号公司");
        wages.findViewById(R.id.wage_offer).performClick();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertFalse(wages.isFinishing());
        // Neither refusal closes the form or stores a row under the test company.
        assertNull(StandInServer.store().find("salaryArrears", "Arrear_Company", "错号公司"));
    }

    @Test
    public void signingInAtTheGateOpensWagesOnReturn() {
        // The controller is kept so that Rights can be paused while Login is in front and resumed
        // afterwards, in the order a device would follow.
        ActivityController<Rights> controller = Robolectric.buildActivity(Rights.class).setup();
        Rights rights = controller.get();
        // As a guest, the button starts Login, which is then built and used to sign in.
        Login gate = open(Login.class, startedBy(rights, R.id.rights_btn1));
        controller.pause();
        type(gate, R.id.login_username, "13800000001");
        type(gate, R.id.login_pwd, "abc123");
        gate.findViewById(R.id.login_btn_login).performClick();
        AppTestSupport.waitFor(gate::isFinishing);
        // After the resume, the same Rights instance must send the same button to Wages, so the
        // sign-in made in Login has to be seen by then.
        controller.resume();

        assertEquals(Wages.class.getName(), startedBy(rights, R.id.rights_btn1).getComponent().getClassName());
    }

    @Test
    public void learnRightsListOpensArticle() {
        Ask ask = open(Ask.class, from(Rights.class, R.id.rights_btn2));
        ListView list = listOf(ask);
        // newest first
        assertEquals("工伤认定流程", row(list, 0).get(0));
        assertTrue(row(list, 0).contains("2015-05-16"));

        // Position 1 is the first row; its article carries Pr_Id "2" in the started intent.
        list.performItemClick(null, 1, 0);
        Intent intent = shadowOf(ask).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("Pr_Id"));
        CourseDetail detail = open(CourseDetail.class, intent);
        waitForText(detail, "工伤认定流程");
        List<String> shown = screen(detail);
        assertTrue(shown.contains("2015-05-16"));
        // The detail joins content, a "备注：" label and the remark into one text with line breaks.
        assertTrue(shown.contains("事故发生后三十日内由单位提出工伤认定申请。\n备注：\n注意保存就诊记录。"));
    }

    @Test
    public void legalAidListShowsAnsweredQuestionsAndOpensOne() {
        Ask ask = open(Ask.class, from(Rights.class, R.id.rights_btn3));
        // Ask serves both rights buttons; opened from the third it is titled "维权宝".
        assertEquals("维权宝", ((TextView) ask.findViewById(R.id.title)).getText().toString());
        ListView list = listOf(ask);
        assertTrue(row(list, 0).contains("问：加班费怎么算？"));
        assertTrue(row(list, 0).contains("答：工作日加班按工资的百分之一百五十支付。"));
        // Rows show question and answer with "问：" and "答：" prefixes, and one question must appear
        // in no row at all.
        for (int i = 0; i < list.getCount() - list.getHeaderViewsCount(); i++) {
            assertFalse(row(list, i).contains("问：试用期可以不交社保吗？"));
        }

        list.performItemClick(null, 1, 0);
        AskDetail detail = open(AskDetail.class, shadowOf(ask).getNextStartedActivity());
        waitForText(detail, "问：加班费怎么算？");
    }

    @Test
    public void askLegalAidQuestionIsStored() throws Exception {
        login("2");
        Ask ask = open(Ask.class, from(Rights.class, R.id.rights_btn3));
        // When a member is signed in, Ask's publish button starts the AskQ form.
        ask.findViewById(R.id.btn_publish).performClick();
        AskQ askQ = open(AskQ.class, shadowOf(ask).getNextStartedActivity());
        ((EditText) askQ.findViewById(R.id.publish_consult_content)).setText("工伤期间工资怎么发？");
        askQ.findViewById(R.id.publish_consult_offer).performClick();
        AppTestSupport.waitFor(askQ::isFinishing);

        JSONObject row = StandInServer.store().find("legalAid", "Aid_Info", "工伤期间工资怎么发？");
        // Aid_MemberId 2 is the member from login("2"), and the new question's Aid_Status is "0".
        assertEquals(2, row.getInt("Aid_MemberId"));
        assertEquals("0", row.getString("Aid_Status"));
    }

    @Test
    public void askNeedsLoginAndText() {
        Ask ask = open(Ask.class, from(Rights.class, R.id.rights_btn3));
        ask.findViewById(R.id.btn_publish).performClick();
        assertEquals(Login.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());

        login("2");
        // Built directly, with the question left empty.
        AskQ askQ = Robolectric.buildActivity(AskQ.class).setup().get();
        askQ.findViewById(R.id.publish_consult_offer).performClick();
        assertEquals("请填写咨询问题", ShadowToast.getTextOfLatestToast());
        assertFalse(askQ.isFinishing());
    }
}
