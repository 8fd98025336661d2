// Part of the stand-in for the app's backend, which can't be had here: controller EXStorys.ashx,
// the story relay: opening stories and the continuations members submit (status 1 accepted,
// 2 under review, others not accepted); each accepted continuation is one period.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EXStorys {

	private static final String[] STORY = { "st_Id", "penName", "m_NickName", "sub_Time", "st_Story", "status" };

	/** A continuation of story Parent_ID by member M_ID, under review until accepted. */
	public static JSONObject addStoryInfo(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		if (store.find("members", "M_ID", p.get("M_ID")) == null) {
			return StandInServer.reply("000009", "用户不存在");
		}
		if (store.find("stories", "st_Id", p.get("Parent_ID")) == null) {
			return StandInServer.reply("000010", "接龙的故事不存在");
		}
		if (EXActivity.isEmpty(p.get("ST_Story")) || EXActivity.isEmpty(p.get("penName"))) {
			return StandInServer.reply("999999", "请填写完整");
		}
		JSONObject row = new JSONObject();
		row.put("M_Id", Integer.parseInt(p.get("M_ID")));
		row.put("st_Story", p.get("ST_Story"));
		row.put("Parent_ID", Integer.parseInt(p.get("Parent_ID")));
		row.put("penName", p.get("penName"));
		row.put("status", "2");
		row.put("sub_Time", Store.now());
		store.insert("stories", "st_Id", row);
		return StandInServer.reply("000000", "投稿成功");
	}

	/** The opening stories, newest first, PAGECOUNT (default 1) a page. */
	public static JSONObject getStartStory(Map<String, String> p) throws Exception {
		return EXActivity.page(EXActivity.newest(StandInServer.store().table("storyStarts"), "sub_Time"), one(p),
				"maxpageCount", "sub_Time", "st_Story");
	}

	/** The accepted continuations, newest first, one a page; MaxNum is their number, the newest period. */
	public static JSONObject getNewestStory(Map<String, String> p) throws Exception {
		List<JSONObject> accepted = accepted("");
		JSONObject reply = EXActivity.page(EXActivity.newest(accepted, "sub_Time"), one(p), "maxpageCount", STORY);
		reply.put("MaxNum", String.valueOf(accepted.size()));
		return reply;
	}

	/** The accepted continuations submitted from the year Date on, oldest first: index i is period i+1. */
	public static JSONObject getPeriods(Map<String, String> p) throws Exception {
		List<JSONObject> periods = EXActivity.newest(accepted(p.get("Date")), "sub_Time");
		Collections.reverse(periods);
		Map<String, String> all = Collections.singletonMap("PAGECOUNT", String.valueOf(Math.max(1, periods.size())));
		return EXActivity.page(periods, all, "maxpageCount", STORY);
	}

	/** The continuations of member mId submitted from the year Date on, newest first, under the keys My-lists read. */
	public static JSONObject getMyStoryList(Map<String, String> p) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : StandInServer.store().table("stories")) {
			if (row.optString("M_Id").equals(p.get("mId")) && fromYear(row, p.get("Date"))) {
				rows.add(new JSONObject().put("St_Id", row.getInt("st_Id")).put("M_Id", row.get("M_Id"))
						.put("M_NickName", EXActivity.nickName(row.optString("M_Id"))).put("St_Story", row.get("st_Story"))
						.put("Status", row.get("status")).put("Sub_Time", row.get("sub_Time"))
						.put("penName", row.get("penName")));
			}
		}
		return EXActivity.page(EXActivity.newest(rows, "Sub_Time"), p, "Counts", "St_Id", "M_Id", "M_NickName",
				"St_Story", "Status", "Sub_Time", "penName");
	}

	/** Accepted continuations from the year from on, with the author's nickname. */
	private static List<JSONObject> accepted(String from) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : StandInServer.store().table("stories")) {
			if (row.optString("status").equals("1") && fromYear(row, from)) {
				rows.add(new JSONObject(row.toString()).put("m_NickName", EXActivity.nickName(row.optString("M_Id"))));
			}
		}
		return rows;
	}

	private static boolean fromYear(JSONObject row, String year) {
		return EXActivity.isEmpty(year) || row.optString("sub_Time").compareTo(year.trim()) >= 0;
	}

	/** The paging of p, one row a page unless PAGECOUNT says otherwise. */
	private static Map<String, String> one(Map<String, String> p) {
		Map<String, String> paging = new HashMap<String, String>(p);
		if (!paging.containsKey("PAGECOUNT")) {
			paging.put("PAGECOUNT", "1");
		}
		return paging;
	}
}
