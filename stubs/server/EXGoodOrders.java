// Part of the stand-in for the app's backend, which can't be had here: controller EXGoodOrders.ashx,
// orders of shop goods (header goodsOrders, lines goodsOrderLines), shipping and receipt. An order
// starts unpaid (status 0); this stand-in never marks one paid (1 = paid, to ship, 2 = shipped,
// 3 = received).
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXGoodOrders {

	static final int UNPAID = 0, PAID = 1, SHIPPED = 2, RECEIVED = 3;

	/**
	 * json = {m_id, s_id, go_Username, go_Phone, go_Address, remark, DATA: [{g_id, gd_number, gd_remark}, ...]}.
	 * The shop must still be open (000666), not the buyer's own (000012), every goods its own and in
	 * stock; prices and totals come from the stored goods, and the stock is taken at once.
	 */
	public static JSONObject AddGoodsOrder(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		JSONObject order = new JSONObject(p.get("json"));
		JSONObject member = store.find("members", "M_ID", order.optString("m_id"));
		if (member == null) {
			return StandInServer.reply("000003", "用户不存在");
		}
		JSONObject shop = store.find("shops", "s_Id", order.optString("s_id"));
		if (shop == null || shop.optInt("s_CheckState") != EXShops.APPROVED) {
			return StandInServer.reply("000666", "店家已不存在");
		}
		if (shop.optString("M_Id").equals(member.optString("M_ID"))) {
			return StandInServer.reply("000012", "您无法购买自己店铺的商品");
		}
		for (String key : new String[] { "go_Username", "go_Phone", "go_Address" }) {
			if (EXActivity.isEmpty(order.optString(key))) {
				return StandInServer.reply("999999", "请填写完整");
			}
		}
		JSONArray data = order.optJSONArray("DATA");
		List<JSONObject> lines = new ArrayList<JSONObject>();
		double total = 0;
		int count = 0;
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObject line = data.getJSONObject(i);
			JSONObject goods = store.find("shopGoods", "g_Id", line.optString("g_id"));
			if (goods == null || !goods.optString("s_Id").equals(shop.optString("s_Id"))
					|| goods.optInt("g_CheckState") != EXShops.APPROVED) {
				return StandInServer.reply("999999", "商品已下架");
			}
			int number = EXShops.number(line.optString("gd_number"), 0);
			if (number == 0 || number > goods.optInt("g_Number")) {
				return StandInServer.reply("999999", goods.optString("g_Name") + "库存不足");
			}
			double price = Double.parseDouble(goods.optString("g_Price"));
			lines.add(new JSONObject().put("g_Id", goods.getInt("g_Id")).put("gd_Number", number)
					.put("gd_Univalent", goods.optString("g_Price")).put("gd_Totaling", money(price * number))
					.put("gd_Remark", line.optString("gd_remark")).put("gd_Name", goods.optString("g_Name")));
			total += price * number;
			count += number;
		}
		if (lines.isEmpty()) {
			return StandInServer.reply("999999", "没有商品");
		}
		JSONObject header = new JSONObject();
		header.put("m_Id", member.getInt("M_ID"));
		header.put("sell_Id", shop.getInt("s_Id"));
		header.put("go_Username", order.optString("go_Username"));
		header.put("go_Phone", order.optString("go_Phone"));
		header.put("go_Address", order.optString("go_Address"));
		header.put("remark", order.optString("remark"));
		header.put("totalPrice", money(total));
		header.put("num", count);
		header.put("go_ExpressNum", "");
		header.put("status", UNPAID);
		header.put("go_Time", Store.now());
		store.insert("goodsOrders", "go_Id", header);
		for (JSONObject line : lines) {
			JSONObject goods = store.find("shopGoods", "g_Id", line.optString("g_Id"));
			goods.put("g_Number", goods.getInt("g_Number") - line.getInt("gd_Number"));
			store.insert("goodsOrderLines", "gd_Id", line.put("go_Id", header.get("go_Id")).put("gd_Datetime", header.get("go_Time")));
		}
		return StandInServer.reply("000000", String.valueOf(header.get("go_Id"))).put("totalPrice", header.get("totalPrice"));
	}

	/** The buyer M_Id's orders, newest first, all or of one Status, with shop name and picture. */
	public static JSONObject query(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		String status = p.get("Status");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject order : store.table("goodsOrders")) {
			if (order.optString("m_Id").equals(p.get("M_Id")) && (EXActivity.isEmpty(status) || order.optString("status").equals(status))) {
				rows.add(order);
			}
		}
		EXShops.sortBy(rows, "go_Time");
		JSONArray out = new JSONArray();
		for (JSONObject order : EXShops.page(rows, p)) {
			JSONObject shop = store.find("shops", "s_Id", order.optString("sell_Id"));
			JSONObject item = EXActivity.pick(order, "go_Id", "m_Id", "go_ExpressNum", "remark", "num", "go_Address", "sell_Id", "status");
			item.put("totalPirces", order.get("totalPrice"));
			item.put("s_Pic", shop == null ? "" : shop.optString("s_Pic"));
			item.put("buyer_name", order.optString("go_Username"));
			item.put("seller_name", shop == null ? "" : shop.optString("s_Name"));
			out.put(item);
		}
		return EXShops.counted(out, rows.size());
	}

	/** The orders placed with the shop of M_Id, newest first. */
	public static JSONObject getSeller(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		JSONObject shop = store.find("shops", "M_Id", p.get("M_Id"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject order : store.table("goodsOrders")) {
			if (shop != null && order.optString("sell_Id").equals(shop.optString("s_Id"))) {
				rows.add(order);
			}
		}
		EXShops.sortBy(rows, "go_Time");
		JSONArray out = new JSONArray();
		for (JSONObject order : EXShops.page(rows, p)) {
			out.put(EXActivity.pick(order, "go_Id", "m_Id", "go_Phone", "go_ExpressNum", "go_Username", "remark", "totalPrice",
					"num", "go_Address", "sell_Id", "status"));
		}
		return EXShops.counted(out, rows.size());
	}

	/** The lines of order Order_Id. */
	public static JSONObject getOrder(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		if (store.find("goodsOrders", "go_Id", p.get("Order_Id")) == null) {
			return StandInServer.reply("000003", "订单不存在");
		}
		JSONArray out = new JSONArray();
		for (JSONObject line : store.table("goodsOrderLines")) {
			if (line.optString("go_Id").equals(p.get("Order_Id"))) {
				out.put(EXActivity.pick(line, "g_Id", "go_Id", "gd_Number", "gd_Univalent", "gd_Totaling", "gd_Remark",
						"gd_Datetime", "gd_Name"));
			}
		}
		return StandInServer.reply("000000", out);
	}

	/** The buyer confirms receipt: Status 3, only for a shipped order. */
	public static JSONObject update(Map<String, String> p) throws Exception {
		JSONObject order = StandInServer.store().find("goodsOrders", "go_Id", p.get("OrderID"));
		if (order == null) {
			return StandInServer.reply("000003", "订单不存在");
		}
		if (!String.valueOf(RECEIVED).equals(p.get("Status")) || order.optInt("status") != SHIPPED) {
			return StandInServer.reply("999999", "订单状态不正确");
		}
		order.put("status", RECEIVED);
		return StandInServer.reply("000000", "确认收货成功");
	}

	/** The seller ships a paid order: ExpressInfo "<number>, <company>" is kept, status 2. */
	public static JSONObject addExpressno(Map<String, String> p) throws Exception {
		JSONObject order = StandInServer.store().find("goodsOrders", "go_Id", p.get("OrderId"));
		if (order == null) {
			return StandInServer.reply("000003", "订单不存在");
		}
		String info = p.containsKey("ExpressInfo") ? p.get("ExpressInfo") : "";
		if (EXActivity.isEmpty(info.split(",")[0])) {
			return StandInServer.reply("999999", "请填写快递单号");
		}
		if (order.optInt("status") != PAID) {
			return StandInServer.reply("999999", "订单不是待发货状态");
		}
		order.put("go_ExpressNum", info);
		order.put("status", SHIPPED);
		return StandInServer.reply("000000", "已发货");
	}

	/** An amount as the app shows it: two decimals at most, no trailing zeros ("25", "12.5"). */
	static String money(double amount) {
		return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}
}
