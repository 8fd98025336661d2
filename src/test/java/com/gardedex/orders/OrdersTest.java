/*
 * Robolectric tests follow one member through what they published, wishes they claimed, goods and
 * life orders, booking activities, paying and answering quizzes. setUp inserts a fresh member and
 * logs in as them. The add helper, and activity, booking, purchase and goodsOrder built on it,
 * insert that member's rows into the StandInServer store beside the seed. Screens are opened with
 * Robolectric or AppTestSupport and waited on with rowsWith, waitForText or waitFor. Dialogs are
 * answered through answerDialog and click, and runCardPlugin passes the card plugin's result back
 * to Payment. tearDown clears the static paid flags that the payment tests set.
 */
package com.gardedex.orders;

import static com.gardedex.AppTestSupport.items;
import static com.gardedex.AppTestSupport.login;
import static com.gardedex.AppTestSupport.open;
import static com.gardedex.AppTestSupport.pullList;
import static com.gardedex.AppTestSupport.rowTexts;
import static com.gardedex.AppTestSupport.screen;
import static com.gardedex.AppTestSupport.waitForText;
import static com.gardedex.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gardedex.AppTestSupport;
import com.gardedex.home.PayActivityOrders;
import com.gardedex.home.R;
import com.gardedex.home.life.DesireDetails;
import com.gardedex.home.psychology.AnswerActivity;
import com.gardedex.home.wxapi.Payment;
import com.gardedex.home.wxapi.WXPayEntryActivity;
import com.gardedex.my.LifeOrderDetailActivity;
import com.gardedex.my.MyDesire;
import com.gardedex.my.Order;
import com.gardedex.my.OrderDetails;
import com.gardedex.my.Publish;
import com.unionpay.uppay.PayActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Fetched again in setUp for each test; helpers insert rows into it and tests read them back.
     */
    private Store store;
    /** A member of this test alone, logged in, so the orders it pays or confirms are its own. */
    private String me;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        store = StandInServer.store();
        // The id assigned by insert is kept as a string. add turns it back into a number wherever
        // a value is "me".
        me = store.insert("members", "M_ID", new JSONObject().put("M_NickName", "小王").put("W", "")).getString("M_ID");
        login(me, "M_NickName", "小王", "M_Phone", "13700000000");
    }

    @After
    public void tearDown() {
        // One test sets PayActivity.paid to true. Clearing it and the other two classes' paid
        // flags after every test keeps a paid answer from carrying into later tests.
        PayActivity.paid = false;
        com.alipay.sdk.app.d.paid = false;
        com.tencent.mm.sdk.openapi.WXAPIFactory.paid = false;
    }

    /**
     * Stores a row of key, value pairs ("me" stands for this test's member). Rows of their own, dated
     * long ago and owned by no member, keep other tests' lists and checks as they were.
     */
    private JSONObject add(String table, String idKey, Object... pairs) throws Exception {
        JSONObject row = new JSONObject();
        // Pairs alternate key then value, so an odd count fails on pairs[i + 1] and a key that is
        // not a String fails the cast. The value "me" becomes this member's numeric id: "M_Id",
        // "me" gives M_Id 42 when me is "42".
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], "me".equals(pairs[i + 1]) ? Integer.parseInt(me) : pairs[i + 1]);
        }
        return store.insert(table, idKey, row);
    }

    private JSONObject activity(int type, String title, String price) throws Exception {
        // Each activity has count 10 and an end time far ahead. The given type is passed on by the
        // order screens, and the price is kept as a string.
        return add("activities", "Ac_Id", "At_Id", type, "Ac_Title", title, "Ac_Content", "", "Ac_Endtime",
                "2035-12-31T18:00:00", "Ac_Time", "2015-01-01T09:00:00", "Ac_ImageName", "act_1.png", "Ac_Price", price,
                "Ac_Count", "10");
    }

    private JSONObject booking(JSONObject activity, String status) throws Exception {
        // A booking costs what its activity costs. Its OrderID is AO- plus the activity id, which
        // the payment test later expects in the orderId extra.
        return add("activityOrders", "Ao_Id", "Ac_Id", activity.get("Ac_Id"), "M_Id", "me", "Ao_Name", "小王",
                "Ao_phone", "13700000000", "Remark", "", "TotalPrice", activity.get("Ac_Price"), "Status", status,
                "OrderID", "AO-" + activity.get("Ac_Id"), "Ao_time", "2015-06-20T10:00:00");
    }

    private JSONObject purchase(String type, String title, String status, String express) throws Exception {
        // Each purchase first inserts its own transaction item, owned by member 0. It then inserts
        // this member's order for that item, with OrderID TO- plus the item id.
        JSONObject item = add("transactions", "T_Id", "T_Type", type, "M_Id", 0, "TT_Id", 1, "T_Title", title,
                "T_Content", "", "T_Price", "40", "T_ImageNames", "trans_1.png", "T_OldorNew", "1", "T_ClickCount", 0,
                "T_ClickState", "1", "T_Time", "2015-01-01T09:00:00");
        return add("transactionOrders", "To_Id", "T_Id", item.get("T_Id"), "M_Id", "me", "To_Name", "小王",
                "To_Phone", "13700000000", "To_address", "团结路1号", "Remark", "", "TotalPrice", "40", "Status", status,
                "To_ExpressNum", express, "OrderID", "TO-" + item.get("T_Id"), "To_Time", "2015-06-20T10:00:00");
    }

    private JSONObject goodsOrder(JSONObject shop, int status, String time) throws Exception {
        return add("goodsOrders", "go_Id", "m_Id", "me", "sell_Id", shop.get("s_Id"), "go_Username", "小王",
                "go_Address", "团结路1号", "remark", "", "totalPrice", "25", "num", 1, "go_ExpressNum", "", "status", status,
                "go_Time", time);
    }

    /** Waits until the list shows a row holding text, and returns the texts of all its rows. */
    private static List<String> rowsWith(Activity activity, String text) {
        // The list is cleared and re-read on every poll, so the texts returned are exactly those
        // from the poll that found the text.
        List<String> texts = new ArrayList<>();
        AppTestSupport.waitFor(() -> {
            texts.clear();
            texts.addAll(rowTexts(pullList(activity, R.id.base_lv)));
            return texts.contains(text);
        });
        return texts;
    }

    /** Waits for a dialog showing message, then clicks its button labelled text. */
    private static void answerDialog(String message, String text) {
        // The latest dialog must be showing and its decor view must hold the message, so an older
        // dialog with a different message does not end the wait.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppTestSupport.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
        // The assert also fails when the button is found but has no click listener, since
        // performClick then returns false.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    private static boolean click(View view, String text) {
        // The search is depth-first. The first Button whose text equals text exactly is clicked
        // and its performClick result returned; a view that neither matches nor is a ViewGroup
        // yields false.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String resultShown() {
        // Returns null when no alert dialog has been shown; otherwise returns the message of the
        // most recent one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** The bank-card plugin stand-in started by payment runs and hands its answer back. */
    private static void runCardPlugin(Payment payment) {
        ShadowActivity shadow = shadowOf(payment);
        // The plugin is opened from the intent that Payment started. Its result code and result
        // intent then go back through receiveResult, as if it had returned to Payment.
        AppTestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent started = shadow.getNextStartedActivity();
        PayActivity plugin = open(PayActivity.class, started);
        shadow.receiveResult(started, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
    }

    @Test
    public void publicationsTabsListWhatTheMemberPublished() throws Exception {
        // Logs in as seed member 2, whose publications fill every tab that follows.
        login("2", "M_NickName", "小王", "M_Phone", "13800000002");
        Publish publish = Robolectric.buildActivity(Publish.class).setup().get();
        // the first tab (charter-bus demands) is shown at once
        assertTrue(rowsWith(publish, "周六包车去杭州").contains("审核成功"));
        // tabs and shown are paired by index: each click must bring up a row holding the text at
        // the same index.
        int[] tabs = { R.id.mypublish_week, R.id.mypublish_desire, R.id.mypublish_exchange, R.id.mypublish_loan,
                R.id.mypublish_story, R.id.mypublish_psychology };
        String[] shown = { "周末一起爬九峰山", "想要一套儿童绘本", "小学教材一套", "问：老板不签劳动合同怎么办？",
                "他在码头边住了下来，每天傍晚都弹一首家乡的歌。", "最近总是失眠怎么办？" };
        for (int i = 0; i < tabs.length; i++) {
            publish.findViewById(tabs[i]).performClick();
            rowsWith(publish, shown[i]);
        }
        publish.findViewById(R.id.mypublish_desire).performClick();
        rowsWith(publish, "想要一套儿童绘本");
        // Position 1 is the first data row, since one list position comes before the adapter's
        // items.
        pullList(publish, R.id.base_lv).performItemClick(null, 1, 0);
        Intent detail = shadowOf(publish).getNextStartedActivity();
        assertEquals(DesireDetails.class.getName(), detail.getComponent().getClassName());
        // The desire that opens must belong to member 2.
        assertEquals("2", store.find("desires", "d_Id", detail.getStringExtra("d_Id")).getString("M_Id"));
    }

    @Test
    public void publicationsOfMemberWithNoneShowEmptyList() {
        // The fresh member from setUp has published nothing, so the tab shows the empty text and
        // hides the list.
        Publish publish = Robolectric.buildActivity(Publish.class).setup().get();
        publish.findViewById(R.id.mypublish_wage).performClick();
        waitForText(publish, "暂无数据");
        assertEquals(View.GONE, publish.findViewById(R.id.base_lv).getVisibility());
    }

    @Test
    public void claimedWishesListAndOpenOne() throws Exception {
        // The wish belongs to member 2, and the relation row links it to this member. The row
        // shows member 2's nickname and the date part of the relation's time.
        JSONObject wish = add("desires", "d_Id", "M_Id", 2, "d_Title", "想借一把梯子", "d_Content", "换灯泡用。",
                "status", "1", "d_Time", "2015-01-01T09:00:00");
        add("desireRelations", "dr_Id", "M_Id", "me", "d_Id", wish.get("d_Id"), "time", "2015-06-20T10:00:00");
        MyDesire desires = Robolectric.buildActivity(MyDesire.class).setup().get();
        List<String> rows = rowsWith(desires, "想借一把梯子");
        assertTrue(rows.contains("阿娟"));
        assertTrue(rows.contains("2015-06-20"));

        pullList(desires, R.id.base_lv).performItemClick(null, 1, 0);
        Intent detail = shadowOf(desires).getNextStartedActivity();
        assertEquals(DesireDetails.class.getName(), detail.getComponent().getClassName());
        assertEquals(wish.getString("d_Id"), detail.getStringExtra("d_Id"));
    }

    @Test
    public void goodsOrdersFilterOpenAndConfirmReceipt() throws Exception {
        // The shop belongs to member 0 and both orders to this member: one awaiting payment (0)
        // and one shipped (2). The shipped order has a single line of 25.
        JSONObject shop = add("shops", "s_Id", "M_Id", 0, "s_Name", "小王杂货", "s_Pic", "shop_1.png", "s_CheckState", 0);
        goodsOrder(shop, 0, "2015-06-20T10:00:00");
        JSONObject shipped = goodsOrder(shop, 2, "2015-06-21T10:00:00");
        store.insert("goodsOrderLines", "gd_Id", new JSONObject().put("go_Id", shipped.get("go_Id")).put("g_Id", 4)
                .put("gd_Number", 1).put("gd_Univalent", "25").put("gd_Totaling", "25").put("gd_Remark", "")
                .put("gd_Name", "多用螺丝刀").put("gd_Datetime", "2015-06-21T10:00:00"));

        Order order = Robolectric.buildActivity(Order.class).setup().get();
        assertTrue(rowsWith(order, "待支付").contains("待收货"));
        assertTrue(rowsWith(order, "小王杂货").contains("合计1件商品"));

        // The to-be-received filter must leave only the status 2 order.
        order.findViewById(R.id.myorder_tobereceived).performClick();
        AppTestSupport.waitFor(() -> items(pullList(order, R.id.base_lv)).getCount() == 1);
        rowsWith(order, "待收货");
        pullList(order, R.id.base_lv).performItemClick(null, 1, 0);
        OrderDetails details = open(OrderDetails.class, shadowOf(order).getNextStartedActivity());
        AppTestSupport.waitFor(() -> details.<ListView>findViewById(R.id.orderdetail_lv).getAdapter().getCount() == 1);
        assertTrue(screen(details).contains("订单号:" + shipped.get("go_Id")));
        assertTrue(screen(details).contains("￥25"));

        // The detail's status button confirms receipt, which moves the shipped order to status 3.
        details.findViewById(R.id.orderdetail_status).performClick();
        AppTestSupport.waitFor(() -> shipped.optInt("status") == 3);
    }

    @Test
    public void lifeOrdersConfirmParticipationAndReceipt() throws Exception {
        // A booking in status 4 and a purchase in status 2 with an express number; both must end
        // at status 3.
        JSONObject booking = booking(activity(3, "社区读书会", "5"), "4");
        JSONObject bought = purchase("1", "旧台灯", "2", "SF5000005");
        Order order = Robolectric.buildActivity(Order.class).setup().get();
        // The title opens a chooser whose item 1 switches the screen to life orders.
        order.findViewById(R.id.order_titleLayout).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(rowsWith(order, "社区读书会").contains("等待参与"));

        pullList(order, R.id.base_lv).performItemClick(null, 1, 0);
        Intent intent = shadowOf(order).getNextStartedActivity();
        // TYPE carries the activity type 3 given to activity() on to the detail screen.
        assertEquals("3", intent.getStringExtra("TYPE"));
        LifeOrderDetailActivity detail = open(LifeOrderDetailActivity.class, intent);
        waitForText(detail, "等待参与");
        detail.findViewById(R.id.order_status).performClick();
        answerDialog("确定参与了吗?", "确定");
        AppTestSupport.waitFor(detail::isFinishing);
        assertEquals("确认参与成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", booking.getString("Status"));

        order.findViewById(R.id.elifeorder_yimai).performClick();
        rowsWith(order, "旧台灯");
        pullList(order, R.id.base_lv).performItemClick(null, 1, 0);
        LifeOrderDetailActivity shown = open(LifeOrderDetailActivity.class, shadowOf(order).getNextStartedActivity());
        waitForText(shown, "SF5000005");
        assertTrue(screen(shown).contains("等待收货"));
        ListView rows = pullList(order, R.id.base_lv);
        // Receipt is confirmed from the list row's pay button, not from the detail screen opened
        // just before.
        items(rows).getView(0, null, rows).findViewById(R.id.order_btn_pay).performClick();
        answerDialog("确定收货吗?", "确定");
        waitForToast("确认收货成功");
        assertEquals("3", bought.getString("Status"));
    }

    @Test
    public void craftedBookingRequestIsStoredUnpaid() throws Exception {
        JSONObject priced = activity(2, "夏夜音乐会", "30");
        // Given a points type for a priced activity, the form asks for status 4 (to participate).
        PayActivityOrders form = open(PayActivityOrders.class, new Intent(RuntimeEnvironment.getApplication(),
                PayActivityOrders.class).putExtra("id", priced.getString("Ac_Id")).putExtra("title", "夏夜音乐会")
                .putExtra("price", "0").putExtra("TYPE", "3"));
        form.findViewById(R.id.add_Btn).performClick();
        AppTestSupport.waitFor(form::isFinishing);
        assertEquals("0", AppTestSupport.record("activityOrders", "Ac_Id", priced.getString("Ac_Id")).getString("Status"));
    }

    @Test
    public void payResultFollowsWhatThePluginAnswers() throws Exception {
        // An unpaid booking (status 0) costing 30. The first payment sees PayActivity.paid false
        // and fails; the second sees it true and succeeds.
        JSONObject booking = booking(activity(2, "夏日交友会", "30"), "0");
        LifeOrderDetailActivity detail = open(LifeOrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LifeOrderDetailActivity.class).putExtra("id", booking.getString("Ao_Id")).putExtra("TYPE", "2"));
        waitForText(detail, "等待支付");
        detail.findViewById(R.id.order_status).performClick();
        answerDialog("确定支付吗?", "确定");
        AppTestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(detail).getNextStartedActivity();
        // Payment is addressed by the booking's OrderID, AO- plus the activity id.
        assertEquals(booking.getString("OrderID"), toPay.getStringExtra("orderId"));

        Payment payment = open(Payment.class, toPay);
        assertTrue(screen(payment).contains("30元"));
        payment.findViewById(R.id.pay_btn).performClick();
        runCardPlugin(payment);
        assertEquals("支付失败", resultShown());
        assertEquals("0", booking.getString("Status"));

        PayActivity.paid = true;
        Payment again = open(Payment.class, toPay);
        again.findViewById(R.id.pay_btn).performClick();
        runCardPlugin(again);
        assertEquals("支付成功", resultShown());
        // Only the payment provider's notice marks the order paid; the stand-ins send none.
        assertEquals("0", booking.getString("Status"));
    }

    @Test
    public void walletAndMessagingAppAnswerUnpaidAndPaidOrderIsRefused() throws Exception {
        // A type 2 purchase left unpaid at status 0. The same intent, with a total of 40, is
        // reused for all three Payment screens.
        JSONObject bought = purchase("2", "义卖布袋", "0", "");
        Intent toPay = new Intent(RuntimeEnvironment.getApplication(), Payment.class)
                .putExtra("orderId", bought.getString("OrderID")).putExtra("totalPrice", "40").putExtra("A", 3);
        Payment wallet = open(Payment.class, toPay);
        // pay_zfb selects that payment method before paying; its answer must bring up the failure
        // result.
        wallet.findViewById(R.id.pay_zfb).performClick();
        wallet.findViewById(R.id.pay_btn).performClick();
        AppTestSupport.waitFor(() -> "支付失败".equals(resultShown()));

        Payment messaging = open(Payment.class, toPay);
        messaging.findViewById(R.id.pay_wechat).performClick();
        messaging.findViewById(R.id.pay_btn).performClick();
        AppTestSupport.waitFor(() -> shadowOf(messaging).peekNextStartedActivity() != null);
        // With pay_wechat selected, Payment starts WXPayEntryActivity, and opening that activity
        // shows the result.
        open(WXPayEntryActivity.class, shadowOf(messaging).getNextStartedActivity());
        assertEquals("支付失败", resultShown());
        assertEquals("0", bought.getString("Status"));

        // With the order marked 1 in the store, a new Payment refuses it with the already-paid
        // toast.
        bought.put("Status", "1");
        Payment paidAlready = open(Payment.class, toPay);
        paidAlready.findViewById(R.id.pay_btn).performClick();
        waitForToast("订单已支付");
    }

    @Test
    public void bookingAQuizThenAnsweringItCompletesTheOrder() throws Exception {
        JSONObject quizActivity = activity(4, "消防知识问答", "10");
        // Each row is the subject followed by four answers. The first question's empty third and
        // fourth answers hide options C and D, and only answer 1 scores, with 5 points.
        String[][] questions = { { "过马路应走哪里？", "斑马线", "护栏边", "", "" },
                { "发现火情应拨打哪个电话？", "119", "110", "120", "114" } };
        for (String[] q : questions) {
            add("activitySubjects", "Su_Id", "Ac_Id", quizActivity.get("Ac_Id"), "Su_Subject", q[0], "Su_Answer1", q[1],
                    "Su_Answer2", q[2], "Su_Answer3", q[3], "Su_Answer4", q[4], "Su_AnswerScore1", "5",
                    "Su_AnswerScore2", "0", "Su_AnswerScore3", "0", "Su_AnswerScore4", "0");
        }
        PayActivityOrders booking = open(PayActivityOrders.class, new Intent(RuntimeEnvironment.getApplication(),
                PayActivityOrders.class).putExtra("id", quizActivity.getString("Ac_Id")).putExtra("title", "消防知识问答")
                .putExtra("price", "10").putExtra("TYPE", "4"));
        // Confirming the continue dialog opens the quiz with the new order's id in the ao_id
        // extra, and that order must belong to this member.
        booking.findViewById(R.id.add_Btn).performClick();
        answerDialog("确定继续答题吗?", "确定");
        AnswerActivity quiz = open(AnswerActivity.class, shadowOf(booking).getNextStartedActivity());
        JSONObject order = store.find("activityOrders", "Ao_Id", quiz.getIntent().getStringExtra("ao_id"));
        assertEquals(me, order.getString("M_Id"));

        waitForText(quiz, "1、过马路应走哪里？");
        assertEquals(View.GONE, quiz.findViewById(R.id.question_radioC).getVisibility());
        assertEquals("B、护栏边", ((TextView) quiz.findViewById(R.id.question_radioB)).getText().toString());
        // Choosing A on both questions scores 5 + 5 = 10, shown as 10.0 in the closing toast, and
        // the order moves to status 3.
        quiz.findViewById(R.id.question_radioA).performClick();
        quiz.findViewById(R.id.question_next).performClick();
        waitForText(quiz, "2、发现火情应拨打哪个电话？");
        assertTrue(screen(quiz).containsAll(List.of("C、120", "D、114")));
        quiz.findViewById(R.id.question_radioA).performClick();
        quiz.findViewById(R.id.question_next).performClick();
        AppTestSupport.waitFor(quiz::isFinishing);
        assertEquals("答题活动结束，得分10.0", ShadowToast.getTextOfLatestToast());
        assertEquals("3", order.getString("Status"));
    }

    @Test
    public void changingAQuizAnswerCountsOnlyTheLastChoice() throws Exception {
        JSONObject quiz = activity(4, "垃圾分类问答", "0");
        add("activitySubjects", "Su_Id", "Ac_Id", quiz.get("Ac_Id"), "Su_Subject", "废电池属于哪类垃圾？", "Su_Answer1",
                "有害垃圾", "Su_Answer2", "其他垃圾", "Su_Answer3", "", "Su_Answer4", "", "Su_AnswerScore1", "5",
                "Su_AnswerScore2", "3", "Su_AnswerScore3", "0", "Su_AnswerScore4", "0");
        // The booking is already at status 4, so the quiz is opened directly with its ac_id and
        // ao_id.
        JSONObject order = booking(quiz, "4");
        AnswerActivity answer = open(AnswerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AnswerActivity.class).putExtra("ac_id", quiz.getString("Ac_Id")).putExtra("ao_id", order.getString("Ao_Id")));
        waitForText(answer, "1、废电池属于哪类垃圾？");
        // B (3 points) then A (5 points) on the same question: only the last choice counts, giving
        // 5.0 rather than 8.0.
        answer.findViewById(R.id.question_radioB).performClick();
        answer.findViewById(R.id.question_radioA).performClick();
        answer.findViewById(R.id.question_next).performClick();
        AppTestSupport.waitFor(answer::isFinishing);
        assertEquals("答题活动结束，得分5.0", ShadowToast.getTextOfLatestToast());
    }
}
