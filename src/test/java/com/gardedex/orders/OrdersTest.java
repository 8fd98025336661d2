package com.gardedex.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

    private Store store;
    /** A member of this test alone, logged in, so the orders it pays or confirms are its own. */
    private String me;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        store = StandInServer.store();
        JSONObject member = store.insert("members", "M_ID", new JSONObject().put("M_NickName", "小王").put("W", ""));
        me = member.getString("M_ID");
        member.put("M_Phone", String.valueOf(13900000000L + member.getInt("M_ID")));
        login(me, member.getString("M_Phone"));
    }

    @After
    public void tearDown() {
        PayActivity.paid = false;
        com.alipay.sdk.app.d.paid = false;
        com.tencent.mm.sdk.openapi.WXAPIFactory.paid = false;
    }

    private static void login(String id, String phone) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Info", Context.MODE_PRIVATE).edit()
                .putString("M_ID", id).putString("M_NickName", "小王").putString("M_Phone", phone).commit();
    }

    private JSONObject add(String table, String idKey, String json) throws Exception {
        JSONObject row = new JSONObject(json);
        if (row.has("M_Id")) {
            row.put("M_Id", Integer.parseInt(me));
        }
        if (row.has("m_Id")) {
            row.put("m_Id", Integer.parseInt(me));
        }
        return store.insert(table, idKey, row);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.base_lv)).k();
    }

    /** Waits until the list shows a row holding text, and returns the texts of all its rows. */
    private static List<String> rowsWith(ListView list, String text) {
        List<String> texts = new ArrayList<>();
        AppTestSupport.waitFor(() -> {
            texts.clear();
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                texts.addAll(AppTestSupport.visibleTexts(list.getAdapter().getView(i, null, list)));
            }
            return texts.contains(text);
        });
        return texts;
    }

    private static List<String> screen(Activity activity) {
        return AppTestSupport.visibleTexts(activity.getWindow().getDecorView());
    }

    /** Waits for a dialog showing message, then clicks its button labelled text. */
    private static void answerDialog(String message, String text) {
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppTestSupport.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    private static boolean click(View view, String text) {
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
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** The bank-card plugin stand-in started by payment runs and hands its answer back. */
    private static void runCardPlugin(Payment payment) {
        ShadowActivity shadow = shadowOf(payment);
        AppTestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent started = shadow.getNextStartedActivity();
        PayActivity plugin = open(PayActivity.class, started);
        shadow.receiveResult(started, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
    }

    @Test
    public void publicationsTabsListWhatTheMemberPublished() {
        login("2", "13800000002");
        Publish publish = Robolectric.buildActivity(Publish.class).setup().get();
        // the first tab (charter-bus demands) is shown at once
        assertTrue(rowsWith(list(publish), "周六包车去杭州").contains("审核成功"));
        int[] tabs = { R.id.mypublish_week, R.id.mypublish_desire, R.id.mypublish_exchange, R.id.mypublish_loan,
                R.id.mypublish_story, R.id.mypublish_psychology };
        String[] shown = { "周末一起爬九峰山", "想要一套儿童绘本", "小学教材一套", "问：老板不签劳动合同怎么办？",
                "他在码头边住了下来，每天傍晚都弹一首家乡的歌。", "最近总是失眠怎么办？" };
        for (int i = 0; i < tabs.length; i++) {
            publish.findViewById(tabs[i]).performClick();
            rowsWith(list(publish), shown[i]);
        }
        publish.findViewById(R.id.mypublish_desire).performClick();
        rowsWith(list(publish), "想要一套儿童绘本");
        list(publish).performItemClick(null, 1, 0);
        Intent detail = shadowOf(publish).getNextStartedActivity();
        assertEquals(DesireDetails.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("d_Id").matches("[14]"));
    }

    @Test
    public void publicationsOfMemberWithNoneShowEmptyList() {
        Publish publish = Robolectric.buildActivity(Publish.class).setup().get();
        publish.findViewById(R.id.mypublish_wage).performClick();
        AppTestSupport.waitFor(() -> screen(publish).contains("暂无数据"));
        assertEquals(View.GONE, publish.findViewById(R.id.base_lv).getVisibility());
    }

    @Test
    public void claimedWishesListAndOpenOne() throws Exception {
        add("desireRelations", "dr_Id", "{\"M_Id\": 0, \"d_Id\": 1, \"time\": \"2015-06-20T10:00:00\"}");
        MyDesire desires = Robolectric.buildActivity(MyDesire.class).setup().get();
        List<String> rows = rowsWith(list(desires), "想要一套儿童绘本");
        assertTrue(rows.contains("阿娟"));
        assertTrue(rows.contains("2015-06-20"));

        list(desires).performItemClick(null, 1, 0);
        Intent detail = shadowOf(desires).getNextStartedActivity();
        assertEquals(DesireDetails.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("d_Id"));
    }

    @Test
    public void goodsOrdersFilterOpenAndConfirmReceipt() throws Exception {
        add("goodsOrders", "go_Id", "{\"m_Id\": 0, \"sell_Id\": 1, \"go_Username\": \"小王\", \"go_Address\": \"团结路1号\","
                + " \"remark\": \"\", \"totalPrice\": \"12.5\", \"num\": 1, \"go_ExpressNum\": \"\", \"status\": 0,"
                + " \"go_Time\": \"2015-06-20T10:00:00\"}");
        JSONObject shipped = add("goodsOrders", "go_Id", "{\"m_Id\": 0, \"sell_Id\": 2, \"go_Username\": \"小王\","
                + " \"go_Address\": \"团结路1号\", \"remark\": \"\", \"totalPrice\": \"25\", \"num\": 1,"
                + " \"go_ExpressNum\": \"YT3000003, 圆通快递\", \"status\": 2, \"go_Time\": \"2015-06-21T10:00:00\"}");
        store.insert("goodsOrderLines", "gd_Id", new JSONObject().put("go_Id", shipped.get("go_Id")).put("g_Id", 4)
                .put("gd_Number", 1).put("gd_Univalent", "25").put("gd_Totaling", "25").put("gd_Remark", "")
                .put("gd_Name", "多用螺丝刀").put("gd_Datetime", "2015-06-21T10:00:00"));

        Order order = Robolectric.buildActivity(Order.class).setup().get();
        List<String> all = rowsWith(list(order), "阿娟手工坊");
        assertTrue(all.contains("待支付") && all.contains("小周五金") && all.contains("待收货"));

        order.findViewById(R.id.myorder_tobereceived).performClick();
        AppTestSupport.waitFor(() -> list(order).getAdapter().getCount() == 1);
        assertTrue(rowsWith(list(order), "小周五金").contains("合计1件商品"));
        list(order).performItemClick(null, 1, 0);
        OrderDetails details = open(OrderDetails.class, shadowOf(order).getNextStartedActivity());
        AppTestSupport.waitFor(() -> details.<ListView>findViewById(R.id.orderdetail_lv).getAdapter().getCount() == 1);
        assertTrue(screen(details).contains("订单号:" + shipped.get("go_Id")));
        assertTrue(screen(details).contains("￥25"));

        details.findViewById(R.id.orderdetail_status).performClick();
        AppTestSupport.waitFor(() -> shipped.optInt("status") == 3);
    }

    @Test
    public void lifeOrdersConfirmParticipationAndReceipt() throws Exception {
        JSONObject booking = add("activityOrders", "Ao_Id", "{\"Ac_Id\": 3, \"M_Id\": 0, \"Ao_Name\": \"小王\","
                + " \"Ao_phone\": \"13900000000\", \"Remark\": \"\", \"TotalPrice\": \"5\", \"Status\": \"4\","
                + " \"OrderID\": \"AO-T1\", \"Ao_time\": \"2015-06-20T10:00:00\"}");
        JSONObject bought = add("transactionOrders", "To_Id", "{\"T_Id\": 1, \"M_Id\": 0, \"To_Name\": \"小王\","
                + " \"To_Phone\": \"13900000000\", \"To_address\": \"团结路1号\", \"Remark\": \"\", \"TotalPrice\": \"30\","
                + " \"Status\": \"2\", \"To_ExpressNum\": \"SF5000005\", \"OrderID\": \"TO-T1\","
                + " \"To_Time\": \"2015-06-20T10:00:00\"}");
        Order order = Robolectric.buildActivity(Order.class).setup().get();
        order.findViewById(R.id.order_titleLayout).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(rowsWith(list(order), "读书分享会").contains("等待参与"));

        list(order).performItemClick(null, 1, 0);
        Intent intent = shadowOf(order).getNextStartedActivity();
        assertEquals("3", intent.getStringExtra("TYPE"));
        LifeOrderDetailActivity detail = open(LifeOrderDetailActivity.class, intent);
        AppTestSupport.waitFor(() -> screen(detail).contains("等待参与"));
        detail.findViewById(R.id.order_status).performClick();
        answerDialog("确定参与了吗?", "确定");
        AppTestSupport.waitFor(detail::isFinishing);
        assertEquals("确认参与成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", booking.getString("Status"));

        order.findViewById(R.id.elifeorder_yimai).performClick();
        rowsWith(list(order), "小学教材一套");
        list(order).performItemClick(null, 1, 0);
        LifeOrderDetailActivity shown = open(LifeOrderDetailActivity.class, shadowOf(order).getNextStartedActivity());
        AppTestSupport.waitFor(() -> screen(shown).contains("SF5000005"));
        assertTrue(screen(shown).contains("等待收货"));
        list(order).getAdapter().getView(0, null, list(order)).findViewById(R.id.order_btn_pay).performClick();
        answerDialog("确定收货吗?", "确定");
        AppTestSupport.waitFor(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", bought.getString("Status"));
    }

    @Test
    public void payOrderStaysUnpaidUntilThePluginAnswersPaid() throws Exception {
        JSONObject booking = add("activityOrders", "Ao_Id", "{\"Ac_Id\": 2, \"M_Id\": 0, \"Ao_Name\": \"小王\","
                + " \"Ao_phone\": \"13900000000\", \"Remark\": \"\", \"TotalPrice\": \"30\", \"Status\": \"0\","
                + " \"OrderID\": \"AO-T2\", \"Ao_time\": \"2015-06-20T10:00:00\"}");
        LifeOrderDetailActivity detail = open(LifeOrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LifeOrderDetailActivity.class).putExtra("id", booking.getString("Ao_Id")).putExtra("TYPE", "2"));
        AppTestSupport.waitFor(() -> screen(detail).contains("等待支付"));
        detail.findViewById(R.id.order_status).performClick();
        answerDialog("确定支付吗?", "确定");
        AppTestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(detail).getNextStartedActivity();
        assertEquals("AO-T2", toPay.getStringExtra("orderId"));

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
        AppTestSupport.waitFor(() -> "4".equals(booking.optString("Status")));
    }

    @Test
    public void walletAndMessagingAppAnswerUnpaidAndPaidOrderIsRefused() throws Exception {
        JSONObject bought = add("transactionOrders", "To_Id", "{\"T_Id\": 3, \"M_Id\": 0, \"To_Name\": \"小王\","
                + " \"To_Phone\": \"13900000000\", \"To_address\": \"团结路1号\", \"Remark\": \"\", \"TotalPrice\": \"40\","
                + " \"Status\": \"0\", \"To_ExpressNum\": \"\", \"OrderID\": \"TO-T2\", \"To_Time\": \"2015-06-20T10:00:00\"}");
        Intent toPay = new Intent(RuntimeEnvironment.getApplication(), Payment.class).putExtra("orderId", "TO-T2")
                .putExtra("totalPrice", "40").putExtra("A", 3);
        Payment wallet = open(Payment.class, toPay);
        wallet.findViewById(R.id.pay_zfb).performClick();
        wallet.findViewById(R.id.pay_btn).performClick();
        AppTestSupport.waitFor(() -> "支付失败".equals(resultShown()));

        Payment messaging = open(Payment.class, toPay);
        messaging.findViewById(R.id.pay_wechat).performClick();
        messaging.findViewById(R.id.pay_btn).performClick();
        AppTestSupport.waitFor(() -> shadowOf(messaging).peekNextStartedActivity() != null);
        open(WXPayEntryActivity.class, shadowOf(messaging).getNextStartedActivity());
        assertEquals("支付失败", resultShown());
        assertEquals("0", bought.getString("Status"));

        bought.put("Status", "1");
        Payment paidAlready = open(Payment.class, toPay);
        paidAlready.findViewById(R.id.pay_btn).performClick();
        AppTestSupport.waitFor(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bookingAQuizThenAnsweringItCompletesTheOrder() throws Exception {
        PayActivityOrders booking = open(PayActivityOrders.class, new Intent(RuntimeEnvironment.getApplication(),
                PayActivityOrders.class).putExtra("id", "4").putExtra("title", "安全知识竞答").putExtra("price", "10")
                .putExtra("TYPE", "4"));
        booking.findViewById(R.id.add_Btn).performClick();
        answerDialog("确定继续答题吗?", "确定");
        AnswerActivity quiz = open(AnswerActivity.class, shadowOf(booking).getNextStartedActivity());
        JSONObject order = store.find("activityOrders", "Ao_Id", quiz.getIntent().getStringExtra("ao_id"));
        assertEquals(me, order.getString("M_Id"));

        AppTestSupport.waitFor(() -> screen(quiz).contains("1、发现火情应拨打哪个电话？"));
        quiz.findViewById(R.id.question_radioA).performClick();
        quiz.findViewById(R.id.question_next).performClick();
        AppTestSupport.waitFor(() -> screen(quiz).contains("2、过马路应走哪里？"));
        assertEquals(View.GONE, quiz.findViewById(R.id.question_radioC).getVisibility());
        assertEquals("B、护栏边", ((TextView) quiz.findViewById(R.id.question_radioB)).getText().toString());
        quiz.findViewById(R.id.question_radioA).performClick();
        quiz.findViewById(R.id.question_next).performClick();
        AppTestSupport.waitFor(quiz::isFinishing);
        assertEquals("答题活动结束，得分10.0", ShadowToast.getTextOfLatestToast());
        assertEquals("3", order.getString("Status"));
    }
}
