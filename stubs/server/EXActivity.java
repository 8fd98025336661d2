// Part of the stand-in for the app's backend, which can't be had here: controller EXActivity.ashx,
// activities (by type), their bookings (orders), quiz questions and the members' charter-bus messages.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXActivity {

	private static final String[] ACTIVITY = { "Ac_Id", "Ac_Starttime", "Ac_Endtime", "Ac_Time", "Ac_Title",
			"Ac_ImageName", "Ac_Price", "Ac_MinCount", "Ac_Count", "Ac_CilckCount" };
	private static final String[] ORDER = { "Ao_Id", "Ac_Id", "Ac_Title", "ImageName", "Status", "Ao_time", "Ao_Name",
			"Ao_phone", "OrderID", "Remark", "TotalPrice" };
	/** Types priced in money; the others (3 theme, 4 and 5 quizzes) award points. */
	private static final String MONEY_TYPES = "1|2|6";
	/** Order status: 0 unpaid, 3 done, 4 to participate. */
	private static final String UNPAID = "0", DONE = "3", TO_PARTICIPATE = "4";

	public static JSONObject getActivityByType(Map<String, String> p) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : StandInServer.store().table("activities")) {
			if (row.optString("At_Id").equals(p.get("TYPE"))) {
				rows.add(row);
			}
		}
		return page(newest(rows, "Ac_Time"), p, "maxpageCount", ACTIVITY);
	}

	/** One activity with its content, type and booked count (Count); each view adds a click. */
	public static JSONObject getActivityDetails(Map<String, String> p) throws Exception {
		JSONObject row = StandInServer.store().find("activities", "Ac_Id", p.get("ID"));
		if (row == null) {
			return StandInServer.reply("000003", "活动不存在");
		}
		row.put("Ac_CilckCount", row.optInt("Ac_CilckCount") + 1);
		JSONObject out = pick(row, ACTIVITY);
		out.put("Ac_Content", row.optString("Ac_Content"));
		out.put("At_Id", row.getInt("At_Id"));
		out.put("Count", String.valueOf(orders(row.optString("Ac_Id")).size()));
		return StandInServer.reply("000000", out);
	}

	/**
	 * Books member m_Id on activity ac_Id at the activity's own price: unpaid when it costs money,
	 * else to participate. Refused: booking closed (000014), already booked
	 * (000010, or 000888 while that booking is still unpaid), full (000111). A money-priced
	 * activity that costs nothing is joined at once (111111). Quizzes (types 4, 5) get the new
	 * order id, which starts the quiz; money bookings get OrderID and TotalPrice for the payment.
	 */
	public static JSONObject addActivityOrders(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		JSONObject activity = store.find("activities", "Ac_Id", p.get("ac_Id"));
		JSONObject member = store.find("members", "M_ID", p.get("m_Id"));
		if (activity == null || member == null) {
			return StandInServer.reply("000003", "活动或用户不存在");
		}
		if (isEmpty(p.get("ao_Name")) || !isPhone(p.get("ao_phone"))) {
			return StandInServer.reply("000004", "姓名或手机号不正确");
		}
		if (activity.optString("Ac_Endtime").compareTo(Store.now()) < 0) {
			return StandInServer.reply("000014", "截止日期已过");
		}
		List<JSONObject> booked = orders(activity.optString("Ac_Id"));
		for (JSONObject order : booked) {
			if (order.optString("M_Id").equals(p.get("m_Id"))) {
				return order.optString("Status").equals(UNPAID) ? StandInServer.reply("000888", "请到我的订单重新支付")
						: StandInServer.reply("000010", "请勿重复参与");
			}
		}
		if (booked.size() >= activity.optInt("Ac_Count")) {
			return StandInServer.reply("000111", "名额已满");
		}
		String type = activity.optString("At_Id");
		String price = activity.optString("Ac_Price");
		boolean free = type.matches(MONEY_TYPES) && Double.parseDouble(price) == 0;
		JSONObject order = new JSONObject();
		order.put("Ac_Id", activity.getInt("Ac_Id"));
		order.put("M_Id", member.getInt("M_ID"));
		order.put("Ao_Name", p.get("ao_Name"));
		order.put("Ao_phone", p.get("ao_phone"));
		order.put("Remark", p.containsKey("remark") ? p.get("remark") : "");
		order.put("TotalPrice", price);
		order.put("Status", type.matches(MONEY_TYPES) && !free ? UNPAID : TO_PARTICIPATE);
		order.put("Ao_time", Store.now());
		store.insert("activityOrders", "Ao_Id", order);
		order.put("OrderID", orderNumber("AO", order.getInt("Ao_Id")));
		if (free) {
			return StandInServer.reply("111111", "成功参与");
		}
		if (type.equals("4") || type.equals("5")) {
			return StandInServer.reply("000000", String.valueOf(order.getInt("Ao_Id")));
		}
		JSONObject reply = StandInServer.reply("000000", "下单成功");
		if (order.getString("Status").equals(UNPAID)) {
			reply.put("OrderID", order.getString("OrderID"));
			reply.put("TotalPrice", price);
		}
		return reply;
	}

	/** The bookings of member MID on activities of type TYPE, newest first. */
	public static JSONObject getActivityOrders(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject order : store.table("activityOrders")) {
			JSONObject activity = store.find("activities", "Ac_Id", order.optString("Ac_Id"));
			if (order.optString("M_Id").equals(p.get("MID")) && activity != null
					&& activity.optString("At_Id").equals(p.get("TYPE"))) {
				rows.add(withActivity(order, activity));
			}
		}
		return page(newest(rows, "Ao_time"), p, "maxpageCount", ORDER);
	}

	public static JSONObject getActivityOrdersDetails(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		JSONObject order = store.find("activityOrders", "Ao_Id", p.get("ao_Id"));
		if (order == null) {
			return StandInServer.reply("000003", "订单不存在");
		}
		JSONObject activity = store.find("activities", "Ac_Id", order.optString("Ac_Id"));
		JSONObject out = pick(withActivity(order, activity), ORDER);
		out.put("Content", activity == null ? "" : activity.optString("Ac_Content"));
		return StandInServer.reply("000000", new JSONArray().put(out));
	}

	/** Hands an unpaid booking to the payment screen; the order stays unpaid until a payment is made. */
	public static JSONObject payActivityOrder(Map<String, String> p) throws Exception {
		return payable(StandInServer.store().find("activityOrders", "OrderID", p.get("OrderID")));
	}

	/** Member m_id marks booking ao_id as taken part in (status 3), from "to participate" only. */
	public static JSONObject updateActivityOrdersStatus(Map<String, String> p) throws Exception {
		JSONObject order = StandInServer.store().find("activityOrders", "Ao_Id", p.get("ao_id"));
		if (order == null || !order.optString("M_Id").equals(p.get("m_id"))) {
			return StandInServer.reply("000003", "订单不存在");
		}
		if (!DONE.equals(p.get("status")) || !order.optString("Status").equals(TO_PARTICIPATE)) {
			return StandInServer.reply("999999", "订单状态不正确");
		}
		order.put("Status", DONE);
		return StandInServer.reply("000000", "确认成功");
	}

	/** The quiz of activity ac_Id, PAGECOUNT questions a page; maxpageCount is the number of questions. */
	public static JSONObject getActivitySubjectList(Map<String, String> p) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : StandInServer.store().table("activitySubjects")) {
			if (row.optString("Ac_Id").equals(p.get("ac_Id"))) {
				rows.add(row);
			}
		}
		return page(rows, p, "maxpageCount", "Su_Id", "Su_Subject", "Su_Answer1", "Su_Answer2", "Su_Answer3",
				"Su_Answer4", "Su_AnswerScore1", "Su_AnswerScore2", "Su_AnswerScore3", "Su_AnswerScore4");
	}

	/** A message of member M_Id under type TYPE (1 charter bus), waiting for review (Am_status 0). */
	public static JSONObject addActivityMessageInfo(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		if (store.find("members", "M_ID", p.get("M_Id")) == null) {
			return StandInServer.reply("000009", "用户不存在");
		}
		if (isEmpty(p.get("TYPE")) || isEmpty(p.get("AM_Title")) || isEmpty(p.get("AM_Content"))) {
			return StandInServer.reply("999999", "请填写完整");
		}
		JSONObject row = new JSONObject();
		row.put("TYPE", p.get("TYPE"));
		row.put("M_Id", Integer.parseInt(p.get("M_Id")));
		row.put("Am_title", p.get("AM_Title"));
		row.put("Am_content", p.get("AM_Content"));
		row.put("Am_status", "0");
		row.put("Am_time", Store.now());
		store.insert("activityMessages", "Am_Id", row);
		return StandInServer.reply("000000", "发布成功");
	}

	/** Messages of type TYPE, all or (MID given) one member's, newest first, with the poster's nickname. */
	public static JSONObject getActivityMessageInfo(Map<String, String> p) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : StandInServer.store().table("activityMessages")) {
			if (row.optString("TYPE").equals(p.get("TYPE")) && mine(row, "M_Id", p.get("MID"))) {
				rows.add(new JSONObject(row.toString()).put("NickName", nickName(row.optString("M_Id"))));
			}
		}
		return page(newest(rows, "Am_time"), p, "maxpageCount", "Am_Id", "Am_title", "NickName", "Am_time",
				"Am_content", "Am_status");
	}

	private static List<JSONObject> orders(String activityId) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject order : StandInServer.store().table("activityOrders")) {
			if (order.optString("Ac_Id").equals(activityId)) {
				rows.add(order);
			}
		}
		return rows;
	}

	private static JSONObject withActivity(JSONObject order, JSONObject activity) throws Exception {
		return new JSONObject(order.toString()).put("Ac_Title", activity == null ? "" : activity.optString("Ac_Title"))
				.put("ImageName", activity == null ? "" : activity.optString("Ac_ImageName"));
	}

	// Helpers the controllers share (paging, newest first, the poster's nickname, picking keys, field checks).

	/** The reply that starts paying an order: OrderID and TotalPrice while it is unpaid, else 000888. */
	static JSONObject payable(JSONObject order) throws Exception {
		if (order == null || !order.optString("Status").equals(UNPAID)) {
			return StandInServer.reply("000888", "订单不可支付");
		}
		JSONObject reply = StandInServer.reply("000000", "请支付");
		reply.put("OrderID", order.getString("OrderID"));
		reply.put("TotalPrice", order.getString("TotalPrice"));
		return reply;
	}

	/** An order number: prefix, the date and the row id, e.g. AO20240101-7. */
	static String orderNumber(String prefix, int id) {
		return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "-" + id;
	}

	/** True when no member filter is given ("" or absent) or the row belongs to member id. */
	static boolean mine(JSONObject row, String key, String id) {
		return isEmpty(id) || row.optString(key).equals(id);
	}

	static String nickName(String memberId) {
		JSONObject member = StandInServer.store().find("members", "M_ID", memberId);
		return member == null ? "" : member.optString("M_NickName");
	}

	/** The rows sorted latest first by timeKey (yyyy-MM-ddTHH:mm:ss sorts as text). */
	static List<JSONObject> newest(List<JSONObject> rows, final String timeKey) {
		List<JSONObject> sorted = new ArrayList<JSONObject>(rows);
		Collections.sort(sorted, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return b.optString(timeKey).compareTo(a.optString(timeKey));
			}
		});
		return sorted;
	}

	/**
	 * Page PAGE (1-based) of PAGECOUNT rows with the given keys; countKey holds the number of all
	 * rows (as text) and maxpage the number of pages.
	 */
	static JSONObject page(List<JSONObject> rows, Map<String, String> p, String countKey, String... keys)
			throws Exception {
		int size = Math.max(1, number(p.get("PAGECOUNT"), 10));
		int from = (Math.max(1, number(p.get("PAGE"), 1)) - 1) * size;
		JSONArray out = new JSONArray();
		for (int i = from; i < Math.min(rows.size(), from + size); i++) {
			out.put(pick(rows.get(i), keys));
		}
		JSONObject reply = StandInServer.reply("000000", out);
		reply.put(countKey, String.valueOf(rows.size()));
		reply.put("maxpage", (rows.size() + size - 1) / size);
		return reply;
	}

	/** The given keys of row; a key the row lacks reads as "". */
	static JSONObject pick(JSONObject row, String... keys) throws Exception {
		JSONObject item = new JSONObject();
		for (String key : keys) {
			Object value = row.opt(key);
			item.put(key, value == null ? "" : value);
		}
		return item;
	}

	static int number(String s, int otherwise) {
		return s != null && s.trim().matches("\\d+") ? Integer.parseInt(s.trim()) : otherwise;
	}

	static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty() || s.equals("null");
	}

	static boolean isPhone(String s) {
		return s != null && s.trim().matches("1[3-9]\\d{9}");
	}
}
