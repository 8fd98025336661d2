// Part of the stand-in for the app's backend, which can't be had here: controller EXDesire.ashx,
// members' micro-wishes and the claims other members make on them.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXDesire {

	/** A wish of member MID, waiting for review (status 0); D_Phone must be the member's own phone. */
	public static JSONObject addDesireInfo(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		JSONObject member = store.find("members", "M_ID", p.get("MID"));
		if (member == null) {
			return StandInServer.reply("000003", "用户不存在");
		}
		if (EXActivity.isEmpty(p.get("D_Title")) || EXActivity.isEmpty(p.get("D_Content"))) {
			return StandInServer.reply("999999", "请填写完整");
		}
		if (p.get("D_Phone") == null || !p.get("D_Phone").trim().equals(member.optString("M_Phone"))) {
			return StandInServer.reply("000005", "手机号码与用户不匹配");
		}
		JSONObject row = new JSONObject();
		row.put("M_Id", member.getInt("M_ID"));
		row.put("d_Title", p.get("D_Title"));
		row.put("d_Content", p.get("D_Content"));
		row.put("d_Phone", p.get("D_Phone").trim());
		row.put("Remark", p.containsKey("Remark") ? p.get("Remark") : "");
		row.put("status", "0");
		row.put("d_Time", Store.now());
		store.insert("desires", "d_Id", row);
		return StandInServer.reply("000000", "发布成功");
	}

	/** All wishes or (MID given) one member's, newest first; Counts is the number of all rows. */
	public static JSONObject getDesireInfos(Map<String, String> p) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : StandInServer.store().table("desires")) {
			if (EXActivity.mine(row, "M_Id", p.get("MID"))) {
				rows.add(new JSONObject(row.toString()).put("m_NickName", EXActivity.nickName(row.optString("M_Id"))));
			}
		}
		return EXActivity.page(EXActivity.newest(rows, "d_Time"), p, "Counts", "d_Id", "d_Title", "m_NickName", "d_Time",
				"status");
	}

	/** One wish; Status is "1" while it can be claimed (approved and not yet claimed), "2" once claimed. */
	public static JSONObject getDesireDetails(Map<String, String> p) throws Exception {
		JSONObject row = StandInServer.store().find("desires", "d_Id", p.get("D_Id"));
		if (row == null) {
			return StandInServer.reply("000003", "心愿不存在");
		}
		JSONObject out = new JSONObject();
		out.put("M_NickName", EXActivity.nickName(row.optString("M_Id")));
		out.put("D_Title", row.optString("d_Title"));
		out.put("D_Content", row.optString("d_Content"));
		out.put("D_Time", row.optString("d_Time"));
		out.put("Status", claim(row.optString("d_Id")) != null ? "2" : row.optString("status"));
		out.put("D_Phone", row.optString("d_Phone"));
		return StandInServer.reply("000000", new JSONArray().put(out));
	}

	public static JSONObject addDesireRelation(Map<String, String> p) throws Exception {
		return claimAll(p.get("MID"), new String[] { String.valueOf(p.get("D_ID")) });
	}

	/** Claims every wish of DID ("12,15") or none of them. */
	public static JSONObject addBatchDesireRelation(Map<String, String> p) throws Exception {
		return claimAll(p.get("MID"), String.valueOf(p.get("DID")).split(","));
	}

	/** The wishes member MID claimed, latest claim first, with the claim time and the wisher's nickname. */
	public static JSONObject getDesireRelation(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject claim : store.table("desireRelations")) {
			JSONObject wish = store.find("desires", "d_Id", claim.optString("d_Id"));
			if (claim.optString("M_Id").equals(p.get("MID")) && wish != null) {
				rows.add(new JSONObject(wish.toString()).put("time", claim.optString("time"))
						.put("m_NickName", EXActivity.nickName(wish.optString("M_Id"))));
			}
		}
		return EXActivity.page(EXActivity.newest(rows, "time"), p, "maxpageCount", "d_Id", "d_Title", "m_NickName",
				"time", "d_Content");
	}

	/**
	 * Member memberId claims the wishes ids. Refused as a whole: one's own wish (000008), a wish
	 * already claimed (000010), a wish not approved or not there (000003).
	 */
	private static JSONObject claimAll(String memberId, String[] ids) throws Exception {
		Store store = StandInServer.store();
		if (store.find("members", "M_ID", memberId) == null) {
			return StandInServer.reply("000003", "用户不存在");
		}
		List<JSONObject> wishes = new ArrayList<JSONObject>();
		for (String id : ids) {
			JSONObject wish = store.find("desires", "d_Id", id.trim());
			if (wish == null) {
				return StandInServer.reply("000003", "心愿不存在");
			}
			if (wish.optString("M_Id").equals(memberId)) {
				return StandInServer.reply("000008", "无法认领自己的心愿");
			}
			if (claim(wish.optString("d_Id")) != null || wishes.contains(wish)) {
				return StandInServer.reply("000010", "心愿已被认领");
			}
			if (!wish.optString("status").equals("1")) {
				return StandInServer.reply("000003", "心愿未通过审核");
			}
			wishes.add(wish);
		}
		for (JSONObject wish : wishes) {
			JSONObject claim = new JSONObject();
			claim.put("M_Id", Integer.parseInt(memberId));
			claim.put("d_Id", wish.getInt("d_Id"));
			claim.put("time", Store.now());
			store.insert("desireRelations", "dr_Id", claim);
		}
		return StandInServer.reply("000000", "认领成功");
	}

	/** The claim on wish id, or null. */
	private static JSONObject claim(String id) {
		return StandInServer.store().find("desireRelations", "d_Id", id);
	}
}
