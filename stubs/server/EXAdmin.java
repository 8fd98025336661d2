// Part of the stand-in for the app's backend, which can't be had here: controller EXAdmin.ashx,
// the home feed.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EXAdmin {

	/** Entries per section of the home feed. */
	static final int FEED_SIZE = 4;
	/** The activity type shown as School (the money-priced type no list screen asks for). */
	static final int SCHOOL_TYPE = 6;

	/**
	 * The newest activities, approved shops, articles and school activities, with the home feed's
	 * lower-case keys (ac_Id for stored Ac_Id); a shop carries its owner's nickname.
	 */
	public static JSONObject index(Map<String, String> params) throws Exception {
		Store store = StandInServer.store();
		List<JSONObject> activities = new ArrayList<JSONObject>();
		List<JSONObject> schools = new ArrayList<JSONObject>();
		for (JSONObject row : store.table("activities")) {
			(row.optInt("At_Id") == SCHOOL_TYPE ? schools : activities).add(row);
		}
		List<JSONObject> shops = new ArrayList<JSONObject>();
		for (JSONObject row : store.table("shops")) {
			if (row.optInt("s_CheckState") == 1) {
				shops.add(new JSONObject(row.toString()).put("m_NickName", EXActivity.nickName(row.optString("M_Id"))));
			}
		}
		JSONObject feed = new JSONObject();
		feed.put("Activity", newest(activities, "Ac_Time", "Ac_Id", "Ac_Time", "Ac_Title", "Ac_ImageName"));
		feed.put("Shop", newest(shops, "s_Time", "s_Id", "s_Name", "m_NickName", "s_Pic"));
		feed.put("Article", newest(store.table("articles"), "Ar_Time", "Ar_Id", "Ar_Time", "Ar_Title", "Ar_Pic"));
		feed.put("School", newest(schools, "Ac_Time", "Ac_Id", "Ac_Time", "Ac_Title", "Ac_ImageName"));
		return StandInServer.reply("000000", feed);
	}

	/** The FEED_SIZE rows latest by timeKey, each with the given keys, first letter lower-cased. */
	private static JSONArray newest(List<JSONObject> rows, String timeKey, String... keys) throws Exception {
		List<JSONObject> sorted = EXActivity.newest(rows, timeKey);
		JSONArray out = new JSONArray();
		for (JSONObject row : sorted.subList(0, Math.min(FEED_SIZE, sorted.size()))) {
			JSONObject item = new JSONObject();
			for (String key : keys) {
				item.put(Character.toLowerCase(key.charAt(0)) + key.substring(1), row.get(key));
			}
			out.put(item);
		}
		return out;
	}
}
