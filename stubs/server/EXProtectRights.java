// Part of the stand-in for the app's backend, which can't be had here: controller EXProtectRights.ashx,
// the articles on workers' rights.
package server;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXProtectRights {

	public static JSONObject selectProtectRightsList(Map<String, String> p) throws Exception {
		return EXActivity.page(EXActivity.newest(StandInServer.store().table("protectRights"), "Pr_Time"), p,
				"maxpageCount", "Pr_Title", "Pr_Content", "Pr_Time", "Pr_Id");
	}

	/** The article Pr_id, as a one-row array. */
	public static JSONObject selectProtectRightsInfo(Map<String, String> p) throws Exception {
		JSONObject row = StandInServer.store().find("protectRights", "Pr_Id", p.get("Pr_id"));
		if (row == null) {
			return StandInServer.reply("000003", "文章不存在");
		}
		JSONObject item = new JSONObject();
		for (String key : new String[] { "Pr_Title", "Pr_Content", "Pr_Mark", "Pr_Time" }) {
			item.put(key, row.optString(key));
		}
		return StandInServer.reply("000000", new JSONArray().put(item));
	}
}
