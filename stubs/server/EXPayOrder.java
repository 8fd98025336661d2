// Part of the stand-in for the app's backend, which can't be had here: controller EXPayOrder.ashx,
// payments of orders (table payments). PayOrder opens a payment of an unpaid order for one of the
// three pay SDKs; the order is marked paid only when the payment provider reports that payment
// paid to backUrl (PayNotify), which none of the pay SDK stand-ins does.
package server;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXPayOrder {

	/**
	 * OrderId of kind type ("2" goods order go_Id, "0" activity booking OrderID, "1" exchange order
	 * OrderID), paid with PayType 0 bank card, 1 wallet, 2 messaging app. The answer is what that SDK
	 * takes: the payment number (0, 2) or the wallet order {orderId, subject, totalPrice, backUrl} (1).
	 * An order that is not there or not unpaid gets 000666 with the reason.
	 */
	public static JSONObject PayOrder(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		String type = p.get("type");
		String payType = p.get("PayType");
		JSONObject order = order(type, p.get("OrderId"));
		if (order == null || !payType.matches("[012]")) {
			return StandInServer.reply("000666", "订单不存在");
		}
		if (!status(type, order).equals("0")) {
			return StandInServer.reply("000666", "订单已支付");
		}
		JSONObject payment = new JSONObject();
		payment.put("OrderId", p.get("OrderId"));
		payment.put("type", type);
		payment.put("PayType", payType);
		payment.put("Paid", false);
		store.insert("payments", "Pay_Id", payment);
		String payNo = "PAY" + payment.getInt("Pay_Id");
		payment.put("PayNo", payNo);
		if (!payType.equals("1")) {
			return StandInServer.reply("000000", payNo);
		}
		JSONObject wallet = new JSONObject();
		wallet.put("orderId", payNo);
		wallet.put("subject", subject(type, order));
		wallet.put("totalPrice", type.equals("2") ? order.optString("totalPrice") : order.optString("TotalPrice"));
		wallet.put("backUrl", StandInServer.url() + "/app/api/EXPayOrder.ashx");
		return StandInServer.reply("000000", new JSONArray().put(wallet));
	}

	/**
	 * Payment PayNo was paid: its order becomes paid (goods and exchange orders wait for shipping,
	 * status 1; activity bookings wait for the member to take part, status 4). Once only.
	 */
	public static JSONObject PayNotify(Map<String, String> p) throws Exception {
		JSONObject payment = StandInServer.store().find("payments", "PayNo", p.get("PayNo"));
		if (payment == null || payment.getBoolean("Paid")) {
			return StandInServer.reply("000003", "支付记录不存在");
		}
		String type = payment.getString("type");
		JSONObject order = order(type, payment.getString("OrderId"));
		if (order == null || !status(type, order).equals("0")) {
			return StandInServer.reply("000666", "订单不可支付");
		}
		payment.put("Paid", true);
		if (type.equals("2")) {
			order.put("status", EXGoodOrders.PAID);
		} else {
			order.put("Status", type.equals("0") ? "4" : "1");
		}
		return StandInServer.reply("000000", "支付成功");
	}

	private static JSONObject order(String type, String id) {
		Store store = StandInServer.store();
		if ("2".equals(type)) {
			return store.find("goodsOrders", "go_Id", id);
		} else if ("0".equals(type)) {
			return store.find("activityOrders", "OrderID", id);
		} else if ("1".equals(type)) {
			return store.find("transactionOrders", "OrderID", id);
		}
		return null;
	}

	private static String status(String type, JSONObject order) {
		return type.equals("2") ? order.optString("status") : order.optString("Status");
	}

	/** What the order buys: the shop's name, the activity's or the item's title. */
	private static String subject(String type, JSONObject order) {
		Store store = StandInServer.store();
		JSONObject row = type.equals("2") ? store.find("shops", "s_Id", order.optString("sell_Id"))
				: type.equals("0") ? store.find("activities", "Ac_Id", order.optString("Ac_Id"))
						: store.find("transactions", "T_Id", order.optString("T_Id"));
		String key = type.equals("2") ? "s_Name" : type.equals("0") ? "Ac_Title" : "T_Title";
		return row == null ? "" : row.optString(key);
	}
}
