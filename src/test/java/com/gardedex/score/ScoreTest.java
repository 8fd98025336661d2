/*
 * Robolectric tests for the points centre: score and star level, prizes, the lucky draw and its
 * records, benefit applications with a chosen street, the delivery address, benefit records with a
 * QR code, and occupational insurance from ordering to the policy PDF. openScore() signs a member
 * in by writing the remembered phone and encoded password to shared preferences, and follow() and
 * click() build whichever activity was started last from its intent. Tests shape their cases by
 * editing the store directly, for example by setting a person's address or inserting rows, and
 * they remove inserted rows in finally blocks. Members 1, 2 and 3 differ in draws left, records
 * held and frozen score, which the tests rely on.
 */
package com.gardedex.score;

import static com.gardedex.AppTestSupport.items;
import static com.gardedex.AppTestSupport.pullList;
import static com.gardedex.AppTestSupport.record;
import static com.gardedex.AppTestSupport.rowTexts;
import static com.gardedex.AppTestSupport.screen;
import static com.gardedex.AppTestSupport.text;
import static com.gardedex.AppTestSupport.type;
import static com.gardedex.AppTestSupport.waitFor;
import static com.gardedex.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardedex.AppTestSupport;
import com.gardedex.home.R;
import com.gardedex.model.GoodsInfo;
import com.gardedex.my.Score;
import com.gardedex.my.score.BaoxianRecord;
import com.gardedex.my.score.PolicyDetail;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

    /**
     * Fetched in setUp after the server is prepared, so the helpers and assertions use that test's
     * store.
     */
    private Store store;

    @Before
    public void setUp() {
        AppTestSupport.server();
        store = StandInServer.store();
    }

    /** Signs in as the app remembers a member, opens the points centre and waits for the score account. */
    private Score openScore(String phone, String password) {
        // Score picks up the member from these "Remenber" entries, so no Login screen is driven.
        // The password goes through ResponseDecoder.encodePassword so the stored value has the
        // encoded form rather than the plain text.
        RuntimeEnvironment.getApplication().getSharedPreferences("Remenber", 0).edit().putString("M_Phone", phone)
                .putString("M_Pwd", ResponseDecoder.encodePassword(password)).commit();
        Score score = Robolectric.buildActivity(Score.class).setup().get();
        TextView scoreText = score.findViewById(R.id.score_score);
        // The text starts with "综合积分" only once the score account reply has been shown, so callers
        // can assert on it straight away.
        waitFor(() -> scoreText.getText().toString().startsWith("综合积分"));
        return score;
    }

    /** Starts the activity that from started last, as the platform would. */
    private static Activity follow(Activity from) throws Exception {
        // A one-element array lets the lambda keep the intent it found, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // The class named in the intent's component is loaded and built with that same intent, so
        // its extras reach the new activity.
        Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    private static Activity click(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return follow(from);
    }

    /** The index of the item that matches. */
    private static int position(AdapterView<?> list, Predicate<GoodsInfo> match) {
        // Indexes are those of items(list), which exclude the pull header, so callers that click
        // must offset them.
        for (int i = 0; i < items(list).getCount(); i++) {
            if (match.test((GoodsInfo) items(list).getItem(i))) {
                return i;
            }
        }
        // A missing row fails the test at once instead of returning an index that would click the
        // wrong item.
        throw new AssertionError("no such row");
    }

    private JSONObject person(String id) {
        return store.find("persons", "p_id", id);
    }

    private PolicyDetail openPolicy(String poId) {
        // Opens a benefit directly by its po_id, without going through the grid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolicyDetail.class).putExtra("po_id", poId);
        PolicyDetail detail = Robolectric.buildActivity(PolicyDetail.class, intent).setup().get();
        // The title is filled only after the policy reply arrives.
        waitFor(() -> !text(detail, R.id.policy_detail_title).isEmpty());
        return detail;
    }

    @Test
    public void pointsCentreShowsScoreStarLevelNewsAndRules() {
        Score score = openScore("13800000001", "abc123");
        // Member 1 has 35 points, which shows as two stars.
        assertEquals("综合积分： 35", text(score, R.id.score_score));
        assertEquals("二星级", text(score, R.id.score_rate));
        ListView news = pullList(score, R.id.score_lv);
        waitFor(() -> rowTexts(news).contains("职业意外保险上线"));
        assertTrue(rowTexts(news).contains("2015-05-10"));

        score.findViewById(R.id.score_score).performClick();
        // Tapping the score opens a dialog whose message is the rule string.
        assertEquals(score.getString(R.string.rule), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void prizeListShowsPriceAndStock() throws Exception {
        Activity award = click(openScore("13800000001", "abc123"), R.id.score_btn_award);
        ListView list = pullList(award, R.id.base_lv);
        waitFor(() -> rowTexts(list).contains("保温杯"));
        // Each row shows its price with a "积分:" prefix and its stock as a bare number.
        assertTrue(rowTexts(list).containsAll(List.of("积分:30", "20", "雨伞", "积分:20")));
    }

    @Test
    public void pullDownShowsANewPrize() throws Exception {
        Activity award = click(openScore("13800000001", "abc123"), R.id.score_btn_award);
        ListView list = pullList(award, R.id.base_lv);
        waitFor(() -> rowTexts(list).contains("保温杯"));
        // Inserted only after the first load has shown, so only the pull refresh can bring the
        // lamp in; the finally block removes it even if the wait fails.
        JSONObject added = store.insert("awards", "Al_id", new JSONObject().put("Al_name", "台灯").put("Al_price", "50")
                .put("Al_stock", "5").put("Al_imageName", "award_1.png"));
        try {
            ((PullToRefreshListView) award.findViewById(R.id.base_lv)).setRefreshing();
            waitFor(() -> rowTexts(list).contains("台灯"));
        } finally {
            store.table("awards").remove(added);
        }
    }

    @Test
    public void luckyDrawUsesUpOneDrawAndStoresIt() throws Exception {
        int drawsBefore = store.table("draws").size();
        Activity draw = click(openScore("13800000001", "abc123"), R.id.score_gift);
        // Member 1 starts with three draws.
        assertEquals("3", text(draw, R.id.lotteryDrawCount));

        draw.findViewById(R.id.id_start_btn).performClick();
        // One spin must lower the count to 2 on screen and in the person row, and append one draws
        // row for p_id 1 at the old end of the table.
        waitFor(() -> text(draw, R.id.lotteryDrawCount).equals("2"));
        assertEquals("2", person("1").getString("lotteryDrawCount"));
        assertEquals(drawsBefore + 1, store.table("draws").size());
        assertEquals("1", store.table("draws").get(drawsBefore).optString("p_id"));
    }

    @Test
    public void noDrawsLeftIsRefused() throws Exception {
        // Member 2 has no draws left, so the spin is refused and the count stays "0".
        Activity draw = click(openScore("13800000002", "pass456"), R.id.score_gift);
        draw.findViewById(R.id.id_start_btn).performClick();
        assertEquals("你没机会了！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", person("2").getString("lotteryDrawCount"));
    }

    @Test
    public void wonPrizeIsExchangedFromTheDrawRecords() throws Exception {
        // Score to the lucky draw screen, then from its records button to the record list.
        Activity records = click(click(openScore("13800000001", "abc123"), R.id.score_gift), R.id.luckyDrawRecords);
        ListView list = pullList(records, R.id.base_lv);
        waitFor(() -> rowTexts(list).contains("毛巾"));
        // Builds the view of the record whose getDescription() is "1" and presses its status
        // button; confirming the dialog must set pd_status "2" on the draws row with pd_id "1".
        View row = items(list).getView(position(list, item -> "1".equals(item.getDescription())), null, list);
        row.findViewById(R.id.luckydraw_item_status).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("兑换成功！");
        assertEquals("2", record("draws", "pd_id", "1").getString("pd_status"));
    }

    @Test
    public void drawRecordsPullDownShowsANewDraw() throws Exception {
        Activity records = click(click(openScore("13800000001", "abc123"), R.id.score_gift), R.id.luckyDrawRecords);
        ListView list = pullList(records, R.id.base_lv);
        waitFor(() -> rowTexts(list).contains("毛巾"));
        // Added after the list has loaded; only the refresh can show it, and finally removes it.
        JSONObject added = store.insert("draws", "pd_id", new JSONObject().put("p_id", 1).put("pr_name", "台灯")
                .put("pd_time", "2015-06-04T10:00:00").put("pd_status", "1"));
        try {
            ((PullToRefreshListView) records.findViewById(R.id.base_lv)).setRefreshing();
            waitFor(() -> rowTexts(list).contains("台灯"));
        } finally {
            store.table("draws").remove(added);
        }
    }

    @Test
    public void benefitIsAppliedForWithAStreet() throws Exception {
        // With an address on file, the policy button opens the benefit grid; the address test
        // below shows that an empty address leads to the address form instead.
        person("1").put("p_address", "骆驼街道团结路1号");
        Activity policy = click(openScore("13800000001", "abc123"), R.id.score_btn_policy);
        AdapterView<?> grid = policy.findViewById(R.id.gridview);
        waitFor(() -> rowTexts(grid).contains("免费体检"));
        // Grid position 2 is the free check-up benefit, which is stored below as po_id "3".
        grid.performItemClick(null, 2, 2);
        Activity detail = follow(policy);
        waitFor(() -> text(detail, R.id.policy_detail_title).equals("免费体检"));

        detail.findViewById(R.id.policy_detail_status).performClick();
        AlertDialog streets = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing item 1 in the street dialog and confirming stores "蛟川街道" as pd_chooseType, with
        // pd_status "1".
        streets.getListView().performItemClick(null, 1, 1);
        streets.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("申请已提交，请去记录里查看");
        JSONObject applied = record("policyRecords", "p_id", "1", "po_id", "3");
        assertEquals("蛟川街道", applied.getString("pd_chooseType"));
        assertEquals("1", applied.getString("pd_status"));
    }

    @Test
    public void benefitChecksScoreFrozenAndDuplicate() {
        openScore("13800000001", "abc123");
        // Benefit 4 needs more points than member 1's 35, so the request is refused before any
        // record is written.
        PolicyDetail tooHigh = openPolicy("4");
        tooHigh.findViewById(R.id.policy_detail_status).performClick();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertNull(record("policyRecords", "p_id", "1", "po_id", "4"));

        // Member 1 already holds a record for benefit 1, so confirming again must report it as
        // already applied.
        PolicyDetail again = openPolicy("1");
        again.findViewById(R.id.policy_detail_status).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("已申请过,请到申请记录查询结果");

        // Member 3's score is frozen, and a dialog says so. No record is stored for p_id 3 at all.
        openScore("13800000003", "hello789");
        openPolicy("1").findViewById(R.id.policy_detail_status).performClick();
        assertEquals("您的积分暂时被冻结，请到综合积分申评窗口办理解冻",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(record("policyRecords", "p_id", "3"));
    }

    @Test
    public void policyShowsBeforeAnyScoreIsStored() {
        // No openScore() call is made here, and the benefit title must still load.
        assertEquals("科普读物", text(openPolicy("1"), R.id.policy_detail_title));
    }

    @Test
    public void deliveryAddressIsSaved() throws Exception {
        // An empty address makes the policy button open the address form. Submitting it blank is
        // refused, and a filled address is saved to the person row before the form closes.
        person("1").put("p_address", "");
        Activity address = click(openScore("13800000001", "abc123"), R.id.score_btn_policy);
        EditText input = address.findViewById(R.id.infoaddress_txt);

        address.findViewById(R.id.btn_publish).performClick();
        assertEquals("居住地址不能为空", ShadowToast.getTextOfLatestToast());

        input.setText("庄市街道永旺路2号");
        address.findViewById(R.id.btn_publish).performClick();
        waitFor(address::isFinishing);
        assertEquals("庄市街道永旺路2号", person("1").getString("p_address"));
    }

    @Test
    public void benefitRecordShowsTheQrCodeOfTheIdNumber() throws Exception {
        person("1").put("p_address", "骆驼街道团结路1号");
        // Member 1's reading-material record is already a success, and its detail shows the QR
        // image with the counter instructions.
        Activity detail = recordDetail("13800000001", "abc123", "科普读物");
        assertEquals("申请成功", text(detail, R.id.record_detail_status));
        assertTrue(screen(detail).contains("凭此二维码到窗口办理"));
        assertNotNull(((ImageView) detail.findViewById(R.id.record_detail_erweima)).getDrawable());
    }

    /** Signs in, opens the member's records and the detail of the one for material. */
    private Activity recordDetail(String phone, String pwd, String material) throws Exception {
        // Score, then the benefit grid, whose publish button opens the member's records.
        Activity records = click(click(openScore(phone, pwd), R.id.score_btn_policy), R.id.btn_publish);
        ListView list = pullList(records, R.id.base_lv);
        waitFor(() -> rowTexts(list).contains(material));
        // The pull header is the list's first row, so item i is at position i + 1.
        int position = position(list, item -> material.equals(item.material)) + 1;
        list.performItemClick(null, position, position);
        return follow(records);
    }

    @Test
    public void insuranceRecordWithoutQrShowsItsDetailAndOpensTheOrder() throws Exception {
        // Member 2's insurance record shows its order details but no PDF link, and its button
        // opens the order, which reports as underwritten.
        Activity detail = recordDetail("13800000002", "pass456", "商业保险");
        assertTrue(screen(detail).containsAll(List.of("商业保险", "申请成功", "投保详情")));
        assertFalse(screen(detail).contains("查看PDF"));
        Activity order = click(detail, R.id.record_detail_baoxian);
        waitFor(() -> text(order, R.id.baoxian_status).equals("承保成功"));
    }

    /** Signs in member 1 and opens the insurance application for the first occupation. */
    private Activity openInsuranceApply() throws Exception {
        // Benefit 2 is the insurance one. Its status button opens the occupation list, where
        // position 0 is the first occupation, since this list has no header, and that leads to the
        // application form.
        openScore("13800000001", "abc123");
        PolicyDetail detail = openPolicy("2");
        detail.findViewById(R.id.policy_detail_status).performClick();
        Activity occupations = follow(detail);
        ListView list = occupations.findViewById(R.id.oc_lv);
        waitFor(() -> rowTexts(list).contains("办公室文员"));
        list.performItemClick(null, 0, 0);
        return follow(occupations);
    }

    @Test
    public void insuranceSubmitStaysOffUntilAgreedWithTheInsuredFilledIn() throws Exception {
        Activity apply = openInsuranceApply();
        View submit = apply.findViewById(R.id.occupation_apply_btn);
        // Submit starts disabled. Ticking the agreement with the insured fields empty gives the
        // toast and leaves it disabled.
        assertFalse(submit.isEnabled());
        apply.findViewById(R.id.occupation_apply_cb1).performClick();
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isEnabled());

        type(apply, R.id.occupation_apply_named, "周小明");
        type(apply, R.id.occupation_apply_idNumd, "330211201001011230");
        type(apply, R.id.occupation_apply_phoned, "13800000009");
        // With the fields filled, the first click on the box still leaves submit off, and only the
        // next click turns it on.
        apply.findViewById(R.id.occupation_apply_cb1).performClick();
        assertFalse(submit.isEnabled());
        apply.findViewById(R.id.occupation_apply_cb1).performClick();
        assertTrue(submit.isEnabled());
    }

    @Test
    public void occupationalInsuranceIsOrderedAtTheScoreDiscountAndLeftUnpaid() throws Exception {
        Activity apply = openInsuranceApply();
        // The price shown is the discounted one that is later stored as io_price, alongside
        // io_rebate 0.9.
        assertEquals("￥237.6", text(apply, R.id.occupation_apply_priceSell));
        ((EditText) apply.findViewById(R.id.occupation_apply_named)).setText("周小明");
        ((EditText) apply.findViewById(R.id.occupation_apply_idNumd)).setText("330211201001011230");
        ((EditText) apply.findViewById(R.id.occupation_apply_phoned)).setText("13800000009");
        apply.findViewById(R.id.occupation_apply_cb1).performClick();
        Activity pay = click(apply, R.id.occupation_apply_btn);

        JSONObject order = record("insuranceOrders", "io_insuredPersonIDNum", "330211201001011230");
        // The pay screen receives the order's applyPolicyNo as its ApplyPolicyNo extra. The order
        // stays at io_status "0" and the pay screen stays open.
        assertEquals(order.getString("applyPolicyNo"), pay.getIntent().getStringExtra("ApplyPolicyNo"));
        assertEquals("237.6", order.getString("io_price"));
        assertEquals("0.9", order.getString("io_rebate"));
        assertEquals("0", order.getString("io_status"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void insuredPolicyDocumentIsShown() throws Exception {
        // Opened directly for record 2, whose order is underwritten at a price of 319.0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoxianRecord.class).putExtra("pd_id", "2");
        BaoxianRecord record = Robolectric.buildActivity(BaoxianRecord.class, intent).setup().get();
        waitFor(() -> text(record, R.id.baoxian_status).equals("承保成功"));
        assertEquals("￥319.0", text(record, R.id.baoxian_price));

        Activity pdf = click(record, R.id.baoxian_pdf);
        WebView web = pdf.findViewById(R.id.webView);
        // The WebView loads the pdf.js viewer served by the server, with the policy file's path at
        // the end of the URL, and that file must exist in the store.
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("insurancePDF/P2015060600001.pdf"));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(StandInServer.url() + "/App/pdfjs/web/viewer.html"));
        assertNotNull(store.file("UploadFile/insurancePDF/P2015060600001.pdf"));
    }
}
