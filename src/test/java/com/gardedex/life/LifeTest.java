/*
 * Robolectric tests for the Life section: hometown activities and their booking form, charter-bus
 * messages, weekend meet-ups, party branch registration, exchange and bazaar items, wishes, story
 * relay, and the checks publish forms make before sending. Each test signs in as a seeded member
 * through login(), opens a screen with the intent a Life entry fires, and drives it with clicks,
 * typed text and dialog choices. Results are checked on screen (texts, toasts, dialogs) and in the
 * StandInServer store through record(). Most steps after a click therefore wait, since requests
 * run asynchronously and the activity finishes or updates only when the reply arrives. List rows
 * are read by rendering adapter views directly, so row positions count the header.
 */
package com.gardedex.life;

import static com.gardedex.AppTestSupport.from;
import static com.gardedex.AppTestSupport.open;
import static com.gardedex.AppTestSupport.pressPositive;
import static com.gardedex.AppTestSupport.pullList;
import static com.gardedex.AppTestSupport.record;
import static com.gardedex.AppTestSupport.screen;
import static com.gardedex.AppTestSupport.startedBy;
import static com.gardedex.AppTestSupport.text;
import static com.gardedex.AppTestSupport.type;
import static com.gardedex.AppTestSupport.waitForText;
import static com.gardedex.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.gardedex.AppTestSupport;
import com.gardedex.home.Life;
import com.gardedex.home.MainActivity;
import com.gardedex.home.MyGoodsTypeActivity;
import com.gardedex.home.PayActivityOrders;
import com.gardedex.home.R;
import com.gardedex.home.life.BranchActivity;
import com.gardedex.home.life.BranchRegActivity;
import com.gardedex.home.life.Desire;
import com.gardedex.home.life.DesireDetails;
import com.gardedex.home.life.HometownActivity;
import com.gardedex.home.life.HometownDetailsActivity;
import com.gardedex.home.life.HometownOnlineActivity;
import com.gardedex.home.life.OnLineDetailsActivity;
import com.gardedex.home.life.StoryrelayActivity;
import com.gardedex.home.life.StoryrelayDetailsActivity;
import com.gardedex.home.life.StoryrelayHistory;
import com.gardedex.home.life.StoryrelayRule;
import com.gardedex.home.life.TransactionActivity;
import com.gardedex.home.life.TransactionDetailsActivity;
import com.gardedex.home.life.WeekendActivity;
import com.gardedex.home.life.WeekendDetail;
import com.gardedex.home.psychology.TeamInfo;
import com.gardedex.home.wxapi.Payment;
import com.gardedex.publish.AddActivityMessageInfo;
import com.gardedex.publish.AddDesire;
import com.gardedex.publish.AddStory;
import com.gardedex.publish.AddTransaction;
import com.gardedex.publish.AddWeekend;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class LifeTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    /** Signs in as a seeded member (1 小周, 2 阿娟, 3 老陈), as the login screen leaves the preferences. */
    private static void login(String id) {
        // find returns null for an unknown id, so id must be a seeded M_ID or the next line fails
        // with a NullPointerException. The nickname and phone are copied so that forms prefilled
        // from the preferences show this member's data.
        JSONObject member = StandInServer.store().find("members", "M_ID", id);
        AppTestSupport.login(id, "M_NickName", member.optString("M_NickName"), "M_Phone", member.optString("M_Phone"));
    }

    private static ListView listOf(Activity activity, int id) {
        ListView list = pullList(activity, id);
        // Waits until the adapter holds more entries than header views, that is, at least one
        // loaded row. An empty result times out here instead of returning an empty list.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        return list;
    }

    private static List<String> row(ListView list, int index) {
        // A fresh view is rendered for the position with no recycled view, so rows that are off
        // screen can be read too. The index is an adapter position, header included.
        return AppTestSupport.visibleTexts(list.getAdapter().getView(index, null, list));
    }

    /** The position of the first row showing text (the list's header row is position 0). */
    private static int rowOf(ListView list, String text) {
        // The scan starts at position 0, so header text can match as well. The first match wins,
        // so titles searched this way must be unique in the list. A missing title fails the test
        // with the text in the message.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (row(list, i).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void chooseItem(int index) {
        // Works only while the latest dialog is an AlertDialog with an item list; a date picker or
        // any other dialog fails the cast.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
    }

    /** The booking form as an activity or item detail opens it. */
    private static PayActivityOrders orderForm(String id, String type, String price) {
        // The TYPE extra chooses the booking path, as the tests below show: "3" joins at once, "4"
        // leads to the quiz, and an empty type treats id as an exchange item that needs an
        // address. The price is passed as a string and shown with a unit suffix.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivityOrders.class)
                .putExtra("title", "t").putExtra("price", price).putExtra("id", id).putExtra("TYPE", type);
        return Robolectric.buildActivity(PayActivityOrders.class, intent).setup().get();
    }

    /** A row of the test's own, published now, so that tests sharing the stand-in's store keep apart. */
    private static JSONObject add(String table, String idKey, String timeKey, String json) throws Exception {
        // Store.now() makes the row the newest of its table. The returned object carries the id
        // the store assigned, which callers such as the wish tests read back.
        return StandInServer.store().insert(table, idKey, new JSONObject(json).put(timeKey, Store.now()));
    }

    /** An approved wish of member memberId, published now. */
    private static JSONObject wish(String memberId, String title) throws Exception {
        // The title is pasted into the JSON text unescaped, so it must not contain a quote or a
        // backslash. memberId serves twice: as the numeric M_Id and as the last digit of the
        // phone. For example, wish("3", ...) gives M_Id 3 and phone 13800000003, the number
        // viewAWishAndClaimIt expects to dial.
        return add("desires", "d_Id", "d_Time", "{\"M_Id\": " + memberId + ", \"d_Title\": \"" + title
                + "\", \"d_Content\": \"谢谢\", \"d_Phone\": \"1380000000" + memberId + "\", \"Remark\": \"\", \"status\": \"1\"}");
    }

    @Test
    public void browseActivitiesOfATypeAndViewOne() throws Exception {
        HometownActivity list = open(HometownActivity.class, from(Life.class, R.id.hometown_activity_txt));
        assertEquals("乡情活动", text(list, R.id.title));
        ListView lv = listOf(list, R.id.hometown_listview);
        // only the two activities of type 1, newest first
        // only activities of type 1, newest first
        int first = rowOf(lv, "老乡联谊会");
        // Rows are compared by position rather than fixed index, because rows added by other tests
        // can shift both.
        assertTrue(first < rowOf(lv, "端午包粽子"));
        assertTrue(row(lv, first).contains("20元"));
        // The loop starts at 1 to skip the header. The weekend activity is of another type and
        // must appear in no row.
        for (int i = 1; i < lv.getAdapter().getCount(); i++) {
            assertFalse(row(lv, i).contains("周末交友会"));
        }

        lv.performItemClick(null, first, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The detail screen receives the activity id as an int extra; getIntExtra with a default
        // of 0 makes a missing or string-typed extra fail this check.
        assertEquals(1, intent.getIntExtra("Ac_id", 0));
        HometownDetailsActivity details = open(HometownDetailsActivity.class, intent);
        waitForText(details, "老乡联谊会");
        assertEquals("20元", text(details, R.id.price_txt));
        assertEquals("50", text(details, R.id.totalCount_txt));
        // Opening the details also updates the stored Ac_CilckCount, which must now exceed 12.
        assertTrue(StandInServer.store().find("activities", "Ac_Id", "1").getInt("Ac_CilckCount") > 12);
    }

    @Test
    public void bookingAPricedActivityOpensThePayment() throws Exception {
        login("1");
        Intent toDetails = new Intent(RuntimeEnvironment.getApplication(), HometownDetailsActivity.class)
                .putExtra("Ac_id", 1);
        HometownDetailsActivity details = open(HometownDetailsActivity.class, toDetails);
        waitForText(details, "老乡联谊会");
        PayActivityOrders form = open(PayActivityOrders.class, startedBy(details, R.id.add_Btn));
        // These come from the member data that login() copied into the preferences.
        assertEquals("小周", text(form, R.id.edit_name));
        assertEquals("13800000001", text(form, R.id.edit_phone));
        // The address row is hidden for activity bookings; the bazaar purchase below shows it.
        assertEquals(View.GONE, form.findViewById(R.id.address_layout).getVisibility());

        form.findViewById(R.id.add_Btn).performClick();
        // The form finishes once the order is stored, so the record can be read only after this
        // wait.
        AppTestSupport.waitFor(form::isFinishing);
        JSONObject order = record("activityOrders", "M_Id", "1", "Ac_Id", "1");
        // A priced booking stores Status "0" and the activity's price as TotalPrice. The payment
        // screen then gets that OrderID, with A set to 2 for activity orders against 3 for item
        // purchases.
        assertEquals("0", order.getString("Status"));
        assertEquals("20", order.getString("TotalPrice"));
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(Payment.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.getString("OrderID"), pay.getStringExtra("orderId"));
        assertEquals(2, pay.getIntExtra("A", 0));
    }

    @Test
    public void pointActivitiesAreJoinedOrStartTheQuiz() throws Exception {
        login("3");
        PayActivityOrders theme = orderForm("3", "3", "5");
        // A points activity shows its price with the points suffix, so price "5" reads as 5
        // points.
        assertEquals("5分", text(theme, R.id.activity_txt_price));
        theme.findViewById(R.id.add_Btn).performClick();
        AppTestSupport.waitFor(theme::isFinishing);
        assertEquals("成功参与", ShadowToast.getTextOfLatestToast());
        // Joining a points activity stores the order with Status "4" and ends without a payment
        // screen.
        assertEquals("4", record("activityOrders", "M_Id", "3", "Ac_Id", "3").getString("Status"));

        PayActivityOrders quiz = orderForm("4", "4", "10");
        quiz.findViewById(R.id.add_Btn).performClick();
        // Type 4 does not finish; it asks in a dialog whether to go on with the quiz. The dialog
        // is found by its text in its decor view, and the order row already exists by then.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppTestSupport.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .contains("确定继续答题吗?"));
        assertNotNull(record("activityOrders", "M_Id", "3", "Ac_Id", "4"));
    }

    @Test
    public void bookingRefusals() {
        login("3");
        PayActivityOrders badPhone = orderForm("2", "2", "30");
        type(badPhone, R.id.edit_phone, "1380000");
        badPhone.findViewById(R.id.add_Btn).performClick();
        // The format check runs on the click itself, before any request, so the toast is read at
        // once and no order exists.
        assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast());
        assertFalse(badPhone.isFinishing());
        assertNull(record("activityOrders", "M_Id", "3", "Ac_Id", "2"));

        // Each case is an activity id, a type and the expected refusal: activity 7 is past its
        // deadline and activity 8 has no places left. The server refuses both, so each form
        // finishes with the toast and still no order row.
        String[][] refused = { { "7", "1", "截止日期已过" }, { "8", "3", "名额已满" } };
        for (String[] c : refused) {
            PayActivityOrders form = orderForm(c[0], c[1], "1");
            form.findViewById(R.id.add_Btn).performClick();
            AppTestSupport.waitFor(form::isFinishing);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertNull(record("activityOrders", "M_Id", "3", "Ac_Id", c[0]));
        }

        // Member 1 already holds a join for activity 3 in the store, so a second attempt is
        // refused.
        login("1");
        PayActivityOrders again = orderForm("3", "3", "5");
        again.findViewById(R.id.add_Btn).performClick();
        AppTestSupport.waitFor(again::isFinishing);
        assertEquals("请勿重复参与", ShadowToast.getTextOfLatestToast());

        // An empty TYPE makes id 4 an exchange item. Member 1 owns it, so the purchase is refused
        // even with a valid address, and no transactionOrders row appears.
        PayActivityOrders ownItem = orderForm("4", "", "25");
        type(ownItem, R.id.edit_address, "骆驼街道团结路1号");
        ownItem.findViewById(R.id.add_Btn).performClick();
        AppTestSupport.waitFor(ownItem::isFinishing);
        assertEquals("不能购买自己的物品", ShadowToast.getTextOfLatestToast());
        assertNull(record("transactionOrders", "T_Id", "4"));
    }

    @Test
    public void charterBusDemandsListDetailAndPublish() throws Exception {
        login("2");
        HometownOnlineActivity list = open(HometownOnlineActivity.class, from(Life.class, R.id.hometown_onLine_txt));
        ListView lv = listOf(list, R.id.base_lv);
        // Located by title rather than position because tests publish into the same table.
        int row = rowOf(lv, "春节包车回四川");
        assertTrue(row(lv, row).contains("老陈"));
        lv.performItemClick(null, row, 0);
        OnLineDetailsActivity detail = open(OnLineDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(screen(detail).contains("腊月二十五出发，欢迎同乡报名。"));

        // The list's publish button opens the message form; startedBy returns the intent it fired.
        AddActivityMessageInfo add = open(AddActivityMessageInfo.class, startedBy(list, R.id.btn_publish));
        type(add, R.id.edit_transaction_title, "国庆包车去上海");
        type(add, R.id.edit_transaction_content, "十月一日早上出发");
        add.findViewById(R.id.publish_activitymessage).performClick();
        AppTestSupport.waitFor(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JSONObject stored = record("activityMessages", "Am_title", "国庆包车去上海");
        assertEquals(2, stored.getInt("M_Id"));
        // New messages are stored with Am_status "0" and the signed-in member's id.
        assertEquals("0", stored.getString("Am_status"));

        HometownOnlineActivity again = open(HometownOnlineActivity.class, from(Life.class, R.id.hometown_onLine_txt));
        // Reopened from the Life entry, the fresh message is the top row just below the header.
        assertTrue(row(listOf(again, R.id.base_lv), 1).contains("国庆包车去上海"));
    }

    @Test
    public void weekendMeetUpsListDetailAndPublish() throws Exception {
        login("3");
        WeekendActivity list = open(WeekendActivity.class, from(Life.class, R.id.rendezvousOnline_txt));
        ListView lv = listOf(list, R.id.base_lv);
        lv.performItemClick(null, rowOf(lv, "周末一起爬九峰山"), 0);
        WeekendDetail detail = open(WeekendDetail.class, shadowOf(list).getNextStartedActivity());
        List<String> shown = screen(detail);
        assertTrue(shown.contains("约吧时间：周六"));
        assertTrue(shown.contains("约吧街道：骆驼街道"));
        assertTrue(shown.contains("约吧人数：8"));
        // The phone button dials the publisher's stored number.
        assertEquals(Uri.parse("tel:13800000002"), startedBy(detail, R.id.weekenddetail_phone).getData());

        AddWeekend add = open(AddWeekend.class, startedBy(list, R.id.btn_publish));
        type(add, R.id.edit_transaction_title, "周日去梓荫山放风筝");
        type(add, R.id.edit_transaction_content, "风筝自带");
        type(add, R.id.weekend_people, "6");
        type(add, R.id.weekend_address, "梓荫山公园南门");
        type(add, R.id.weekend_phone, "13800000003");
        // The district picker takes item 0 and the day picker item 1; each choice is confirmed
        // with the positive button.
        add.findViewById(R.id.weekend_road).performClick();
        chooseItem(0);
        pressPositive();
        add.findViewById(R.id.weekend_time).performClick();
        chooseItem(1);
        pressPositive();
        // The form shows the chosen labels, while the stored row holds their item indexes:
        // district item 0 is stored as "0" and day item 1 as "1".
        assertEquals("招宝山街道", text(add, R.id.weekend_road));
        assertEquals("周日", text(add, R.id.weekend_time));
        add.findViewById(R.id.weekend_publish).performClick();
        AppTestSupport.waitFor(add::isFinishing);
        JSONObject stored = record("weekends", "Weekend_title", "周日去梓荫山放风筝");
        assertEquals("0", stored.getString("Weekend_zone"));
        assertEquals("1", stored.getString("Weekend_time"));
        assertEquals(3, stored.getInt("M_Id"));
    }

    @Test
    public void partyBranchRegistration() throws Exception {
        login("1");
        BranchActivity branch = open(BranchActivity.class, from(Life.class, R.id.answer_activity_txt));
        BranchRegActivity reg = open(BranchRegActivity.class, startedBy(branch, R.id.branch_reg));
        // A member with no branch record is greeted by a toast asking for the details.
        waitForToast("请填写资料");
        int[] edits = { R.id.eBranch_nation, R.id.eBranch_degree, R.id.eBranch_major, R.id.eBranch_university,
                R.id.eBranch_positon, R.id.eBranch_permanentaddress, R.id.eBranch_permanentphone,
                R.id.eBranch_hometphone, R.id.eBranch_livephone, R.id.eBranch_unitOrg, R.id.eBranch_qq,
                R.id.eBranch_unitEmp, R.id.eBranch_familycontact };
        for (int id : edits) {
            // Filler text for each field is the prefix plus the id's last two decimal digits, so
            // an id ending in 37 gives a value ending in "37". The nation field is then
            // overwritten with a real value whose storage is checked.
            type(reg, id, "填" + id % 100);
        }
        type(reg, R.id.eBranch_nation, "汉族");
        for (int id : new int[] { R.id.eBranch_date, R.id.eBranch_workdate }) {
            reg.findViewById(id).performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2011, 6, 1);
            pressPositive();
        }
        for (int id : new int[] { R.id.eBranch_identy, R.id.eBranch_socialstratum, R.id.eBranch_situation,
                R.id.eBranch_unitEmpAttribute }) {
            // Each of these fields opens the shared in-page picker rather than a dialog. Done is
            // pressed without turning the picker, so the stored values are the entries the picker
            // shows first.
            reg.findViewById(id).performClick();
            assertEquals(View.VISIBLE, reg.findViewById(R.id.picker_rel).getVisibility());
            reg.findViewById(R.id.picker_done).performClick();
        }
        reg.findViewById(R.id.eBranch_btn).performClick();
        AppTestSupport.waitFor(reg::isFinishing);
        assertEquals("注册完成", ShadowToast.getTextOfLatestToast());
        // The record is found by member id; the overwritten nation, the party date and three of
        // the four picker fields are checked.
        JSONObject stored = record("partyBranches", "M_Id", "1");
        assertEquals("汉族", stored.getString("M_Nation"));
        assertEquals("2011-07-01", stored.getString("M_PartyTime"));
        assertEquals("机关干部", stored.getString("M_PersonStatus"));
        assertEquals("企业生产一线", stored.getString("M_FirstWork"));
        assertEquals("机关", stored.getString("M_WorkStatus"));
    }

    @Test
    public void registeredMemberSeesTheRecordReadOnly() {
        login("2");
        // Built directly. Member 2 already has a branch record in the store, so the form loads it
        // instead of asking for data.
        BranchRegActivity reg = Robolectric.buildActivity(BranchRegActivity.class).setup().get();
        AppTestSupport.waitFor(() -> "汉族".equals(text(reg, R.id.eBranch_nation)));
        assertEquals("个人资料", text(reg, R.id.title));
        assertFalse(reg.findViewById(R.id.eBranch_nation).isEnabled());
        // A loaded record is shown disabled with the submit button gone, so it cannot be sent
        // again.
        assertEquals(View.GONE, reg.findViewById(R.id.eBranch_btn).getVisibility());
    }

    @Test
    public void exchangeItemDetailCallSellerAndCharityTeam() {
        login("1");
        TransactionActivity list = open(TransactionActivity.class, from(Life.class, R.id.transaction_txt));
        ListView lv = listOf(list, R.id.base_lv);
        lv.performItemClick(null, rowOf(lv, "台式电风扇"), 0);
        TransactionDetailsActivity detail = open(TransactionDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        waitForText(detail, "台式电风扇");
        assertEquals("老陈", text(detail, R.id.nickName_txt));
        assertEquals("家用电器", text(detail, R.id.typeName_txt));
        assertEquals("半新", text(detail, R.id.oldNew_txt));
        // The seller's contact sits on a layout; clicking it dials the seller's stored phone.
        Intent call = startedBy(detail, R.id.submit_layout);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:13800000003"), call.getData());

        TransactionActivity bazaar = open(TransactionActivity.class, from(Life.class, R.id.bazaar_txt));
        // The same TransactionActivity opened from the bazaar entry relabels its publish button
        // and makes it start TeamInfo with A set to 1, instead of a publish form.
        assertEquals("联系公益团队", text(bazaar, R.id.btn_publish));
        Intent team = startedBy(bazaar, R.id.btn_publish);
        assertEquals(TeamInfo.class.getName(), team.getComponent().getClassName());
        assertEquals(1, team.getIntExtra("A", 0));
    }

    @Test
    public void buyABazaarItemWithDeliveryAddress() throws Exception {
        // T_Type "2" puts the item in the bazaar list, while the second-hand form stores "1".
        // Member 2 owns it, so member 3 may buy it, and the price "45" reaches the payment screen
        // unchanged.
        JSONObject item = add("transactions", "T_Id", "T_Time", "{\"T_Type\": \"2\", \"M_Id\": 2, \"TT_Id\": 4, \"T_Title\": \"义卖手套\","
                + " \"T_Content\": \"所得捐给留守儿童。\", \"T_Price\": \"45\", \"T_ImageNames\": \"trans_3.png\","
                + " \"T_OldorNew\": \"0\", \"T_Phone\": \"13800000002\", \"T_qq\": \"10002\", \"Remark\": \"\","
                + " \"T_Isreport\": \"0\", \"T_ClickCount\": 0, \"T_ClickState\": \"1\"}");
        login("3");
        TransactionActivity list = open(TransactionActivity.class, from(Life.class, R.id.bazaar_txt));
        ListView lv = listOf(list, R.id.base_lv);
        lv.performItemClick(null, rowOf(lv, "义卖手套"), 0);
        TransactionDetailsActivity detail = open(TransactionDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        waitForText(detail, "义卖手套");
        PayActivityOrders form = open(PayActivityOrders.class, startedBy(detail, R.id.t_add_Btn));
        // Unlike activity bookings, an item purchase needs a delivery address, so the address row
        // is shown.
        assertEquals(View.VISIBLE, form.findViewById(R.id.address_layout).getVisibility());
        type(form, R.id.edit_address, "庄市街道永旺路2号");
        form.findViewById(R.id.add_Btn).performClick();
        AppTestSupport.waitFor(form::isFinishing);

        // The order is found by the new item's id and the buyer; To_address holds exactly what was
        // typed.
        JSONObject order = record("transactionOrders", "T_Id", item.getString("T_Id"), "M_Id", "3");
        assertEquals("0", order.getString("Status"));
        assertEquals("庄市街道永旺路2号", order.getString("To_address"));
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(Payment.class.getName(), pay.getComponent().getClassName());
        // A is 3 for item purchases, and the total is the item's price as a string.
        assertEquals(3, pay.getIntExtra("A", 0));
        assertEquals("45", pay.getStringExtra("totalPrice"));
    }

    /** The second-hand item form as the publish tab opens it. */
    private static AddTransaction secondHandForm() {
        // Signs in, then builds MainActivity directly without the splash. The publish tab's
        // fragment change must run on the looper before its grid exists.
        login("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.am_ll_publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) main.findViewById(R.id.fp_gridview)).performItemClick(null, 0, 0);
        return open(AddTransaction.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void takeAPhotoForASecondHandItem() throws Exception {
        AddTransaction add = secondHandForm();
        add.findViewById(R.id.image_transaction).performClick();
        // Item 0 of the photo-source dialog starts the camera.
        chooseItem(0);
        Intent camera = shadowOf(add).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is given a content URI to write to, so the picture does not come back in the
        // result intent.
        assertEquals("content", output.getScheme());
        // The camera writes the picture to the output address.
        byte[] png = StandInServer.store().file("UploadFile/home_1.png");
        // The content resolver is told to serve a stored PNG's bytes whenever the output URI is
        // opened.
        shadowOf(add.getContentResolver()).registerInputStreamSupplier(output, () -> new ByteArrayInputStream(png));
        // The result carries no data intent, so the form has to read the picture from the output
        // URI. A decoded bitmap in the image view shows that it did.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(((ImageView) add.findViewById(R.id.image_transaction)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void publishASecondHandItemWithAPhotoFromTheGallery() throws Exception {
        AddTransaction add = secondHandForm();
        assertEquals("二手交换", text(add, R.id.title));

        Intent pickType = startedBy(add, R.id.btn_goods_type);
        MyGoodsTypeActivity types = open(MyGoodsTypeActivity.class, pickType);
        ListView typeList = (ListView) types.findViewById(R.id.goods_type);
        // The type list loads asynchronously; four entries mean it is ready to click.
        AppTestSupport.waitFor(() -> typeList.getAdapter().getCount() == 4);
        // Position 2 is picked. The screen answers with result code 10 and an intent naming the
        // type, which is later stored as TT_Id 3.
        typeList.performItemClick(null, 2, 2);
        assertEquals(10, shadowOf(types).getResultCode());
        // Robolectric does not pass the result back on its own, so the form receives it here
        // together with the request intent it sent.
        shadowOf(add).receiveResult(pickType, 10, shadowOf(types).getResultIntent());
        assertEquals("图书", text(add, R.id.btn_goods_type));

        add.findViewById(R.id.btn_goods_oldnew).performClick();
        // Item 1 of the condition dialog is later stored as T_OldorNew "1".
        chooseItem(1);
        add.findViewById(R.id.image_transaction).performClick();
        // Item 1 of the photo-source dialog opens the gallery through ACTION_PICK.
        chooseItem(1);
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Any content URI works, as long as the resolver is told what to return for it.
        Uri photo = Uri.parse("content://media/external/images/media/7");
        byte[] png = StandInServer.store().file("UploadFile/home_1.png");
        shadowOf(add.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        type(add, R.id.edit_transaction_title, "九成新电饭煲");
        type(add, R.id.edit_transaction_content, "搬家转让");
        type(add, R.id.edit_transaction_price, "60");
        type(add, R.id.edit_transaction_phone, "13800000001");
        type(add, R.id.edit_transaction_qq, "10001");
        add.findViewById(R.id.btn_transaction_add).performClick();
        AppTestSupport.waitFor(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JSONObject stored = record("transactions", "T_Title", "九成新电饭煲");
        // The second-hand form stores T_Type "1" and T_ClickState "0". The uploaded picture is
        // kept in the store under the name held in T_ImageNames.
        assertEquals("1", stored.getString("T_Type"));
        assertEquals(3, stored.getInt("TT_Id"));
        assertEquals("1", stored.getString("T_OldorNew"));
        assertEquals("0", stored.getString("T_ClickState"));
        assertTrue(StandInServer.store().file("UploadFile/" + stored.getString("T_ImageNames")).length > 0);
    }

    @Test
    public void claimSeveralWishesAtOnce() throws Exception {
        String[] titles = { "想要一把雨伞", "想借一本字典" };
        List<JSONObject> wishes = new ArrayList<JSONObject>();
        for (String title : titles) {
            // Both wishes belong to member 2, so member 1 may claim them.
            wishes.add(wish("2", title));
        }
        login("1");
        Desire desire = open(Desire.class, from(Life.class, R.id.desire_txt));
        ListView lv = listOf(desire, R.id.base_lv);
        // Confirming with nothing ticked only tells so; the button stays usable.
        desire.findViewById(R.id.desire_sureBtn).performClick();
        assertEquals("您还未选中任何心愿", ShadowToast.getTextOfLatestToast());
        assertTrue(desire.findViewById(R.id.desire_sureBtn).isEnabled());
        for (String title : titles) {
            // Each checkbox is clicked on a freshly rendered row view; after idling, the screen's
            // counter shows the ticks.
            View row = lv.getAdapter().getView(rowOf(lv, title), null, lv);
            row.findViewById(R.id.desirechoose_item_cb).performClick();
        }
        // The counter text is updated through the main looper, so the looper is idled before the
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("合计2个心愿", text(desire, R.id.desire_checkNumTxt));
        desire.findViewById(R.id.desire_sureBtn).performClick();
        // The confirm button asks first, and the positive button sends the claim.
        pressPositive();
        // Success is reported in an alert dialog rather than a toast, so the dialog's message is
        // compared.
        AppTestSupport.waitFor(() -> "心愿认领成功，请去我认领的心愿查看"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        for (JSONObject wish : wishes) {
            // One desireRelations row is expected per claimed wish.
            assertNotNull(record("desireRelations", "M_Id", "1", "d_Id", wish.getString("d_Id")));
        }
    }

    @Test
    public void viewAWishAndClaimIt() throws Exception {
        // The wish belongs to member 3, so member 2 can claim it; the id the store assigned is
        // kept for the checks below.
        String id = wish("3", "想学包饺子").getString("d_Id");
        login("2");
        Desire desire = open(Desire.class, from(Life.class, R.id.desire_txt));
        ListView lv = listOf(desire, R.id.base_lv);
        lv.performItemClick(null, rowOf(lv, "想学包饺子"), 0);
        Intent intent = shadowOf(desire).getNextStartedActivity();
        // The list passes the wish id as a string extra.
        assertEquals(id, intent.getStringExtra("d_Id"));
        DesireDetails details = open(DesireDetails.class, intent);
        waitForText(details, "想学包饺子");
        assertTrue(screen(details).contains("老陈"));
        assertEquals(Uri.parse("tel:13800000003"), startedBy(details, R.id.phone).getData());

        details.findViewById(R.id.getDesire).performClick();
        pressPositive();
        // The claim button is disabled once the claim succeeds, which marks that the reply has
        // arrived.
        AppTestSupport.waitFor(() -> !details.findViewById(R.id.getDesire).isEnabled());
        assertNotNull(record("desireRelations", "M_Id", "2", "d_Id", id));
    }

    @Test
    public void publishAWish() throws Exception {
        login("2");
        Desire desire = open(Desire.class, from(Life.class, R.id.desire_txt));
        AddDesire add = open(AddDesire.class, startedBy(desire, R.id.btn_publish));
        type(add, R.id.publish_desire_title, "想找人一起练书法");
        type(add, R.id.publish_desire_content, "每周六上午");
        type(add, R.id.publish_desire_phone, "13800000002");
        add.findViewById(R.id.publish_desire_offer).performClick();
        AppTestSupport.waitFor(add::isFinishing);
        JSONObject stored = record("desires", "d_Title", "想找人一起练书法");
        assertEquals(2, stored.getInt("M_Id"));
        assertEquals("0", stored.getString("status"));
    }

    @Test
    public void claimsRefusedForClaimedAndOwnWishes() {
        login("1");
        Desire desire = open(Desire.class, from(Life.class, R.id.desire_txt));
        ListView lv = listOf(desire, R.id.base_lv);
        // The seeded wish with this title, stored as d_Id 4, is already claimed, so member 1's
        // claim is refused and no relation is stored.
        lv.getAdapter().getView(rowOf(lv, "求一台旧收音机"), null, lv).findViewById(R.id.desirechoose_item_cb)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        desire.findViewById(R.id.desire_sureBtn).performClick();
        pressPositive();
        waitForToast("心愿已被认领");
        assertNull(record("desireRelations", "M_Id", "1", "d_Id", "4"));

        // Wish 3 belongs to member 1 in the store and is opened directly.
        Intent own = new Intent(RuntimeEnvironment.getApplication(), DesireDetails.class).putExtra("d_Id", "3");
        DesireDetails details = open(DesireDetails.class, own);
        waitForText(details, "希望有人教我用电脑");
        details.findViewById(R.id.getDesire).performClick();
        pressPositive();
        waitForToast("无法认领自己的心愿");
        // The lookup leaves out M_Id, so no member at all may hold a relation to wish 3.
        assertNull(record("desireRelations", "d_Id", "3"));
    }

    @Test
    public void claimAnotherWishAfterARefusedClaim() throws Exception {
        // A new wish of member 3 is the one that must go through after the refusal.
        String id = wish("3", "想要一盆绿萝").getString("d_Id");
        login("1");
        Desire desire = open(Desire.class, from(Life.class, R.id.desire_txt));
        ListView lv = listOf(desire, R.id.base_lv);
        lv.getAdapter().getView(rowOf(lv, "求一台旧收音机"), null, lv).findViewById(R.id.desirechoose_item_cb)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        desire.findViewById(R.id.desire_sureBtn).performClick();
        pressPositive();
        waitForToast("心愿已被认领");
        // A second click on the refused wish's checkbox unticks it. With the new wish ticked, the
        // counter reads one, so only that wish is sent.
        lv.getAdapter().getView(rowOf(lv, "求一台旧收音机"), null, lv).findViewById(R.id.desirechoose_item_cb)
                .performClick();
        lv.getAdapter().getView(rowOf(lv, "想要一盆绿萝"), null, lv).findViewById(R.id.desirechoose_item_cb)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("合计1个心愿", text(desire, R.id.desire_checkNumTxt));
        desire.findViewById(R.id.desire_sureBtn).performClick();
        pressPositive();
        AppTestSupport.waitFor(() -> "心愿认领成功，请去我认领的心愿查看"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertNotNull(record("desireRelations", "M_Id", "1", "d_Id", id));
    }

    @Test
    public void storyRelayReadAndContinue() throws Exception {
        login("1");
        StoryrelayActivity relay = open(StoryrelayActivity.class, from(Life.class, R.id.storyrelay_txt));
        // The two story parts load separately, so each is waited for.
        waitForText(relay, "有一天，一个小女孩跟着歌声找到了他。");
        waitForText(relay, "从前，镇上来了一位背着吉他的年轻人……");
        List<String> shown = screen(relay);
        assertTrue(shown.contains("老陈(海风)"));
        assertTrue(shown.contains("最新录用(第2期)"));
        assertEquals(StoryrelayRule.class.getName(),
                startedBy(relay, R.id.storyrelay_rule).getComponent().getClassName());

        StoryrelayHistory history = open(StoryrelayHistory.class, startedBy(relay, R.id.storyrelay_history));
        ListView lv = listOf(history, R.id.base_lv);
        // After the header, the history lists issue 1 and then issue 2.
        assertEquals("第1期", row(lv, 1).get(0));
        assertEquals("第2期", row(lv, 2).get(0));
        // Position 1 opens issue 1.
        lv.performItemClick(null, 1, 0);
        StoryrelayDetailsActivity first = open(StoryrelayDetailsActivity.class,
                shadowOf(history).getNextStartedActivity());
        assertTrue(screen(first).contains("发布者:阿娟"));
        assertTrue(screen(first).contains("他在码头边住了下来，每天傍晚都弹一首家乡的歌。"));

        AddStory add = open(AddStory.class, startedBy(relay, R.id.btn_publish));
        type(add, R.id.edit_story_content, "他教小女孩弹起了那首歌。");
        type(add, R.id.edit_story_penName, "小周");
        add.findViewById(R.id.publish_story).performClick();
        AppTestSupport.waitFor(add::isFinishing);
        JSONObject stored = record("stories", "st_Story", "他教小女孩弹起了那首歌。");
        // The continuation hangs under issue 2, the newest adopted part, and is stored with status
        // "2".
        assertEquals(2, stored.getInt("Parent_ID"));
        assertEquals("2", stored.getString("status"));
        assertEquals(1, stored.getInt("M_Id"));
    }

    @Test
    public void startStoryStaysShownWhenTheOtherReplyHasNone() throws Exception {
        // Changes the shared stories table in place, giving every story the status "2" that a
        // fresh submission gets.
        for (JSONObject story : StandInServer.store().table("stories")) {
            story.put("status", "2");
        }
        login("1");
        StoryrelayActivity relay = open(StoryrelayActivity.class, from(Life.class, R.id.storyrelay_txt));
        waitForText(relay, "从前，镇上来了一位背着吉他的年轻人……");
        // Calls the screen's error callback directly, as if the newest-story request had failed;
        // the start story loaded before must stay on screen.
        relay.onError(null, "getNewestStory");
        assertTrue(screen(relay).contains("从前，镇上来了一位背着吉他的年轻人……"));
    }

    @Test
    public void publishFormsCheckTheirFields() {
        login("2");
        Intent toMessage = new Intent(RuntimeEnvironment.getApplication(), AddActivityMessageInfo.class)
                .putExtra("type", "1");
        AddActivityMessageInfo message = open(AddActivityMessageInfo.class, toMessage);
        // Only the content is typed. The missing title is refused on the click, so the form stays
        // open and nothing is stored.
        type(message, R.id.edit_transaction_content, "没有标题");
        message.findViewById(R.id.publish_activitymessage).performClick();
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(message.isFinishing());
        assertNull(record("activityMessages", "Am_content", "没有标题"));

        // Built without extras, since only the field checks are exercised.
        AddDesire desire = Robolectric.buildActivity(AddDesire.class).setup().get();
        type(desire, R.id.publish_desire_title, "别人的电话");
        type(desire, R.id.publish_desire_content, "内容");
        type(desire, R.id.publish_desire_phone, "1380000");
        desire.findViewById(R.id.publish_desire_offer).performClick();
        // Seven digits fail the format check at once, without any request.
        assertEquals("格式不对", ShadowToast.getTextOfLatestToast());
        // A well-formed number that belongs to member 3 while member 2 is signed in. This refusal
        // arrives asynchronously, so the toast is waited for; the phone field is then cleared and
        // no wish is stored.
        type(desire, R.id.publish_desire_phone, "13800000003");
        desire.findViewById(R.id.publish_desire_offer).performClick();
        waitForToast("手机号码与用户不匹配");
        assertEquals("", text(desire, R.id.publish_desire_phone));
        assertNull(record("desires", "d_Title", "别人的电话"));
    }
}
