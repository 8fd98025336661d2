// Part of the stand-in for the app's backend, which can't be had here: the SOAP service
// Service1.svc, one method per operation. Parameters arrive as sent (business values Base64,
// time and ticket plain); the JSON returned goes back Base64 in <Op>Result. Every ticket is
// checked as the app makes it: the MD5 of the raw values joined by "_" (lower-cased where the app
// lower-cases it); AddPersonAddress's ticket is the Base64 of that text.
package server;

import com.gardedex.util.ResponseDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class Soap {

	/** Status of a request whose ticket does not match its values; the app shows it as a failed load. */
	private static final String BAD_TICKET = "100";
	/** Wheel sectors: prize level 1, 2, 3 stop on 5, 3, 1; the sectors between them win nothing. */
	private static final int[] PRIZE_SECTOR = { 5, 3, 1 };
	private static final int[] BLANK_SECTOR = { 0, 2, 4 };
	private static final String[] OCCUPATION_LISTS = { "firstdata", "seconddata", "thirddata", "fourthdata" };
	private static final Random RANDOM = new Random();

	/** The score account (persons, p_*) of the member with this phone; password is Base64 of stage A, checked as f(A) == W. */
	public static JSONObject GetPersonInfo(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		String phone = arg(p, "phone");
		String password = arg(p, "password");
		if (!ticket(p, (phone + "_" + password + "_" + p.get("time")).toLowerCase())) {
			return status(BAD_TICKET);
		}
		JSONObject member = store.find("members", "M_Phone", phone);
		JSONObject person = store.find("persons", "p_phone", phone);
		if (member == null || person == null) {
			return status("107");
		}
		if (!member.getString("W").equals(ResponseDecoder.hashPassword(password))) {
			return status("109");
		}
		return status("1").put("data", new JSONArray().put(person));
	}

	/** A page of the points news, newest first. */
	public static JSONObject GetPolicyNews(Map<String, String> p) throws Exception {
		return page(p, newestFirst("policyNews", "pn_id"), "pn_createTime", "pn_title", "pn_context");
	}

	/** A page of the prize shop. */
	public static JSONObject GetAward(Map<String, String> p) throws Exception {
		return page(p, StandInServer.store().table("awards"), "Al_stock", "Al_price", "Al_name", "Al_imageName");
	}

	/** The draw's prizes, first prize first (the app puts the first three on the wheel). */
	public static JSONObject GetPrize(Map<String, String> p) throws Exception {
		List<JSONObject> prizes = new ArrayList<JSONObject>(StandInServer.store().table("prizes"));
		prizes.sort((a, b) -> a.optInt("pr_level") - b.optInt("pr_level"));
		return page(p, prizes, "pr_name");
	}

	/**
	 * One draw of person pid: uses up one of the draws left, picks a prize by its chance among those
	 * still in stock, stores the draw and answers the wheel sector to stop on.
	 */
	public static JSONObject lotteryDraw(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		String pid = arg(p, "pid");
		if (!ticket(p, (pid + "_" + p.get("time")).toLowerCase())) {
			return status(BAD_TICKET);
		}
		JSONObject person = store.find("persons", "p_id", pid);
		if (person == null) {
			return status("107");
		}
		int left = Integer.parseInt(person.getString("lotteryDrawCount"));
		if (left <= 0) {
			return status("110").put("Msg", "没有抽奖机会了");
		}
		person.put("lotteryDrawCount", String.valueOf(left - 1));
		JSONObject won = null;
		double roll = RANDOM.nextDouble();
		for (JSONObject prize : store.table("prizes")) {
			if (prize.optInt("pr_stock") > 0 && (roll -= prize.optDouble("pr_chance")) < 0) {
				won = prize;
				break;
			}
		}
		JSONObject draw = new JSONObject().put("p_id", person.get("p_id")).put("pd_time", Store.now());
		int sector;
		if (won == null) {
			draw.put("pr_name", "谢谢参与").put("pd_status", "0");
			sector = BLANK_SECTOR[RANDOM.nextInt(BLANK_SECTOR.length)];
		} else {
			won.put("pr_stock", won.getInt("pr_stock") - 1);
			draw.put("pr_id", won.get("pr_id")).put("pr_name", won.getString("pr_name")).put("pd_status", "1");
			sector = PRIZE_SECTOR[won.getInt("pr_level") - 1];
		}
		store.insert("draws", "pd_id", draw);
		String msg = won == null ? "很遗憾，没有抽中" : "恭喜您抽中" + won.getString("pr_name");
		return status("1").put("data", String.valueOf(sector)).put("Msg", msg);
	}

	/** A page of person pid's draws, newest first. */
	public static JSONObject GetPrizeDetials(Map<String, String> p) throws Exception {
		String pid = arg(p, "pid");
		if (!ticket(p, (pid + "_" + arg(p, "page") + "_" + arg(p, "pageCount") + "_" + p.get("time")).toLowerCase())) {
			return status(BAD_TICKET);
		}
		if (StandInServer.store().find("persons", "p_id", pid) == null) {
			return status("110");
		}
		List<JSONObject> draws = new ArrayList<JSONObject>();
		for (JSONObject draw : newestFirst("draws", "pd_id")) {
			if (pid.equals(draw.optString("p_id"))) {
				draws.add(draw);
			}
		}
		return paged(p, draws, "pr_name", "pd_time", "pd_status", "pd_id");
	}

	/** Exchanges a won draw ("1") for its prize ("2"). */
	public static JSONObject exchangePrize(Map<String, String> p) throws Exception {
		String pdId = arg(p, "pd_id");
		if (!ticket(p, (pdId + "_" + p.get("time")).toLowerCase())) {
			return status(BAD_TICKET);
		}
		JSONObject draw = StandInServer.store().find("draws", "pd_id", pdId);
		if (draw == null) {
			return status("108");
		}
		if (!"1".equals(draw.optString("pd_status"))) {
			return status("109");
		}
		draw.put("pd_status", "2").put("pd_exchangeTime", Store.now());
		return status("1");
	}

	/** A page of the benefits. */
	public static JSONObject GetPolicy2(Map<String, String> p) throws Exception {
		return paged(p, StandInServer.store().table("policies"), "po_id", "po_title", "po_imageName", "po_createTime",
				"po_score_type", "po_score", "po_status", "po_num", "po_beenNum");
	}

	/** One benefit, its fields named Po_* here. */
	public static JSONObject GetPolicyDetail(Map<String, String> p) throws Exception {
		String poId = arg(p, "poid");
		if (!ticket(p, (poId + "_" + p.get("time")).toLowerCase())) {
			return status(BAD_TICKET);
		}
		JSONObject policy = StandInServer.store().find("policies", "po_id", poId);
		if (policy == null) {
			return status("108");
		}
		JSONObject detail = new JSONObject();
		for (String key : new String[] { "policy", "score", "hint", "num", "remark", "title", "content", "num_hint",
				"createTime", "endTime", "beenNum", "status", "chooseType", "isQrCode" }) {
			detail.put("Po_" + key, policy.opt("po_" + key) == null ? "" : policy.get("po_" + key));
		}
		return status("1").put("data", new JSONArray().put(detail));
	}

	/**
	 * Person pid applies for benefit poid (street chooseType where the benefit asks for one): the
	 * benefit must exist, be open and in stock, the score must reach its threshold and not be
	 * frozen (a frozen score counts as too low), and one application per person. Stores the
	 * application as "applying".
	 */
	public static JSONObject ExchangePolicys(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		String pid = arg(p, "pid");
		String poId = arg(p, "poid");
		String chooseType = arg(p, "chooseType");
		if (!ticket(p, (pid + "_" + poId + "_" + arg(p, "state") + "_" + chooseType + "_" + p.get("time")).toLowerCase())) {
			return status(BAD_TICKET);
		}
		JSONObject person = store.find("persons", "p_id", pid);
		JSONObject policy = store.find("policies", "po_id", poId);
		if (person == null || policy == null) {
			return status("108");
		}
		for (JSONObject record : store.table("policyRecords")) {
			if (pid.equals(record.optString("p_id")) && poId.equals(record.optString("po_id"))) {
				return status("109");
			}
		}
		int num = policy.getInt("po_num");
		if (num >= 0 && policy.getInt("po_beenNum") >= num) {
			return status("110");
		}
		if (policy.getString("po_endTime").compareTo(Store.now()) < 0) {
			return status("111");
		}
		if (Float.parseFloat(person.getString("p_Score")) < Float.parseFloat(policy.getString("po_score"))
				|| "0".equals(person.optString("p_isExist"))) {
			return status("112");
		}
		String content = "";
		if ("1".equals(policy.optString("po_isQrCode"))) {
			content = "凭此二维码到窗口办理" + (chooseType.isEmpty() ? "" : "（" + chooseType + "）");
		}
		store.insert("policyRecords", "pd_id", new JSONObject().put("p_id", person.get("p_id"))
				.put("po_id", policy.get("po_id")).put("pd_Time", Store.now()).put("pd_status", "1")
				.put("pd_chooseType", chooseType).put("pd_content", content));
		policy.put("po_beenNum", policy.getInt("po_beenNum") + 1);
		return status("1");
	}

	/** A page of person pid's applications, newest first, with their benefit's title, content, image and hint. */
	public static JSONObject GePolicysRecord(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		String pid = arg(p, "pid");
		if (!ticket(p, (pid + "_" + arg(p, "page") + "_" + arg(p, "pageCount") + "_" + p.get("time")).toLowerCase())) {
			return status(BAD_TICKET);
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject record : newestFirst("policyRecords", "pd_id")) {
			JSONObject policy = store.find("policies", "po_id", record.optString("po_id"));
			if (pid.equals(record.optString("p_id")) && policy != null) {
				rows.add(new JSONObject(record.toString()).put("po_title", policy.get("po_title"))
						.put("po_content", policy.get("po_content")).put("po_imageName", policy.get("po_imageName"))
						.put("po_hint", policy.get("po_hint")));
			}
		}
		return paged(p, rows, "pd_id", "po_title", "po_content", "pd_Time", "pd_status", "po_imageName", "po_hint",
				"pd_content");
	}

	/** The occupations of the insurance, one list per class 1-4. */
	public static JSONObject GetOccupations(Map<String, String> p) throws Exception {
		if (!ticket(p, p.get("time"))) {
			return status(BAD_TICKET);
		}
		JSONObject reply = status("1");
		for (String list : OCCUPATION_LISTS) {
			reply.put(list, new JSONArray());
		}
		for (JSONObject o : StandInServer.store().table("occupations")) {
			reply.getJSONArray(OCCUPATION_LISTS[o.getInt("o_type") - 1]).put(o);
		}
		return reply;
	}

	/** Sets person pid's delivery address. */
	public static JSONObject AddPersonAddress(Map<String, String> p) throws Exception {
		String pid = arg(p, "pid");
		String address = arg(p, "address");
		if (!ResponseDecoder.encode(pid + "_" + address + "_" + p.get("time")).equals(p.get("ticket"))) {
			return status(BAD_TICKET);
		}
		JSONObject person = StandInServer.store().find("persons", "p_id", pid);
		if (person == null) {
			return status("107");
		}
		if (address.trim().isEmpty()) {
			return status("108");
		}
		person.put("p_address", address).put("p_UpdateTime", Store.now());
		return status("1");
	}

	/** A page (page, pageCount) of rows after the ticket page_pageCount_time is checked. */
	private static JSONObject page(Map<String, String> p, List<JSONObject> rows, String... keys) throws Exception {
		if (!ticket(p, arg(p, "page") + "_" + arg(p, "pageCount") + "_" + p.get("time"))) {
			return status(BAD_TICKET);
		}
		return paged(p, rows, keys);
	}

	/** Page page of pageCount rows, with maxpage (page count, 0 when empty) and maxpageCount (rows). */
	private static JSONObject paged(Map<String, String> p, List<JSONObject> rows, String... keys) throws Exception {
		int page = Math.max(1, Integer.parseInt(arg(p, "page")));
		int size = Math.max(1, Integer.parseInt(arg(p, "pageCount")));
		JSONArray data = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
			data.put(EXActivity.pick(rows.get(i), keys));
		}
		return status("1").put("maxpage", (rows.size() + size - 1) / size).put("maxpageCount", rows.size())
				.put("data", data);
	}

	private static List<JSONObject> newestFirst(String table, String idKey) {
		List<JSONObject> rows = new ArrayList<JSONObject>(StandInServer.store().table(table));
		rows.sort((a, b) -> b.optInt(idKey) - a.optInt(idKey));
		return rows;
	}

	/** A business value as sent (Base64 of its text); "" when empty. */
	private static String arg(Map<String, String> p, String key) {
		String value = p.get(key);
		if (value == null || value.isEmpty()) {
			return "";
		}
		String text = ResponseDecoder.decode(value);
		if (text.equals("ABNORMAL")) {
			throw new IllegalArgumentException(key + " is not Base64");
		}
		return text;
	}

	private static boolean ticket(Map<String, String> p, String text) {
		return ResponseDecoder.makeSign(text).equals(p.get("ticket"));
	}

	private static JSONObject status(String status) throws Exception {
		return new JSONObject().put("status", status);
	}
}
