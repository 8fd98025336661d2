// Part of the stand-in for the app's backend, which can't be had here: controller
// EXWeekendRendezvous.ashx, the weekend meet-ups members publish.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EXWeekendRendezvous {

	private static final String[] FIELDS = { "title", "content", "zone", "address", "time", "num", "phone" };

	/**
	 * A meet-up of member M_Id, waiting for review (Weekend_status 0). weekend_zone indexes the
	 * seven streets, weekend_time the two days (0 Saturday, 1 Sunday).
	 */
	public static JSONObject addWeekendRendezvousInfo(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		if (store.find("members", "M_ID", p.get("M_Id")) == null) {
			return StandInServer.reply("000003", "用户不存在");
		}
		for (String field : FIELDS) {
			if (EXActivity.isEmpty(p.get("weekend_" + field))) {
				return StandInServer.reply("999999", "请填写完整");
			}
		}
		if (!p.get("weekend_zone").matches("[0-6]") || !p.get("weekend_time").matches("[01]")) {
			return StandInServer.reply("999999", "街道或时间不正确");
		}
		if (!EXActivity.isPhone(p.get("weekend_phone"))) {
			return StandInServer.reply("000004", "手机号格式不正确");
		}
		JSONObject row = new JSONObject();
		row.put("M_Id", Integer.parseInt(p.get("M_Id")));
		for (String field : FIELDS) {
			row.put("Weekend_" + field, p.get("weekend_" + field));
		}
		row.put("Weekend_status", "0");
		row.put("Weekend_datetime", Store.now());
		store.insert("weekends", "Weekend_id", row);
		return StandInServer.reply("000000", "发布成功");
	}

	/** All meet-ups or (MID given) one member's, newest first, with the publisher's nickname. */
	public static JSONObject getWeekendRendezvousInfos(Map<String, String> p) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : StandInServer.store().table("weekends")) {
			if (EXActivity.mine(row, "M_Id", p.get("MID"))) {
				rows.add(new JSONObject(row.toString()).put("M_Nickname", EXActivity.nickName(row.optString("M_Id"))));
			}
		}
		return EXActivity.page(EXActivity.newest(rows, "Weekend_datetime"), p, "maxpageCount", "Weekend_id",
				"Weekend_title", "Weekend_content", "Weekend_zone", "Weekend_address", "Weekend_time", "Weekend_num",
				"Weekend_phone", "Weekend_status", "Weekend_datetime", "M_Nickname");
	}
}
