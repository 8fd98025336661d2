// Part of the stand-in for the app's backend, which can't be had here: controller EXConsult.ashx,
// members' questions to the psychology counsellors and their replies (C_Public "0" shown to all,
// "1" only to the asker; C_Status "0" waiting, "1" answered).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EXConsult {

	private static final String[] LIST = { "C_Id", "C_Content", "C_Time", "Nick_Name", "C_Status" };

	/** A question of member MID; it waits for a reply. */
	public static JSONObject addConsultInfo(Map<String, String> p) throws Exception {
		if (EXActivity.isEmpty(p.get("C_Content"))) {
			return StandInServer.reply("999999", "请填写咨询问题");
		}
		Store store = StandInServer.store();
		if (store.find("members", "M_ID", p.get("MID")) == null) {
			return StandInServer.reply("000003", "用户不存在");
		}
		JSONObject row = new JSONObject();
		row.put("M_Id", Integer.parseInt(p.get("MID")));
		row.put("C_Content", p.get("C_Content"));
		row.put("C_Public", "0".equals(p.get("C_Public")) ? "0" : "1");
		row.put("C_Status", "0");
		row.put("C_Tcontent", "");
		row.put("C_Time", Store.now());
		store.insert("consults", "C_Id", row);
		return StandInServer.reply("000000", "发布成功");
	}

	/** One question with its reply ("" while waiting). */
	public static JSONObject getConsultInfo(Map<String, String> p) throws Exception {
		JSONObject row = StandInServer.store().find("consults", "C_Id", p.get("C_ID"));
		if (row == null) {
			return StandInServer.reply("000003", "咨询不存在");
		}
		return StandInServer.reply("000000", EXActivity.pick(row, "C_Content", "C_Time", "C_Tcontent"));
	}

	/** The public questions, newest first, PAGECOUNT a page. */
	public static JSONObject getConsultList(Map<String, String> p) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : StandInServer.store().table("consults")) {
			if (row.optString("C_Public").equals("0")) {
				rows.add(row);
			}
		}
		return list(rows, p);
	}

	/** Member MID's questions, all or those of status u_status, newest first. */
	public static JSONObject getConsultInfoByPageFrontEnd(Map<String, String> p) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : StandInServer.store().table("consults")) {
			if (row.optString("M_Id").equals(p.get("MID")) && EXActivity.mine(row, "C_Status", p.get("u_status"))) {
				rows.add(row);
			}
		}
		return list(rows, p);
	}

	/** A page of rows with the asker's nickname; the page count goes under maxpage and maxPage. */
	private static JSONObject list(List<JSONObject> rows, Map<String, String> p) throws Exception {
		List<JSONObject> named = new ArrayList<JSONObject>();
		for (JSONObject row : EXActivity.newest(rows, "C_Time")) {
			named.add(EXActivity.pick(row, LIST).put("Nick_Name", EXActivity.nickName(row.optString("M_Id"))));
		}
		JSONObject reply = EXActivity.page(named, p, "maxpageCount", LIST);
		reply.put("maxPage", reply.getInt("maxpage"));
		return reply;
	}
}
