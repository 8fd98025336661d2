// Part of the stand-in for the app's backend, which can't be had here: controller
// EXMicrofinanceApply.ashx, members' micro-loan applications.
package server;

import com.gardedex.util.IdCardValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXMicrofinanceApply {

	private static final String PHONE = "1[3-9]\\d{9}";
	private static final String[] FIELDS = { "Mfa_Name", "Mfa_IdNum", "Mfa_Phone", "Mfa_Prosecution", "Mfa_Address",
			"Mfa_Money", "Mfa_Month", "Mfa_Use", "Mfa_Kind" };

	/**
	 * An application of member member_Id for sub-product smfi_Id of product mfi_Id, waiting (status
	 * 0): amount 1-100 (x10,000), term 3-36 months, kind 0-3, a valid ID number and a mobile number.
	 */
	public static JSONObject addMicrofinanceApply(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		JSONObject member = store.find("members", "M_ID", p.get("member_Id"));
		JSONObject sub = store.find("subMicrofinances", "Smfi_Id", p.get("smfi_Id"));
		if (member == null || sub == null || !sub.optString("Mfi_Id").equals(p.get("mfi_Id"))) {
			return StandInServer.reply("000003", "用户或贷款不存在");
		}
		JSONObject row = new JSONObject();
		for (String field : FIELDS) {
			String value = p.get("m" + field.substring(1));
			if (EXActivity.isEmpty(value)) {
				return StandInServer.reply("999999", "请填写完整");
			}
			row.put(field, value.trim());
		}
		double money = Double.parseDouble(row.getString("Mfa_Money"));
		int month = EXShops.number(row.getString("Mfa_Month"), 0);
		if (money < 1 || money > 100 || month < 3 || month > 36 || !row.getString("Mfa_Kind").matches("[0-3]")) {
			return StandInServer.reply("999999", "金额、期限或种类不正确");
		}
		if (!IdCardValidator.validate(row.getString("Mfa_IdNum")).isEmpty()
				|| !row.getString("Mfa_Phone").matches(PHONE)) {
			return StandInServer.reply("000004", "身份证或手机号不正确");
		}
		row.put("Smfi_Id", sub.getInt("Smfi_Id"));
		row.put("Mfi_Id", sub.getInt("Mfi_Id"));
		row.put("M_Id", member.getInt("M_ID"));
		row.put("Mfa_Status", 0);
		row.put("Mfa_Time", Store.now());
		store.insert("microfinanceApplies", "Mfa_Id", row);
		return StandInServer.reply("000000", "申请成功");
	}

	/** The member MID's applications, newest first, with product and sub-product names. */
	public static JSONObject selectMicrofinanceApplyListByMember(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : store.table("microfinanceApplies")) {
			if (row.optString("M_Id").equals(p.get("MID"))) {
				rows.add(row);
			}
		}
		EXShops.sortBy(rows, "Mfa_Time");
		JSONArray out = new JSONArray();
		for (JSONObject row : EXShops.page(rows, p)) {
			JSONObject item = EXActivity.pick(row, FIELDS);
			JSONObject sub = store.find("subMicrofinances", "Smfi_Id", row.optString("Smfi_Id"));
			JSONObject product = store.find("microfinances", "Mfi_Id", row.optString("Mfi_Id"));
			item.put("Smfi_Name", sub == null ? "" : sub.optString("Smfi_Name"));
			item.put("Mfi_Name", product == null ? "" : product.optString("Mfi_Name"));
			out.put(item.put("Mfa_Time", row.get("Mfa_Time")).put("Mfa_Status", row.get("Mfa_Status")));
		}
		return EXHomemaking.paged(out, rows.size(), p);
	}
}
