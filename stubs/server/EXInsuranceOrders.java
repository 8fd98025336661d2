// Part of the stand-in for the app's backend, which can't be had here: controller
// EXInsuranceOrders.ashx, the occupational insurance bought with a score discount. An order is
// stored unpaid with an application record (the "商业保险" benefit) and is insured only once paid;
// nothing here pays it. An insured order's policy document is served under UploadFile/insurancePDF/.
package server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXInsuranceOrders {

	/** The premium of occupation classes 1-4, and the extra premium of the migrant children's cover (isXiao). */
	private static final float[] PRICES = { 264.0f, 319.0f, 361.0f, 707.0f };
	private static final float XIAO_PRICE = 150.0f;
	private static final String[] PRODUCTS = { "职业意外保险（一类）", "职业意外保险（二类）", "职业意外保险（三类）", "职业意外保险（四类）" };
	private static final String[] ORDER_KEYS = { "io_price", "noticeNo", "applyPolicyNo", "product_type",
			"io_policyHolderName", "io_phone", "io_policyHolderIDNum", "io_insuredPersonName", "o_occupationName",
			"io_insuredPersonIDNum", "io_rebate", "io_order", "insuranceBeginTime", "insuranceEndTime", "io_status",
			"policyNo", "validateCode" };

	/**
	 * Person pid insures insuredPersonIDNum in occupation class oid_Type; the price must be the
	 * class premium at the discount the person's score gives (rebate), plus the extra cover when
	 * isXiao is 1. One order per insured person.
	 */
	public static JSONObject addInsuranceOrders(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		JSONObject person = store.find("persons", "p_id", p.get("pid"));
		JSONObject policy = store.find("policies", "po_id", p.get("po_id"));
		String type = p.get("oid_Type");
		if (person == null || policy == null) {
			return fail("积分账户或服务不存在");
		}
		if (type == null || !type.matches("[1-4]")) {
			return fail("请选择职业");
		}
		for (String key : new String[] { "policyHolderName", "insuredPersonName", "phone" }) {
			if (p.get(key) == null || p.get(key).trim().isEmpty()) {
				return fail("请填写完整");
			}
		}
		if (!idNum(p.get("policyHolderIDNum")) || !idNum(p.get("insuredPersonIDNum"))) {
			return fail("身份证号码不正确");
		}
		if (store.find("insuranceOrders", "io_insuredPersonIDNum", p.get("insuredPersonIDNum")) != null) {
			return StandInServer.reply("000007", "请勿重复投保");
		}
		String rebate = rebate(Float.parseFloat(person.getString("p_Score")));
		float price = PRICES[Integer.parseInt(type) - 1] * Float.parseFloat(rebate)
				+ ("1".equals(p.get("isXiao")) ? XIAO_PRICE : 0);
		if (!rebate.equals(p.get("rebate")) || !String.valueOf(p.get("price")).matches("[0-9.]+")
				|| Math.abs(Float.parseFloat(p.get("price")) - price) > 0.01f) {
			return fail("保费有误");
		}
		JSONObject record = store.insert("policyRecords", "pd_id", new JSONObject().put("p_id", person.get("p_id"))
				.put("po_id", policy.get("po_id")).put("pd_Time", Store.now()).put("pd_status", "1")
				.put("pd_content", ""));
		policy.put("po_beenNum", policy.getInt("po_beenNum") + 1);
		JSONObject order = new JSONObject().put("pd_id", record.get("pd_id")).put("p_id", person.get("p_id"));
		store.insert("insuranceOrders", "io_id", order);
		String day = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
		Calendar begin = Calendar.getInstance();
		begin.add(Calendar.DATE, 1);
		begin.set(Calendar.HOUR_OF_DAY, 0);
		begin.set(Calendar.MINUTE, 0);
		begin.set(Calendar.SECOND, 0);
		Calendar end = (Calendar) begin.clone();
		end.add(Calendar.YEAR, 1);
		end.add(Calendar.SECOND, -1);
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		order.put("io_price", p.get("price")).put("io_rebate", rebate).put("io_isXiao", p.get("isXiao"))
				.put("noticeNo", String.format("TZ%s%06d", day, order.getInt("io_id")))
				.put("applyPolicyNo", String.format("TB%s%06d", day, order.getInt("io_id")))
				.put("io_order", String.format("IO%s%06d", day, order.getInt("io_id")))
				.put("product_type", PRODUCTS[Integer.parseInt(type) - 1]).put("o_type", type)
				.put("o_occupationName", "第" + type + "类职业").put("io_policyHolderName", p.get("policyHolderName"))
				.put("io_policyHolderIDNum", p.get("policyHolderIDNum")).put("io_phone", p.get("phone"))
				.put("io_insuredPersonName", p.get("insuredPersonName"))
				.put("io_insuredPersonIDNum", p.get("insuredPersonIDNum"))
				.put("insuranceBeginTime", time.format(begin.getTime())).put("insuranceEndTime", time.format(end.getTime()))
				.put("io_status", "0").put("policyNo", "").put("validateCode", "");
		JSONObject msg = new JSONObject().put("Price", order.get("io_price")).put("NoticeNo", order.get("noticeNo"))
				.put("ApplyPolicyNo", order.get("applyPolicyNo")).put("ProductName", order.get("product_type"));
		return StandInServer.reply("000000", msg);
	}

	/** The order behind application record pd_id. */
	public static JSONObject getInsuranceOrderBypdid(Map<String, String> p) throws Exception {
		JSONObject order = StandInServer.store().find("insuranceOrders", "pd_id", p.get("pd_id"));
		if (order == null) {
			return StandInServer.reply("000003", "投保记录不存在");
		}
		return StandInServer.reply("000000", new JSONArray().put(EXActivity.pick(order, ORDER_KEYS)));
	}

	/** The file name of an insured order's policy document (made when first asked for). */
	public static JSONObject searchInsurancePDF(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		String policyNo = p.get("policyNo");
		JSONObject order = store.find("insuranceOrders", "policyNo", policyNo);
		if (order == null || policyNo.isEmpty() || !"1".equals(order.optString("io_status"))
				|| !order.optString("validateCode").equals(p.get("validateCode"))) {
			return StandInServer.reply("000003", "保单不存在");
		}
		String name = policyNo + ".pdf";
		if (store.file("UploadFile/insurancePDF/" + name) == null) {
			store.putFile("UploadFile/insurancePDF/" + name, pdf("Policy " + policyNo + " " + order.getString("io_order")
					+ " " + order.getString("insuranceBeginTime") + " - " + order.getString("insuranceEndTime")));
		}
		return StandInServer.reply("000000", name);
	}

	/** The discount of a score, as the app works it out. */
	private static String rebate(float score) {
		return score <= 20 ? "1" : score <= 40 ? "0.9" : score <= 55 ? "0.8" : score <= 80 ? "0.7" : "0.6";
	}

	private static boolean idNum(String s) {
		return s != null && s.matches("\\d{17}[0-9Xx]");
	}

	private static JSONObject fail(String msg) throws Exception {
		return StandInServer.reply("800001", msg).put("Msg", msg);
	}

	/** A one-page PDF showing one line of ASCII text. */
	private static byte[] pdf(String text) {
		String stream = "BT /F1 12 Tf 40 800 Td (" + text.replaceAll("[^ -~]|[()\\\\]", "") + ") Tj ET";
		String[] objects = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
				"<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>" };
		StringBuilder out = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
		for (int i = 0; i < objects.length; i++) {
			xref.append(String.format("%010d 00000 n \n", out.length()));
			out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int start = out.length();
		out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
		return out.toString().getBytes(StandardCharsets.US_ASCII);
	}
}
