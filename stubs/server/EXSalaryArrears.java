// Part of the stand-in for the app's backend, which can't be had here: controller EXSalaryArrears.ashx,
// members' reports of unpaid wages.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EXSalaryArrears {

	/** A mobile number, as the app checks it. */
	static final String PHONE = "1[3-9]\\d{9}";

	/** A report of member M_ID; every field is required, arrear_Phone a mobile number. */
	public static JSONObject addSalaryArrears(Map<String, String> p) throws Exception {
		String[] keys = { "arrear_Company", "arrear_Price", "arrear_Info", "arrear_Address", "arrear_Name", "arrear_Phone" };
		for (String key : keys) {
			if (EXActivity.isEmpty(p.get(key))) {
				return StandInServer.reply("999999", "请填写完整");
			}
		}
		if (!p.get("arrear_Phone").matches(PHONE)) {
			return StandInServer.reply("000004", "手机号格式不正确");
		}
		Store store = StandInServer.store();
		if (store.find("members", "M_ID", p.get("M_ID")) == null) {
			return StandInServer.reply("000003", "用户不存在");
		}
		JSONObject row = new JSONObject();
		row.put("M_ID", Integer.parseInt(p.get("M_ID")));
		row.put("Arrear_Company", p.get("arrear_Company"));
		row.put("Arrear_Money", p.get("arrear_Price"));
		row.put("Arrear_Info", p.get("arrear_Info"));
		row.put("Arrear_Address", p.get("arrear_Address"));
		row.put("Member_Name", p.get("arrear_Name"));
		row.put("Member_Phone", p.get("arrear_Phone"));
		row.put("Arrear_Time", Store.now());
		store.insert("salaryArrears", "Arrear_Id", row);
		return StandInServer.reply("000000", "提交成功");
	}

	/** Member MID's reports, newest first. */
	public static JSONObject getSalaryArrearsListByMember(Map<String, String> p) throws Exception {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject row : StandInServer.store().table("salaryArrears")) {
			if (row.optString("M_ID").equals(p.get("MID"))) {
				mine.add(row);
			}
		}
		return EXActivity.page(EXActivity.newest(mine, "Arrear_Time"), p, "maxpageCount", "Arrear_Info",
				"Arrear_Company", "Arrear_Time", "Member_Phone", "Member_Name", "Arrear_Address", "Arrear_Money");
	}
}
