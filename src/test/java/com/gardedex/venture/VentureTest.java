/*
 * Drives the venture screens end to end under Robolectric: shop categories and details, a shop's
 * goods list with ticking and checkout, goods details, home-making services, and the loan product,
 * application and records. Each test chains screens by passing the Intent one activity started
 * into start, so extras flow as they do in the app. Assertions cover both what the views show and
 * the rows left in the shared Store afterwards. Tests that insert rows remove them in finally, and
 * newMember gives order tests a buyer of their own.
 */
package com.gardedex.venture;

import static com.gardedex.AppTestSupport.info;
import static com.gardedex.AppTestSupport.items;
import static com.gardedex.AppTestSupport.loaded;
import static com.gardedex.AppTestSupport.login;
import static com.gardedex.AppTestSupport.pullList;
import static com.gardedex.AppTestSupport.row;
import static com.gardedex.AppTestSupport.start;
import static com.gardedex.AppTestSupport.started;
import static com.gardedex.AppTestSupport.text;
import static com.gardedex.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.gardedex.AppTestSupport;
import com.gardedex.home.R;
import com.gardedex.home.Venture;
import com.gardedex.home.venture.HomeMaking;
import com.gardedex.home.venture.HomemakingDetail;
import com.gardedex.home.venture.Loan;
import com.gardedex.home.venture.LoanDetailsApply;
import com.gardedex.home.venture.LoanRecord;
import com.gardedex.home.venture.LoanRecordDetail;
import com.gardedex.home.venture.ShopGoods;
import com.gardedex.home.venture.ShopGoodsBuy;
import com.gardedex.home.venture.ShopGoodsDetail;
import com.gardedex.home.venture.ShopInfo;
import com.gardedex.home.venture.ShopInfoDetail;
import com.gardedex.home.venture.SmallShop;
import com.gardedex.home.wxapi.Payment;
import com.gardedex.my.shop.ImageShower;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class VentureTest {

    /**
     * The Store shared with the server. Tests compare row counts or field values before and after
     * an action, not fixed totals, so the seed data can change between tests.
     */
    private Store store;

    @Before
    public void setUp() {
        AppTestSupport.server();
        // Fetched after AppTestSupport.server() in every setUp, as each test begins.
        store = StandInServer.store();
    }

    /** A member of the stand-in of this test's own, so the shared seed rows stay as they are. */
    private JSONObject newMember(String phone, String name) throws Exception {
        // The returned row carries the generated M_ID that the caller reads and passes to login.
        return store.insert("members", "M_ID", new JSONObject().put("M_Phone", phone).put("M_Name", name).put("M_NickName", name));
    }

    /** The goods list of shop 1 as member buyer sees it, after it loaded (this fills the cart). */
    private ShopGoods shopGoods() {
        ShopGoods goods = start(ShopGoods.class, new Intent().putExtra("s_Id", "1"));
        // Waiting for the list makes sure its rows exist before callers tick or click them.
        loaded(goods, R.id.base_lv);
        return goods;
    }

    @Test
    public void browseShopsByCategoryToShopDetail() throws Exception {
        Venture venture = start(Venture.class, new Intent());
        // The first venture button opens the shop category grid. started returns the Intent it
        // launched, which start then uses to build the next screen.
        venture.findViewById(R.id.venture_btn1).performClick();
        SmallShop categories = start(SmallShop.class, started(venture, SmallShop.class));
        AdapterView<?> grid = categories.findViewById(R.id.gridview);
        // Grid position 0 is the first category, whose shops the next screen lists.
        grid.performItemClick(null, 0, 0);

        ShopInfo shops = start(ShopInfo.class, started(categories, ShopInfo.class));
        ListView list = loaded(shops, R.id.base_lv);
        // The approved shops of category 1, most visited first.
        assertTrue(row(list, 0).contains("阿娟手工坊"));

        // The click count is read before opening the detail, so the +1 check below holds whatever
        // earlier tests did to the row.
        int visits = store.find("shops", "s_Id", "1").getInt("s_CilckCount");
        // Click positions run one ahead of row indices: position 1 opens row 0, the shop asserted
        // above.
        list.performItemClick(null, 1, 1);
        ShopInfoDetail detail = start(ShopInfoDetail.class, started(shops, ShopInfoDetail.class));
        // The detail fills in asynchronously, so the test waits for the name before reading the
        // other fields.
        AppTestSupport.waitFor(() -> text(detail, R.id.myshopinfo_name).equals("阿娟手工坊"));
        assertEquals("骆驼街道团结路8号", text(detail, R.id.myshopinfo_address));
        assertEquals("13800000002", text(detail, R.id.myshopinfo_phone));
        // Opening the detail adds exactly one to the shop's stored click count.
        assertEquals(visits + 1, store.find("shops", "s_Id", "1").getInt("s_CilckCount"));
        detail.findViewById(R.id.myshopinfo_into).performClick();
        // The enter-shop button passes the same shop id on to the goods list as a String extra.
        assertEquals("1", started(detail, ShopGoods.class).getStringExtra("s_Id"));
    }

    @Test
    public void tickGoodsShowsTotalAndChecksOut() {
        login("1", "M_Name", "周明", "M_Phone", "13800000001");
        ShopGoods goods = shopGoods();
        ListView list = pullList(goods, R.id.base_lv);
        // Approved goods only: the pending one of shop 1 is not offered.
        assertEquals(2, items(list).getCount());
        assertTrue(row(list, 0).contains("毛线围巾"));

        ((CheckBox) items(list).getView(1, null, list).findViewById(R.id.homeshopgoods_item_check)).setChecked(true);
        // Ticking row 1 alone gives a total of 12.5, the price of the goods that the detail test
        // opens at click position 2.
        AppTestSupport.waitFor(() -> text(goods, R.id.shopTotalPrice).equals("￥12.5"));
        goods.findViewById(R.id.checkOut).performClick();
        Intent buy = started(goods, ShopGoodsBuy.class);
        // shopIndex and s_Id both reach the buy form as String extras.
        assertEquals("1", buy.getStringExtra("shopIndex"));
        assertEquals("1", buy.getStringExtra("s_Id"));
    }

    @Test
    public void goodsTickedOnPageTwoAreTheOnesCheckedOut() throws Exception {
        // A separate shop with eleven approved goods, one more than the first page of ten awaited
        // below. The g_Time values grow with i, from day 01 to day 11.
        JSONObject shop = store.insert("shops", "s_Id", new JSONObject().put("M_Id", 2).put("ShopType_id", 99)
                .put("s_Name", "翻页小店").put("s_CilckCount", 0).put("s_CheckState", 1));
        List<JSONObject> added = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            added.add(store.insert("shopGoods", "g_Id", new JSONObject().put("s_Id", shop.getInt("s_Id"))
                    .put("g_Name", "翻页商品" + i).put("g_Content", "").put("g_Pic", "goods_1.png")
                    .put("g_Time", String.format("2015-06-%02dT10:00:00", i)).put("g_Price", "2")
                    .put("g_Number", 5).put("g_CilckCount", 0).put("g_CheckState", 1)));
        }
        try {
            login("1", "M_Name", "周明", "M_Phone", "13800000001");
            ShopGoods goods = start(ShopGoods.class, new Intent().putExtra("s_Id", shop.getString("s_Id")));
            PullToRefreshListView pull = goods.findViewById(R.id.base_lv);
            ListView list = pull.getRefreshableView();
            // Only ten rows load at first. setLoadingMore fetches the second page, which brings
            // the count to eleven.
            AppTestSupport.waitFor(() -> items(list).getCount() == 10);
            pull.setLoadingMore();
            AppTestSupport.waitFor(() -> items(list).getCount() == 11);
            ((CheckBox) items(list).getView(10, null, list).findViewById(R.id.homeshopgoods_item_check)).setChecked(true);
            goods.findViewById(R.id.checkOut).performClick();
            ShopGoodsBuy buy = start(ShopGoodsBuy.class, started(goods, ShopGoodsBuy.class));
            assertTrue(AppTestSupport.rowTexts(buy.findViewById(R.id.checkOutListView)).contains("翻页商品1"));
        } finally {
            // Cleanup runs even when an assertion fails, so later tests see the seeded tables
            // unchanged.
            store.table("shopGoods").removeAll(added);
            store.table("shops").remove(shop);
        }
    }

    @Test
    public void goodsDetailSetsCountAndOpensPicture() throws Exception {
        login("1", "M_Name", "周明", "M_Phone", "13800000001");
        ShopGoods goods = shopGoods();
        // Click position 2 opens row 1, the goods priced at 12.5.
        pullList(goods, R.id.base_lv).performItemClick(null, 2, 2);
        ShopGoodsDetail detail = start(ShopGoodsDetail.class, started(goods, ShopGoodsDetail.class));
        AppTestSupport.waitFor(() -> text(detail, R.id.shopgoodsdetail_title).equals("手编杯垫"));
        assertEquals("12.5元", text(detail, R.id.shopgoodsdetail_price));

        // The stepper is the second child of the buy layout, and its child at index 2 raises the
        // count. Two presses move the count off zero, so the buy click below starts the form.
        ViewGroup stepper = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.shopgoodsdetail_buyLayout)).getChildAt(1);
        stepper.getChildAt(2).performClick();
        stepper.getChildAt(2).performClick();
        detail.findViewById(R.id.shopgoodsdetail_buy).performClick();
        Intent buy = started(detail, ShopGoodsBuy.class);
        assertEquals("1", buy.getStringExtra("shopIndex"));

        // Tapping the picture opens ImageShower with the goods' picture file name.
        detail.findViewById(R.id.shopgoodsdetail_img).performClick();
        assertEquals("goods_1.png", started(detail, ImageShower.class).getStringExtra("G_Pic"));
    }

    @Test
    public void goodsDetailRefusesCountOverStockAndZero() {
        login("1", "M_Name", "周明", "M_Phone", "13800000001");
        ShopGoods goods = shopGoods();
        pullList(goods, R.id.base_lv).performItemClick(null, 1, 1);
        ShopGoodsDetail detail = start(ShopGoodsDetail.class, started(goods, ShopGoodsDetail.class));
        AppTestSupport.waitFor(() -> text(detail, R.id.shopgoodsdetail_title).equals("毛线围巾"));

        View buy = detail.findViewById(R.id.shopgoodsdetail_buy);
        // The count is still 0 here, so buying is refused with a toast.
        buy.performClick();
        assertEquals("购买数量不得为0", ShadowToast.getTextOfLatestToast());
        ViewGroup stepper = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.shopgoodsdetail_buyLayout)).getChildAt(1);
        // The stock is the number after the label's first two characters. For a two-character
        // prefix followed by 5, stock is 5.
        int stock = Integer.parseInt(text(detail, R.id.shopgoodsdetail_number).substring(2));
        // stock + 1 presses push the count one past the stock, which triggers the second refusal.
        for (int i = 0; i <= stock; i++) {
            stepper.getChildAt(2).performClick();
        }
        buy.performClick();
        assertEquals("购买数量不得大于库存数量", ShadowToast.getTextOfLatestToast());
        // Neither refused click started an activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void checkoutPlacesUnpaidOrderAndOpensPayment() throws Exception {
        // A fresh member, so the order's m_Id can belong only to this test.
        JSONObject buyer = newMember("13900008801", "吴芳");
        login(String.valueOf(buyer.get("M_ID")), "M_Name", "吴芳", "M_Phone", "13900008801");
        ShopGoods goods = shopGoods();
        ListView list = pullList(goods, R.id.base_lv);
        for (int i = 0; i < 2; i++) {
            ((CheckBox) items(list).getView(i, null, list).findViewById(R.id.homeshopgoods_item_check)).setChecked(true);
        }
        goods.findViewById(R.id.checkOut).performClick();
        // The stock is read after checkout is pressed but before the order is placed. Placing the
        // order must lower it by exactly one.
        int scarves = store.find("shopGoods", "g_Id", "2").getInt("g_Number");

        // Coming back to the form (pause, resume) must not add the goods again.
        ShopGoodsBuy buy = Robolectric.buildActivity(ShopGoodsBuy.class, started(goods, ShopGoodsBuy.class)).setup()
                .pause().resume().get();
        assertEquals("吴芳", text(buy, R.id.buyName));
        // The two ticked rows total 57.5, and 12.5 of that is the goods from row 1.
        assertTrue(text(buy, R.id.checkOutAllPrice).endsWith("总价￥57.5"));
        type(buy, R.id.buyAddress, "庄市街道中心路1号");
        buy.findViewById(R.id.sureCheckOut).performClick();
        // The form finishes once the order has been placed, and only then are the Payment intent
        // and the stored row checked.
        AppTestSupport.waitFor(buy::isFinishing);

        Intent payment = started(buy, Payment.class);
        // The order is found by the id passed to Payment, so this checks the very row the form
        // created.
        JSONObject order = store.find("goodsOrders", "go_Id", payment.getStringExtra("orderId"));
        assertEquals("57.5", payment.getStringExtra("totalPrice"));
        // A status of 0 marks the order as placed but unpaid.
        assertEquals(0, order.getInt("status"));
        assertEquals(buyer.getInt("M_ID"), order.getInt("m_Id"));
        assertEquals("庄市街道中心路1号", order.getString("go_Address"));
        assertEquals(scarves - 1, store.find("shopGoods", "g_Id", "2").getInt("g_Number"));
    }

    @Test
    public void goodsWithAQuoteInItsNameCanBeOrdered() throws Exception {
        // A goods row whose name contains a double quote, with a stock of 5 that the order should
        // bring down to 4.
        JSONObject frame = store.insert("shopGoods", "g_Id", new JSONObject().put("s_Id", 2).put("g_Name", "7\"相框")
                .put("g_Content", "").put("g_Pic", "goods_3.png").put("g_Time", "2015-05-01T10:00:00")
                .put("g_Price", "8").put("g_Number", 5).put("g_CilckCount", 0).put("g_CheckState", 1));
        try {
            JSONObject buyer = newMember("13900008802", "郑洁");
            login(String.valueOf(buyer.get("M_ID")), "M_Name", "郑洁", "M_Phone", "13900008802");
            ShopGoods goods = start(ShopGoods.class, new Intent().putExtra("s_Id", "2"));
            ListView list = loaded(goods, R.id.base_lv);
            // The inserted frame is taken to be the last row of shop 2's list.
            int last = items(list).getCount() - 1;
            ((CheckBox) items(list).getView(last, null, list).findViewById(R.id.homeshopgoods_item_check)).setChecked(true);
            goods.findViewById(R.id.checkOut).performClick();
            ShopGoodsBuy buy = start(ShopGoodsBuy.class, started(goods, ShopGoodsBuy.class));
            type(buy, R.id.buyAddress, "庄市街道中心路1号");
            buy.findViewById(R.id.sureCheckOut).performClick();
            AppTestSupport.waitFor(buy::isFinishing);
            // A stock of 4 shows the order for the quoted name went through and took one unit.
            assertEquals(4, store.find("shopGoods", "g_Id", frame.getString("g_Id")).getInt("g_Number"));
        } finally {
            store.table("shopGoods").remove(frame);
        }
    }

    @Test
    public void checkoutRefusesOwnShopAndEmptyAddress() {
        // Member 2 owns shop 1; MyShopInfo keeps the own shop's id.
        login("2", "M_Name", "李娟", "M_Phone", "13800000002");
        info().edit().putString("s_Id", "1").commit();
        ShopGoods goods = shopGoods();
        // The order count before both refused attempts. It is compared again at the end.
        int orders = store.table("goodsOrders").size();
        // checkboxAll ticks every goods row, so the form has something to order.
        goods.findViewById(R.id.checkboxAll).performClick();
        goods.findViewById(R.id.checkOut).performClick();
        ShopGoodsBuy own = start(ShopGoodsBuy.class, started(goods, ShopGoodsBuy.class));
        type(own, R.id.buyAddress, "骆驼街道");
        own.findViewById(R.id.sureCheckOut).performClick();
        assertEquals("您无法购买自己店铺的商品", ShadowToast.getTextOfLatestToast());

        // The member changes to one who owns no shop, and s_Id is removed so the own-shop check
        // cannot fire. The form is then opened directly with no address typed.
        login("1", "M_Name", "周明", "M_Phone", "13800000001");
        info().edit().remove("s_Id").commit();
        ShopGoodsBuy buy = start(ShopGoodsBuy.class, new Intent().putExtra("shopIndex", "0").putExtra("s_Id", "1"));
        buy.findViewById(R.id.sureCheckOut).performClick();
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        // Neither refusal stored an order.
        assertEquals(orders, store.table("goodsOrders").size());
    }

    @Test
    public void homemakingListDetailAndDial() {
        Venture venture = start(Venture.class, new Intent());
        venture.findViewById(R.id.venture_btn2).performClick();
        HomeMaking services = start(HomeMaking.class, started(venture, HomeMaking.class));
        ListView list = loaded(services, R.id.base_lv);
        // The list holds three services, and the first row shows all four fields the detail screen
        // uses.
        assertEquals(3, items(list).getCount());
        assertTrue(row(list, 0).containsAll(List.of("安心家政", "骆驼街道南大街5号", "保洁、做饭、照看老人", "王阿姨")));

        list.performItemClick(null, 1, 1);
        HomemakingDetail detail = start(HomemakingDetail.class, started(services, HomemakingDetail.class));
        assertEquals("王阿姨", text(detail, R.id.homemaking_name));
        // Pressing submit starts ACTION_DIAL with a tel: URI for the service's number, not a
        // direct call.
        detail.findViewById(R.id.submit_layout).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());
    }

    /** The loan screen with its product and sub-products loaded. */
    private Loan loan() {
        Venture venture = start(Venture.class, new Intent());
        // The third venture button opens the loan screen.
        venture.findViewById(R.id.venture_btn3).performClick();
        Loan loan = start(Loan.class, started(venture, Loan.class));
        loaded(loan, R.id.loan_lv);
        return loan;
    }

    private LoanDetailsApply applyForm() {
        Loan loan = loan();
        // The product title loads asynchronously, and the sub-product list is clicked only after
        // it appears.
        AppTestSupport.waitFor(() -> text(loan, R.id.loan_title).equals("创业小额贷款"));
        // Click position 1 is the first sub-product, which the application stores as Smfi_Id 1.
        pullList(loan, R.id.loan_lv).performItemClick(null, 1, 1);
        LoanDetailsApply form = start(LoanDetailsApply.class, started(loan, LoanDetailsApply.class));
        type(form, R.id.loandetail_prosecution, "李娟");
        type(form, R.id.loandetail_address, "庄市街道永旺路2号");
        // The value 8 lies inside the amount range the form checks. The value 120 used later lies
        // outside it.
        type(form, R.id.loandetail_money, "8");
        type(form, R.id.loandetail_month, "24");
        type(form, R.id.loandetail_use, "开店进货");
        return form;
    }

    @Test
    public void applyForLoan() throws Exception {
        // login's extra M_IdNum pair is what fills the ID-number field asserted below.
        login("1", "M_Name", "周明", "M_Phone", "13800000001", "M_IdNum", "11010519491231002X");
        LoanDetailsApply form = applyForm();
        // Name, ID number and phone come filled from the signed-in member.
        assertEquals("周明", text(form, R.id.loandetail_name));
        assertEquals("11010519491231002X", text(form, R.id.loandetail_idnum));
        assertEquals("13800000001", text(form, R.id.loandetail_phone));
        // The row count is taken before submitting, and the test then expects exactly one more.
        int applications = store.table("microfinanceApplies").size();
        form.findViewById(R.id.loandetail_applyBtn).performClick();
        AppTestSupport.waitFor(form::isFinishing);

        List<JSONObject> rows = store.table("microfinanceApplies");
        // The newest application is the last row of the table.
        JSONObject stored = rows.get(rows.size() - 1);
        assertEquals(applications + 1, rows.size());
        assertEquals(1, stored.getInt("M_Id"));
        assertEquals(1, stored.getInt("Smfi_Id"));
        assertEquals("8", stored.getString("Mfa_Money"));
        assertEquals("24", stored.getString("Mfa_Month"));
        // A new application is stored with status 0, while the seeded one shows as approved.
        assertEquals(0, stored.getInt("Mfa_Status"));
    }

    @Test
    public void loanFormRefusesBadIdNumberAmountAndEmptyField() {
        login("1", "M_Name", "周明", "M_Phone", "13800000001");
        LoanDetailsApply form = applyForm();
        int applications = store.table("microfinanceApplies").size();
        // The check-digit check fires while every field is filled.
        type(form, R.id.loandetail_idnum, "330211199001011234");
        form.findViewById(R.id.loandetail_applyBtn).performClick();
        assertEquals("身份证号码校验位不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.loandetail_idnum, "11010519491231002X");
        type(form, R.id.loandetail_money, "120");
        form.findViewById(R.id.loandetail_applyBtn).performClick();
        assertEquals("贷款金额必须在一万到一百万之间", ShadowToast.getTextOfLatestToast());
        // The empty purpose field gets the fill-in toast even though the amount is still 120, so
        // the empty-field check runs before the amount range check.
        type(form, R.id.loandetail_use, "");
        form.findViewById(R.id.loandetail_applyBtn).performClick();
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        assertEquals(applications, store.table("microfinanceApplies").size());
    }

    @Test
    public void loanRecordsAndDetail() {
        login("1", "M_Name", "周明", "M_Phone", "13800000001");
        Loan loan = loan();
        // The loan screen's public publishButton opens the member's application records.
        loan.publishButton.performClick();
        LoanRecord records = start(LoanRecord.class, started(loan, LoanRecord.class));
        ListView list = loaded(records, R.id.base_lv);
        int last = items(list).getCount() - 1;
        // The oldest application is the seeded one, already approved.
        assertTrue(row(list, last).containsAll(List.of("创业担保贷款", "周明", "2015-05-18", "申请成功", "保证")));

        // The click position is one past the row index, as in the other lists, so last + 1 opens
        // the seeded application.
        list.performItemClick(null, last + 1, last + 1);
        LoanRecordDetail detail = start(LoanRecordDetail.class, started(records, LoanRecordDetail.class));
        assertEquals("330211199001011236", text(detail, R.id.loanrecord_idnum));
        // The detail shows the amount with a 万元 suffix and the term with 月.
        assertEquals("5万元", text(detail, R.id.loanrecord_money));
        assertEquals("12月", text(detail, R.id.loanrecord_month));
        assertEquals("创业小额贷款", text(detail, R.id.loanrecord_mfiInfo));
    }
}
