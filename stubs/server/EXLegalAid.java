// Part of the stand-in for the app's backend, which can't be had here: controller EXLegalAid.ashx,
// members' legal-aid questions and their answers (Aid_Status "0" waiting, "1" answered).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXLegalAid {

	/** A question of member aid_MemberId; it waits for an answer. */
	public static JSONObject addLegalAid(Map<String, String> p) throws Exception {
		if (EXActivity.isEmpty(p.get("aid_Info"))) {
			return StandInServer.reply("999999", "请填写咨询问题");
		}
		Store store = StandInServer.store();
		if (store.find("members", "M_ID", p.get("aid_MemberId")) == null) {
			return StandInServer.reply("000003", "用户不存在");
		}
		JSONObject row = new JSONObject();
		row.put("Aid_MemberId", Integer.parseInt(p.get("aid_MemberId")));
		row.put("Aid_Info", p.get("aid_Info"));
		row.put("Aid_Reply", JSONObject.NULL);
		row.put("Aid_Status", "0");
		row.put("Aid_Time", Store.now());
		store.insert("legalAid", "Aid_Id", row);
		return StandInServer.reply("000000", "发布成功");
	}

	/** The public questions and answers: the answered ones, newest first. */
	public static JSONObject getLegalAidList(Map<String, String> p) throws Exception {
		List<JSONObject> answered = new ArrayList<JSONObject>();
		for (JSONObject row : StandInServer.store().table("legalAid")) {
			if (!row.optString("Aid_Status").equals("0")) {
				answered.add(row);
			}
		}
		return EXActivity.page(EXActivity.newest(answered, "Aid_Time"), p, "maxpageCount", "Aid_Info", "Aid_Reply",
				"Aid_Id");
	}

	/** Member MID's questions, answered or not, newest first. */
	public static JSONObject getLegalAidListByMember(Map<String, String> p) throws Exception {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject row : StandInServer.store().table("legalAid")) {
			if (row.optString("Aid_MemberId").equals(p.get("MID"))) {
				mine.add(row);
			}
		}
		return EXActivity.page(EXActivity.newest(mine, "Aid_Time"), p, "maxpageCount", "Aid_Info", "Aid_Status",
				"Aid_Reply", "Aid_Id");
	}

	/** The question Aid_Id, as a one-row array; an unanswered one has a null Aid_Reply. */
	public static JSONObject getLegalAidListById(Map<String, String> p) throws Exception {
		JSONObject row = StandInServer.store().find("legalAid", "Aid_Id", p.get("Aid_Id"));
		if (row == null) {
			return StandInServer.reply("000003", "咨询不存在");
		}
		JSONObject item = new JSONObject().put("Aid_Info", row.getString("Aid_Info")).put("Aid_Reply", row.opt("Aid_Reply"));
		return StandInServer.reply("000000", new JSONArray().put(item));
	}
}
