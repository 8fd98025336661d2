// Part of the stand-in for the app's backend, which can't be had here: controller EXPartyBranch.ashx,
// members' party-branch registrations (one per member).
package server;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXPartyBranch {

	/** Request key -> stored (and returned) key. */
	private static final String[][] FIELDS = { { "nation", "M_Nation" }, { "partyTime", "M_PartyTime" },
			{ "degrees", "M_Degrees" }, { "school", "M_School" }, { "professional", "M_Professional" },
			{ "workTime", "M_WorkTime" }, { "personStatus", "M_PersonStatus" }, { "job", "M_Job" },
			{ "livedAdd", "M_LivedAdd" }, { "livedPhone", "M_LivedPhone" }, { "homePhone", "M_HomePhone" },
			{ "livingPhone", "M_LivingPhone" }, { "newSocial", "M_NewSocial" }, { "partyPlace", "M_PartyPlace" },
			{ "qW", "M_QW" }, { "firstWork", "M_FirstWork" }, { "workPlace", "M_WorkPlace" },
			{ "workStatus", "M_WorkStatus" }, { "familyPhone", "M_FamilyPhone" } };

	/** The registration of member mid; 000003 when there is none. */
	public static JSONObject selectPartyBranch(Map<String, String> p) throws Exception {
		JSONObject row = StandInServer.store().find("partyBranches", "M_Id", p.get("mid"));
		if (row == null) {
			return StandInServer.reply("000003", "尚未登记");
		}
		JSONObject out = new JSONObject();
		for (String[] field : FIELDS) {
			out.put(field[1], row.optString(field[1]));
		}
		return StandInServer.reply("000000", new JSONArray().put(out));
	}

	/** Registers member mId; every field is required, and a member registers once (000010). */
	public static JSONObject addPartyBranch(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		if (store.find("members", "M_ID", p.get("mId")) == null) {
			return StandInServer.reply("000009", "用户不存在");
		}
		if (store.find("partyBranches", "M_Id", p.get("mId")) != null) {
			return StandInServer.reply("000010", "已经登记");
		}
		JSONObject row = new JSONObject();
		row.put("M_Id", Integer.parseInt(p.get("mId")));
		for (String[] field : FIELDS) {
			if (EXActivity.isEmpty(p.get(field[0]))) {
				return StandInServer.reply("999999", "请填写完整");
			}
			row.put(field[1], p.get(field[0]));
		}
		store.insert("partyBranches", "Pb_Id", row);
		return StandInServer.reply("000000", "登记成功");
	}
}
