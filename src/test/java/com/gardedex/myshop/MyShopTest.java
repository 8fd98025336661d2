/*
 * Robolectric tests cover a member's shop: applying for one with a cropped gallery picture,
 * refusing a second shop or a mismatched phone, adding and deleting goods, and the seller's order
 * list, detail, paging and shipping. Helpers insert the test's own members, shops and orders into
 * the StandInServer store and log in, so the seeded rows stay unchanged. myShop, shopForm and
 * pickFromGallery replay the path from screen to screen, starting each next activity from the
 * intent the previous one started. Assertions read store rows, toasts and list rows, usually after
 * a waitFor, because the screens fill in only after the server replies.
 */
package com.gardedex.myshop;

import static com.gardedex.AppTestSupport.info;
import static com.gardedex.AppTestSupport.items;
import static com.gardedex.AppTestSupport.loaded;
import static com.gardedex.AppTestSupport.login;
import static com.gardedex.AppTestSupport.start;
import static com.gardedex.AppTestSupport.started;
import static com.gardedex.AppTestSupport.text;
import static com.gardedex.AppTestSupport.type;
import static com.gardedex.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gardedex.AppTestSupport;
import com.gardedex.home.R;
import com.gardedex.my.ExpressNum;
import com.gardedex.my.MyShopEnter;
import com.gardedex.my.shop.MyShopGoods;
import com.gardedex.my.shop.MyShopInfo;
import com.gardedex.my.shop.MyShopSeller;
import com.gardedex.my.shop.MyShopSellerDetail;
import com.gardedex.my.shop.ShopApply;
import com.gardedex.publish.AddShopGoods;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class MyShopTest {

    /**
     * Fetched again in setUp for each test. Helpers and tests insert into it and read from it
     * directly, without going through the app.
     */
    private Store store;

    @Before
    public void setUp() {
        AppTestSupport.server();
        store = StandInServer.store();
    }

    /** A member (and, if state is given, a shop of theirs) of this test's own, so the seed stays as it is. */
    private JSONObject newMember(String phone, Integer shopState) throws Exception {
        // Insert assigns the id under M_ID. That id is reused as the shop's M_Id and as the login
        // id, and the phone doubles as the nickname.
        JSONObject member = store.insert("members", "M_ID", new JSONObject().put("M_Phone", phone).put("M_NickName", phone));
        // A null shopState leaves the member without a shop. Any other value is stored as the
        // shop's s_CheckState; the goods and seller-paging tests pass 1.
        if (shopState != null) {
            store.insert("shops", "s_Id", new JSONObject().put("M_Id", member.get("M_ID")).put("ShopType_id", 4)
                    .put("s_Name", "店" + phone).put("s_Address", "蛟川街道").put("s_Pic", "shop_3.png")
                    .put("s_CilckCount", 0).put("s_CheckState", shopState).put("s_Time", Store.now()));
        }
        // Login comes after the rows exist, so screens opened next load this member's data.
        login(String.valueOf(member.get("M_ID")), "M_Phone", phone);
        return member;
    }

    /** A paid order (status 1, set by the test itself) for shop 1 of member 2: two scarves. */
    private JSONObject paidOrder() throws Exception {
        // Buyer is member 3 and seller is shop 1. The total of 90 matches the single line below: 2
        // scarves at 45 each.
        JSONObject order = store.insert("goodsOrders", "go_Id", new JSONObject().put("m_Id", 3).put("sell_Id", 1)
                .put("go_Username", "陈刚").put("go_Phone", "13800000003").put("go_Address", "蛟川街道").put("remark", "")
                .put("totalPrice", "90").put("num", 2).put("go_ExpressNum", "").put("status", 1).put("go_Time", "2035-01-01T00:00:00"));
        // The line is tied to the order through the go_Id that insert just assigned.
        store.insert("goodsOrderLines", "gd_Id", new JSONObject().put("go_Id", order.get("go_Id")).put("g_Id", 2)
                .put("gd_Number", 2).put("gd_Univalent", "45").put("gd_Totaling", "90").put("gd_Remark", "")
                .put("gd_Name", "毛线围巾").put("gd_Datetime", "2035-01-01T00:00:00"));
        // Later asserts read status and express number from this returned object, so those checks
        // expect it to reflect the app's updates to the store.
        return order;
    }

    /** The member's shop screen, opened from the My tab's venture entry, once the reply arrived. */
    private static MyShopInfo myShop() {
        // Each call starts new activities, so a second call shows the shop as it is stored after
        // the earlier steps.
        MyShopEnter enter = start(MyShopEnter.class, new Intent());
        enter.findViewById(R.id.shop_enter_img1).performClick();
        MyShopInfo info = start(MyShopInfo.class, started(enter, MyShopInfo.class));
        // Waiting on the name as well as the visibility makes sure the server's data has been
        // applied, not just the layout shown.
        AppTestSupport.waitFor(() -> info.findViewById(R.id.myshopinfo_layout).getVisibility() == View.VISIBLE
                && text(info, R.id.myshopinfo_name).length() > 0);
        return info;
    }

    /** Taps the picture, picks from the gallery (item 1 of the dialog) and returns the pick request. */
    private static IntentForResult pickFromGallery(Activity form, int pictureId) {
        form.findViewById(pictureId).performClick();
        // Item 1 of the picture dialog is the gallery choice. The helper fails at once if the
        // request started is not ACTION_PICK.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        return pick;
    }

    /** Fills the shop form and hands it a cropped picture from the gallery, as the platform's crop returns it. */
    private static ShopApply shopForm(Intent intent, String phone) {
        ShopApply form = start(ShopApply.class, intent);
        type(form, R.id.applyshop_name, "小钱杂货");
        type(form, R.id.applyshop_content, "日用杂货");
        type(form, R.id.applyshop_address, "庄市街道");
        type(form, R.id.applyshop_phone, phone);
        IntentForResult pick = pickFromGallery(form, R.id.applyshop_img);
        // The gallery result must come first, because only after it does the form ask for a crop.
        // The crop is then answered with a 34x34 red bitmap in the data extra.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap picture = Bitmap.createBitmap(34, 34, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        return form;
    }

    @Test
    public void applyForShopWithPicture() throws Exception {
        // The member has no shop, so the info screen shows a placeholder name and offers the apply
        // button.
        JSONObject member = newMember("13900007701", null);
        MyShopInfo info = myShop();
        assertEquals("无", text(info, R.id.myshopinfo_name));
        info.findViewById(R.id.myshopinfo_apply).performClick();

        ShopApply form = shopForm(started(info, ShopApply.class), "13900007701");
        form.findViewById(R.id.applyshop_btn).performClick();
        AppTestSupport.waitFor(form::isFinishing);
        // The application is stored with check state 0, and its picture is uploaded under
        // UploadFile with the name kept in s_Pic.
        JSONObject shop = store.find("shops", "M_Id", member.getString("M_ID"));
        assertEquals("小钱杂货", shop.getString("s_Name"));
        assertEquals(0, shop.getInt("s_CheckState"));
        assertNotNull(store.file("UploadFile/" + shop.getString("s_Pic")));

        // A fresh visit must show the pending state: the apply button relabelled and disabled, and
        // the new shop's name.
        MyShopInfo again = myShop();
        Button apply = again.findViewById(R.id.myshopinfo_apply);
        assertEquals("正在审核", apply.getText().toString());
        assertFalse(apply.isEnabled());
        assertEquals("小钱杂货", text(again, R.id.myshopinfo_name));
    }

    @Test
    public void shopApplicationRefusesSecondShopAndOtherPhone() throws Exception {
        // Seed member 1 already has a shop, so this first submission is refused.
        login("1", "M_Phone", "13800000001");
        int shops = store.table("shops").size();
        ShopApply second = shopForm(new Intent(), "13800000001");
        second.findViewById(R.id.applyshop_btn).performClick();
        waitForToast("您已注册过店铺");

        // The newly logged-in member has a different phone while the form still carries member 1's
        // number, so the phone check refuses the submission.
        newMember("13900007703", null);
        ShopApply other = shopForm(new Intent(), "13800000001");
        other.findViewById(R.id.applyshop_btn).performClick();
        waitForToast("手机号不匹配");
        // Neither refusal added a shop: the count taken before both submissions is unchanged.
        assertEquals(shops, store.table("shops").size());
    }

    @Test
    public void addListAndSwipeDeleteShopGoods() throws Exception {
        newMember("13900007702", 1);
        MyShopInfo info = myShop();
        info.findViewById(R.id.myshopinfo_into).performClick();
        MyShopGoods goods = start(MyShopGoods.class, started(info, MyShopGoods.class));
        // The shop id is read through AppTestSupport.info() once myShop has loaded. Later it
        // locates the new goods row by s_Id.
        String shopId = info().getString("s_Id", "");
        goods.findViewById(R.id.shopgoods_add).performClick();

        AddShopGoods form = start(AddShopGoods.class, started(goods, AddShopGoods.class));
        type(form, R.id.addshopgoods_name, "竹编篮");
        type(form, R.id.addshopgoods_content, "手工竹编");
        type(form, R.id.addshopgoods_price, "18.5");
        type(form, R.id.addshopgoods_num, "6");
        IntentForResult pick = pickFromGallery(form, R.id.addshopgoods_img);
        Uri photo = Uri.parse("content://media/external/images/media/8");
        // The content resolver serves the bytes of an existing upload for the picked URI, so the
        // form can read the picture. The result is delivered straight after, with no crop step in
        // this test.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(photo, new ByteArrayInputStream(store.file("UploadFile/goods_1.png")));
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        form.findViewById(R.id.addshopgods_offer).performClick();
        AppTestSupport.waitFor(form::isFinishing);
        // This shop has only the goods just added, so find by s_Id returns them; price 18.5 and
        // number 6 reappear in the row below with their prefixes.
        JSONObject added = store.find("shopGoods", "s_Id", shopId);
        assertEquals("竹编篮", added.getString("g_Name"));
        assertEquals(6, added.getInt("g_Number"));
        assertNotNull(store.file("UploadFile/" + added.getString("g_Pic")));

        // A new list activity loads from the server, so its single row proves the stored goods are
        // listed, still marked as not reviewed.
        MyShopGoods list = start(MyShopGoods.class, new Intent());
        ListView rows = list.findViewById(R.id.myshopgoods_lv);
        AppTestSupport.waitFor(() -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertTrue(AppTestSupport.visibleTexts(row).containsAll(List.of("竹编篮", "￥18.5", "库存6", "未审核")));
        // The row's right-hand button deletes the goods. The wait passes only when both the store
        // row and the adapter row are gone.
        row.findViewById(R.id.shopinfo_item__right).performClick();
        AppTestSupport.waitFor(() -> store.find("shopGoods", "s_Id", shopId) == null && rows.getAdapter().getCount() == 0);
    }

    /** The row of the seller's list for order id, as its position. */
    private static int rowOf(ListView list, Object id) {
        // Each row is built fresh with a null convertView, and its order-id text is collected.
        // indexOf returns -1 when no row holds the id.
        List<String> orderIds = new ArrayList<String>();
        for (int i = 0; i < items(list).getCount(); i++) {
            orderIds.add(rowText(items(list).getView(i, null, list), R.id.shopseller_item_orderid));
        }
        // For an order id of 5, this looks for the row text made of the order-number prefix
        // followed by 5.
        return orderIds.indexOf("订单号" + id);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void sellerSeesOrderAndShipsWithExpressNumber() throws Exception {
        JSONObject order = paidOrder();
        login("2", "M_Phone", "13800000002");
        MyShopInfo info = myShop();
        info.findViewById(R.id.shopinfo_layout).performClick();
        MyShopSeller seller = start(MyShopSeller.class, started(info, MyShopSeller.class));
        ListView list = loaded(seller, R.id.base_lv);
        // Member 2 owns shop 1, so the paid order appears in this seller list.
        int position = rowOf(list, order.get("go_Id"));
        View row = items(list).getView(position, null, list);
        // The order in status 1 shows as awaiting shipment, with the buyer's name, the total of 90
        // and the address.
        assertTrue(AppTestSupport.visibleTexts(row).containsAll(List.of("待发货", "姓名：陈刚", "￥90", "地址：蛟川街道")));

        // One list position comes before the adapter's items, so adapter row position is clicked
        // at position + 1; the same shift is passed as the id.
        list.performItemClick(null, position + 1, position + 1);
        MyShopSellerDetail detail = start(MyShopSellerDetail.class, started(seller, MyShopSellerDetail.class));
        assertEquals("收件人：陈刚\n收件地址:蛟川街道", text(detail, R.id.orderdetail_nameAaddress));
        ListView lines = detail.findViewById(R.id.orderdetail_lv);
        AppTestSupport.waitFor(() -> lines.getAdapter().getCount() == 1);
        assertTrue(AppTestSupport.visibleTexts(lines.getAdapter().getView(0, null, lines)).contains("毛线围巾"));

        // The status button of the row built earlier opens the express-number form for this order.
        row.findViewById(R.id.shopseller_item_status).performClick();
        ExpressNum express = start(ExpressNum.class, started(seller, ExpressNum.class));
        type(express, R.id.expressNum, "SF8800001");
        express.findViewById(R.id.expressBtn).performClick();
        AppTestSupport.waitFor(express::isFinishing);
        // Submitting sets status 2 and stores the number, followed by a comma and a carrier name.
        assertEquals(2, order.getInt("status"));
        assertEquals("SF8800001, 顺丰快递", order.getString("go_ExpressNum"));
    }

    @Test
    public void recycledRowOfAnotherStatusDoesNotOpenShipping() throws Exception {
        JSONObject paid = paidOrder();
        // A second paid order gets status 2 on the object that insert returned, before the list
        // loads, so it lists as shipped.
        JSONObject shipped = paidOrder().put("status", 2);
        login("2", "M_Phone", "13800000002");
        MyShopSeller seller = start(MyShopSeller.class, new Intent());
        ListView list = loaded(seller, R.id.base_lv);
        View row = items(list).getView(rowOf(list, paid.get("go_Id")), null, list);
        // Passing the paid order's row as convertView makes the adapter rebind a recycled view to
        // the shipped order. Both the status text and the click must follow the new order, so no
        // shipping form opens.
        row = items(list).getView(rowOf(list, shipped.get("go_Id")), row, list);
        assertEquals("待收货", rowText(row, R.id.shopseller_item_status));
        row.findViewById(R.id.shopseller_item_status).performClick();
        assertNull(shadowOf(seller).getNextStartedActivity());
    }

    @Test
    public void sellerListStartsAtPageOneAgainAfterReturning() throws Exception {
        JSONObject member = newMember("13900007704", 1);
        Object shopId = store.find("shops", "M_Id", member.getString("M_ID")).get("s_Id");
        // Twelve orders go to this member's shop. The first load shows 10, loading more adds the
        // last 2, and pause then resume must reload page one, dropping back to 10.
        for (int i = 1; i <= 12; i++) {
            store.insert("goodsOrders", "go_Id", new JSONObject().put("m_Id", 3).put("sell_Id", shopId)
                    .put("go_Username", "买家" + i).put("go_Phone", "13800000003").put("go_Address", "蛟川街道")
                    .put("remark", "").put("totalPrice", "10").put("num", 1).put("go_ExpressNum", "").put("status", 1)
                    .put("go_Time", String.format("2035-01-%02dT00:00:00", i)));
        }
        ActivityController<MyShopSeller> controller = Robolectric.buildActivity(MyShopSeller.class).setup();
        PullToRefreshListView pull = controller.get().findViewById(R.id.base_lv);
        ListView list = pull.getRefreshableView();
        AppTestSupport.waitFor(() -> items(list).getCount() == 10);
        pull.setLoadingMore();
        AppTestSupport.waitFor(() -> items(list).getCount() == 12);
        controller.pause().resume();
        AppTestSupport.waitFor(() -> items(list).getCount() == 10);
    }

    @Test
    public void shippingNeedsExpressNumber() throws Exception {
        JSONObject order = paidOrder();
        login("2", "M_Phone", "13800000002");
        ExpressNum express = start(ExpressNum.class, new Intent().putExtra("go_Id", order.getString("go_Id")));
        express.findViewById(R.id.expressBtn).performClick();
        // The toast is checked right after the click, without waiting, so an empty number is
        // rejected on the spot. The form stays open and the order stays at status 1.
        assertEquals("请填写快递单号", ShadowToast.getTextOfLatestToast());
        assertFalse(express.isFinishing());
        assertEquals(1, order.getInt("status"));
    }
}
