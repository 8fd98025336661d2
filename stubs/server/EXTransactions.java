// Part of the stand-in for the app's backend, which can't be had here: controller EXTransactions.ashx,
// second-hand exchange (type 1) and charity bazaar (type 2) items, their goods types and the orders
// members place for them.
package server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXTransactions {

	private static final String[] ITEM = { "T_Id", "T_Title", "T_Price", "T_ImageNames", "T_OldorNew", "T_ClickCount",
			"T_Time", "T_ClickState" };
	private static final String[] ORDER = { "T_Id", "To_Id", "T_Title", "T_ImageNames", "Status", "To_Time", "To_Name",
			"To_Phone", "OrderID", "Remark", "TotalPrice" };

	public static JSONObject getWaresTypes(Map<String, String> p) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject row : StandInServer.store().table("wareTypes")) {
			out.put(EXActivity.pick(row, "tt_Id", "tt_Name"));
		}
		return StandInServer.reply("000000", out);
	}

	/**
	 * An item of member M_Id with its photo (imageBASE64, a JPEG, stored and served under
	 * UploadFile/); it waits for review (T_ClickState 0). REMARK is the only optional field.
	 */
	public static JSONObject addTransaction(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		if (store.find("members", "M_ID", p.get("M_Id")) == null) {
			return StandInServer.reply("000009", "用户不存在");
		}
		if (store.find("wareTypes", "tt_Id", p.get("TT_Id")) == null) {
			return StandInServer.reply("000010", "类型不存在");
		}
		for (String key : new String[] { "TYPE", "T_Title", "T_Content", "T_Price", "imageBASE64", "T_OldOrNew", "T_qq" }) {
			if (EXActivity.isEmpty(p.get(key))) {
				return StandInServer.reply("999999", "请填写完整");
			}
		}
		if (!EXActivity.isPhone(p.get("T_Phone"))) {
			return StandInServer.reply("000004", "手机号格式不正确");
		}
		byte[] photo;
		try {
			photo = Base64.getMimeDecoder().decode(p.get("imageBASE64"));
		} catch (IllegalArgumentException e) {
			return StandInServer.reply("999999", "图片格式不正确");
		}
		JSONObject row = new JSONObject();
		row.put("T_Type", p.get("TYPE"));
		row.put("M_Id", Integer.parseInt(p.get("M_Id")));
		row.put("TT_Id", Integer.parseInt(p.get("TT_Id")));
		row.put("T_Title", p.get("T_Title"));
		row.put("T_Content", p.get("T_Content"));
		row.put("T_Price", p.get("T_Price"));
		row.put("T_OldorNew", p.get("T_OldOrNew"));
		row.put("T_Phone", p.get("T_Phone").trim());
		row.put("T_qq", p.get("T_qq"));
		row.put("Remark", p.containsKey("REMARK") ? p.get("REMARK") : "");
		row.put("T_Isreport", "0");
		row.put("T_ClickCount", 0);
		row.put("T_ClickState", "0");
		row.put("T_Time", Store.now());
		store.insert("transactions", "T_Id", row);
		row.put("T_ImageNames", "trans_" + row.getInt("T_Id") + ".jpg");
		store.putFile("UploadFile/" + row.getString("T_ImageNames"), photo);
		return StandInServer.reply("000000", "发布成功");
	}

	/** Items of type TYPE, all or (MID given) one member's, optionally of goods type TT_ID, newest first. */
	public static JSONObject getTransactionByType(Map<String, String> p) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : StandInServer.store().table("transactions")) {
			if (row.optString("T_Type").equals(p.get("TYPE")) && EXActivity.mine(row, "M_Id", p.get("MID"))
					&& EXActivity.mine(row, "TT_Id", p.get("TT_ID"))) {
				rows.add(row);
			}
		}
		return EXActivity.page(EXActivity.newest(rows, "T_Time"), p, "maxpageCount", ITEM);
	}

	/** One item with its seller's nickname and goods type name; each view adds a click. */
	public static JSONObject getTransactionDetailsByType(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		JSONObject row = store.find("transactions", "T_Id", p.get("t_Id"));
		if (row == null) {
			return StandInServer.reply("000003", "物品不存在");
		}
		row.put("T_ClickCount", row.optInt("T_ClickCount") + 1);
		JSONObject type = store.find("wareTypes", "tt_Id", row.optString("TT_Id"));
		JSONObject out = EXActivity.pick(row, "T_Id", "T_Title", "T_Content", "T_Price", "T_Time", "T_ImageNames",
				"T_OldorNew", "T_Type", "T_Phone", "T_qq", "Remark", "T_Isreport", "T_ClickCount");
		out.put("NickName", EXActivity.nickName(row.optString("M_Id")));
		out.put("Tt_Name", type == null ? "" : type.optString("tt_Name"));
		return StandInServer.reply("000000", out);
	}

	/**
	 * Member m_Id orders item t_Id at the item's price, to be delivered to to_address; the order is
	 * unpaid (Status 0). Refused: one's own item (000012), an unpaid order of the same member for
	 * the item (000888), an item already sold (000010).
	 */
	public static JSONObject addTransactionsOrder2(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		JSONObject item = store.find("transactions", "T_Id", p.get("t_Id"));
		if (item == null || store.find("members", "M_ID", p.get("m_Id")) == null) {
			return StandInServer.reply("000003", "物品或用户不存在");
		}
		if (EXActivity.isEmpty(p.get("to_Name")) || EXActivity.isEmpty(p.get("to_address"))
				|| !EXActivity.isPhone(p.get("to_phone"))) {
			return StandInServer.reply("000004", "收货信息不正确");
		}
		if (item.optString("M_Id").equals(p.get("m_Id"))) {
			return StandInServer.reply("000012", "不能购买自己的物品");
		}
		for (JSONObject order : store.table("transactionOrders")) {
			if (order.optString("T_Id").equals(item.optString("T_Id"))) {
				if (!order.optString("Status").equals("0")) {
					return StandInServer.reply("000010", "物品已售出");
				}
				if (order.optString("M_Id").equals(p.get("m_Id"))) {
					return StandInServer.reply("000888", "请到我的订单重新支付");
				}
			}
		}
		JSONObject order = new JSONObject();
		order.put("T_Id", item.getInt("T_Id"));
		order.put("M_Id", Integer.parseInt(p.get("m_Id")));
		order.put("To_Name", p.get("to_Name"));
		order.put("To_Phone", p.get("to_phone"));
		order.put("To_address", p.get("to_address"));
		order.put("Remark", p.containsKey("remark") ? p.get("remark") : "");
		order.put("TotalPrice", item.optString("T_Price"));
		order.put("Status", "0");
		order.put("To_ExpressNum", "");
		order.put("To_Time", Store.now());
		store.insert("transactionOrders", "To_Id", order);
		order.put("OrderID", EXActivity.orderNumber("TO", order.getInt("To_Id")));
		JSONObject reply = StandInServer.reply("000000", "下单成功");
		reply.put("OrderID", order.getString("OrderID"));
		reply.put("TotalPrice", order.getString("TotalPrice"));
		return reply;
	}

	public static JSONObject getMyTransactionsOrders(Map<String, String> p) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject order : StandInServer.store().table("transactionOrders")) {
			if (order.optString("M_Id").equals(p.get("MID"))) {
				rows.add(withItem(order));
			}
		}
		return EXActivity.page(EXActivity.newest(rows, "To_Time"), p, "maxpageCount", ORDER);
	}

	/** One order with its item's title, picture and description and the seller's nickname. */
	public static JSONObject getTransactionsOrdersDetail(Map<String, String> p) throws Exception {
		JSONObject order = StandInServer.store().find("transactionOrders", "To_Id", p.get("to_Id"));
		if (order == null) {
			return StandInServer.reply("000003", "订单不存在");
		}
		JSONObject full = withItem(order);
		JSONObject out = EXActivity.pick(full, ORDER);
		for (String key : new String[] { "To_address", "T_Content", "To_ExpressNum", "M_NickName" }) {
			out.put(key, full.optString(key));
		}
		return StandInServer.reply("000000", new JSONArray().put(out));
	}

	/** Hands an unpaid order to the payment screen; the order stays unpaid until a payment is made. */
	public static JSONObject payTransactionOrder(Map<String, String> p) throws Exception {
		return EXActivity.payable(StandInServer.store().find("transactionOrders", "OrderID", p.get("OrderID")));
	}

	/** The buyer confirms receipt (status 3) of an order that was shipped (status 2). */
	public static JSONObject updateTransactionsOrdersStatus(Map<String, String> p) throws Exception {
		JSONObject order = StandInServer.store().find("transactionOrders", "To_Id", p.get("to_id"));
		if (order == null) {
			return StandInServer.reply("000003", "订单不存在");
		}
		if (!"3".equals(p.get("status")) || !order.optString("Status").equals("2")) {
			return StandInServer.reply("999999", "订单状态不正确");
		}
		order.put("Status", "3");
		return StandInServer.reply("000000", "确认收货成功");
	}

	private static JSONObject withItem(JSONObject order) throws Exception {
		JSONObject item = StandInServer.store().find("transactions", "T_Id", order.optString("T_Id"));
		JSONObject out = new JSONObject(order.toString());
		for (String key : new String[] { "T_Title", "T_ImageNames", "T_Content" }) {
			out.put(key, item == null ? "" : item.optString(key));
		}
		out.put("M_NickName", item == null ? "" : EXActivity.nickName(item.optString("M_Id")));
		return out;
	}
}
